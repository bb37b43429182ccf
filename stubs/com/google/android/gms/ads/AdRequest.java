// Stand-in for Google Mobile Ads SDK: an ad request (its network extras are kept but nothing is sent).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequest {
    /** The request's internal form, which the loaders take. */
    public final Params a;

    public AdRequest(Builder builder) {
        a = new Params(builder.extras);
    }

    public static class Builder {
        private final Bundle extras = new Bundle();

        /** Adds network extras, such as the collapsible-banner position. */
        public Builder a(Bundle networkExtras) {
            extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public static class Params {
        public final Bundle extras;

        Params(Bundle extras) {
            this.extras = extras;
        }

        /** Whether the device is registered as a test device: none is, here. */
        public boolean a(Context context) {
            return false;
        }
    }
}
