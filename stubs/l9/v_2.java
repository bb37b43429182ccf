// Stand-in for Google Mobile Ads SDK: the callback a mediated native ad reports its events to (MediationNativeAdCallback).
package l9;

public interface v_2 {
    /** The ad opened an overlay. */
    void e();

    /** Reports an impression. */
    void g();

    /** Reports a click. */
    void h();
}
