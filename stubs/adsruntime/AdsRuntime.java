// Stand-in for Google Mobile Ads SDK internals: the SDK's runtime, the same one as e9.s_2.A.
package adsruntime;

public final class AdsRuntime {
    public static final e9.s_2 instance = e9.s_2.A;

    private AdsRuntime() {
    }
}
