/*
 * Maps a toggle id to a preference key, applies id 1 to WebView debugging at once, and saves the
 * new state under that key; other ids are ignored.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

/**
 * The browser developer toggles: 1 web contents debugging, 2 background mode, both kept in the
 * "secure_browser" preferences.
 */
public final class ToggleClickListener implements ThinkListItemViewToggle.ToggleButtonClickListener {
    public final Activity activity;
    public final int kind;

    public ToggleClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onToggleButtonClick(int id, boolean state) {
        String key;
        if (id == 1) {
            key = "web_contents_debugging";
            WebView.setWebContentsDebuggingEnabled(state);
        } else if (id == 2) {
            key = "web_bg_mode";
        } else {
            return;
        }
        // apply commits in the background without blocking the click; for example, id 2 switched
        // on stores web_bg_mode = true.
        activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit().putBoolean(key, state).apply();
    }
}
