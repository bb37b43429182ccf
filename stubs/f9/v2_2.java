// Stand-in for Google Mobile Ads SDK internals: a native ad's media content, with its video delegate and video controller.
package f9;

import com.google.android.gms.internal.ads.bt;

public final class v2_2 {
    /** The media delegate. */
    public final bt a;
    /** The video controller. */
    public final z8.q_2 b = new z8.q_2();
    private final boolean hasVideo;

    public v2_2(bt delegate, boolean hasVideo) {
        this.a = delegate;
        this.hasVideo = hasVideo;
    }

    /** Whether the content holds a video. */
    public boolean a() {
        return hasVideo;
    }
}
