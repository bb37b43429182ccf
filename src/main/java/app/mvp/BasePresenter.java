/*
 * A presenter base whose final lifecycle methods forward to overridable hooks and keep a typed
 * view while one is attached. destroy notifies every registered listener before the subclass's
 * onDestroy runs. detachView calls onViewDetached before clearing the view, so that hook can still
 * read it.
 */
package app.mvp;

import android.os.Bundle;

import component.ComponentDestroyListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import mvp.SceneProvider;

public class BasePresenter<V extends SceneProvider> implements Presenter {
    /**
     * Copy-on-write lets listeners be added while destroy iterates; ones added during that pass
     * are not visited.
     */
    public final CopyOnWriteArrayList<LifecycleListener> listeners;
    public V view;

    public BasePresenter() {
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public final void addListener(ComponentDestroyListener listener) {
        this.listeners.add(listener);
    }

    public final void create(Bundle savedState) {
        onCreate();
    }

    public void onCreate() {}

    public final void start() {
        onStart();
    }

    public void onStart() {}

    public final void stop() {
        onStop();
    }

    public void onStop() {}

    public final void destroy() {
        Iterator<LifecycleListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
        }
        onDestroy();
    }

    public void onDestroy() {}

    public final void onRelease() {}

    @SuppressWarnings("unchecked")
    public final void attachView(SceneProvider view) {
        // The cast is unchecked, so a view of the wrong type fails only later, where its
        // V-specific members are used.
        this.view = (V) view;
        onViewAttached(this.view);
    }

    public void onViewAttached(V view) {}

    public final void detachView() {
        onViewDetached();
        this.view = null;
    }

    public void onViewDetached() {}
}
