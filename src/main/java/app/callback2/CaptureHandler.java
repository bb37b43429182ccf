/*
 * Runs the camera-preview decode loop on the UI thread. It starts a DecodeThread, then arms the
 * camera's one-shot preview callback so the next frame goes to the decode thread's handler, and it
 * reacts to the messages that come back. A failed decode (message 2) re-arms the callback at once,
 * results (3 and 12) go to the fragment, and 6 restarts the preview. The state field gates
 * re-arming, and shutdown stops the camera preview before telling the decode thread to quit.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import app.camera.CameraController;
import app.camera.FocusHandler;
import app.camera.PreviewCallbackHandler;

import com.yzq.zxinglibrary.view.ViewfinderView;

import decoding.DecodeHints;
import app.callback.MainFragment;

import java.util.List;

public final class CaptureHandler extends Handler {

    public final MainFragment fragment;
    /**
     * Replaced by restart; shutdown waits on and stops whichever thread is current at that time.
     */
    public DecodeThread decodeThread;
    /**
     * Holds one of the State values. startPreview arms a frame request only while this is SUCCESS,
     * so DONE after shutdown makes startPreview do nothing until restart sets SUCCESS again.
     */
    public int state;
    public final CameraController cameraManager;

    public CaptureHandler(MainFragment fragment, CameraController cameraManager) {
        this.fragment = fragment;
        decodeThread = new DecodeThread(fragment, new DecodeHints(fragment.viewfinderView));
        decodeThread.start();
        // Setting SUCCESS here lets the startPreview call below pass its gate.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        startPreview();
    }

    public void shutdown() {
        state = State.DONE;
        CameraController controller = cameraManager;
        // Locking the controller keeps this teardown from interleaving with startPreview or with
        // message 2 re-arming the callback on the same camera.
        synchronized (controller) {
            FocusHandler focusHandler = controller.autoFocusManager;
            if (focusHandler != null) {
                focusHandler.stop();
                controller.autoFocusManager = null;
            }
            Camera previewCamera = controller.camera;
            if (previewCamera != null && controller.previewing) {
                previewCamera.stopPreview();
                PreviewCallbackHandler previewCallback = controller.previewCallback;
                // Detaches the decode handler and message code from the preview callback so it no
                // longer targets the decode thread.
                previewCallback.previewHandler = null;
                previewCallback.previewMessage = 0;
                controller.previewing = false;
            }
        }

        DecodeThread thread = decodeThread;
        try {
            // thread.handler is read only after readyLatch opens, so this wait means the quit
            // message goes to a handler that has already been set.
            thread.readyLatch.await();
        } catch (InterruptedException ignored) {
        }
        // Ask the decode thread to quit.
        Message.obtain(thread.handler, 5).sendToTarget();

        try {
            // Waits at most 500 ms for the decode thread to end, so a stuck decode cannot block
            // the caller indefinitely.
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
        }
        // Drops result and failure messages still in the queue so they cannot reach the fragment
        // or re-arm the camera after shutdown.
        removeMessages(3);
        removeMessages(2);
    }

    public void startPreview() {
        // The switch to PREVIEW blocks further calls until a result or message 6 sets SUCCESS
        // again, so repeated calls do not stack frame requests.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            DecodeThread thread = decodeThread;
            try {
                thread.readyLatch.await();
            } catch (InterruptedException ignored) {
            }
            DecodeHandler handler = thread.handler;
            CameraController controller = cameraManager;
            synchronized (controller) {
                Camera previewCamera = controller.camera;
                if (previewCamera != null && controller.previewing) {
                    PreviewCallbackHandler previewCallback = controller.previewCallback;
                    previewCallback.previewHandler = handler;
                    // Pairs the frame with message code 1 on the decode handler; because the
                    // callback is one-shot, each arming delivers a single frame.
                    previewCallback.previewMessage = 1;
                    previewCamera.setOneShotPreviewCallback(previewCallback);
                }
            }
            fragment.viewfinderView.invalidate();
        }
    }

    /**
     * Recreates the decode thread and resumes the camera and frame requests, doing the same steps
     * as the constructor.
     */
    public void restart() {
        ViewfinderView viewfinderView = fragment.viewfinderView;
        DecodeHints hints = new DecodeHints(viewfinderView);
        decodeThread = new DecodeThread(fragment, hints);
        decodeThread.start();
        state = State.SUCCESS;

        cameraManager.startPreview();
        startPreview();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 6:
                state = State.SUCCESS;
                startPreview();
                break;
            case 3:
                state = State.SUCCESS;
                fragment.handleDecodeResult((Result) message.obj, false);
                break;
            case 12:
                state = State.SUCCESS;
                // Message 12 carries a list of ScanResult objects instead of a single zxing
                // Result.
                fragment.handleDecodeResults((List<app.model.filter.ScanResult>) message.obj, false);
                break;
            case 2:
                // We're decoding as fast as possible, so when one decode fails, start another.
                state = State.PREVIEW;
                DecodeThread thread = decodeThread;
                try {
                    thread.readyLatch.await();
                } catch (InterruptedException ignored) {
                }
                DecodeHandler handler = thread.handler;
                CameraController controller = cameraManager;
                synchronized (controller) {
                    Camera previewCamera = controller.camera;
                    if (previewCamera != null && controller.previewing) {
                        PreviewCallbackHandler previewCallback = controller.previewCallback;
                        previewCallback.previewHandler = handler;
                        previewCallback.previewMessage = 1;
                        previewCamera.setOneShotPreviewCallback(previewCallback);
                    }
                }
                break;
            case 8:
                fragment.updateFlashLightState(8);
                break;
            case 9:
                fragment.updateFlashLightState(9);
                break;
            // Finishes the host activity with RESULT_OK and the Intent carried in the message;
            // nothing happens if the fragment has no activity.
            case 7:
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Intent data = (Intent) message.obj;
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * PREVIEW means a frame request is outstanding, SUCCESS means idle and ready for another, and
     * DONE means shut down.
     */
    private static final class State {
        private static final int PREVIEW = 1;
        private static final int SUCCESS = 2;
        private static final int DONE = 3;
    }

}
