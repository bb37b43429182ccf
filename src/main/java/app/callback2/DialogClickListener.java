/*
 * Dispatches a dialog button or list-item click to one of five actions, chosen by the type code,
 * and casts the stored target accordingly. The cases share a scan result as text or as an image,
 * submit a new favorite, delete selected favorites, deny a WebView permission request, and open a
 * test page in the browser tab. Several branches reach their host through getActivity or
 * getParentFragment and do nothing when that is null.
 */
package app.callback2;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.PermissionRequest;

import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.ui.view.ThWebView;

import app.ads.ProductInfoFetcher;
import app.browser.dialog.NetworkTestDialog;
import app.browser.tab.WebBrowserTabFragment;
import app.callback.FilterDataHolder;
import app.dialog2.DialogShowDismissDelegate;
import app.log.TagLogger;
import app.scanner.dialog.AddFavoriteDialog;
import analytics.tracker.AnalyticsManager;
import logging.ShareIntent;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 to 3 pick named cases; any other value reaches the network-test branch.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
            this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                ScanResultActivity.ShareDialogFragment fragment = (ScanResultActivity.ShareDialogFragment) this.target;
                int index = ScanResultActivity.ShareDialogFragment.defaultMode;
        ScanResultActivity activity = (ScanResultActivity) fragment.getActivity();
        if (activity != null) {
            // which is the index of the tapped item: 0 shares the raw text, and any other index
            // goes to the code image.
            if (which == 0) {
                String content = activity.rawContent;
                // Null or empty raw content shares nothing and sends no event.
                if (!TextUtils.isEmpty(content)) {
                    ShareIntent.Builder shareIntentBuilder = new ShareIntent.Builder(activity);
                    shareIntentBuilder.type = "text/plain";
                    shareIntentBuilder.text = activity.rawContent;
                    shareIntentBuilder.title = fragment.getString(R.string.share);
                    new ShareIntent(shareIntentBuilder).share();

                    AnalyticsManager.getInstance().sendEvent("share_code_content", null);
                }
            } else {
                ProductInfoFetcher.ResultCallback productInfoFetcher =
                        new ProductInfoFetcher.ResultCallback(fragment, activity);
                TagLogger tagLogger = ScanResultActivity.logger;
                // The image path is handed on by passing a ProductInfoFetcher.ResultCallback,
                // holding the fragment and the activity, to ensureCodeBitmap.
                activity.ensureCodeBitmap(productInfoFetcher);
            }
        }
                return;
            }
            case 1: {
                AddFavoriteDialog addFavoriteDialog = (AddFavoriteDialog) this.target;
                int defaultIndex = AddFavoriteDialog.DEFAULT_INDEX;
                addFavoriteDialog.submitFavorite();
                return;
            }
            case 2: {
                FilterDataHolder.DialogHolder dialogHolder = (FilterDataHolder.DialogHolder) this.target;
                int defaultValue = FilterDataHolder.DialogHolder.DEFAULT_VALUE;
                androidx.fragment.app.Fragment dialogFragment = dialogHolder.getParentFragment();
                if (dialogFragment != null) {
                    FilterDataHolder filterDataHolder = (FilterDataHolder) dialogFragment;
                    // Deletion uses the keys of the adapter's selection map. After deleting, the
                    // favorites are reloaded and the listener, if one is set, gets
                    // onFilterApplied.
                    if (filterDataHolder.historyAdapter.selectedIds != null) {
                        filterDataHolder.getPresenter().deleteFavorites(filterDataHolder.historyAdapter.selectedIds.keySet());
                        filterDataHolder.getPresenter().loadFavorites();
                        FilterDataHolder.Listener fragment2 = filterDataHolder.listener;
                        if (fragment2 != null) {
                            fragment2.onFilterApplied();
                        }
                    }
                }
                return;
            }
            case 3: {
                PermissionRequest permissionRequest = (PermissionRequest) this.target;
                int webViewFlag = ThWebView.ThWebChromeClient.DEFAULT_VALUE;
                // Every button of this dialog denies the WebView permission request; which is not
                // checked.
                permissionRequest.deny();
                return;
            }
            default: {
                NetworkTestDialog networkTestDialog = (NetworkTestDialog) this.target;
                WebBrowserTabFragment tabFragment = (WebBrowserTabFragment) networkTestDialog.getParentFragment();
                if (tabFragment != null) {
                    String url;
                    // This is the page used when which is outside 0 to 3; each index from 0 to 3
                    // replaces it with its own test page.
                    url = "https://pages.example/webview-test/";
                    if (which == 0) {
                        url = "https://webview-api-for-ads-test.glitch.me#webview-settings-tests";
                    } else if (which == 1) {
                        url = "https://ash-speed.hetzner.com/";
                    } else if (which == 2) {
                        url = "https://samplelib.com/sample-mp4.html";
                    } else if (which == 3) {
                        url = "https://www.dia-pen.hr/orbicon/3rdParty/rad-plus/test.html";
                    }


                    // A dialog still tracked by the pending tag is first dismissed through the tab
                    // fragment's delegate, and the tag is cleared. Then the test dialog itself is
                    // dismissed, allowing state loss, before the tab navigates.
                    DialogShowDismissDelegate delegate = networkTestDialog.delegate;
                    String str = delegate.pendingTag;
                    if (str != null) {
                        tabFragment.dialogDelegate.dismissDialogFragmentSafely(str);
                        delegate.pendingTag = null;
                    }
                    delegate.owner.dismissAllowingStateLoss();
                    tabFragment.navigateUrl(url);
                }
                return;
            }
        }
    }
}
