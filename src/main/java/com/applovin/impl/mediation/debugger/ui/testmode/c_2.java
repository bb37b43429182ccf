// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.browser.dialog.DefaultBrowserDialog;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public c_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 1: { // product result, search Walmart for the scanned code
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                activity.openBrowserWithAd("https://www.walmart.com/search?q=" + Uri.encode(activity.rawContent));
                return;
            }
            case 2: // settings, upgrade to pro
                ProLicenseUpgradeActivity.launchFromMedia((FragmentActivity) target, "Settings");
                return;
            case 5: { // list item, reported to its listener with its position and id
                ThinkListItemView item = (ThinkListItemView) target;
                if (item.thinkItemClickListener != null) {
                    item.thinkItemClickListener.onItemClick(item.getPosition(), item.getId());
                }
                return;
            }
            case 6: { // default-browser sheet, set: the listener learns whether this app already is the default
                DefaultBrowserDialog dialog = (DefaultBrowserDialog) target;
                if (dialog.listener != null) {
                    dialog.listener.onResult(dialog.isDefaultBrowser());
                }
                return;
            }
            default:
        }
    }
}
