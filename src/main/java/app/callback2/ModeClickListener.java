/*
 * A click handler for two dialogs, chosen by mode. Mode 0 checks the text typed into an
 * About-screen input dialog: it hashes the text with SHA-1 and MD5 and compares the joined hex
 * against a fixed value. On a match it stores a preference flag, opens DeveloperActivity and
 * closes both the dialog and the activity; otherwise the field shakes. Any other mode marks the
 * first image as selected in an export-format dialog and sets the format to 1.
 */
package app.callback2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.obmeren.qrcode.main.ui.activity.AboutActivity;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import app.dialog2.BaseRateStarsFragment;
import app.scanner.dialog.DocScanExportTipDialog;
import app.util.HexUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;
import util.StringUtils;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;

    // com.obmeren.qrcode.main.ui.activity.AboutActivity$TextInputDialogFragment
    // app.scanner.dialog.DocScanExportTipDialog
    public final BaseRateStarsFragment target;
    /**
     * In mode 0 this is the MaterialEditText; in other modes it is the image to select.
     */
    public final View view;
    /**
     * In mode 0 this is the AlertDialog to dismiss; in other modes it is the image to deselect.
     */
    public final KeyEvent.Callback callback;

    public ModeClickListener(BaseRateStarsFragment target,
                             View view, KeyEvent.Callback callback, int mode) {
        this.mode = mode;

        this.target = target;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view2) {
        int mode = this.mode;
        KeyEvent.Callback callback2 = this.callback;
        BaseRateStarsFragment target2 = this.target;
        switch (mode) {
            case 0:
                AboutActivity.TextInputDialogFragment inputFragment = (
                        AboutActivity.TextInputDialogFragment) target2;
                MaterialEditText met = (MaterialEditText) view;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) callback2;
                String str = Objects.requireNonNull(met.getText()).toString();
                // Empty input skips the check and goes straight to the shake.
                if (!TextUtils.isEmpty(str)) {
                    String ret = null;
                    if (str != null) {
                        // Name of the digest being computed, reported if it is missing
                        String algorithm = null;
                        try {
                            // getBytes uses the platform default charset, so the digest of
                            // non-ASCII text depends on that charset.
                            byte[] bytes = str.getBytes();
                            algorithm = "SHA-1";
                            byte[] sha1Bytes = MessageDigest.getInstance("SHA-1").digest(bytes);
                            algorithm = "MD5";
                            byte[] md5Bytes = MessageDigest.getInstance("MD5").digest(bytes);
                            // The SHA-1 hex comes first with the MD5 hex appended, and the later
                            // comparison uses equals, so it must match exactly, including case.
                            ret = HexUtils.toHex(sha1Bytes) +
                                    HexUtils.toHex(md5Bytes);
                        } catch (NoSuchAlgorithmException e) {
                            AboutActivity.LOG.error(StringUtils.concat(
                                    "Failed to encode string because of missing algorithm: ",
                                    algorithm), null);
                            ret = null;
                        }
                    }

                    // Only input whose combined digest equals this constant opens the developer
                    // screen.
                    if (ret.equals("D2145DBF69B41" +
                            "38D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                        // The flag is written to the private "main" preferences before the
                        // developer screen starts.
                        SharedPreferences prefs = inputFragment.getActivity().getSharedPreferences(
                                "main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = null;
                        if (prefs != null) {
                            editor = prefs.edit();
                        }

                        if (editor != null) {
                            editor.putBoolean("developer_door_opened", true);
                            editor.apply();
                        }

                        Intent intent = new Intent(
                                inputFragment.getActivity(), DeveloperActivity.class);
                        inputFragment.startActivity(intent);
                        dialog.dismiss();
                        // Finishing the host activity after starting DeveloperActivity means back
                        // navigation from there does not return to this screen.
                        inputFragment.getActivity().finish();
                        return;
                    }
                }
                // Reached for empty input or a digest that does not match.
                met.startAnimation(AnimationUtils.loadAnimation(
                        inputFragment.getActivity(), R.anim.shake));
                return;

            default:
                DocScanExportTipDialog exportDialog = (DocScanExportTipDialog) target2;

                ImageView isPdf = (ImageView) view;
                ImageView isJpg = (ImageView) callback2;

                isPdf.setSelected(true);
                isJpg.setSelected(false);
                // Format 1 goes with the first image being selected, and the other image is
                // cleared so that only one shows as chosen.
                exportDialog.exportFormat = 1;
                return;
        }
    }
}
