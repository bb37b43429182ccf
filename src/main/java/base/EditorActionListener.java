package base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.aldaren.ui.activity.WebBrowserEditUrlActivity;

import web.browser.WebBrowserUtils;

/**
 * The keyboard's go/enter on the address field: saves the typed address (a URL, or else a search)
 * and returns it to the browser as the result "url".
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final WebBrowserEditUrlActivity activity;

    public EditorActionListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String url = activity.urlEditText.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Typed text becomes a URL or a search, as a picked history row does (HistoryAdapter).
        url = WebBrowserUtils.resolveUrl(activity, url);
        activity.getPresenter().saveUrl(url);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("url", url));
        activity.finish();
        return true;
    }
}
