package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Marks the shared flag once the user has earned the rewarded ad's reward. */
public final class RewardEarnedListener implements z8.o_2 {
    public final AtomicBoolean rewardEarned;

    public RewardEarnedListener(AtomicBoolean rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

    @Override
    public void onUserEarnedReward(s9.b_2 rewardItem) {
        AdmobRewardedProvider.LOG.debug("==> onUserEarnedReward");
        this.rewardEarned.set(true);
    }
}
