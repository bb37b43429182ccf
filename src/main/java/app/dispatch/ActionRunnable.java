/*
 * Runs one of several deferred jobs chosen by an integer kind, so one Runnable type can be posted
 * for unrelated work. The constructor stores a kind, a target and an argument. run() casts them to
 * the types its case expects, so pairing a kind with objects of other types throws
 * ClassCastException. The cases cover: forwarding camera session and library callbacks, requeuing
 * a failed event batch, opening settings or another app followed by a guide dialog, and bookmark
 * and tab updates whose UI work is posted back through a presenter's handler.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Build;

import app.dispatch2.SessionCompat;
import compat.StateCallbackCompat;
import app.log.TagLogger;
import app.tabs.TabSettingsApplier;
import actions.ActionHandler;
import actions.ActionResult;
import collections.Lookup;
import com.applovin.impl.ie_2;
import com.applovin.sdk.AppLovinAd;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter;
import com.aldaren.ui.presenter.WebBrowserTabPresenter;
import guide.PermissionGuideHandler;
import guide.VivoGuideHandler;
import permission.PermissionHelper;
import tabs.TabRecord;
import upload.AppEventQueue;

import java.util.List;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the switch case in run(). Values 0 to 7 have their own cases, and any other value
     * falls to the default tab-presenter case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays true unless launching the overlay settings screen throws. That outcome decides
        // whether case 5 shows the guide dialog or falls back to openGuide.
        boolean launched = true;
        Object obj = this.argument;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((ActionHandler) target).handle((ActionResult) obj);
                return;
            case 1:
                SessionCompat.StateCallbackWrapper wrapper = (SessionCompat.StateCallbackWrapper) target;
                CameraCaptureSession session = (CameraCaptureSession) obj;
                StateCallbackCompat.onPrepared(wrapper.callback, session);
                return;
            case 2:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) target, (AppLovinAd) obj);
                return;

            case 3:
                com.applovin.impl.mediation.b_2.a((com.applovin.impl.mediation.b_2) target, (ie_2) obj);
                return;

            case 4:
                List list = (List) obj;
                Integer eventType = (Integer) target;

                // A batch is requeued only when the code in target is missing from the acceptable
                // set but present in the retry set. Any other code leaves the list out of the
                // queue.
                if (!Lookup.contains(AppEventQueue.acceptableResponses, eventType) && Lookup.contains(AppEventQueue.retryResponses, eventType)) {
                    // Caps retries. From a count of 0, five failures in a row requeue the batch
                    // (counts 0 to 4), and the sixth clears the whole queue and resets the
                    // counter.
                    if (AppEventQueue.retryCount >= 5) {
                        AppEventQueue.getEvents().clear();
                        AppEventQueue.retryCount = 0;
                    } else {
                        // Inserting at index 0 puts the failed batch ahead of events queued since
                        // it was taken out.
                        AppEventQueue.getEvents().addAll(0, list);
                        AppEventQueue.retryCount++;
                    }
                }
                return;

            case 5:
                Activity overlayActivity = (Activity) obj;

                // The overlay-permission settings screen is only tried on API level 28 or higher.
                // Lower levels go straight to openGuide at the end of the case.
                if (Build.VERSION.SDK_INT >= 28) {
                    TagLogger tagLogger = PermissionHelper.LOGGER;
                    try {
                        // The package: URI makes the settings screen open on this app's own entry.
                        Uri fromParts = Uri.parse("package:" + overlayActivity.getPackageName());
                        overlayActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", fromParts));
                    } catch (Exception e) {
                        tagLogger.error((String) null, e);
                        launched = false;
                    }
                    // The guide dialog appears only if the settings screen started. If the launch
                    // failed, control drops through to openGuide with 32.
                    if (launched) {
                        CommonGuideDialogActivity.showGuideByType(4, overlayActivity);
                        return;
                    }
                }
                PermissionGuideHandler.openGuide(overlayActivity, 32);
                return;

            case 6:
                Activity vivoActivity = (Activity) obj;

                try {
                    // getLaunchIntentForPackage returns null when that package is not installed or
                    // has no launcher entry. In that case nothing starts and no guide is shown.
                    Intent launchIntentForPackage = vivoActivity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                    if (launchIntentForPackage != null) {
                        vivoActivity.startActivity(launchIntentForPackage);
                        CommonGuideDialogActivity.showGuideByType(66, vivoActivity);
                    }
                } catch (Exception error) {
                    VivoGuideHandler.logger.error((String) null, error);
                }
                return;

            case 7:
                WebBrowserBookmarkPresenter bookmarkPresenter = (WebBrowserBookmarkPresenter) target;
                TabRecord record = (TabRecord) obj;

                // The removal runs on whatever thread runs this runnable. The follow-up
                // TaskRunnable2 with kind 10 is posted to the presenter's handler instead.
                bookmarkPresenter.bookmarks.removeBookmark(record.id, true);
                bookmarkPresenter.handler.post(new TaskRunnable2(bookmarkPresenter, 10));
                return;

            default:
                WebBrowserTabPresenter tabPresenter = (WebBrowserTabPresenter) target;
                String url = (String) obj;

                // Both database reads happen here. Only their results, the bookmarked flag and the
                // tab count, are carried into the TabSettingsApplier posted to the handler.
                boolean bookmark = tabPresenter.bookmarks.database.findByUrl(url) != null;
                int cnt = tabPresenter.database.getTabCount();
                tabPresenter.handler.post(new TabSettingsApplier(tabPresenter, bookmark, cnt));
                return;
        }
    }
}
