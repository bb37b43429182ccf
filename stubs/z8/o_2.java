// Stand-in for Google Mobile Ads SDK: told when the user earns a rewarded ad's reward (OnUserEarnedRewardListener).
package z8;

public interface o_2 {
    void onUserEarnedReward(s9.b_2 rewardItem);
}
