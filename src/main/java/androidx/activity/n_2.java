package androidx.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.billing.BillingManager;
import app.remoteconfig.FrcManager;

import com.aldaren.ui.presenter.WebBrowserPresenter;
import com.aldaren.ui.view.BrowserLocationBar;
import com.google.android.gms.tasks.Task;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.license.ui.presenter.IabItemsQueryCallback;
import com.welvelix.license.ui.presenter.UpgradeItemsFailureHandler;

/**
 * The app's own merged Runnable under this package: b selects the action and c is cast to that
 * case's type.
 */
public final class n_2 implements Runnable {

    public final Object c;
    public final int b;

    public n_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    @Override
    public void run() {
        switch (b) {
            case 10: {
                // No progress arrived within 500 ms of a reset to 0: hide the bar.
                SimpleWebBrowserActivity.ProgressWebChromeClient client = (SimpleWebBrowserActivity.ProgressWebChromeClient) c;
                if (client.resetPending && client.getActivity() instanceof SimpleWebBrowserActivity) {
                    ((SimpleWebBrowserActivity) client.getActivity()).progressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 11: {
                // Remote config fetch finished: report ready, or refreshed when it succeeded.
                Task task = (Task) c;
                FrcManager.notifyFrcReady(task.isSuccessful());
                return;
            }
            case 12: {
                // The price query cannot run in the current billing state.
                IabItemsQueryCallback callback = (IabItemsQueryCallback) c;
                ((UpgradeItemsFailureHandler) callback.callback).onLoadFailed(BillingManager.BillingError.Misc);
                return;
            }
            case 13: {
                // A tab was closed: show the tabs again.
                ((WebBrowserPresenter) c).showHistory(null);
                return;
            }
            default: {
                // 14: search mode entered: focus the query and open the keyboard.
                BrowserLocationBar bar = (BrowserLocationBar) c;
                bar.searchInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) bar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(bar.searchInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
}
