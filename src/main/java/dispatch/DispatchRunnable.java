package dispatch;

import com.aldaren.ui.presenter.WebBrowserEditUrlPresenter;

import contract.EditUrlView;

import java.util.List;

/**
 * Main-thread delivery of a background result: kind 16 shows the address suggestions (matching
 * history entries) on the address editor. Kind 1, the saved-picture report of the embedded
 * capture pipeline, has no known receiver here and does nothing.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 16) {
            EditUrlView view = (EditUrlView) ((WebBrowserEditUrlPresenter) target).view;
            if (view != null) {
                view.showHistory((List) argument);
            }
        }
    }
}
