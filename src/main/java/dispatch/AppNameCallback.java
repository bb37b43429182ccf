package dispatch;

import android.view.View;
import android.widget.ImageView;

import app.dialog2.ThemedAlertDialog;

import permission.AppNameProvider;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Fills the illustrated title of the anti-killed guide dialogs with this app's icon once the
 * title layout is inflated. The int is the merged-callback case (7 vivo, 8 oppo).
 */
public final class AppNameCallback implements ThemedAlertDialog.Builder.CustomViewCallback {
    public final AppNameProvider appNameProvider;
    public final int kind;

    public AppNameCallback(AppNameProvider appNameProvider, int kind) {
        this.appNameProvider = appNameProvider;
        this.kind = kind;
    }

    @Override
    public void onInflated(View view) {
        ImageView icon = view.findViewById(R.id.iv_app_icon);
        if (icon != null) {
            icon.setImageDrawable(view.getContext().getApplicationInfo().loadIcon(view.getContext().getPackageManager()));
        }
    }
}
