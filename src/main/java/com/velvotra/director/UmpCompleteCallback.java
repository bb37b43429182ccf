/*
 * When a consent update completes, shows a short "Update UMP complete" toast and rebuilds the
 * owning AdsDebugActivity's list. That way its consent status and TC string rows reflect the new
 * state.
 */
package com.velvotra.director;

import android.widget.Toast;

import app.log.TagLogger;

import consent.ConsentCallback;

public final class UmpCompleteCallback implements ConsentCallback {
    public final AdsDebugActivity activity;

    public UmpCompleteCallback(AdsDebugActivity adsDebugActivity) {
        this.activity = adsDebugActivity;
    }

    @Override
    public final void onComplete() {
        Toast.makeText(this.activity, "Update UMP complete", 0).show();
        TagLogger log = AdsDebugActivity.LOG;
        this.activity.setupDiagnosticList();
    }
}
