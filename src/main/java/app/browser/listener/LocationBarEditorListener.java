/*
 * Handles the editor action of the location bar's search input. On the search IME action or an
 * Enter key event, it runs an asynchronous find-in-page for the typed text in the tab's web view,
 * unless a search is pending. It then hides the soft keyboard.
 */
package app.browser.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.browser.tab.WebBrowserTabFragment;

import com.aldaren.ui.view.BrowserLocationBar;

public final class LocationBarEditorListener implements TextView.OnEditorActionListener {
    public final BrowserLocationBar locationBar;
    
    public LocationBarEditorListener(BrowserLocationBar locationBar) {
        this.locationBar = locationBar;
    }
    
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        BrowserLocationBar bar = this.locationBar;
        // Only the search action or an Enter key event goes on. Any other action with a null key
        // event returns false, so the editor applies its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }
        if (!bar.searchPending) {
            BrowserLocationBar.LocationBarListener listener = bar.listener;
            if (listener != null) {
                String searchText = bar.searchInput.getText().toString();
                ((WebBrowserTabFragment.LocationBarListener) listener).fragment.webView.findAllAsync(searchText);
            }
        }
        // The keyboard is hidden even when the find was skipped because a search was pending or no
        // listener is set.
        InputMethodManager imm = (InputMethodManager) bar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(bar.searchInput.getWindowToken(), 0);
        }
        return true;
    }
}
