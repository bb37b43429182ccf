/*
 * Inflates the browser's bottom toolbar into this FrameLayout and looks up its backward, forward,
 * home, exit, bookmark and tab-count views. Every clickable one shares one ScreenClickListener,
 * and the bookmark button also gets a long-click listener. The setters then toggle each button's
 * enabled or selected state and show the tab count. They assume the constructor found the
 * LayoutInflater service, since the view fields are assigned only then. A BottomBarListener can be
 * stored through setListener.
 */
package com.aldaren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.browser.listener.BottomBarLongClickListener;

import app.log.TagLogger;

import ads.director.ScreenClickListener;

import com.welvelix.common.ui.view.nestedwebview.NestedBottomBarLayoutBehavior;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class BrowserBottomBar extends FrameLayout implements NestedBottomBarLayoutBehavior.BottomBarDependent {
    public static final TagLogger LOG = new TagLogger("BrowserBottomBar");

    public ImageButton backwardButton;
    public ImageButton forwardButton;
    public ImageButton homeButton;
    public ImageButton exitButton;
    public ImageButton bookmarkButton;
    public TextView tabCountText;
    public View tabCountView;
    /**
     * Mirrors the bookmark button's enabled state and is kept in step only by setBookmarkEnabled.
     */
    public boolean bookmarkEnabled = false;

    public interface BottomBarListener {
        void onButtonClicked(int buttonId);
    }

    public BottomBarListener listener;

    public BrowserBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // One listener instance serves every click target below and receives this bar as its first
        // argument.
        OnClickListener screenClickListener = new ScreenClickListener(this, 10);

        OnLongClickListener bottomBarLongClickListener = new BottomBarLongClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Inflating with this bar as root attaches the layout's children directly under it, so
            // findViewById on the returned root finds them.
            View rootView = inflater.inflate(R.layout.view_browser_bottom_bar, this);

            backwardButton = rootView.findViewById(R.id.ib_backward);
            backwardButton.setOnClickListener(screenClickListener);

            forwardButton = rootView.findViewById(R.id.ib_forward);
            forwardButton.setOnClickListener(screenClickListener);

            tabCountView = rootView.findViewById(R.id.v_tab_count);
            tabCountView.setOnClickListener(screenClickListener);

            // The count text gets no listener of its own; taps on the count are handled through
            // tabCountView.
            tabCountText = rootView.findViewById(R.id.tv_tab_count);

            homeButton = rootView.findViewById(R.id.ib_home);
            homeButton.setOnClickListener(screenClickListener);

            exitButton = rootView.findViewById(R.id.ib_exit);
            exitButton.setOnClickListener(screenClickListener);

            bookmarkButton = rootView.findViewById(R.id.ib_bookmark);
            bookmarkButton.setOnClickListener(screenClickListener);
            bookmarkButton.setOnLongClickListener(bottomBarLongClickListener);

            // Called after every lookup so the bookmark button starts disabled until a caller
            // enables it.
            setBookmarkEnabled(false);
        }
    }

    public void setBackwardButtonEnabled(boolean enabled) {
        LOG.debug("==> setBackwardButtonEnabled, enabled: " + enabled);
        backwardButton.setEnabled(enabled);
    }

    public void setBookmarkAdded(boolean added) {
        LOG.debug("==> showBookmarkAdded, added: " + added);
        // Uses the selected state, separate from enabled, so the added look and the enabled state
        // change independently.
        bookmarkButton.setSelected(added);
    }

    public void setBookmarkEnabled(boolean enabled) {
        LOG.debug("==> setBookmarkEnabled, enabled: " + enabled);
        bookmarkEnabled = enabled;
        bookmarkButton.setEnabled(bookmarkEnabled);
    }

    public void setForwardButtonEnabled(boolean enabled) {
        LOG.debug("==> setForwardButtonEnabled, enabled: " + enabled);
        forwardButton.setEnabled(enabled);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        LOG.debug("==> setHomeButtonEnabled, enabled: " + enabled);
        homeButton.setEnabled(enabled);
    }

    public void setListener(BottomBarListener listener) {
        this.listener = listener;
    }

    public void setTabButtonCount(int tabCount) {
        // Shows the count as plain decimal text, so 3 becomes "3"; no cap or formatting is
        // applied.
        tabCountText.setText(String.valueOf(tabCount));
    }
}
