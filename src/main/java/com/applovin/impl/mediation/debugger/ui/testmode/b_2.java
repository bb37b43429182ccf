// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): click listeners chosen by mode.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.aldaren.ui.view.TabWebView;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public b_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    // Mode 1 (choose-app right button), whose project code is not known from its caller, does nothing.
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: // result screen, back
            case 5: // settings, back
            case 10: // tab manager, back
                ((Activity) target).finish();
                return;
            case 2: { // code preview, copy the code's content
                com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity activity =
                        (com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity) target;
                app.util2.ShareUtils.copyToClipboard(activity, activity.qrContent);
                android.widget.Toast.makeText(activity, qrscanner.qrcode.barcode.reader.qrcodegenerator.R.string.toast_copy_to_clipboard,
                        android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: { // product result, search Open Food Facts for the scanned code
                ScanResultProductActivity activity = (ScanResultProductActivity) target;
                activity.openBrowserWithAd("https://world.openfoodfacts.org/product/" + activity.rawContent);
                return;
            }
            case 6: // scan tab row: the row tells its adapter's listener
                ((app.adapters.ScanTabAdapter.TabViewHolder) target).onClicked();
                return;
            case 7: // help sheet, close
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 11: // full-screen video, back
                ((TabWebView.CustomChromeClient) target).onHideCustomView();
                return;
            default:
        }
    }
}
