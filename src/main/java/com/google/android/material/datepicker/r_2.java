package com.google.android.material.datepicker;

import android.net.Uri;
import android.view.View;

import analytics.tracker.AnalyticsManager;

import app.dispatch.Analytics;
import app.share.SaveBitmapToCacheTask;
import app.util2.ShareUtils;

import async.AsyncTaskRunner;

import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import java.io.File;

/**
 * The app's own merged click listener under this package: b selects the action and c is cast to
 * that case's type.
 */
public final class r_2 implements View.OnClickListener {

    public final Object c;
    public final int b;

    public r_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    @Override
    public void onClick(View view) {
        switch (b) {
            case 1: {
                // Title bar back arrow.
                ((ChooseAppActivity) c).onBackPressed();
                return;
            }
            case 2: {
                // Share the generated code: write it to the cache, then share the file.
                final PreviewCodeActivity activity = (PreviewCodeActivity) c;
                if (activity.qrBitmap == null) {
                    return;
                }
                SaveBitmapToCacheTask task = new SaveBitmapToCacheTask(activity, activity.qrBitmap);
                task.listener = new SaveBitmapToCacheTask.Listener() {
                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onSaved(File file, boolean success) {
                        if (success && file != null) {
                            ShareUtils.shareQrImage(activity, file);
                        }
                    }
                };
                AsyncTaskRunner.execute(task, new Void[0]);
                return;
            }
            default: {
                // 3: search the scanned code on eBay.
                ScanResultProductActivity activity = (ScanResultProductActivity) c;
                Analytics.sendEventWithParam("source", "Ebay", AnalyticsManager.getInstance(), "click_shop_search");
                activity.openBrowserWithAd("https://www.ebay.com/sch/i.html?_nkw=" + Uri.encode(activity.rawContent));
            }
        }
    }
}
