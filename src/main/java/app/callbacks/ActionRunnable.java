/*
 * Runs one of several unrelated jobs picked by the kind code fixed at construction, casting the
 * single target object to whatever type that job needs, so a kind paired with the wrong target
 * fails with a ClassCastException only when run. Kinds 0 to 7 each have a case, and every other
 * value falls to the downloads loader. The jobs range from releasing an image reader and its
 * surface under a lock, through scanning views, showing a failure toast and opening a permission
 * screen, to querying the system download manager and posting the grouped result back through the
 * presenter's handler.
 */
package app.callbacks;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import app.billing.BillingManager;
import app.billing.InventoryFailureListener;
import crash.CrashReporter;
import app.dialog2.BaseRateStarsDialog;
import app.browser.manager.DownloadController;
import indexing.ViewEventBinder;
import indexing.ViewHelper;
import indexing.ViewScanner;
import app.log.TagLogger;
import tabs.FileEntry;
import app.callback.MainFragment;
import app.callback.PicScanCallback;
import tasks.AppInitRunnable;
import ui.ViewFinder;
import views.ViewFilter;
import web.browser.WebBrowserUtils;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;
import permission.PermissionHelper;
import permission.PermissionUtil;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the case in run; any value other than 0 to 7 runs the default downloads query.
     */
    public final int kind;
    /**
     * Cast inside run to the type the chosen case expects, so a mismatch is not caught at
     * construction.
     */
    public final Object      target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ImageReaderSurface readerSurface = (ImageReaderSurface) obj;
                // Holding the surface's lock keeps this release from overlapping image handling
                // that takes the same lock, and the released flag turns a second run into a no-op.
                synchronized (readerSurface.lock) {
                    if (!readerSurface.released) {
                        readerSurface.imageReader.close();
                        readerSurface.surface.release();
                        readerSurface.closeListener.onClosed();
                        // The flag is set only after all three steps finish, so if close or
                        // release throws, a later run attempts the whole release again.
                        readerSurface.released = true;
                    }
                }
                return;
            case 1:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) obj);
                return;
            case 2:
                com.applovin.impl.sdk.j_2.g((com.applovin.impl.sdk.j_2) obj);
                return;
            case 3:
                ViewScanner scanner = (ViewScanner) obj;
                HashMap hashMap = ViewScanner.instances;
                // When the crash reporter has disabled this class, the scan is skipped entirely;
                // otherwise only throwables that are not Exceptions get past the inner catch and
                // are reported.
                if (!CrashReporter.isDisabled(ViewScanner.class)) {
                    try {
                        // failures while scanning the views are ignored
                        try {
                            int depth = ViewFinder.depth;
                            Reference reference = scanner.activityRef;
                            // The reference is read twice and may be cleared between reads, so
                            // both the root view and the activity are null-checked before any
                            // scanning.
                            View rootView = ViewFinder.getRootView((Activity) reference.get());
                            Activity activity2 = (Activity) reference.get();
                            if (!(rootView == null || activity2 == null)) {
                                for (View view : (ArrayList<View>) ViewHelper.getChildViews(rootView)) {
                                    if (!ViewFilter.isExcluded(view)) {
                                        String text = ViewHelper.getText(view);
                                        // Only views whose text has between 1 and 300 characters
                                        // are bound: an empty label or one of 301 characters is
                                        // skipped.
                                        if ((text.length() > 0 ? 1 : 0) != 0 && text.length() <= 300) {
                                            HashSet hashSet = ViewEventBinder.attachedViews;
                                            String localClassName = activity2.getLocalClassName();
                                            // Binds the view together with its root and the
                                            // activity's local class name.
                                            ViewEventBinder.Companion.attach(view, rootView, localClassName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        return;
                    } catch (Throwable th) {
                        CrashReporter.handle(ViewScanner.class, th);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                PicScanCallback scanCallback = (PicScanCallback) obj;
                MainFragment host = scanCallback.host;
                // Tells the user the picture scan failed, then dismisses the host's progress
                // dialog.
                Toast.makeText(host.getContext(), host
                        .getString(R.string.scan_failed_tip), 0).show();
                host.dismissProgressDialog();
                return;
            case 5:
                Activity activity3 = (Activity) obj;
                TagLogger tagLogger = PermissionUtil.LOGGER;
                TagLogger tagLogger2 = PermissionHelper.LOGGER;
                HashMap pendingRequests = PermissionRequestAutoCloseActivity.strategies;
                // Opens the auto-closing permission screen with usage_stats in the extra, using
                // request code 0, so the result comes back to this activity's onActivityResult.
                activity3.startActivityForResult(new Intent(activity3, PermissionRequestAutoCloseActivity.class)
                        .putExtra("aola:permission", "usage_stats"), 0);
                return;
            case 6:
                // The dialog posts itself (it has no RatingCallback class holding an owner).
                BaseRateStarsDialog baseRateStarsDialog = (BaseRateStarsDialog) obj;
                RatingBar ratingBar = baseRateStarsDialog.ratingBar;
                // With no rating bar, the animation flag is left unchanged; otherwise the stars
                // reset to zero and the flag is cleared.
                if (ratingBar != null) {
                    ratingBar.setRating(0.0f);
                    baseRateStarsDialog.animationStarted = false;
                    return;
                }
                return;
            case 7:
                BillingManager.InventoryCallback inventoryCallback = (BillingManager.InventoryCallback) obj;
                TagLogger tagLogger3 = BillingManager.logger;
                // Every run reports the same Misc billing error, and the callback is used through
                // its InventoryFailureListener side.
                BillingManager.BillingError billingError = BillingManager.BillingError.Misc;
                ((InventoryFailureListener) inventoryCallback).handleInventoryError(billingError);
                return;
            default:
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) obj;
                DownloadController downloadController = webBrowserDownloadsPresenter.downloadManager;
                TagLogger tagLogger4 = DownloadController.logger;
                Lock lock = downloadController.readLock;
                List list;
                try {
                    // Queries the system download manager with a fixed status filter; each column
                    // index is looked up once and reused for every row.
                    Cursor query = downloadController.downloadManager.query(new DownloadManager.Query().setFilterByStatus(30));
                    try {
                        if (query != null && query.moveToFirst()) {
                            ArrayList arrayList = new ArrayList();
                            int columnIndex = query.getColumnIndex("_id");
                            int columnIndex2 = query.getColumnIndex("uri");
                            int columnIndex3 = query.getColumnIndex("local_uri");
                            int columnIndex4 = query.getColumnIndex("media_type");
                            int columnIndex5 = query.getColumnIndex("last_modified_timestamp");
                            int columnIndex6 = query.getColumnIndex("status");
                            int columnIndex7 = query.getColumnIndex("total_size");
                            int columnIndex8 = query.getColumnIndex("bytes_so_far");
                            do {
                                try {
                                    // Each row is built inside its own try, so a row with a
                                    // missing or unparsable local URI is logged and skipped while
                                    // the remaining rows still load.
                                    File file = new File(Uri.parse(query.getString(columnIndex3)).getPath());
                                    String string = query.getString(columnIndex2);
                                    // The source address is kept only when it is a web URL; any
                                    // other value is stored as null.
                                    if (!WebBrowserUtils.isWebUrl(string)) {
                                        string = null;
                                    }
                                    // The downloads list reads addedAt as the bytes so far and modifiedAt as
                                    // the total size ("? MB" while unknown); size holds the time.
                                    arrayList.add(new FileEntry(query.getLong(columnIndex), file, string, query.getString(columnIndex4), file.exists(), query.getLong(columnIndex5), query.getInt(columnIndex6), query.getLong(columnIndex8), query.getLong(columnIndex7)));
                                } catch (Exception e11) {
                                    tagLogger4.error((String) null, e11);
                                }
                            } while (query.moveToNext());
                            // Entries queued for removal are taken out while holding the
                            // controller's lock, so they are not shown.
                            lock.lock();
                            try {
                                arrayList.removeAll(downloadController.pendingRemoveIds);
                            } finally {
                                lock.unlock();
                            }
                            // Non-empty results are grouped by day, while a null cursor or one
                            // with no rows gives an empty list.
                            list = DownloadController.groupByDay(arrayList);
                        } else {
                            list = Collections.emptyList();
                        }
                    } catch (Throwable th2) {
                        // On failure, the cursor is closed before rethrowing, and any error from
                        // close is attached as suppressed so the first failure is the one
                        // reported.
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable th3) {
                                th2.addSuppressed(th3);
                            }
                        }
                        throw th2;
                    }
                    if (query != null) {
                        query.close();
                    }
                } catch (Exception e12) {
                    // Any exception from the query or the grouping is logged and replaced by an
                    // empty list, so the presenter always receives a list.
                    tagLogger4.error((String) null, e12);
                    list = Collections.emptyList();
                }
                // The result is handed back by posting to the presenter's handler, so the
                // follow-up runs on that handler's thread rather than on the one running this job.
                webBrowserDownloadsPresenter.handler.post(new AppInitRunnable(12, webBrowserDownloadsPresenter, list));
                return;
        }
    }
}
