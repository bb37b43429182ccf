package app.dispatch;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;

/** Forwards camera device state events to every given callback except no-op ones. */
public final class CallbackFanOut extends CameraDevice.StateCallback {
    public final ArrayList callbacks;

    /**
     * Copies the given list, dropping DefaultDeviceStateCallback entries (the no-op device
     * callback), so later changes to the caller's list don't reach dispatch. An empty or all
     * no-op input gives a fan-out that forwards nothing.
     */
    public CallbackFanOut(ArrayList list) {
        ArrayList arrayList = new ArrayList();
        this.callbacks = arrayList;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CameraDevice.StateCallback cb = (CameraDevice.StateCallback) it.next();
            if (!(cb instanceof DefaultDeviceStateCallback)) {
                arrayList.add(cb);
            }
        }
    }

    @Override
    public final void onClosed(CameraDevice camera) {
        // Every event goes to the callbacks in list order; an exception from one callback stops
        // delivery to the rest.
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onClosed(camera);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onDisconnected(camera);
        }
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onError(camera, error);
        }
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback) it.next()).onOpened(camera);
        }
    }
}
