/*
 * Has no screen of its own; it drives a runtime permission request and reports the outcome through
 * its result. onCreate reads the list and starts the first request. onRequestPermissionsResult
 * re-checks every permission and then finishes, shows the retry dialog, or runs TaskRunnable kind
 * 12 and finishes with RESULT_CANCELED. requestPermissionsAgain asks only for permissions that are
 * still missing.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.ads2.TaskRunnable;
import app.log.TagLogger;
import permission3.DismissPermissionClickListener;
import permission3.RetryPermissionClickListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Asks for the runtime permissions in extra "permissions" (String[]) and finishes with
 * RESULT_OK when all are granted. A refusal offers to ask again; a refusal with "don't ask
 * again" leads to RuntimePermissionGuideActivity, which shows where to grant them.
 */
public class RuntimePermissionRequestActivity extends AppCompatActivity {
    public static final TagLogger logger = new TagLogger("RuntimePermissionRequestActivity");
    public static final int REQUEST_CODE = 1;

    public final DialogHelper dialogHelper = new DialogHelper();
    public String[] permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        // A missing or empty list finishes at once with RESULT_CANCELED and granted=false.
        if (permissions == null || permissions.length == 0) {
            finishWithResult(false);
            return;
        }
        // On recreation, for example after rotation, savedInstanceState is non-null and the
        // request is not issued again, since the pending result is delivered to the new instance.
        if (savedInstanceState == null) {
            requestPermissionsAgain();
        }
    }

    public final void requestPermissionsAgain() {
        ArrayList<String> missing = getMissingPermissions();
        // If everything is already granted, no system dialog appears and the activity finishes
        // with RESULT_OK.
        if (missing.isEmpty()) {
            finishWithResult(true);
            return;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // grantResults is not read; every permission in the original list is checked again, so the
        // outcome reflects what is granted at this moment.
        ArrayList<String> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            finishWithResult(true);
            return;
        }
        // One missing permission that still allows a rationale is enough to offer the retry
        // dialog. When none does, the user has refused with don't ask again or the system blocks
        // the request, so asking again would show nothing.
        boolean canAskAgain = false;
        for (String permission : missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                canAskAgain = true;
                break;
            }
        }
        logger.debug("Permissions not granted: " + missing + ", can ask again: " + canAskAgain);
        if (canAskAgain) {
            new SuggestGrantRuntimePermissionDialogFragment()
                    .show(getSupportFragmentManager(), "SuggestGrantRuntimePermissionDialogFragment");
        } else {
            new TaskRunnable(12, this, missing).run();
            finishWithResult(false);
        }
    }

    public final ArrayList<String> getMissingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        // The order follows the permissions extra, and a permission listed twice is reported
        // twice.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public final void finishWithResult(boolean granted) {
        // The result code and the granted extra always agree, so callers can read either one.
        setResult(granted ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("granted", granted));
        finish();
    }

    /**
     * Dismisses this activity's dialogs by tag.
     */
    public final class DialogHelper {
        public final void dismissDialog(String tag) {
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(tag);
            // Nothing happens if no fragment has that tag or if it is not a DialogFragment.
            // dismissAllowingStateLoss still works after the activity's state has been saved.
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Explains that the feature needs the permissions: retry asks again, cancel gives up.
     */
    public static class SuggestGrantRuntimePermissionDialogFragment extends DialogFragment {
        public static final int flags = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog is not cancelable, so back or a tap outside cannot close it; only the two
            // buttons, whose listeners receive this fragment, decide what happens.
            setCancelable(false);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.tv_deny_request_permissions_title)
                    .setMessage(R.string.tv_deny_request_permissions_content)
                    .setPositiveButton(R.string.tv_allow_request_permissions_tip_btn, new RetryPermissionClickListener(this))
                    .setNegativeButton(R.string.cancel, new DismissPermissionClickListener(this))
                    .create();
        }
    }
}
