package scene;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import app.scanner.dialog.ShowCodeSheetDialog;

/** After the product's code bitmap is ready, shows it in the code sheet (the "view code" button). */
public final class SceneEvent implements ScanResultProductActivity.BitmapResultCallback {
    public final ScanResultProductActivity activity;
    public final int kind;

    public SceneEvent(ScanResultProductActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success) {
        if (!success || this.activity.isFinishing()) {
            return;
        }
        new ShowCodeSheetDialog().show(this.activity.getSupportFragmentManager(), "ShowCodeSheet");
    }
}
