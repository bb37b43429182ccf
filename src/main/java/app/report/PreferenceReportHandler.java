/*
 * An ItemLoader that reads SharedPreferences values listed in the remote config array
 * "PreferenceReportParameter", where each entry gives a file_name, key and type. For every entry
 * it adds either one key/value item with the value as text, or a null placeholder when a field is
 * empty or the type is unknown. FeatureReportTask skips those nulls. It returns null when the
 * config or the array is absent.
 */
package app.report;

import app.log.TagLogger;
import app.remoteconfig.JsonArrayWrapper;
import app.remoteconfig.JsonObjectWrapper;
import app.ui.LogHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import config.RemoteConfig;

import settings.ItemLoader;

public final class PreferenceReportHandler implements ItemLoader {
    public static final TagLogger log = new TagLogger("PreferenceFeatureReportHandler");

    @Override
    public ArrayList<KeyValue> loadItems(Context context) {
        ArrayList<KeyValue> dataItems = new ArrayList<>();

        JsonObjectWrapper remoteConfig = RemoteConfig.getInstance();
        JsonArrayWrapper args;
        if (remoteConfig == null) {
            args = null;
        } else {
            args = remoteConfig.getJsonArray("PreferenceReportParameter");
        }
        if (args == null) {
            log.error("Parameter for PreferenceParameter is empty.", null);
            return null;
        }
        // The result gets exactly one slot per config entry, nulls included.
        int count = args.length();
        for (int index = 0; index < count; index++) {
            JsonObjectWrapper arg = args.getJsonObject(index);

            String fileName = arg.getString("file_name", null);
            if (TextUtils.isEmpty(fileName)) {
                log.debug("FileName is empty");
                dataItems.add(null);
                continue;
            }

            String key = arg.getString("key", null);
            if (TextUtils.isEmpty(key)) {
                log.debug("Key is empty");
                dataItems.add(null);
                continue;
            }

            String dataType = arg.getString("type", null);
            if (TextUtils.isEmpty(dataType)) {
                log.debug("Type is empty");
                dataItems.add(null);
                continue;
            }

            SharedPreferences preference = context.
                    getSharedPreferences(fileName, Context.MODE_PRIVATE);
            if (preference == null) {
                log.error("getSharedPreferences is null. FileName: " + fileName, null);
                dataItems.add(null);
                continue;
            }
            // "DEFAULT" stays when the key is not stored, so absent keys are still reported.
            String value = "DEFAULT";
            if (preference.contains(key)) {
                try {
                    // Only "string", "boolean", "int" and "long" are read; a switch on a String
                    // uses equals, so the case must match exactly.
                    switch (dataType) {
                        case "string":
                            value = preference.getString(key, null);
                            break;
                        case "boolean":
                            value = String.valueOf(preference.getBoolean(key, false));
                            break;
                        case "int":
                            value = String.valueOf(preference.getInt(key, 0));
                            break;
                        case "long":
                            value = String.valueOf(preference.getLong(key, 0));
                            break;
                        default:
                            log.error("Unknown type: ".concat(dataType), null);
                            dataItems.add(null);
                            // Inside the switch, continue moves to the next config entry, so an
                            // unknown type yields null and no keyed item.
                            continue;
                    }
                } catch (ClassCastException exp) {
                    log.error(null, exp);
                    value = "Exception: " + exp.getMessage();
                }
            }
            // Prefixing the file name keeps equal keys from different preference files apart in
            // the reported map.
            key = LogHelper.concat(fileName, "__", key);

            // Add to item
            KeyValue item = new KeyValue(key, value);
            log.debug("Preference FeatureDataItem Key:" + key + "  value:" + value);
            dataItems.add(item);
        }
        return dataItems;
    }
}
