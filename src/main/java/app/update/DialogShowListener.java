/*
 * When the update dialog appears, it clicks the update button itself if the fragment's version
 * info enables auto-update, running the same path as a user tap.
 */
package app.update;

import android.content.DialogInterface;

import app.notify.LatestVersionInfo;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final UpdateDialogFragment fragment;

    public DialogShowListener(UpdateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        UpdateDialogFragment fragment = this.fragment;

        if (fragment.getArguments() != null) {
            LatestVersionInfo arguments = (LatestVersionInfo) fragment.getArguments().getParcelable("versionInfo");
            // 开启自动更新时自动点击更新按钮
            if (arguments != null && arguments.autoUpdateEnabled && fragment.updateButton != null) {
                // performClick runs ButtonClickHandler kind 0 at once.
                fragment.updateButton.performClick();
            }
        }
    }

}
