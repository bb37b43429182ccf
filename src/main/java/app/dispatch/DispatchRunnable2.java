/*
 * Runs one of thirteen branches picked by kind, with two untyped arguments cast back to what that
 * branch needs. The actions cover camera request control, advertising-id capture, event recording,
 * job completion, a notification-settings guide, and browser download and tab handling. Several
 * simply forward to static helpers of the class in first. Every kind above 11 takes the default
 * branch. Arguments must match the casts of the chosen kind, or run() throws ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.mg_2;
import com.applovin.impl.v9_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;
import com.aldaren.ui.presenter.WebBrowserPresenter;

import java.util.HashSet;

import app.callbacks.TaskRunnable;
import control.CaptureRequestControl;
import core.ProcessorConfigHolder;
import config.TaskRunner;
import guide.NotificationGuide;
import app.log.TagLogger;
import suggestedevents.EventPredictor;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public final class DispatchRunnable2 implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ProcessorConfigHolder.Runnable) this.first).run();
                return;
            case 1:
                ((CaptureRequestControl) this.first).applyPending((CallbackToFutureAdapter.Completer) this.second);
                return;
            case 2:
                // Was PreviewView's own surface-request task, which reads its private fields; nothing in the app posts this kind.
                return;
            case 3:
                AdvertisingIdClient.Info info = (AdvertisingIdClient.Info) this.first;
                Runnable runnable = (Runnable) this.second;
                TagLogger tagLogger = ads.director.AdDirector.logger;
                // The id is stored before the optional callback runs, so that callback can read it
                // from AdDirector.mediationName; a null callback is allowed.
                ads.director.AdDirector.mediationName = info.getId();
                TagLogger tagLogger2 = ads.director.AdDirector.logger;
                tagLogger2.debug("Gaid: " + ads.director.AdDirector.mediationName);
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 4:
                mg_2.e((mg_2) this.first, (String) this.second);
                return;
            case 5:
                com.applovin.impl.sdk.j_2.l((com.applovin.impl.sdk.j_2) this.first, (String) this.second);
                return;
            case 6:
                v9_2.L((v9_2) this.first, (String) this.second);
                return;
            case 7:
                String str = (String) this.first;
                String str2 = (String) this.second;
                HashSet eventNames = EventPredictor.eventNames;
                // Records the two strings as an event together with an empty float array.
                EventPredictor.Companion.recordEvent(str, str2, new float[0]);
                return;
            case 8:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // Passing false tells the platform the finished job needs no reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 9:
                Runnable runnable2 = (Runnable) this.first;
                TaskRunner.Listener listener = (TaskRunner.Listener) this.second;
                // Only Exception is caught and handed to the forwarder's outer reportError; an
                // Error still propagates out of run().
                try {
                    runnable2.run();
                } catch (Exception e) {
                    ((TaskRunner.Forwarder) listener).this$0.reportError(e);
                }
                return;
            case 10:
                NotificationGuide guide = (NotificationGuide) this.first;
                Activity activity = (Activity) this.second;
                TagLogger guideLogger = NotificationGuide.logger;
                guide.getClass();
                Intent intent = new Intent();
                // Opens the system notification settings for this app's package. It then starts
                // the guide dialog, whose message is dialog_msg_find_and_enable formatted with the
                // floating_notification label.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                CommonAnimGuideEnableDialogActivity.start(activity, false, activity.getString(R.string.dialog_msg_find_and_enable, new Object[]{activity.getString(R.string.floating_notification)}), activity.getString(R.string.floating_notification));
                return;
            // The download list is refreshed only after the entry is removed, so the view reflects
            // the removal.
            case 11:
                ((WebBrowserDownloadsPresenter) this.first).downloadManager.removeDownload((tabs.FileEntry) this.second, false);
                ((WebBrowserDownloadsPresenter) this.first).refreshDownloads();
                return;
            default:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) this.first;
                // The URL in second is opened as a tab first. TaskRunnable kind 12 is then posted
                // to the presenter's handler, so it runs on a later turn of that handler's loop
                // rather than inline.
                webBrowserPresenter.database.openTab(false, (String) this.second, 0L);
                webBrowserPresenter.handler.post(new TaskRunnable(webBrowserPresenter, 12));
                return;
        }
    }
}
