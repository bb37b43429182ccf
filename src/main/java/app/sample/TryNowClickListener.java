/*
 * Click handler that records the CLK_TryNow analytics event and then opens TryNowSampleActivity
 * from the given fragment.
 */
package app.sample;

import android.content.Intent;
import android.view.View;

import analytics.tracker.AnalyticsManager;

import app.callback.MainFragment;

import com.obmeren.qrcode.main.ui.activity.TryNowSampleActivity;

/** The "try now" button on the scan screen's banner: opens the sample code screen. */
public final class TryNowClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public TryNowClickListener(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AnalyticsManager.getInstance().sendEvent("CLK_TryNow", null);
        // The intent takes its context from the clicked view, but it is started through the
        // fragment, which must be attached to its host at click time.
        fragment.startActivity(new Intent(view.getContext(), TryNowSampleActivity.class));
    }
}
