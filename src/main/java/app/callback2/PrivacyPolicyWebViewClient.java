/*
 * Links the privacy-policy page load to the activity's swipe-refresh indicator, which spins from
 * page start until page finish, and ends the screen when the page itself cannot load.
 */
package app.callback2;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import com.obmeren.qrcode.main.ui.activity.PrivacyPolicyActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import com.welvelix.common.ui.view.ThWebView.BaseWebViewClient;

public final class PrivacyPolicyWebViewClient
        extends BaseWebViewClient {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPageStarted(WebView webView, String str,
                                    Bitmap icon) {
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * A load error for the main page stops the spinner, shows a network-error toast and closes
     * the screen; errors for sub-resources are ignored.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
                                      WebResourceError error) {
        // Failing images, scripts or other sub-resources leave the page usable, so only errors on
        // the main frame count.
        if (!request.isForMainFrame()) {
            return;
        }
        PrivacyPolicyActivity activity = this.activity;
        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, activity.getString(
                R.string.msg_network_error),
                Toast.LENGTH_SHORT).show();
        // Finishing closes the screen, and the short toast still shows after it.
        activity.finish();
    }
}
