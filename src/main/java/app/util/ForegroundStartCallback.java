/*
 * Turns a start result into a bind step and reports the outcome to a
 * BarcodeOptionsLoader.Callback. When onStarted fires, the intent loses its "fgs:start_token"
 * extra and is bound through service.context with a new ServiceBindConnection. That connection's
 * own listener turns its start or failure into true or false for the callback. onFailed, and any
 * exception while setting up the bind, report false.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import app.barcode.BarcodeOptionsLoader;

public final class ForegroundStartCallback implements ServiceBindConnection.Listener {

    public final ToolbarServiceController service;
    public final Intent intent;
    public final boolean foreground;
    public final BarcodeOptionsLoader.Callback callback;

    public ForegroundStartCallback(Intent intent, BarcodeOptionsLoader.Callback callback,
                                   ToolbarServiceController favoritesFragment, boolean foreground) {
        this.service = favoritesFragment;
        this.intent = intent;
        this.foreground = foreground;
        this.callback = callback;
    }

    @Override
    public void onStarted() {
        final Intent intent2 = intent;

        // The extra is removed from the stored intent itself, not from a copy, so the instance
        // passed to the constructor changes as well.
        intent2.removeExtra("fgs:start_token");

        ToolbarServiceController.logger.debug("==> doStartForegroundService, enter bind service action");
        try {
            ServiceConnection connection = new ServiceBindConnection(service.context, intent2, foreground, new ServiceBindConnection.Listener() {
                @Override
                public void onStarted() {
                    callback.onBarcodeOptionsResult(true);
                }

                @Override
                public void onFailed() {
                    callback.onBarcodeOptionsResult(false);
                }
            });

            // BIND_AUTO_CREATE creates the service if it is not running. The callback is answered
            // later by the connection's listener, not by this call.
            service.context.bindService(intent2, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            ToolbarServiceController.logger.error(null, e);
            callback.onBarcodeOptionsResult(false);
        }
    }

    @Override
    public void onFailed() {
        callback.onBarcodeOptionsResult(false);
    }
}
