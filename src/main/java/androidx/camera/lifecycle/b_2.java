package androidx.camera.lifecycle;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callback.HistoryFragment;
import app.scanner.dialog.AddFavoriteDialog;

import com.aldaren.ui.activity.WebBrowserActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.common.ui.view.TitleBar;

/**
 * The app's own merged listener under this package: b selects the action and c is cast to that
 * case's type.
 */
public final class b_2 implements TitleBar.ButtonAction, TitleBar.OnModeChangeListener, ActivityResultCallback<ActivityResult> {

    public final Object c;
    public final int b;

    public b_2(Object object, int type) {
        this.c = object;
        this.b = type;
    }

    /** 6: the bookmark button of the scan result asks for a label and saves a favorite. */
    @Override
    public void onAction() {
        ScanResultActivity activity = (ScanResultActivity) c;
        AddFavoriteDialog.newInstance("ScanResult").show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
    }

    /** 7: the history title bar changed mode: refresh which buttons show. */
    @Override
    public void onModeChanged(TitleBar.TitleMode titleMode) {
        ((HistoryFragment) c).updateItemVisibility();
    }

    /** 9: the address editor returned a URL: open it. */
    @Override
    public void onActivityResult(ActivityResult result) {
        WebBrowserActivity activity = (WebBrowserActivity) c;
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getStringExtra("url") != null) {
            activity.getPresenter().showHistory(data.getStringExtra("url"));
        }
    }
}
