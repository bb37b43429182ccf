/*
 * Landing activity for the app-open ad shown when the app comes back to the foreground. It reports
 * its ad scene name and allows the ad only after at least one recorded launch.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.mvp.Presenter;

import ads.director.BaseAppOpenLandingActivity;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class BackToFrontLandingActivity extends BaseAppOpenLandingActivity<Presenter> {

    @Override
    public final String getAdScene() {
        return "O_AppBackToFront";
    }

    @Override
    public final boolean shouldShowAppOpenAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        // A missing preferences file or key counts as 0 launches, so no ad is shown.
        int launchTimes = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
        return launchTimes > 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
    }
}
