package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import api.ModuleApi;

/**
 * Closeable that is closed when its lifecycle owner is destroyed.
 */
public interface LifecycleCloseable extends Closeable, LifecycleObserver, ModuleApi {
    /**
     * The annotation makes the lifecycle call close on ON_DESTROY, and close declares no
     * IOException.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
