package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's WebView base, with the client bases its screens extend. The clients keep the
 * activity that shows the page, when one is given.
 */
public class ThWebView extends WebView {

    public ThWebView(Context context) {
        super(context);
    }

    public ThWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base of the page clients: pages load inside the view.
     */
    public static class BaseWebViewClient extends WebViewClient {
        public final FragmentActivity activity;

        public BaseWebViewClient() {
            this(null);
        }

        public BaseWebViewClient(FragmentActivity activity) {
            this.activity = activity;
        }

        public final FragmentActivity getActivity() {
            return activity;
        }
    }

    /**
     * Base of the chrome clients (progress, title, full screen video).
     */
    public static class ThWebChromeClient extends WebChromeClient {
        public static final int DEFAULT_VALUE = 0;
        public final FragmentActivity activity;

        public ThWebChromeClient(FragmentActivity activity) {
            this.activity = activity;
        }

        public final FragmentActivity getActivity() {
            return activity;
        }
    }
}
