package app.dispatch2;

import android.webkit.WebView;

import app.util.BaseService;

/**
 * The app's merged task: kind 10 starts a service's work after its start callback has returned,
 * kind 11 stops a tab's page load before the app leaves it for another app or a fallback URL.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((BaseService) target).performStart();
            return;
        }
        ((WebView) argument).stopLoading();
    }
}
