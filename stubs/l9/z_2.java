// Stand-in for Google Mobile Ads SDK: the callback a mediated rewarded ad reports its events to (MediationRewardedAdCallback).
package l9;

public interface z_2 {
    /** The ad closed. */
    void b();

    /** The ad failed to show. */
    void d(z8.b_2 error);

    /** The ad opened. */
    void e();

    /** Reports an impression. */
    void g();

    /** Reports a click. */
    void h();

    void onUserEarnedReward(s9.b_2 rewardItem);
}
