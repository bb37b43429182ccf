/*
 * Starts AdsManager loading with this activity as context, then finishes right away in onCreate,
 * so no screen of its own stays shown.
 */
package com.velvotra.director;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;

public class EmptyHeldActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdsManager.getInstance().startLoading(this);
        finish();
    }
}
