/*
 * Runs one of several unrelated UI and library actions, chosen by an integer taskType and applied
 * to a single target object that the constructor stores unchanged. run casts target to the type
 * its case expects, so a wrong pairing of target and taskType fails with ClassCastException only
 * when the task runs, not when it is built. Cases 1 to 7 pass the target to static methods of
 * library classes. The other cases log a canceled capture, look up favorite status, run a
 * lifecycle action, open the all-files permission guide, or hide an ad area; case 8 does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.qg_2;
import com.applovin.impl.sg_2;
import com.applovin.impl.u9_2;
import com.applovin.impl.yp;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;
import com.obmeren.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.aldaren.ui.view.WebBrowserHomeView;

import app.log.TagLogger;
import app.callback2.FindByPicCallback;
import app.callback2.PreviewOrResultRunnable;
import storage.AllFilesAccessHelper;
import storage.PermissionGuideHelper;
import app.update.Action;
import app.update.LifecycleSafeAction;
import app.util.DensityUtils;

import java.util.HashMap;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run. Any value outside 0 to 11 falls to the default branch, which
     * requires a WebBrowserHomeView target.
     */
    public final int taskType;
    public final Object target;

    public DispatchTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        boolean defaultFlag = true;
        Object target = this.target;
        switch (taskType) {
            case 0: {
                ImageCapture.CaptureCallback captureCallback = (ImageCapture.CaptureCallback) target;
                // The exception is built only so its message can be logged, giving "Photo capture
                // failed: Request is canceled".
                Throwable exception = new ImageCaptureException(0, "Request is canceled", null);
                ((FindByPicCallback) ((ImageCapture.SaveCallbackAdapter) captureCallback).val$e).getClass();
                FindByPicActivity.LOG.error("Photo capture failed: " + exception.getMessage(), null);
                return;
            }
            case 1: {
                // Cases 1 to 7 only cast target to the class named in the call and pass it to that
                // class's static method.
                com.applovin.impl.adview.a_2.l((com.applovin.impl.adview.a_2) target);
                return;
            }
            case 2: {
                MaxAdViewImpl.i((MaxAdViewImpl) target);
                return;
            }
            case 3: {
                qg_2.b((qg_2) target);
                return;
            }
            case 4: {
                com.applovin.impl.r0_2.o((com.applovin.impl.r0_2) target);
                return;
            }
            case 5: {
                sg_2.p((sg_2) target);
                return;
            }
            case 6: {
                u9_2.E((u9_2) target);
                return;
            }
            case 7: {
                yp.f((yp.b_2) target);
                return;
            }
            // Was SideSheetBehavior's settle task; material 1.4.0 has no side sheet, so nothing
            // posts this kind.
            case 8: {
                return;
            }
            case 9: {
                PreviewCodeActivity activity = (PreviewCodeActivity) target;
                // A favorite id of -1 means the code is not a favorite. The result is posted to
                // mainHandler rather than handled here.
                boolean saved = activity.scanHistoryManager.getFavoriteIdByContent(activity.qrContent) == -1L ? false : defaultFlag;
                activity.mainHandler.post(new PreviewOrResultRunnable(activity, saved, 0));
                return;
            }
            case 10: {
                ((LifecycleSafeAction) (Action) target).execute();
                return;
            }
            case 11: {
                Activity activity = (Activity) target;
                TagLogger accessLog = AllFilesAccessHelper.LOG;
                TagLogger guideLog = PermissionGuideHelper.LOG;
                HashMap pendingCallbacks = PermissionRequestAutoCloseActivity.strategies;
                // Opens the permission guide screen with the extra aola:permission set to
                // manage_all_file. The result comes back to this activity under request code 0.
                Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
                intent.putExtra("aola:permission", "manage_all_file");
                activity.startActivityForResult(intent, 0);
                return;
            }
            default: {
                WebBrowserHomeView webBrowserHomeView = (WebBrowserHomeView) target;
                // Hide the downloads panel when less than 250dp of space is left for it
                if (webBrowserHomeView.adArea.getVisibility() == 0
                        && (!((double) (webBrowserHomeView.rootView.getHeight() - DensityUtils.dpToPx(56.0F)
                        - webBrowserHomeView.navigationLayout.getHeight()) >= DensityUtils.dpToPx(250.0F)) ? true : !defaultFlag)) {
                    // This runs only when adArea is visible (0) and the space left is under 250dp;
                    // 8 sets it to GONE. The space is root height minus 56dp minus the navigation
                    // height. Example: at density 2, root 800px minus 112px minus a 150px
                    // navigation layout leaves 538px, which is not below 500px, so the area stays
                    // visible.
                    webBrowserHomeView.adArea.setVisibility(8);
                }
                return;
            }
        }
    }
}
