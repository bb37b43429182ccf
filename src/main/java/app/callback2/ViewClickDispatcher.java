/*
 * Click listener covering six unrelated views, picked by the action number given at construction.
 * Action 0 flips the camera on the find-by-picture screen, 1 goes forward in the simple browser,
 * and 2 handles a tap on a code type row. Action 3 restores a title bar's mode, and 4 resets a
 * text zoom seek bar. Any other number forwards the browser tab's current URL to its host. The
 * target object must match the type the chosen action casts to.
 */
package app.callback2;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.adapters.CodeTypeAdapter;

import app.adtype.AdType;

import analytics.tracker.AnalyticsManager;

import app.browser.dialog.TextZoomDialog;

import app.browser.tab.WebBrowserTabFragment;

import com.velvotra.core.AdsManager;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.SimpleWebBrowserActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.view.WebBrowserHomeView;

import app.dispatch.MultiCallback;

import app.callback.CreateCodeFragment;

import app.model.filter.ResultContext;

import java.util.HashMap;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        Object obj = this.target;
        switch (i2) {
            case 0:
                FindByPicActivity findByPicActivity = (FindByPicActivity) obj;
                FindByPicActivity.LOG.getClass();
                findByPicActivity.flipCamera(null);
                return;
            case 1:
                SimpleWebBrowserActivity simpleWebBrowserActivity = (SimpleWebBrowserActivity) obj;
                // Going forward happens only when the web view has forward history; otherwise the
                // click is ignored.
                if (simpleWebBrowserActivity.webView.canGoForward()) {
                    simpleWebBrowserActivity.webView.goForward();
                    return;
                }
                return;
            case 2:
                CodeTypeAdapter.CodeTypeViewHolder codeTypeViewHolder = (CodeTypeAdapter.CodeTypeViewHolder) obj;
                int i5 = CodeTypeAdapter.CodeTypeViewHolder.DEFAULT_VALUE;
                CodeTypeAdapter codeTypeAdapter = codeTypeViewHolder.adapter;
                int bindingAdapterPosition = codeTypeViewHolder.getBindingAdapterPosition();
                // A negative position means the holder is not bound to an adapter item, and a
                // position at or past the list size is stale; both clicks are ignored.
                if (bindingAdapterPosition < 0) {
                    codeTypeAdapter.getClass();
                    return;
                } else if (bindingAdapterPosition < codeTypeAdapter.codeTypes.size()) {
                    CodeTypeAdapter.CodeTypeClickListener codeTypeClickListener = codeTypeAdapter.listener;
                    if (codeTypeClickListener != null) {
                        ResultContext resultContext = (ResultContext) codeTypeAdapter.codeTypes.get(bindingAdapterPosition);
                        // The adapter's listener is expected to be a MultiCallback whose target is
                        // the create-code fragment.
                        CreateCodeFragment createCodeFragment = (CreateCodeFragment) ((MultiCallback) codeTypeClickListener).target;
                        int i3 = CreateCodeFragment.DEFAULT_VALUE;
                        createCodeFragment.getClass();
                        // A null item at that position ends the click before any event is sent.
                        if (resultContext == null) {
                            return;
                        }
                        // Items with no type send no event and open nothing.
                        if (resultContext.type != null) {
                            AnalyticsManager instance = AnalyticsManager.getInstance();
                            HashMap hashMap = new HashMap();
                            hashMap.put("type", resultContext.type.name());
                            instance.sendEvent("CLK_CreateQRCode", hashMap);
                            // With an interstitial allowed and ready, the ad is shown on the
                            // fragment's tabHost and CreateCodeItemCallback gets the chosen item.
                            // Otherwise the item opens at once.
                            if (AdsManager.getInstance().shouldShowAd(AdType.Interstitial, "I_CreateQRCode") && AdsManager.getInstance().isAdReady()) {
                                AdsManager.getInstance().showInterstitialAd(createCodeFragment.tabHost, "I_CreateQRCode", new app.callback.CreateCodeItemCallback(createCodeFragment, resultContext));
                                return;
                            } else {
                                createCodeFragment.onCodeTypeClicked(resultContext);
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                TitleBar titleBar = (TitleBar) obj;
                TitleBar.TitleMode titleMode = titleBar.previousMode;
                // Returns to previousMode when one is set, otherwise to View mode.
                if (titleMode != null) {
                    titleBar.setTitleMode(titleMode);
                    return;
                } else {
                    titleBar.setTitleMode(TitleBar.TitleMode.View);
                    return;
                }
            case 4:
                AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) obj;
                int i4 = TextZoomDialog.DEFAULT_INDEX;
                AnalyticsManager.getInstance().sendEvent("CLK_Reset_TextSize", null);
                appCompatSeekBar.setProgress(100);
                return;
            default:
                // Opens the url editor for the tab's current URL. Without a callback or a host
                // the click does nothing.
                WebBrowserHomeView.HomeViewCallback homeViewCallback = ((WebBrowserHomeView) obj).callback;
                if (homeViewCallback != null) {
                    WebBrowserTabFragment.HomeViewCallback homeViewCallback2 = (WebBrowserTabFragment.HomeViewCallback) homeViewCallback;
                    WebBrowserTabFragment.LOG.getClass();
                    WebBrowserTabFragment webBrowserTabFragment = homeViewCallback2.tabFragment;
                    WebBrowserTabFragment.WebBrowserHost host = webBrowserTabFragment.getBrowserHost();
                    if (host != null) {
                        host.onUrlChanged(webBrowserTabFragment.getCurrentUrl());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
