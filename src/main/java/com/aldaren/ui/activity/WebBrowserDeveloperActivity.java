/*
 * Shows a developer screen with two toggles backed by the "secure_browser" preferences, one for
 * web contents debugging and one for a test background mode. Each toggle starts from its stored
 * boolean, which defaults to false. Both share one click listener and are told apart by their ids,
 * 1 and 2.
 */
package com.aldaren.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import mvp.PresenterActivity;

import com.applovin.impl.bu;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listeners.ToggleClickListener;

import app.ui.list.ListAdapter;

import app.mvp.Presenter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class WebBrowserDeveloperActivity extends PresenterActivity<Presenter> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Shared by both toggles, which differ only by their ids 1 and 2.
     */
    public final ToggleClickListener toggleListener = new ToggleClickListener(this, 9);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleFor(TitleBar.TitleMode.View, "Secure Browser");
        configure.setLeftButton(new bu(this, 1));
        configure.refresh();

        ArrayList list = new ArrayList<>();

        SharedPreferences prefs = this.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // A missing preferences object reads as off.
        boolean isWebDebugging = prefs == null ? false : prefs.getBoolean("web_contents_debugging", false);
        ThinkListItemViewToggle webToggle = new ThinkListItemViewToggle(1, this, "Web Contents Debugging", isWebDebugging);
        webToggle.setToggleButtonClickListener(toggleListener);
        list.add(webToggle);

        SharedPreferences prefs2 = this.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        boolean isBgMode = prefs2 == null ? false : prefs2.getBoolean("web_bg_mode", false);
        ThinkListItemViewToggle bgToggle = new ThinkListItemViewToggle(2, this, "Test BG Mode", isBgMode);
        bgToggle.setToggleButtonClickListener(toggleListener);
        list.add(bgToggle);

        ThinkList thinkList = findViewById(R.id.tl_main);
        // List order sets display order, with debugging first and background mode second.
        ListAdapter adapter = new ListAdapter(list);
        thinkList.setAdapter(adapter);
    }
}
