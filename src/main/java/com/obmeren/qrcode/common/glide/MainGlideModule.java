package com.obmeren.qrcode.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;

import app.task.BackgroundTask;

/** The app's Glide setup (Glide's defaults), and the developer screen's cache clearing. */
public final class MainGlideModule extends AppGlideModule {

    /** Empties Glide's disk cache; Glide requires this off the main thread. */
    public static final class ClearCacheTask extends BackgroundTask {
        private final Context appContext;

        public ClearCacheTask(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public Object runInBackground(Object[] params) {
            Glide.get(appContext).clearDiskCache();
            return null;
        }
    }
}
