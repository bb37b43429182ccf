/*
 * Drives an in-app update flow through an UpdateManager and reacts when the download finishes.
 * requestUpdate creates the manager if needed, registers an InstallStateListener and starts the
 * flow. The listener logs progress, shows a toast once for a non-foreground download, and on the
 * downloaded status calls onUpdateDownloaded. That method either opens the flexible update dialog
 * activity or completes the update. If the app is not in the foreground, it stores the request in
 * the pending fields, and onResume replays it. The controller is a lazily created singleton, and
 * the listener uses its context and manager fields.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AppCallbacks;

import com.applovin.impl.rv;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

import updater.UpdateInfo;
import updater.UpdateManager;
import updater.UpdateManagerFactory;

import updater.InstallProgress;

import updater.StateUpdateListener;

import app.log.TagLogger;

import app.util.SystemUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class UpdateByGPController implements DefaultLifecycleObserver {

    public static final TagLogger LOG = new TagLogger("UpdateByGPController");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile UpdateByGPController instance;
    /**
     * Set together when a download finishes while the app is in the background, and cleared after
     * onResume replays the request.
     */
    public boolean pendingForegroundUpdate;
    public boolean pendingForeground;
    public Context context;
    public UpdateManager appUpdateManager;
    public InstallStateListener installStateListener;
    public WeakReference<Activity> activityRef;

    private UpdateByGPController() {
    }

    /**
     * The unlocked null check keeps later calls lock-free, and the second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static UpdateByGPController getInstance() {
        if (instance == null) {
            synchronized (UpdateByGPController.class) {
                if (instance == null) {
                    instance = new UpdateByGPController();
                }
            }
        }
        return instance;
    }

    public final void onUpdateDownloaded(Context context, boolean foregroundUpdate) {
        LOG.debug("onUpdateDownloaded, foregroundUpdate:" + foregroundUpdate);
        // Deferral keeps only the latest request, so a second call while in the background
        // overwrites the first one's mode.
        if (!SystemUtils.isAppInForeground(false)) {
            LOG.debug("Not foreground, wait for foreground");
            this.pendingForeground = true;
            this.pendingForegroundUpdate = foregroundUpdate;
            return;
        }

        if (!foregroundUpdate) {
            //flexible update, show dialog
            Intent intent = new Intent(context, FlexibleUpdateByGpDialogActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            LOG.debug("Show FlexibleUpdateByGpDialogActivity");
        } else {
            LOG.debug("Complete update");
            // Relies on appUpdateManager having been created by an earlier requestUpdate call.
            Task<Void> completeUpdateTask = appUpdateManager.completeUpdate();
            completeUpdateTask.addOnSuccessListener(new AppCallbacks(7));
            completeUpdateTask.addOnFailureListener(new rv());
        }
    }

    public final boolean requestUpdate(Activity activity, UpdateInfo activityResultLauncher, boolean foregroundUpdate) {
        LOG.debug("requestUpdate");
        // The manager is built once from the first activity and reused for every later request.
        if (appUpdateManager == null) {
            appUpdateManager = UpdateManagerFactory.create(activity);
        }
        try {
            // Each call replaces the field with a new listener; an earlier listener stays
            // registered until its own terminal status unregisters it.
            installStateListener = new InstallStateListener(foregroundUpdate);
            appUpdateManager.registerListener(installStateListener);
            // update type: 1 for a foreground update, 0 otherwise
            return appUpdateManager.startUpdateFlow(activityResultLauncher,
                    foregroundUpdate ? 1 : 0,
                    activity);
        } catch (IntentSender.SendIntentException e) {
            // A launch failure is logged and reported as false instead of being thrown.
            LOG.error(null, e);
            return false;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        LOG.debug("==> onForeground");
        if (pendingForeground) {
            // Prefers the resumed owner when it is an activity, so the dialog starts without the
            // new-task flag; otherwise it falls back to the stored context field.
            Context context = (owner instanceof Activity) ? (Activity) owner : this.context;
            onUpdateDownloaded(
                    context,
                    pendingForegroundUpdate);
            pendingForeground = false;
            pendingForegroundUpdate = false;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LOG.debug("==> onBackground");
    }

    public final class InstallStateListener implements StateUpdateListener {

        /**
         * Starts at 0 and takes the first non-zero status of a non-foreground update, so the
         * downloading toast appears at most once per listener.
         */
        public int installStatus = 0;
        public final boolean foregroundUpdate;

        public InstallStateListener(boolean foregroundUpdate) {
            this.foregroundUpdate = foregroundUpdate;

        }

        @Override
        public final void onStateUpdate(InstallProgress state) {
            LOG.debug("InstallStateUpdated state = " + state);
            if (!foregroundUpdate && installStatus == 0 && state.getStatus() != 0) {
                Toast.makeText(context, R.string.notification_message_downloading_new_version, Toast.LENGTH_LONG).show();
                installStatus = state.getStatus();
            }
            int status = state.getStatus();
            switch (status) {
                case 2: // downloading
                    long bytesDownloaded = state.getBytesDownloaded();
                    long totalBytesToDownload = state.getTotalBytesToDownload();
                    LOG.debug("bytesDownloaded = " + bytesDownloaded + ", totalBytesToDownload = " + totalBytesToDownload);
                    break;
                case 11: // downloaded
                    LOG.debug("Downloaded");

                    // Uses the mode captured when this listener was created, so a later request
                    // with a different mode does not change how this download finishes.
                    onUpdateDownloaded(context, foregroundUpdate);

                    // The null check looks at the controller's current listener field, but the
                    // call unregisters this instance.
                    if (installStateListener != null) {
                        appUpdateManager.unregisterListener(this);
                    }
                    break;
                case 5: // failed, then handled like a cancel
                    LOG.error("Install failed.", null);
                    if (installStateListener != null) {
                        appUpdateManager.unregisterListener(this);
                    }
                case 6: // canceled
                    LOG.debug("Install cancelled.");
                    if (installStateListener != null) {
                        appUpdateManager.unregisterListener(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
