/*
 * Shows a FAQ page whose title bar is rebuilt with no elevation, a left button and the FAQ title,
 * plus a feedback button; both click handlers are numbered listener variants.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import app.base.BaseActivity;

import com.welvelix.common.ui.view.TitleBar;

import app.callback2.FavoritesActionClickListener;
import app.callback2.ResultActionClickListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class NoPriceFaqActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_price_faq);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator titleBarConfigure = titleBar.getConfigure();
        // Clears the title bar's current configuration before the settings below, which take
        // effect on refresh().
        titleBarConfigure.clearAll();

        titleBar.elevation = 0.0F;
        titleBarConfigure.setLeftButton(new ResultActionClickListener(this, 1));
        titleBarConfigure.setTitleFor(TitleBar.TitleMode.View, getString(R.string.faq));
        titleBarConfigure.refresh();

        Button feedBackBtn = findViewById(R.id.btn_feedback);
        feedBackBtn.setOnClickListener(new FavoritesActionClickListener(this, 1));
    }
}
