// Stand-in for AppLovin SDK: the full-screen ad activity (never started: no ad is ever loaded).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void runDeferredAction(Object activity) {
    }
}
