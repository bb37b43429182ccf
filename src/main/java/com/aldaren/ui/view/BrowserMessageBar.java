package com.aldaren.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line message at the bottom of the browser screens, with an optional detail text and an
 * optional action (such as Undo or Open). It hides itself after a few seconds, or when the action
 * is tapped.
 */
public class BrowserMessageBar extends FrameLayout {
    public static final long SHOW_DURATION_MS = 3500L;

    public final LinearLayout container;
    public final TextView messageView;
    public final TextView detailView;
    public final TextView actionView;
    public Object actionListener;
    public final Runnable hideRunnable = this::hide;

    /**
     * Action callback of a message (WebBrowserActivity's new-tab message).
     */
    public interface Listener {
        void onAction();
    }

    /**
     * Action callback of the tab manager's undo.
     */
    public interface ActionListener {
        void onMessageBarAction();
    }

    /**
     * Action callback that opens the downloaded file.
     */
    public interface MessageBarListener {
        void openDownloads();
    }

    /**
     * Action callback of the downloads screen's finished-download message: shows the newest row.
     */
    public interface Callback {
        void scrollToTop();
    }

    public BrowserMessageBar(Context context) {
        this(context, null);
    }

    public BrowserMessageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6323232);
        background.setCornerRadius(6 * density);
        container.setBackground(background);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setSingleLine(true);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        detailView = new TextView(context);
        detailView.setTextColor(0xB3FFFFFF);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailView.setSingleLine(true);
        detailView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        texts.addView(messageView);
        texts.addView(detailView);
        container.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        actionView = new TextView(context);
        actionView.setTextColor(0xFF4C8DFF);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView.setPadding(padding, 0, 0, 0);
        actionView.setOnClickListener(v -> {
            Object listener = actionListener;
            hide();
            dispatchAction(listener, v);
        });
        container.addView(actionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        int margin = (int) (8 * density);
        params.setMargins(margin, margin, margin, margin);
        addView(container, params);
        setVisibility(GONE);
    }

    /**
     * Shows message, with detail under it when not empty, and an action button when both
     * actionText and actionListener are given. The listener is any of this class's listener
     * interfaces or a View.OnClickListener.
     */
    public void show(CharSequence message, CharSequence detail, CharSequence actionText, Object actionListener) {
        removeCallbacks(hideRunnable);
        messageView.setText(message);
        detailView.setText(detail);
        detailView.setVisibility(TextUtils.isEmpty(detail) ? GONE : VISIBLE);
        this.actionListener = actionListener;
        boolean hasAction = !TextUtils.isEmpty(actionText) && actionListener != null;
        actionView.setText(actionText);
        actionView.setVisibility(hasAction ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, SHOW_DURATION_MS);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        actionListener = null;
        setVisibility(GONE);
    }

    private static void dispatchAction(Object listener, View view) {
        if (listener instanceof Listener) {
            ((Listener) listener).onAction();
        } else if (listener instanceof ActionListener) {
            ((ActionListener) listener).onMessageBarAction();
        } else if (listener instanceof MessageBarListener) {
            ((MessageBarListener) listener).openDownloads();
        } else if (listener instanceof Callback) {
            ((Callback) listener).scrollToTop();
        } else if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
        }
    }
}
