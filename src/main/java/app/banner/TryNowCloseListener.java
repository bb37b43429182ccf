package app.banner;

import android.content.SharedPreferences;
import android.view.View;

import app.callback.MainFragment;

/**
 * The close button of the scan screen's "try now" banner: hides the banner and remembers it
 * (prefs main, has_shown_try_now_sample), so it does not come back.
 */
public final class TryNowCloseListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public TryNowCloseListener(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.tryNowLayout != null) {
            this.fragment.tryNowLayout.setVisibility(View.GONE);
        }
        SharedPreferences preferences = view.getContext().getSharedPreferences("main", 0);
        if (preferences != null) {
            preferences.edit().putBoolean("has_shown_try_now_sample", true).apply();
        }
    }
}
