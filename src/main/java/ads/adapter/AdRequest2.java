package ads.adapter;

import android.content.Context;

/** A request to start the MAX mediation: the context to start it with and the controller asking. */
public final class AdRequest2 {
    public final Context context;
    public final AdUtils adUtils;

    public AdRequest2(Context context, AdUtils adUtils) {
        this.context = context;
        this.adUtils = adUtils;
    }
}
