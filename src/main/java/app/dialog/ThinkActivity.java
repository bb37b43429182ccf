/*
 * Base AppCompatActivity that wraps the context for the app locale, registers itself in
 * ActivityStack, and shows dialogs through dialogManager. That delegate is built in the
 * constructor with this activity as both lifecycle owner and host, so a dialog show made while the
 * state is saved is queued and replayed on resume. The activity joins ActivityStack's list in
 * onCreate and leaves it in onDestroy. The dialogTasks map survives a configuration change through
 * the non-configuration instance: it is pruned of finished tasks when retained and taken back in
 * onRestoreInstanceState.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import app.callbacks.ActionRunnable2;
import app.dispatch.ResultCallback;
import app.log.BaseTask;
import app.log.TagLogger;
import app.util.LocaleUtils;

public abstract class ThinkActivity extends AppCompatActivity {

    public static final TagLogger logger = new TagLogger("ThinkActivity");

    public Consumer<Boolean> resultListener;

    /**
     * Registered as a field initializer, so registration comes before the activity is created,
     * which the Activity Result API requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new ResultCallback (this, 7));

    /**
     * Background tasks keyed by string. Tasks no longer RUNNING are pruned before the map is
     * handed to the next instance and after it is received.
     */
    public HashMap<String, BaseTask<?, ?, ?>> dialogTasks = new HashMap<>();

    /**
     * True from onPause until the next onResume.
     */
    public boolean paused = false;

    public boolean recreatePending = false;

    public final DialogShowDismissHostDelegate dialogManager;

    public ThinkActivity() {
        // Built in the constructor, so its resume observer is in place before any lifecycle event
        // reaches this activity.
        dialogManager = new DialogShowDismissHostDelegate(getSupportFragmentManager(), this, this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keep uiMode and orientation, take everything else from the base context's configuration.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            int orientation = overrideConfiguration.orientation;

            // setTo overwrites every field, uiMode and orientation included, so both are saved
            // first and written back afterwards. A null override reaches super unchanged.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());

            overrideConfiguration.uiMode = uiMode;
            overrideConfiguration.orientation = orientation;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale wrapper is applied before the superclass attaches the context, so resources
        // are resolved through it.
        Context wrapped = LocaleUtils.wrapContext(newBase);
        super.attachBaseContext(wrapped);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list entry is removed in onDestroy, so a subclass must call super in both onCreate
        // and onDestroy to keep ActivityStack accurate.
        ActivityStack.getInstance().activities.add(this);

        LocaleUtils.applyLocale(this);
    }

    @Override
    public void onResume() { //Called when the activity starts interacting with the user.
        super.onResume();

        paused = false;
        // When recreatePending is set, the activity is recreated and the pending runnables are not
        // posted on this resume.
        if (recreatePending) {
            recreate();
        } else {
            for (PendingRunnable action : pendingRunnables) {
                // Each action is posted through a Handler on the calling thread's looper rather
                // than run directly, so it executes after onResume returns.
                new Handler().post(new ActionRunnable2(8, this, action));
            }
        }
    }

    @Deprecated
    @Override
    public final Object getLastCustomNonConfigurationInstance() {
        return super.getLastCustomNonConfigurationInstance();
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // With no map there is nothing to retain, and the next instance keeps its own fresh map.
        if (dialogTasks == null) {
            return null;
        } else {
            removeFinishedTasks();
            SavedState state = new SavedState();
            // The map itself is handed over, not a copy, so the next instance shares the same task
            // objects.
            state.tasks = dialogTasks;
            return state;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // This is null when no instance was retained, for example after a process restart. In that
        // case dialogTasks stays the empty map built by the field initializer.
        SavedState state = (SavedState) getLastCustomNonConfigurationInstance();
        if (state != null) {
            dialogTasks = state.tasks;
            removeFinishedTasks();
            for (String expando : dialogTasks.keySet()) {
                BaseTask<?, ?, ?> task = dialogTasks.get(expando);
                if (task != null) {
                    new WeakReference<>(this);
                }
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() { //Called when activity is going into the background, but has not (yet) been killed.
        paused = true;
        super.onPause();
    }

    public final void removeFinishedTasks() {
        if (dialogTasks == null) {
            return;
        }
        // Keys are collected first and removed after the scan, because removing from the map while
        // iterating its keySet would throw. Tasks in any state other than RUNNING are dropped, and
        // entries with a null value are kept.
        ArrayList<String> keyList = new ArrayList<>();
        for (String expando : dialogTasks.keySet()) {
            BaseTask<?, ?, ?> task = dialogTasks.get(expando);
            if (task != null) {
                if (task.getStatus() != AsyncTask.Status.RUNNING) {
                    keyList.add(expando);
                }
            }
        }
        for (String key : keyList) {
            dialogTasks.remove(key);
        }
    }

    @Override
    public void onStop() { //Called when activity is no longer visible to the user.
        super.onStop();
    }

    public final ArrayList<PendingRunnable> pendingRunnables = new ArrayList<>();

    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // On Android 8 this can throw IllegalStateException for a non opaque activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // Only Android 8.0 and 8.1 take the guarded path; every other version calls through
            // without a catch.
            try {
                super.setRequestedOrientation(requestedOrientation);
            } catch (IllegalStateException e) {
                logger.warn("Can not set orientation for non opaque activity in Android 8", e);
            }
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Carries the task map from one activity instance to the next across a configuration change.
     */
    public static final class SavedState {
        public HashMap<String, BaseTask<?, ?, ?>> tasks;
    }

    public static final class PendingRunnable {}
}
