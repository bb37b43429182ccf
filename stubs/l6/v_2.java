// Stand-in for Facebook SDK internal (obfuscated l6.v, FacebookSdk): the application context and the executor for background work.
package l6;

import android.content.Context;

import java.util.concurrent.Executor;

import app.log.AppHolder;
import sdkcore.SdkSettings;

public final class v_2 {
    public static final v_2 a = new v_2();

    private v_2() {
    }

    public static Context a() {
        return AppHolder.application;
    }

    public static Executor d() {
        return SdkSettings.getExecutor();
    }
}
