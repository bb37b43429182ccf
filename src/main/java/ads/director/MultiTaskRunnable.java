/*
 * Runnable whose taskType picks one of three jobs and how the four stored objects are cast. Type 0
 * dismisses the preparing-ads dialog and shows an interstitial. Type 1 forwards its arguments to
 * MediationServiceImpl.b. Type 2 caches a drawable as a JPEG named after the matching scan history
 * id.
 */
package ads.director;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.db.ScanHistoryDao;

import com.applovin.impl.ie_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MultiTaskRunnable implements Runnable {

    public final int taskType;
    public final Object firstArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object secondArg;

    /**
     * Arguments map in order to firstArg through fourthArg; for type 0 that is activity, scene
     * holder, callback and scene.
     */
    public MultiTaskRunnable(Object o, Object o2, Object o3, Object o4, int i) {
        this.taskType = i;
        this.firstArg = o;
        this.secondArg = o2;
        this.thirdArg = o3;
        this.fourthArg = o4;
    }

    /**
     * Always type 2, and the order differs from the fields: the content string goes to fourthArg,
     * the drawable to secondArg and the context to thirdArg.
     */
    public MultiTaskRunnable(ScanHistoryDao scanHistoryDao, String str, Drawable drawable, Context context) {
        this.taskType = 2;
        this.firstArg = scanHistoryDao;
        this.fourthArg = str;
        this.secondArg = drawable;
        this.thirdArg = context;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.firstArg;
                InterstitialAdHelper.AdSceneHolder adSceneHolder = (InterstitialAdHelper.AdSceneHolder) this.secondArg;
                InterstitialAdHelper.InterstitialCallback callback = (InterstitialAdHelper.InterstitialCallback) this.thirdArg;
                String adScene = (String) this.fourthArg;
                // Nothing happens for a finishing activity, neither the dismissal nor the ad.
                if (!activity.isFinishing()) {
                    // With a null holder the dialog is left as it is, and the ad is still shown.
                    if (adSceneHolder != null) {
                        String simpleName = activity.getClass().getSimpleName();
                        String str = ((InterstitialAdHelper.DefaultAdSceneHolder) adSceneHolder).adScene;
                        StringBuilder sb = new StringBuilder("dismiss progress dialog, adScene: ");
                        sb.append(str);
                        sb.append(", activity:");
                        sb.append(simpleName);
                        String string = sb.toString();
                        InterstitialAdHelper.logger.debug(string);
                        PreparingAdsDialog dialog = (PreparingAdsDialog) activity.getSupportFragmentManager().findFragmentByTag("preparing_ads_dialog");
                        if (dialog != null && dialog.isAdded() && !dialog.isDetached()) {
                            try {
                                // dismissAllowingStateLoss skips the saved-state check; any
                                // IllegalStateException that remains is logged so the ad still
                                // shows.
                                dialog.dismissAllowingStateLoss();
                            } catch (IllegalStateException e) {
                                InterstitialAdHelper.logger.error(null, e);
                            }
                        }
                    }
                    InterstitialAdHelper.showAd(activity, adScene, callback);
                }
                return;
            }
            case 1:
                MediationServiceImpl.b((MediationServiceImpl) this.firstArg, (ie_2) this.secondArg, (Long) this.thirdArg, (MaxAdListener) this.fourthArg);
                return;
            default: {
                Drawable drawable = (Drawable) this.secondArg;
                Context context = (Context) this.thirdArg;
                String content = (String) this.fourthArg;
                long historyId = ((ScanHistoryDao) this.firstArg).getScanHistoryIdByContent(content);
                // Only ids above -1 are written. For example, id 42 is saved as the file 42 in the
                // external cache directory, replacing any older file.
                if (historyId > -1) {
                    // Cache the product image under the scan history id
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    String fileName = String.valueOf(historyId);
                    File file = new File(context.getExternalCacheDir(), fileName);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // Quality 100 is the highest JPEG setting; try-with-resources closes the
                        // stream after the flush.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } catch (IOException e) {
                    }
                }
                return;
            }
        }
    }
}
