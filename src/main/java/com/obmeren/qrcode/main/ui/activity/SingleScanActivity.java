/*
 * Shows the scanner's main fragment on its own page, with is_from_single_scan_page set true in its
 * arguments, and supplies SingleScanConfig as the tab setup the parent host asks for.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.MainFragment;
import tabhost.TabHostActivity;
import app.tabs2.TabHostController;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Hosts a single MainFragment in its own container.
 */
public class SingleScanActivity extends TabHostActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        setContentView(R.layout.activity_single_scan);
        Fragment homeFragment = new MainFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("is_from_single_scan_page", true);
        homeFragment.setArguments(bundle1);
        // The fragment is added only on first creation: after recreation the fragment manager
        // restores the earlier one, so adding again would stack a duplicate, and committing after
        // state is saved would throw.
        if (bundle == null && !isFinishing() && !isDestroyed()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (!supportFragmentManager.isDestroyed() && !supportFragmentManager.isStateSaved()) {
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.fcv_single_scan_container, homeFragment, "HomeFragment");
                transaction.commit();
            }
        }
    }

    @Override
    public final TabHostController.TabSource createTabConfig() {
        return new SingleScanConfig();
    }
}
