/*
 * Runs one of four deferred actions, chosen by kind, with up to four untyped arguments: logging a
 * failed image capture, an empty slot, showing an ad in a container for an activity, and attaching
 * an ad view tied to a lifecycle. Each branch casts the fields to the types it needs, so a caller
 * must supply matching objects for the kind it picks.
 */
package app.callbacks;

import android.app.Activity;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.AdPresenter;
import com.applovin.impl.adview.AdViewContainer;
import com.applovin.impl.mediation.MediationCallbacks;
import com.applovin.mediation.adapters.CursorEventReader;
import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;


public final class CaptureActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The arguments come in the order first, second, fourth, third, kind; swapping the middle two
     * would hand the wrong objects to the casts in run.
     */
    public CaptureActionRunnable(Object first, Object second, Object fourth, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ImageSaver.SaveError saveError = (ImageSaver.SaveError) second;
                String message = (String) fourth;
                Throwable cause = (Throwable) third;
                // The SaveError with ordinal 0 gives code 1 and every other value gives 0; the
                // exception is built only so its message can be logged and is never thrown.
                ImageCaptureException imageCaptureException = new ImageCaptureException(saveError.ordinal() != 0 ? 0 : 1, message, cause);
                FindByPicActivity.LOG.error("Photo capture failed: " + imageCaptureException.getMessage(), null);
                return;
            case 1:
                // Was camera-view's TextureViewImplementation surface-release callback; that class
                // and PreviewViewImplementation are package-private, camera-view runs its own, and
                // nothing posts this kind.
                return;
            case 2:
                AdPresenter.showAd((AdPresenter) first, (AdViewContainer) second, (Activity) third, (String) fourth);
                return;
            default:
                // Any kind other than 0, 1 or 2 attaches the ad view, with fourth used as the
                // lifecycle and third as the activity.
                MediationCallbacks.attachAdView((MediationCallbacks) first, (ViewGroup) second, (Lifecycle) fourth, (Activity) third);
                return;
        }
    }

    /**
     * Fixes kind 2 and stores the arguments in the order showAd expects.
     */
    public CaptureActionRunnable(AdPresenter adPresenter, AdViewContainer adViewContainer, Activity activity, String str) {
        this.kind = 2;
        this.first = adPresenter;
        this.second = adViewContainer;
        this.third = activity;
        this.fourth = str;
    }
}
