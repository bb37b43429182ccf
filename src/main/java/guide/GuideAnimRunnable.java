package guide;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

/** Starts the tap-and-enable guide animation once its view is laid out. */
public final class GuideAnimRunnable implements Runnable {
    public final PermissionGuideTapAndEnableAnimView view;

    public GuideAnimRunnable(PermissionGuideTapAndEnableAnimView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playAnimation();
    }
}
