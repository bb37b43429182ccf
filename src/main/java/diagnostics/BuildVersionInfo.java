/*
 * Writes the last recorded build version code into an app-info file through the AppInfoWriter
 * base, and provides the same key-value pairs for the diagnostics device info.
 */
package diagnostics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import app.log.TagLogger;

import diagnostics.info.AppInfoWriter;

import java.io.File;
import java.util.ArrayList;

public final class BuildVersionInfo extends AppInfoWriter {
    static {
        // 确保 TagLogger 已初始化
        String tagValue = TagLogger.tagValue;
    }

    public BuildVersionInfo(Context context, File outputFile) {
        super(context, outputFile);
    }

    @Override
    public final void writeExtras() {
        // Each pair becomes one "key: value" line, and a null value is written as empty text.
        ArrayList versionList = collectVersionInfo(context);
        for (int i = 0; i < versionList.size(); i++) {
            Pair pair = (Pair) versionList.get(i);
            String key = (String) pair.first;
            String value = (String) pair.second;
            if (value == null) {
                value = "";
            }
            writeLine(key + ": " + value);
        }
    }


    public static ArrayList collectVersionInfo(Context context) {
        ArrayList result = new ArrayList();
        SharedPreferences sp = context.getSharedPreferences("main", 0);
        // -1 is the value when the main preferences are missing or lack last_version_code, which
        // gives the line "Last Build Version: -1".
        int versionCode = -1;
        if (sp != null) {
            versionCode = sp.getInt("last_version_code", -1);
        }
        result.add(new Pair("Last Build Version", String.valueOf(versionCode)));
        return result;
    }
}
