/*
 * The contract for presenters: lifecycle calls, attaching and detaching a SceneProvider view, and
 * registering listeners that are notified on destroy.
 */
package app.mvp;

import android.os.Bundle;

import component.ComponentDestroyListener;

import mvp.SceneProvider;

public interface Presenter {
    void addListener(ComponentDestroyListener listener);

    void attachView(SceneProvider baseView);

    void create(Bundle bundle);

    void destroy();

    void detachView();

    void onRelease();

    void start();

    void stop();

    public interface LifecycleListener {
        void onDestroy();
    }

}
