/*
 * Runs one of many deferred actions that take a single payload, chosen by taskId. Each branch
 * casts the payload to the type it needs. Ids 0 to 10 have cases, and any other id falls into the
 * default branch, which marks the tab view as bookmarked. The branches cover view refreshes,
 * activity launches, unbinding a camera provider, an app-indexing session request, background work
 * on a one-thread executor, and a deferred CameraSession step.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.aldaren.ui.activity.WebBrowserActivity;
import com.aldaren.ui.activity.WebBrowserEditUrlActivity;
import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter;
import com.aldaren.ui.presenter.WebBrowserTabPresenter;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.callback.HistoryFragment;
import app.callback.MainFragment;
import app.callback.PicSelectFailedHandler;
import appevents.EventUtils;
import contract.BookmarkView;
import contract.TabView;
import com.google.common.util.concurrent.ListenableFuture;
import crash.CrashReporter;
import indexing.AppIndexingManager;
import indexing.FileIndexer;
import kotlin.jvm.internal.Intrinsics;
import sdkcore.EventRequest;
import sdkcore.SdkLogger;
import tasks.ContextTask;

public final class TaskRunnable2 implements Runnable {
    /**
     * Picks the branch. Ids outside 0 to 10 take the default branch.
     */
    public final int taskId;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.taskId) {
            default: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) this.payload;
                final TabView tabListView = (TabView) presenter.view;


                // A null view skips the update without error.
                if (tabListView != null) {
                    tabListView.setBookmarked(true);
                }
                return;
            }
            case 10: {
                final BookmarkView bookmarkView = (BookmarkView) ((WebBrowserBookmarkPresenter) this.payload).view;
                if (bookmarkView != null) {
                    bookmarkView.refreshBookmarks();
                }
                return;
            }
            case 9: {
                final WebBrowserActivity webBrowserActivity = (WebBrowserActivity) this.payload;


                // The editor is launched through the activity's result launcher, so its result
                // returns to that launcher's callback. It starts with the current initial URL and
                // the starSearch flag set.
                final Intent intent = new Intent((Context) webBrowserActivity, WebBrowserEditUrlActivity.class);
                intent.putExtra("url", webBrowserActivity.initialUrl);
                intent.putExtra("starSearch", true);
                webBrowserActivity.editUrlLauncher.launch(intent);
                return;
            }
            case 8: {
                final Activity activity = (Activity) this.payload;


                // The float-window permission screen starts with request code 0, so its result
                // arrives in the activity's onActivityResult.
                final Intent intent2 = new Intent((Context)activity, PermissionRequestAutoCloseActivity.class);
                intent2.putExtra("aola:permission", "float_window");
                activity.startActivityForResult(intent2, 0);
                return;
            }
            case 7:
                final PicSelectFailedHandler picSelectFailedHandler = (PicSelectFailedHandler) this.payload;
                // The failure tip is shown first, then the progress dialog is dismissed.
                Toast.makeText(picSelectFailedHandler.host.getContext(), picSelectFailedHandler.host.getString(R.string.scan_failed_tip), Toast.LENGTH_SHORT).show();
                picSelectFailedHandler.host.dismissProgressDialog();
                return;
            case 6: {
                final MainFragment homeScanFragment = (MainFragment) this.payload;


                homeScanFragment.initCamera(homeScanFragment.surfaceHolder);
                return;
            }
            case 5: {
                final HistoryFragment historyFragment = (HistoryFragment) this.payload;


                historyFragment.updateItemVisibility();
                return;
            }
            case 4: {
                final Future future = (ListenableFuture) this.payload;


                // get() blocks this thread until the provider future completes. If it fails or is
                // interrupted, the error is logged and nothing is unbound.
                try {
                    ((androidx.camera.lifecycle.ProcessCameraProvider) future.get()).unbindAll();
                }
                catch (Exception ex2) {
                    FindByPicActivity.LOG.error(null, ex2);
                }
                return;
            }
            case 3: {
                final String s = (String) this.payload;
                AppIndexingManager manager = AppIndexingManager.INSTANCE;


                // Nothing runs while the crash reporter flags AppIndexingManager. Any Throwable
                // goes to the reporter, which also leaves checkingSession unchanged.
                if (!CrashReporter.isCrashing(AppIndexingManager.class)) {
                    try {
                        final Bundle bundle = new Bundle();
                        final Context context = SdkLogger.getApplicationContext();
                        final com.facebook.internal.b_2 f = com.facebook.internal.b_2.f;
                        final com.facebook.internal.b_2 identifiers = com.facebook.internal.b_2.a_2.a(context);
                        // extinfo is a JSON array of five strings: model, identifier, a fixed "0",
                        // "1" or "0" for emulator, and language_country. Example:
                        // ["ModelX","","0","1","en_US"].
                        final JSONArray jsonArray = new JSONArray();
                        final String model = Build.MODEL;
                        jsonArray.put(model != null ? model : "");
                        String s_a = null;
                        // A null identifier holder and a null identifier value both produce an
                        // empty entry.
                        if (identifiers != null) {
                            s_a = identifiers.a();
                        }
                        if (s_a != null) {
                            jsonArray.put(identifiers.a());
                        }
                        else {
                            jsonArray.put("");
                        }
                        jsonArray.put("0");
                        jsonArray.put(EventUtils.isEmulator() ? "1" : "0");
                        com.facebook.internal.z0_2 utility = com.facebook.internal.z0_2.a;
                        Locale locale = null;
                        // If reading the configuration locale fails, or it is null, the JVM
                        // default locale is used.
                        try {
                            locale = SdkLogger.getApplicationContext().getResources().getConfiguration().locale;
                        }
                        catch (Exception ex) {}
                        if (locale == null) {
                            locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        }
                        jsonArray.put(locale.getLanguage() + '_' + locale.getCountry());
                        final String string = jsonArray.toString();
                        Intrinsics.checkNotNullExpressionValue(string, "extInfoArray.toString()");
                        bundle.putString("device_session_id", AppIndexingManager.getDeviceSessionId());
                        bundle.putString("extinfo", string);
                        final String j = EventRequest.graphApiVersion;
                        // The request path is the payload followed by /app_indexing_session.
                        // Formatting with Locale.US keeps the output independent of the device
                        // locale.
                        final String format = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[] { s }, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                        final JSONObject b = EventRequest.Factory.newPostRequest(format, bundle, null).executeAndWait().jsonObject;
                        final AtomicBoolean g = AppIndexingManager.appIndexingEnabled;
                        // Indexing is enabled only when a response body exists and its
                        // is_app_indexing_enabled flag is true. A missing body or a missing flag
                        // disables it.
                        boolean is_app_indexing_enabled = true;
                        if (b == null || !b.optBoolean("is_app_indexing_enabled", false))
                            is_app_indexing_enabled = false;
                        g.set(is_app_indexing_enabled);
                        // When indexing is disabled, the device session id is cleared. When it is
                        // enabled, the view indexer is scheduled if one exists. checkingSession is
                        // then reset either way.
                        if (!g.get()) {
                            AppIndexingManager.deviceSessionId = null;
                        }
                        else {
                            final FileIndexer d = AppIndexingManager.viewIndexer;
                            if (d != null)
                                d.schedule();
                        }
                        AppIndexingManager.checkingSession = false;
                    }
                    catch (Throwable ex) {
                        CrashReporter.handleThrowable(AppIndexingManager.class, ex);
                    }
                }
                return;
            }
            case 2: {
                final com.applovin.exoplayer2.ui.d_2 view = (com.applovin.exoplayer2.ui.d_2) this.payload;

                com.applovin.exoplayer2.ui.d_2.u(view);
                return;
            }
            case 1: {
                final Context context = (Context) this.payload;


                // Each run creates a new executor with at most one thread and no idle keep-alive,
                // and gives it a ContextTask for the context.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ContextTask(context, 1));
                return;
            }
            case 0: {
                CameraSession.runDeferred((CameraSession) this.payload);
            }

        }
    }

    /**
     * The payload comes before the id, the reverse of MultiTaskRunnable2's general constructor.
     */
    public TaskRunnable2(final Object payload, final int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }
}
