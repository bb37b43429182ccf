// Stand-in for Google Mobile Ads SDK: a rewarded ad served through a mediation adapter (MediationRewardedAd).
package l9;

import android.content.Context;

public interface y_2 {
    void showAd(Context context);
}
