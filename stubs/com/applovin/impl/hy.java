// Stand-in for a Firebase Remote Config internal that the decompiler placed under com.applovin.impl.hy: the activation step run once the fetched and activated configs are read.
package com.applovin.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import configstore.ConfigStore;
import frc.store.ConfigSnapshot;

public class hy implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final ConfigStore store;
    public final Task<ConfigSnapshot> fetchedTask;
    public final Task<ConfigSnapshot> activatedTask;

    public hy() {
        this(null, null, null);
    }

    public hy(ConfigStore store, Task<ConfigSnapshot> fetchedTask, Task<ConfigSnapshot> activatedTask) {
        this.store = store;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    /** Activates the fetched config when there is one that is not already active; true if it did. */
    @Override
    public Task<Boolean> then(Task<List<Task<?>>> ignored) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        ConfigSnapshot fetched = fetchedTask.getResult();
        if (activatedTask.isSuccessful() && activatedTask.getResult() == fetched) {
            return Tasks.forResult(false);
        }
        store.secondaryCache.put(fetched);
        return Tasks.forResult(true);
    }
}
