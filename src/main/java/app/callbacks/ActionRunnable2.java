/*
 * Runs one of several small deferred actions, chosen by an integer kind, with two untyped
 * arguments that each branch casts to the types it needs, so a caller must pair each kind with
 * matching objects or a ClassCastException follows. The branches finish an image save by moving a
 * temporary file and dispatching the result, hand a surface to a consumer, force a consent
 * timeout, forward ad SDK callbacks, open settings or guide screens, and search browsing history.
 * Kind 2 does nothing, and any kind outside 0 to 10 runs the history search.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import util.StringUtils;

import com.applovin.impl.AdRenderer;
import com.applovin.impl.NativeAdUtils;
import com.applovin.impl.WebViewHelper;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.SdkStats;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.mediation.adapters.CursorEventReader;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity;
import com.aldaren.ui.presenter.WebBrowserEditUrlPresenter;

import consent.ConsentHelper;
import consumers.SurfaceConsumer;
import app.db.helper.DataOpenHelper;
import dispatch.DispatchRunnable;
import tabs.TabItem;
import permission.OverlayPermissionHelper;
import app.dialog.ThinkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * Holds its arguments in final fields, so one instance always repeats the same action; the history
 * branch does its database read on whatever thread calls run.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Kinds 0 to 10 have their own branches; every other value reaches the default history search.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Set to 1 only when the save options carry a destination file, which decides whether the
        // temporary file is moved.
        int hasFile = 0;
        Uri uri = null;
        Exception exception = null;
        switch (this.kind) {
            case 0:
                ImageSaver imageSaver = (ImageSaver) this.first;
                File file = (File) this.second;
                // Starts as a failure so that any path which does not clear it reports an error;
                // it becomes null only after a successful rename, or when there is no destination
                // to move to.
                ImageSaver.SaveError saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                ImageCapture.ImageFileOptions outputFileOptions = imageSaver.options;
                String message = null;
                try {
                    if (imageSaver.options.file != null) {
                        hasFile = 1;
                    }
                    if (hasFile != 0) {
                        File destination = outputFileOptions.file;
                        // An existing destination is deleted first so that an old file there does
                        // not stop renameTo.
                        if (destination.exists()) {
                            destination.delete();
                        }
                        if (!file.renameTo(destination)) {
                            message = "Failed to rename file.";
                        } else {
                            saveError = null;
                        }
                        // The uri is built even when the rename failed, but saveError is still set
                        // then, so this uri is never dispatched.
                        uri = Uri.fromFile(destination);
                    } else {
                        // With no destination file nothing is moved and uri stays null, and that
                        // null is what the success callback receives.
                        saveError = null;
                    }
                } catch (IllegalArgumentException e) {
                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                    message = "Failed to write destination file.";
                    exception = e;
                } finally {
                    // Runs on every path; after a successful rename the temporary path no longer
                    // exists, so this delete does nothing.
                    file.delete();
                }
                // On failure only notifyError runs and no success callback is sent.
                if (saveError != null) {
                    imageSaver.notifyError(saveError, message, exception);
                    return;
                }
                try {
                    // Success is delivered on the saver's own executor as DispatchRunnable kind 1;
                    // if that executor refuses it, the callback is dropped after a warning.
                    imageSaver.callbackExecutor.execute(new DispatchRunnable(1, imageSaver, uri));
                    return;
                } catch (RejectedExecutionException ignored) {
                    Logger.warn("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
                    return;
                }
            case 1:
                SurfaceConsumer surfaceConsumer = (SurfaceConsumer) this.first;
                Surface surface = (Surface) this.second;
                surfaceConsumer.accept(new SurfaceResult(3, surface));
                return;
            case 2:
                // Was camera-view's TextureViewImplementation surface-request callback; that class and
                // PreviewViewImplementation are package-private, camera-view runs its own, and
                // nothing posts this kind.
                return;
            case 3:
                ConsentHelper.UmpCallback umpCallback = (ConsentHelper.UmpCallback) this.first;
                Runnable runnable = (Runnable) this.second;
                ConsentHelper.LOG.debug("Request ump timeout. Force call onError");
                // The flag is set before the fallback runs, so code reached from the fallback
                // already sees the request as timed out; a null runnable means only the flag
                // changes.
                umpCallback.timedOut = true;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 4:
                NativeAdUtils.notifyLoadFailed((AppLovinNativeAdLoadListener) this.first, (AppLovinError) this.second);
                return;
            case 5:
                AdRenderer.Callback.handleFailure((AdRenderer.Callback) this.first, (Exception) this.second);
                return;
            case 6:
                WebViewHelper.loadContent((WebViewHelper) this.first, (Context) this.second);
                return;
            case 7:
                SdkStats.trackStats((SdkStats) this.first, (List) this.second);
                return;
            case 8:
                ThinkActivity thinkActivity = (ThinkActivity) this.first;
                ThinkActivity.PendingRunnable pendingRunnable = (ThinkActivity.PendingRunnable) this.second;
                // While the activity is paused the pending runnable stays in the list; it is
                // removed only when the activity is not paused.
                if (thinkActivity.paused) {
                    return;
                }
                thinkActivity.pendingRunnables.remove(pendingRunnable);
                return;
            case 9:
                Activity activity = (Activity) this.second;
                boolean opened = false;
                try {
                    // The standard notification-listener settings action is tried first; if no
                    // activity handles it, the settings component is targeted directly below.
                    activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    opened = true;
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent intent = new Intent();
                        // If this fallback also throws, the error is logged and opened stays
                        // false, so no guide dialog appears.
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                        intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                        activity.startActivity(intent);
                        opened = true;
                    } catch (Exception fallbackError) {
                        OverlayPermissionHelper.LOG.error("Device not support Notification Access Settings, e: ", e);
                    }
                }
                if (opened) {
                    // The guide is shown only after a settings screen was launched, with the app
                    // name put into the message string.
                    CommonAnimGuideEnableDialogActivity.start(activity, true, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(com.google.ads.mediation.pangle.R.string.app_name)), activity.getString(com.google.ads.mediation.pangle.R.string.app_name));
                    return;
                }
                return;
            case 10:
                Activity hostActivity = (Activity) this.second;
                // Only the second argument is used here, as in kind 9; the first is ignored.
                hostActivity.startActivity(new Intent(hostActivity, OppoAntiKilledGuideDialogActivity.class));
                return;
            default:
                WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.first;
                String keyword = (String) this.second;
                app.db.BrowsingHistoryDatabase pairBuilder = webBrowserEditUrlPresenter.urlManager.database;
                // A null keyword becomes empty, so the pattern is "%%" and matches every non-null
                // url; a keyword "news" gives "%news%".
                if (keyword == null) {
                    keyword = "";
                }
                SQLiteDatabase readableDatabase = ((DataOpenHelper) pairBuilder.dbHelper).getReadableDatabase();
                ArrayList arrayList = new ArrayList();
                // Newest visits come first and at most 2000 rows are returned.
                Cursor query = readableDatabase.query("browser_history", new String[]{"_id", "url", "title"}, "url LIKE ?", new String[]{StringUtils.concat("%", keyword, "%").toString()}, null, null, "last_visit_time_utc DESC", String.valueOf(2000L));
                if (query != null) {
                    try {
                        // An empty result leaves the list empty, and that empty list is still
                        // posted below.
                        if (query.moveToFirst()) {
                            int idIndex = query.getColumnIndexOrThrow("_id");
                            int urlIndex = query.getColumnIndexOrThrow("url");
                            int titleIndex = query.getColumnIndexOrThrow("title");
                            do {
                                arrayList.add(new TabItem(query.getLong(idIndex), query.getString(urlIndex), query.getString(titleIndex)));
                            } while (query.moveToNext());
                        }
                    } catch (Throwable error) {
                        // On any failure while reading, the cursor is closed before the error is
                        // rethrown, and a failure in close is attached as suppressed so the first
                        // error is kept.
                        try {
                            query.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                }
                // Normal path: the cursor is closed here once all rows are read.
                if (query != null) {
                    query.close();
                }
                // The rows are handed to the main thread as DispatchRunnable kind 16, together
                // with the presenter.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(16, webBrowserEditUrlPresenter, arrayList));
                return;
        }
    }
}
