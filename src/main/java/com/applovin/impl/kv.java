// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): future listeners chosen by mode.
package com.applovin.impl;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.obmeren.qrcode.main.ui.activity.FindByPicActivity;

import java.util.concurrent.Future;

public final class kv implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public kv(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void run() {
        if (mode == 4) { // find by picture: the camera provider is ready
            bindFindByPicCamera((FindByPicActivity) a0, (Future) a1, (Runnable) a2);
        }
    }

    /**
     * Binds a preview and a photo capture to the activity's lens (the back camera when none is
     * chosen yet), then runs the follow-up, if any, whether or not the camera could be bound.
     */
    private static void bindFindByPicCamera(FindByPicActivity activity, Future providerFuture, Runnable followUp) {
        try {
            ProcessCameraProvider provider = (ProcessCameraProvider) providerFuture.get();
            if (activity.lensFacing == null) {
                activity.lensFacing = CameraSelector.DEFAULT_BACK_CAMERA;
            }
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(activity.previewView.getSurfaceProvider());
            activity.cameraSelector = new ImageCapture.Builder().build();
            provider.unbindAll();
            activity.camera = provider.bindToLifecycle(activity, activity.lensFacing, preview, activity.cameraSelector);
        } catch (Exception e) {
            FindByPicActivity.LOG.error("Fail to bind the camera", e);
        }
        if (followUp != null) {
            followUp.run();
        }
    }
}
