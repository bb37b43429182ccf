package app.update;

import app.dispatch.StartupTaskRunnable;

/**
 * Runs the wrapped task only while the dialog's C flag is false; otherwise the call does nothing.
 */
public final class LifecycleSafeAction implements Action {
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

}
