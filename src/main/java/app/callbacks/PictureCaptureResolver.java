/*
 * Pair-based callback whose main job is to start a still capture once a completer is attached.
 * attachCompleter sets the listener that receives the captured image, locks the flash mode, turns
 * the capture bundle into one capture config per stage and submits them to the camera control.
 * CaptureFutureCallback then unlocks the flash, and fails the completer if the submission fails.
 * The ad listener method reports an interstitial shown event.
 */
package app.callbacks;

import app.adtype.AdType;

import com.applovin.impl.hc_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PictureCaptureResolver implements CallbackToFutureAdapter.Resolver,
        com.velvotra.core.AdsEventDispatcher.ListenerAction,
        hc_2.a_2 {
    public final Object first;
    public final Object second;

    public PictureCaptureResolver(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void a(Object obj) {
        com.applovin.impl.r0_2.p((com.applovin.impl.s0_2.a_2) this.first, (String) this.second, (com.applovin.impl.s0_2) obj);
    }

    @Override
    public void invoke(com.velvotra.core.AdsManager.AdsDefaultListener adsDefaultListener) {
        // Reports an interstitial shown event with the two stored strings.
        String str = (String) this.first;
        String str2 = (String) this.second;
        AdType adType = AdType.Interstitial;
        adsDefaultListener.onAdShowed(adType, str, str2);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ImageCapture imageCapture = (ImageCapture) this.first;
        ImageCapture.ImageCaptureRequest request = (ImageCapture.ImageCaptureRequest) this.second;
        // The listener is set before any request is sent, so an early image is not missed; its
        // callbacks run on the main thread.
        imageCapture.mImageReader.setOnImageAvailableListener(new CaptureImageListener(completer), a7.ExecutorProvider.mainThreadExecutor());
        // Only the first pending capture locks the flash mode; a later one keeps the already
        // locked mode until CaptureFutureCallback unlocks it.
        synchronized (imageCapture.mLockedFlashMode) {
            if (imageCapture.mLockedFlashMode.get() == null) {
                imageCapture.mLockedFlashMode.set(imageCapture.getFlashMode());
            }
        }
        Logger.d("ImageCapture", "issueTakePicture");
        ArrayList arrayList = new ArrayList();
        com.google.common.util.concurrent.ListenableFuture future;
        buildRequests:
        {
            z.CaptureBundle captureBundle;
            String tagBundleKey;
            // With a processing reader, a multi-stage bundle needs a capture processor and at most
            // mMaxCaptureStages stages, so 3 stages against a limit of 2 fail. Without a
            // processing reader, any bundle of more than one stage fails.
            if (imageCapture.mProcessingImageReader != null) {
                captureBundle = imageCapture.getCaptureBundle(CaptureBundles.singleDefaultCaptureBundle());
                if (imageCapture.mCaptureProcessor == null && ((CaptureBundles.CaptureBundleImpl) captureBundle).mCaptureStageList.size() > 1) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.");
                    // Validation errors become an already-failed future instead of a throw, so
                    // they still reach CaptureFutureCallback and fail the completer.
                    future = new c0.ImmediateFuture.ImmediateFailedFuture<>(illegalArgumentException);
                    break buildRequests;
                }
                if (((CaptureBundles.CaptureBundleImpl) captureBundle).mCaptureStageList.size() > imageCapture.mMaxCaptureStages) {
                    IllegalArgumentException illegalArgumentException2 = new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size");
                    future = new c0.ImmediateFuture.ImmediateFailedFuture<>(illegalArgumentException2);
                    break buildRequests;
                }
                // The reader learns the bundle before any request goes out, and its tag key is
                // used below to label each request.
                imageCapture.mProcessingImageReader.setCaptureBundle(captureBundle);
                tagBundleKey = imageCapture.mProcessingImageReader.mTagBundleKey;
            } else {
                captureBundle = imageCapture.getCaptureBundle(CaptureBundles.singleDefaultCaptureBundle());
                if (((CaptureBundles.CaptureBundleImpl) captureBundle).mCaptureStageList.size() > 1) {
                    IllegalArgumentException illegalArgumentException3 = new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.");
                    future = new c0.ImmediateFuture.ImmediateFailedFuture<>(illegalArgumentException3);
                    break buildRequests;
                }
                tagBundleKey = null;
            }
            for (z.CaptureStage captureStage : ((CaptureBundles.CaptureBundleImpl) captureBundle).mCaptureStageList) {
                // Each stage gets its own config, built from the use case's base template, options
                // and session callbacks, with every config targeting the same surface.
                z.CaptureConfig.Builder builder = new z.CaptureConfig.Builder();
                z.CaptureConfig captureConfig = imageCapture.mCaptureConfig;
                builder.mTemplateType = captureConfig.mTemplateType;
                builder.addImplementationOptions(captureConfig.mImplementationOptions);
                builder.addAllCameraCaptureCallbacks((List) Collections.unmodifiableList(imageCapture.mSessionConfigBuilder.mSingleCameraCaptureCallbacks));
                builder.mSurfaces.add(imageCapture.mDeferrableSurface);
                // The rotation option is only set when the device has no rotation quirk.
                boolean rotationSupported;
                // Devices listed with the rotation quirk get no rotation option at all.
                if (f0.DeviceQuirks.QUIRKS.get(f0.RotationOptionQuirk.class) != null) {
                    z.ConfigOption rotationOption = z.CaptureConfig.OPTION_ROTATION;
                    rotationSupported = false;
                } else {
                    rotationSupported = true;
                }
                if (rotationSupported) {
                    z.ConfigOption rotationOption = z.CaptureConfig.OPTION_ROTATION;
                    Integer rotationDegrees = request.mRotationDegrees;
                    builder.mImplementationOptions.insertOption(rotationOption, rotationDegrees);
                }
                z.ConfigOption jpegQualityOption = z.CaptureConfig.OPTION_JPEG_QUALITY;
                Integer num = request.mJpegQuality;
                builder.mImplementationOptions.insertOption(jpegQualityOption, num);
                // Stage options are added after the request's rotation and JPEG quality.
                builder.addImplementationOptions(captureStage.getCaptureConfig().mImplementationOptions);
                if (tagBundleKey != null) {
                    // Tags the request with its stage id under the reader's key; this is skipped
                    // when there is no processing reader.
                    Integer tagValue = Integer.valueOf(captureStage.getId());
                    builder.mMutableTagBundle.mTagMap.put(tagBundleKey, tagValue);
                }
                builder.addCameraCaptureCallback(imageCapture.mMetadataMatchingCaptureCallback);
                arrayList.add(builder.build());
            }
            z.CameraControlInternal cameraControl;
            // The camera is read under mCameraLock. With no camera bound, submission goes to the
            // default empty control instead of failing on a null.
            synchronized (imageCapture.mCameraLock) {
                z.CameraInternal camera = imageCapture.mCamera;
                if (camera == null) {
                    cameraControl = z.CameraControlInternal.DEFAULT_EMPTY_INSTANCE;
                } else {
                    cameraControl = camera.getCameraControlInternal();
                }
            }
            future = androidx.camera.core.impl.utils.futures.Futures.transform(cameraControl.submitStillCaptureRequests(imageCapture.mCaptureMode, imageCapture.mFlashType, arrayList), new VoidResultFunction(0), a7.ExecutorProvider.directExecutor());
        }
        // The callback runs on the use case's executor and handles both the failed futures above
        // and the real submission.
        androidx.camera.core.impl.utils.futures.Futures.addCallback(future, new CaptureFutureCallback(imageCapture, completer), imageCapture.mExecutor);
        FutureCancelTask cancelTask = new FutureCancelTask(future, 0);
        b0.DirectExecutor directExecutor = a7.ExecutorProvider.directExecutor();
        // Was completer.cancellationFuture.addListener(...): that field is private; this public call does the same.
        completer.addCancellationListener(cancelTask, directExecutor);
        // The returned string only labels the future for debugging.
        return "takePictureInternal";
    }
}
