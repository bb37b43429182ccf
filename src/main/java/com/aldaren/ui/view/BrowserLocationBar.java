/*
 * Builds the browser's top location bar: a URL area with favicon and title, a loading progress
 * bar, refresh, pause, menu and close buttons, and a find-in-page panel with input, match index,
 * previous, next and close controls. One click listener sends an analytics event for the tapped
 * view and then forwards an ACTION_ constant to the stored listener, which it casts to
 * WebBrowserTabFragment.LocationBarListener. A tap on the URL area instead reports the fragment's
 * current URL to its browser host. Typing in the search box runs findAllAsync on that fragment's
 * web view, and leaving search mode clears the matches. Clicks and typing are ignored until
 * setBrowserLocationBarListener supplies a listener.
 */
package com.aldaren.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.n_2;

import analytics.tracker.AnalyticsManager;

import app.browser.listener.LocationBarEditorListener;

import app.browser.tab.WebBrowserTabFragment;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.nestedwebview.NestedTopBarLayoutBehavior;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class BrowserLocationBar extends FrameLayout implements NestedTopBarLayoutBehavior.TopBarDependent {
    public View urlContentView;
    public ImageView favIconView;
    public TextView titleView;
    public HorizontalProgressBar progressBar;
    public ImageButton closeButton;

    /**
     * Starts true, so the close button is disabled when the layout is inflated;
     * setIsDefaultBrowser later updates both this flag and the button.
     */
    public boolean isDefaultBrowser = true;

    public View refreshButton;
    public View pauseButton;
    public View menuButton;
    public View searchView;
    public TextView searchIndexText;
    public View previousButton;
    public View nextButton;
    public View closeSearchButton;
    public EditText searchInput;

    public LocationBarListener listener;
    /**
     * Delay in milliseconds before the task posted on entering search mode runs.
     */
    private static final int PENDING_ACTION_DELAY = 500;

    public interface LocationBarListener {
        void onAction(View view, int action);
    }

    /**
     * Codes passed to LocationBarListener.onAction; the toolbar actions use 0 to 3, and the
     * find-in-page and cancel actions start at 0x0A.
     */
    public static final int ACTION_GO_BACK = 0;
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_MENU = 3;
    public static final int ACTION_PREVIOUS = 0x0A;
    public static final int ACTION_NEXT = 0x0B;
    public static final int ACTION_CLOSE_SEARCH = 0x0C;
    public static final int ACTION_CANCEl = 0x0D;

    /**
     * Reset to false each time setInSearchMode actually switches mode.
     */
    public boolean searchPending = false;

    public BrowserLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        OnClickListener screenClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener every tap is dropped, including its analytics event.
                if (listener == null) {
                    return;
                }

                // As the default browser the close tap sends ACTION_CANCEl; otherwise it sends
                // ACTION_GO_BACK.
                if (v == closeButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_ExitQRBrowser", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, isDefaultBrowser ? ACTION_CANCEl : ACTION_GO_BACK);
                } else if (v == refreshButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_Refresh_Browser", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, ACTION_REFRESH);
                } else if (v == pauseButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_CancelRefresh_Browser", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, ACTION_PAUSE);
                } else if (v == menuButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_More_Browser", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, ACTION_MENU);
                } else if (v == urlContentView) {
                    AnalyticsManager.getInstance().sendEvent("CLK_Address_Browser", null);
                    // The URL area bypasses onAction: it takes the fragment from the listener and
                    // passes the fragment's current URL to onUrlChanged only when a browser host
                    // exists.
                    WebBrowserTabFragment fragment = ((WebBrowserTabFragment.LocationBarListener) listener).fragment;
                    WebBrowserTabFragment.WebBrowserHost callback = fragment.getBrowserHost();
                    if (callback != null) {
                        callback.onUrlChanged(fragment.getCurrentUrl());
                    }
                } else if (v == previousButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_Up_FindInPage", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, ACTION_PREVIOUS);
                } else if (v == nextButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_Down_FindInPage", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, ACTION_NEXT);
                } else if (v == closeSearchButton) {
                    AnalyticsManager.getInstance().sendEvent("CLK_Close_FindInPage", null);
                    ((WebBrowserTabFragment.LocationBarListener) listener).onAction(v, ACTION_CLOSE_SEARCH);
                } else {
                    // Only the views registered in this constructor are expected here; any other
                    // view throws IllegalStateException.
                    throw new IllegalStateException("Unexpected button clicked!");
                }
            }
        };

        TextView.OnEditorActionListener onEditorActionListener = new LocationBarEditorListener(this);

        TextWatcher searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Reads the whole input rather than the changed span, so each edit searches
                    // again with the full text; an empty string is passed on as is.
                    String searchString = searchInput.getText().toString();
                    ((WebBrowserTabFragment.LocationBarListener) listener).fragment.webView.findAllAsync(searchString);
                }
            }
        };

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View rootView = inflater.inflate(R.layout.view_browser_location_bar, this);

            urlContentView = rootView.findViewById(R.id.rl_url_content);
            closeButton = rootView.findViewById(R.id.ib_browser_close);
            // Disabled while this is the default browser; setIsDefaultBrowser keeps it in step
            // later.
            closeButton.setEnabled(!isDefaultBrowser);
            favIconView = rootView.findViewById(R.id.iv_fav_icon);
            titleView = rootView.findViewById(R.id.tv_title);

            refreshButton = rootView.findViewById(R.id.btn_location_refresh);
            pauseButton = rootView.findViewById(R.id.btn_location_pause);
            menuButton = rootView.findViewById(R.id.ib_location_menu);

            urlContentView.setOnClickListener(screenClickListener);
            menuButton.setOnClickListener(screenClickListener);
            pauseButton.setOnClickListener(screenClickListener);
            refreshButton.setOnClickListener(screenClickListener);
            closeButton.setOnClickListener(screenClickListener);

            progressBar = rootView.findViewById(R.id.pb_loading);
            // Progress uses a 0 to 100 scale, matching the threshold in setProgress; the bar stays
            // hidden until a value below 100 arrives.
            progressBar.setMax(100);
            progressBar.setVisibility(GONE);

            searchView = rootView.findViewById(R.id.v_search);
            // The search controls are looked up inside searchView rather than the whole bar.
            searchInput = searchView.findViewById(R.id.et_search);
            searchIndexText = searchView.findViewById(R.id.tv_search_index);
            previousButton = searchView.findViewById(R.id.btn_previous);
            nextButton = searchView.findViewById(R.id.btn_next);
            closeSearchButton = searchView.findViewById(R.id.btn_close);

            // Keyboard editor actions in the search box go to LocationBarEditorListener, which is
            // given this bar.
            searchInput.setOnEditorActionListener(onEditorActionListener);
            searchInput.addTextChangedListener(searchTextWatcher);

            previousButton.setOnClickListener(screenClickListener);
            nextButton.setOnClickListener(screenClickListener);
            closeSearchButton.setOnClickListener(screenClickListener);
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setBrowserLocationBarListener(LocationBarListener listener) {
        this.listener = listener;
    }

    public void setInSearchMode(boolean inSearchMode) {
        // The visibility of searchView is taken as the current mode; a request that matches it
        // returns early and leaves searchPending untouched.
        boolean isInSearchMode = (searchView.getVisibility() == VISIBLE);
        if (isInSearchMode == inSearchMode) {
            return;
        }
        searchView.setVisibility(inSearchMode ? VISIBLE : GONE);

        if (inSearchMode) {
            searchInput.selectAll();
            // The task runs on the input after PENDING_ACTION_DELAY (500 ms); previous and next
            // start disabled on every entry into search mode.
            searchInput.postDelayed(new n_2(this, 14), PENDING_ACTION_DELAY);
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else {
            // Leaving search drops focus, hides the keyboard through the input's window token,
            // then hides the match index.
            searchInput.clearFocus();

            // Hide the soft input keyboard.
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }

            searchIndexText.setVisibility(GONE);
        }

        searchPending = false;

        // Matches on the web view are cleared only when leaving search mode and only when a
        // listener is set.
        if (listener != null) {
            if (!inSearchMode) {
                ((WebBrowserTabFragment.LocationBarListener) listener).fragment.webView.clearMatches();
            }
        }
    }

    public void setIsDefaultBrowser(boolean isDefaultBrowser) {
        this.isDefaultBrowser = isDefaultBrowser;
        if (closeButton != null) {
            // The null check covers a bar whose layout was never inflated.
            closeButton.setEnabled(!this.isDefaultBrowser);
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Any value below 100 shows the bar and 100 or more hides it; for example 42 shows it at
        // 42 percent, while 100 hides it.
        if (progress < 100) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
