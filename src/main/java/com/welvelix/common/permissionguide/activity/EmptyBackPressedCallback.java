package com.welvelix.common.permissionguide.activity;

import androidx.activity.OnBackPressedCallback;

// Swallows back presses so the guide is not closed with the back button.
public final class EmptyBackPressedCallback extends OnBackPressedCallback {
    public EmptyBackPressedCallback() {
        // Enabled from construction, so every back press goes to the empty handler.
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
