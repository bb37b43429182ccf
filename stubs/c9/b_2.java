// Stand-in for Google Mobile Ads SDK: one image of a mediated native ad (the mediation NativeAd.Image).
package c9;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class b_2 {
    public abstract Drawable getDrawable();

    public abstract double getScale();

    public abstract Uri getUri();
}
