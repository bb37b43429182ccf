/*
 * Browser home screen that inflates its layout, sets up a grid of shortcuts, and prepares a native
 * ad presenter. The URL area and the back, scan and more buttons each get a listener object that
 * receives this view. Whether this is the default browser decides whether the back button shows
 * and how far the title is inset, and setIsDefaultBrowser reapplies that layout at once. On a
 * configuration change a task is posted to the root view rather than run inside the callback.
 */
package com.aldaren.ui.view;

import app.browser.ui.ShortcutAdapter;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.UiEventHandler;

import app.billing.LicenseStore;

import app.callback2.ViewClickDispatcher;
import app.callback2.ViewClickListener;

import app.callbacks.DispatchTask;

import app.dispatch.CallbackAdapter;

import app.log.TagLogger;

import app.scanner.dialog.ActionClickListener;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.SwallowTouchFrameLayout;

import ads.director.ScreenClickListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class WebBrowserHomeView extends SwallowTouchFrameLayout {
    public static final TagLogger LOG = new TagLogger("WebBrowserHomeView");

    public View rootView;
    public View navigationLayout;
    public View adArea;
    public ImageView homeBackButton;
    public TextView titleText;

    /**
     * Adapter for the shortcut grid; the constructor sets its click listener.
     */
    public ShortcutAdapter shortcutAdapter;
    public ViewGroup adContainer;
    public ViewGroup nativeAdContainer;
    /**
     * Created in the constructor unless the license store reports a test device, in which case it
     * stays null.
     */
    public AdsManager.NativeAdPresenter nativeAd;

    /**
     * Starts false, so the back button shows and the title has no extra start margin until
     * setIsDefaultBrowser(true).
     */
    public boolean isDefaultBrowser = false;

    public interface HomeViewCallback {
        void onMoreClick(android.view.View view);
    }

    public HomeViewCallback callback;

    public WebBrowserHomeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_web_browser_home, this);
        navigationLayout = rootView.findViewById(R.id.ll_navigation);
        View urlView = rootView.findViewById(R.id.rl_url_main);
        adArea = rootView.findViewById(R.id.v_ad_area);

        RecyclerView shortcutRecyclerView = rootView.findViewById(R.id.rv_navigation_shortcuts);
        // The grid does not take part in nested scrolling with its parent, and its size is not
        // fixed, so adapter changes can change its height.
        shortcutRecyclerView.setNestedScrollingEnabled(false);
        shortcutRecyclerView.setHasFixedSize(false);
        shortcutAdapter = new ShortcutAdapter();
        shortcutAdapter.clickListener = new CallbackAdapter(this, 14);
        // The column count comes from an integer resource, so it can vary with configuration
        // qualifiers.
        int spanCount = getResources().getInteger(R.integer.grid_span_count_web_browser_shortcuts);
        shortcutRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        shortcutRecyclerView.setAdapter(shortcutAdapter);

        urlView.setOnClickListener(new ViewClickDispatcher(this, 5));

        homeBackButton = rootView.findViewById(R.id.iv_home_back);
        titleText = rootView.findViewById(R.id.tv_home_title);

        homeBackButton.setOnClickListener(new ViewClickListener(this, 6));

        rootView.findViewById(R.id.iv_web_browser_home_scan).setOnClickListener(new ScreenClickListener(this, 11));
        rootView.findViewById(R.id.iv_more).setOnClickListener(new ActionClickListener(this, 4));
        // Runs after homeBackButton and titleText are found, because updateTitleMargin does
        // nothing while either is null.
        updateTitleMargin();

        adContainer = rootView.findViewById(R.id.cv_web_browser_ad_container);
        nativeAdContainer = rootView.findViewById(R.id.ll_native_ad_container);

        if (getContext() != null) {
            // On a test device no presenter is made; nativeAd is still null at this point in the
            // constructor, so there is nothing to destroy.
            if (LicenseStore.getInstance(
                    getContext()).isTestDevice()) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
            } else {
                nativeAd = AdsManager.getInstance().createNativeAdPresenter(new UiEventHandler(this, 13));
            }
        }
    }

    public final void updateTitleMargin() {
        if (homeBackButton != null && titleText != null) {

            // As the default browser the back button is hidden and the title gets a 16 dp start
            // margin; otherwise the back button shows and the margin is 0.
            homeBackButton.setVisibility(isDefaultBrowser ? GONE : VISIBLE);

            // The cast requires the title's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            if (isDefaultBrowser) {
                // applyDimension converts dp to pixels, so 16 dp at density 2.0 gives 32 px,
                // truncated by the int cast.
                layoutParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics()));
                titleText.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getContext().getResources().getDisplayMetrics()));
                titleText.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting to the root view defers the task until the current message has finished.
        rootView.post(new DispatchTask(this, 12));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCallback(HomeViewCallback callback) {
        this.callback = callback;
    }

    public void setIsDefaultBrowser(boolean isDefaultBrowser) {
        this.isDefaultBrowser = isDefaultBrowser;
        updateTitleMargin();
    }
}
