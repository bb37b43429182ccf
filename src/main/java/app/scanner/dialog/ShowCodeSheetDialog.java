/*
 * Bottom sheet whose layout is built in code: the host's code image above a save button and a
 * share button. The image comes from a field of the host activity, not from arguments, so only a
 * ScanResultActivity or ScanResultProductActivity host shows one. Save is handled by
 * ClickActionListener kind 5, while share calls shareCode directly. downloadCode and shareCode
 * both delegate to the host: saving uses the host's permission-checked save, and sharing writes
 * the bitmap to the cache on a background task whose callback is bound to that host.
 */
package app.scanner.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obmeren.qrcode.main.ui.activity.ScanResultActivity;
import com.obmeren.qrcode.main.ui.activity.ScanResultProductActivity;

import app.callback2.ClickActionListener;
import app.callback2.QrShareCallback;
import app.callback2.QrShareCallback2;
import app.share.SaveBitmapToCacheTask;
import async.AsyncTaskRunner;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The "view code" sheet of a scan result (tag "ShowCodeSheet"): the code image the host screen
 * generated, with a download and a share button. The host is a ScanResultActivity or a
 * ScanResultProductActivity; both dismiss the sheet when sharing ends or saving fails.
 */
public class ShowCodeSheetDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // Converts 16dp to pixels, so a density of 2.0 gives 32px of padding on each side.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        ImageView codeImage = new ImageView(context);
        codeImage.setAdjustViewBounds(true);
        // A null bitmap from a host of another type leaves the image view empty.
        codeImage.setImageBitmap(getCodeBitmap());
        // Full width with adjustViewBounds lets the height follow the bitmap's aspect ratio.
        root.addView(codeImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button download = new Button(context);
        download.setText(R.string.save);
        download.setOnClickListener(new ClickActionListener(this, 5));
        // A width of 0 with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(download, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button share = new Button(context);
        share.setText(R.string.share);
        share.setOnClickListener(v -> shareCode());
        buttons.addView(share, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** The host's code bitmap, or null when the host has none. */
    public Bitmap getCodeBitmap() {
        FragmentActivity activity = getActivity();
        // The two hosts keep the bitmap in differently named fields, so each type is checked
        // separately; any other host gives null.
        if (activity instanceof ScanResultActivity) {
            return ((ScanResultActivity) activity).codeBitmap;
        }
        if (activity instanceof ScanResultProductActivity) {
            return ((ScanResultProductActivity) activity).qrCodeBitmap;
        }
        return null;
    }

    /** Saves the code image to Downloads, asking for storage permission where it is needed. */
    public void downloadCode() {
        FragmentActivity activity = getActivity();
        // Nothing happens when the host is neither screen type.
        if (activity instanceof ScanResultActivity) {
            ((ScanResultActivity) activity).checkStoragePermissionAndSave();
        } else if (activity instanceof ScanResultProductActivity) {
            ((ScanResultProductActivity) activity).checkStoragePermissionAndSave();
        }
    }

    /** Writes the code image to the cache, then shares the file. */
    public void shareCode() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ScanResultActivity) {
            ScanResultActivity host = (ScanResultActivity) activity;
            // The task gets the bitmap as it is at the moment of the click.
            SaveBitmapToCacheTask task = new SaveBitmapToCacheTask(host, host.codeBitmap);
            // The listener is set before execute, so it is in place by the time the background
            // save finishes.
            task.listener = new QrShareCallback(host);
            AsyncTaskRunner.execute(task, new Void[0]);
        } else if (activity instanceof ScanResultProductActivity) {
            ScanResultProductActivity host = (ScanResultProductActivity) activity;
            SaveBitmapToCacheTask task = new SaveBitmapToCacheTask(host, host.qrCodeBitmap);
            // QrShareCallback2 plays the same role for the product screen that QrShareCallback
            // plays for ScanResultActivity.
            task.listener = new QrShareCallback2(host);
            AsyncTaskRunner.execute(task, new Void[0]);
        }
    }
}
