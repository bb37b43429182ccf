// The app's own handlers, which the first commit names under this SDK class name (R8 merged the app's lambdas into it): background tasks chosen by mode; mode 3 fetches the user and advertising ids for billing.
package com.applovin.impl;

public final class yu implements Runnable {
    public final Object a0;
    public final Object a1;
    public final Object a2;
    public final int mode;

    public yu(Object a0, Object a1, Object a2, int mode) {
        this.a0 = a0;
        this.a1 = a1;
        this.a2 = a2;
        this.mode = mode;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void run() {
        if (mode == 3) {
            fetchIds((app.billing.AdvertisingIdHelper) a0, (android.content.Context) a1, (app.billing.AdvertisingIdHelper.GaidCallback) a2);
        }
    }

    /** Reads the Firebase user id and the advertising id off the main thread and reports them on it. */
    private static void fetchIds(app.billing.AdvertisingIdHelper helper, android.content.Context context,
                                 app.billing.AdvertisingIdHelper.GaidCallback callback) {
        String userId = helper.fetchFirebaseUserId(context);
        String gaid = app.billing.AdvertisingIdHelper.fetchAdvertisingId(context);
        helper.mainHandler.post(() -> {
            if (gaid == null || gaid.isEmpty()) {
                callback.onFetchGaidFailure(userId);
            } else {
                callback.onFetchGaidSuccess(gaid, userId);
            }
        });
    }
}
