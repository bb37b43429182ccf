package com.velvotra.core;

import java.util.Stack;

/**
 * Native ad presenters whose ad has loaded and that wait to be shown: a loaded presenter is
 * pushed, the next request pops the newest, and a destroyed presenter is removed.
 */
public final class AdsPresenterStack {
    private static volatile AdsPresenterStack instance;

    public final Stack<AdsManager.NativeAdPresenter> presenters = new Stack<>();

    private AdsPresenterStack() {
    }

    public static AdsPresenterStack getInstance() {
        if (instance == null) {
            synchronized (AdsPresenterStack.class) {
                if (instance == null) {
                    instance = new AdsPresenterStack();
                }
            }
        }
        return instance;
    }
}
