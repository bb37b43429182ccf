// Stand-in for the Adjust SDK's AdjustConfig: the settings are taken and not used, as nothing is tracked.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setLogLevel(LogLevel logLevel) {
    }
}
