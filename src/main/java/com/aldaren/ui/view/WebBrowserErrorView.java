/*
 * Error panel for the browser, built on SwallowTouchFrameLayout. It inflates its layout, keeps the
 * message and description text views for callers to fill, and attaches a click listener to the
 * reload button. An ErrorViewCallback can be stored through setCallback.
 */
package com.aldaren.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.ui.testmode.e_2;
import com.welvelix.common.ui.view.SwallowTouchFrameLayout;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class WebBrowserErrorView extends SwallowTouchFrameLayout {
    public TextView messageText;
    public TextView descriptionText;

    public interface ErrorViewCallback {
        void onReloadClick();
    }

    public ErrorViewCallback callback;

    public WebBrowserErrorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_browser_error, this);

        messageText = rootView.findViewById(R.id.tv_msg);
        descriptionText = rootView.findViewById(R.id.tv_description);
        // The reload listener is built with this view as its first argument.
        rootView.findViewById(R.id.btn_reload).setOnClickListener(new e_2(this, 11));
    }

    public void setCallback(ErrorViewCallback callback) {
        this.callback = callback;
    }
}
