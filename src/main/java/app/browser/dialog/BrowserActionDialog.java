package app.browser.dialog;

import app.dialog2.ActivityHostDialogFragment;

import com.aldaren.ui.activity.WebBrowserActivity;

/**
 * A browser sheet whose button (app.callback2.ActionClickListener, ids above 4) runs the sheet's
 * action on its WebBrowserActivity.
 */
public abstract class BrowserActionDialog extends ActivityHostDialogFragment<WebBrowserActivity> {

    public abstract void performAction(WebBrowserActivity activity);
}
