package com.facebook.login;

import android.app.Activity;
import android.view.View;

import app.callback.FindByPicFragment;

import com.obmeren.qrcode.main.ui.activity.ProLicenseUpgradeActivity;

/**
 * Shared click listener; kind picks what a click does with host: 1 and 4 close the host
 * activity (the About screen's back button, the update dialog's backdrop), 3 opens the upgrade
 * screen from the find-by-picture tab.
 */
public final class g_2 implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public g_2(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                FindByPicFragment fragment = (FindByPicFragment) host;
                if (fragment.getActivity() != null) {
                    ProLicenseUpgradeActivity.launchFromMedia(fragment.getActivity(), "FindByPic");
                }
                return;
            default:
                ((Activity) host).finish();
        }
    }
}
