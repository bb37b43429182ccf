package app.dialog;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's activities that are alive (created and not yet destroyed), oldest first. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public final List<Activity> activities = new CopyOnWriteArrayList<>();

    private ActivityStack() {}

    public static ActivityStack getInstance() {
        return INSTANCE;
    }
}
