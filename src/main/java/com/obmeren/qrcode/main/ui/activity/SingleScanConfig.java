/*
 * Tab source for the single-scan page: getTabs returns an immutable empty list, so no tabs are
 * built, and the other three getters return fixed resource ids.
 */
package com.obmeren.qrcode.main.ui.activity;

import java.util.Collections;
import java.util.List;

import app.tabs2.TabHostController;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class SingleScanConfig implements TabHostController.TabSource {

    @Override
    public final int getTabCount() {
        return R.id.tl_single_scan_placeholder;
    }

    @Override
    public final List<TabHostController.TabItem> getTabs() {
        return Collections.emptyList();
    }

    @Override
    public final int getMaxTabs() {
        return R.layout.activity_single_scan;
    }

    @Override
    public final int getTabHeight() {
        return R.id.vp_single_scan_placeholder;
    }
}
