package com.welvelix.common.permissionguide.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The bottom sheet of a permission guide: an optional illustration (custom view), the guide's
 * message (HTML) and one button.
 */
public class CommonGuideBottomDialogView extends LinearLayout {
    private final FrameLayout customViewContainer;
    private final TextView messageView;
    private final Button primaryButton;

    public CommonGuideBottomDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        customViewContainer = new FrameLayout(context);
        addView(customViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        primaryButton = new Button(context);
        primaryButton.setText(R.string.got_it);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        addView(primaryButton, buttonParams);
    }

    public void setOnPrimaryButtonClicked(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    /** The layout {@code layoutResId} inflated for this sheet, or null for no layout (a value of 0 or less). */
    public View inflateCustomView(int layoutResId) {
        if (layoutResId <= 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(layoutResId, customViewContainer, false);
    }

    /** The string {@code resId}, formatted with {@code args}. */
    public String resolveText(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    /** Shows {@code customView} (none when null) above {@code message}, read as HTML. */
    public void showContent(View customView, String message) {
        customViewContainer.removeAllViews();
        if (customView != null) {
            customViewContainer.addView(customView);
            customViewContainer.setVisibility(VISIBLE);
        } else {
            customViewContainer.setVisibility(GONE);
        }
        messageView.setText(Html.fromHtml(message == null ? "" : message));
    }
}
