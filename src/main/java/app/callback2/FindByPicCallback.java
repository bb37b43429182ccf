package app.callback2;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;

import app.callbacks.ImageCapture;

/**
 * Keeps a reference to FindByPicActivity for ImageCapture scene events and adds no behavior of its
 * own.
 */
public final class FindByPicCallback implements ImageCapture.SceneEvent {
    public final FindByPicActivity activity;

    public FindByPicCallback(FindByPicActivity activity) {
            this.activity = activity;
    }
}
