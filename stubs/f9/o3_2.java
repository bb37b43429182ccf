// Stand-in for Google Mobile Ads SDK internals: the parcelable form of a request's video options.
package f9;

public final class o3_2 {
    public final boolean startMuted;

    public o3_2(z8.r_2 videoOptions) {
        this.startMuted = videoOptions.a;
    }
}
