package app.callback2;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Receives the outcome of FindByPicActivity's photo capture: a saved photo becomes the activity's
 * image and is processed; a failed capture is only logged.
 */
public final class FindByPicCallback implements ImageCapture.OnImageSavedCallback {
    public final FindByPicActivity activity;

    public FindByPicCallback(FindByPicActivity activity) {
            this.activity = activity;
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        FindByPicActivity.LOG.debug("onImageSaved, uri: " + outputFileResults.getSavedUri());
        if (activity.isFinishing()) {
            return;
        }
        activity.imageUri = outputFileResults.getSavedUri();
        activity.processImage(false);
    }

    @Override
    public final void onError(ImageCaptureException exception) {
        FindByPicActivity.LOG.error("Photo capture failed: " + exception.getMessage(), exception);
    }
}
