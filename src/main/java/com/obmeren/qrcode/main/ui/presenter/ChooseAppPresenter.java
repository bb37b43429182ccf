/*
 * Loads the device's installed apps off the main thread and hands the list to the attached view.
 * loadInstalledApps shows the loading state and runs InstalledAppsLoader on the io scheduler. The
 * result is delivered on the Android main thread, and the observer is registered in subscriptions.
 * onViewAttached must run before any load, because it creates that container; onViewDetached
 * clears it, which disposes loads still in flight.
 */
package com.obmeren.qrcode.main.ui.presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import app.contract.ChooseAppContract;
import app.contract.ChooseAppView;
import app.feature.AppLog;
import app.feature.InstalledAppsLoader;
import app.log.TagLogger;
import app.mvp.BasePresenter;

import java.util.Collections;
import java.util.List;

import mvp.SceneProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.util.OpenHashSet;

public class ChooseAppPresenter extends BasePresenter implements ChooseAppContract {

    public static final TagLogger logger = TagLogger.forClass(ChooseAppPresenter.class);
    /**
     * Created fresh on each attach and cleared on detach. loadInstalledApps adds to it without a
     * null check, so it must not be called before onViewAttached.
     */
    public CompositeDisposable subscriptions;

    @Override
    public final void loadInstalledApps(PackageManager packageManager) {
        ChooseAppView view = (ChooseAppView) this.view;
        // With no view attached, nothing is loaded and no loading state is shown.
        if (view == null) {
            return;
        }
        view.showLoading();
        Context context = view.getContext();
        AppLog.log.debug("==> getPackagesList");
        InstalledAppsLoader loader = new InstalledAppsLoader(packageManager, context);
        // The loader is the callable, so its package query runs only when the observable is
        // subscribed.
        ObservableFromCallable fromCallable = new ObservableFromCallable<>(loader);
        Scheduler ioScheduler = Schedulers.io();
        if (ioScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // subscribeOn moves the callable onto the io scheduler. observeOn below brings the result
        // back to the main thread, where the view may be touched.
        Observable subscribeOn = new ObservableSubscribeOn<>(fromCallable, ioScheduler);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        Observable observeOn = subscribeOn.observeOn(mainThread);
        DisposableObserver observer = new DisposableObserver() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(Object obj) {
                List list = (List) obj;
                // The view is read again here rather than captured, since it may have detached
                // while the query ran.
                ChooseAppView currentView = (ChooseAppView) ChooseAppPresenter.this.view;
                if (currentView != null) {
                    currentView.showAppList(list);
                }
            }

            @Override
            public final void onError(Throwable th) {
                // Errors are logged and an empty list is shown, so the view leaves the state
                // showLoading put it in.
                ChooseAppPresenter.logger.error("=> load error, e: ", th);
                ChooseAppView currentView = (ChooseAppView) ChooseAppPresenter.this.view;
                if (currentView != null) {
                    currentView.showAppList(Collections.emptyList());
                }
            }
        };
        observeOn.subscribe(observer);
        // Adding the observer lets onViewDetached dispose it together with any other pending load.
        subscriptions.add(observer);
    }

    @Override
    public final void onViewDetached() {
        CompositeDisposable subscriptions = this.subscriptions;
        // clear() detaches the set under the lock and disposes it outside it, so disposal
        // callbacks never run while the lock is held; the container stays usable.
        if (!subscriptions.isDisposed()) {
            subscriptions.clear();
        }
    }

    @Override
    public final void onViewAttached(SceneProvider scene) {
        ChooseAppView view = (ChooseAppView) scene;
        // This replaces any earlier container, so each attach starts without the previous
        // subscriptions.
        subscriptions = new CompositeDisposable();
    }
}
