package app.update;

import app.dispatch.StartupTaskRunnable;

/**
 * Runs the wrapped task only while the dialog's C flag is false; otherwise the call does nothing.
 */
public final class LifecycleSafeAction implements Action, imageloader.ImageCallback {
    public final UpdateDialogFragment dialog;
    public final Runnable action;

    public LifecycleSafeAction(UpdateDialogFragment dialog, StartupTaskRunnable action) {
        this.dialog = dialog;
        this.action = action;
    }

    public final void execute() {
        if (!dialog.isDetached()) {
            action.run();
        }
    }

    /** A downloaded update image is shown as a cached one is (MultiTask kind 12). */
    @Override
    public final void onSuccess(android.graphics.Bitmap bitmap) {
        new app.callbacks.MultiTask(12, this, bitmap).run();
    }

    /** Without the image the action runs at once, as for an undecodable cached file. */
    @Override
    public final void onFailure() {
        new app.callbacks.DispatchTask(this, 10).run();
    }

}
