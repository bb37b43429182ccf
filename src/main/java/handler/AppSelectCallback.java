package handler;

import app.adapters.AppListAdapter;

/** The app chooser's selection listener; target is the ChooseAppActivity that gets the result. */
public final class AppSelectCallback implements AppListAdapter.AppSelectListener {
    public final Object target;

    public AppSelectCallback(Object target) {
        this.target = target;
    }
}
