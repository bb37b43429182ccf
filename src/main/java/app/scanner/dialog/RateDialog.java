/*
 * Shows a star-rating prompt. When shown, it copies "launch_times" into
 * "open_count_when_negative_choice_of_rate" in the "main" preferences and logs a shown event. When
 * a rating is given, it sets "rate_never_show". Five or more stars then open the app's store page;
 * lower ratings open the share-app flow. Each path logs its own event.
 */
package app.scanner.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import analytics.tracker.AnalyticsManager;

import app.dialog2.BaseRateStarsDialog;
import app.ui2.MarketLauncher;
import app.util2.ShareUtils;

public class RateDialog extends BaseRateStarsDialog {
    public RateDialog() {
        super();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Stays 0 when the preference has never been written.
        int launchTimes = 0;
        Context context = getContext();
        // getContext() must be non-null in onStart or this throws. This line and the one below
        // open the same "main" file.
        SharedPreferences preferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        if (preferences != null) {
            launchTimes = preferences.getInt("launch_times", 0);
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            // Written on every show, whatever rating follows.
            editor.putInt("open_count_when_negative_choice_of_rate", launchTimes);
            editor.apply();
        }
        AnalyticsManager.getInstance().sendEvent("shown_rate_stars", null);
    }

    @Override
    public final String getTitleText() {
        return getString(com.google.ads.mediation.pangle.R.string.app_name);
    }

    @Override
    public final void onRated(int rating) {
        FragmentActivity activity = getActivity();
        // getActivity() must be non-null when a rating arrives.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            //标志用户点击过rate或feedback，这以后都不再提示跳评
            editor.putBoolean("rate_never_show", true);
            editor.apply();
        }

        // For example, 5 opens the store page, while 4 goes to sharing.
        if (rating >= 5) {
            MarketLauncher.openMarket(activity, activity.getPackageName(), null, null);
            AnalyticsManager.getInstance().sendEvent("click_rate_stars_5", null);
        } else {
            ShareUtils.shareAppInfo(getActivity());
            AnalyticsManager.getInstance().sendEvent("click_rate_stars_not_5", null);
        }
    }
}
