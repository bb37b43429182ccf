/*
 * Has no screen of its own: it logs the requested groups and opens the system's app-details
 * settings page in a new task. It then finishes at once, whether or not that page could be opened.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import app.log.TagLogger;

/**
 * Shows where to grant the permissions in extra "permission_groups" that can no longer be asked
 * for: this app's page in the system settings.
 */
public class RuntimePermissionGuideActivity extends AppCompatActivity {
    public static final TagLogger logger = new TagLogger("RuntimePermissionGuideActivity");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable groups = getIntent().getSerializableExtra("permission_groups");
        logger.debug("Guide to grant permissions: " + groups);
        // The package: URI built from getPackageName() selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device without that settings screen throws ActivityNotFoundException, which is logged;
        // the activity still finishes.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("No settings screen for the app details", e);
        }
        finish();
    }
}
