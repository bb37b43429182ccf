package click;

import android.view.View;

import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

/** The "view" link beside the raw code on the product result: shows the code image. */
public final class ViewDetailsClickListener implements View.OnClickListener {
    public final ScanResultProductActivity activity;
    public final int kind;

    public ViewDetailsClickListener(ScanResultProductActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onViewCodeClicked();
    }
}
