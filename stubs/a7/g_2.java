// Stand-in for Facebook SDK internal (obfuscated a7.g, InstrumentUtility): the folder of error-report files and the upload of reports.
package a7;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.AppHolder;
import sdkcore.EventRequest;
import sdkcore.SdkSettings;
import sdkcore.Session;

public final class g_2 {
    private g_2() {
    }

    /** The report folder in the app's cache, or null without an application. */
    public static File j() {
        if (AppHolder.application == null) {
            return null;
        }
        File dir = new File(AppHolder.application.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /** Posts the reports under the key to the app's instruments edge and hands the answer to the callback. */
    public static void p(String key, JSONArray reports, EventRequest.Callback callback) {
        String appId = SdkSettings.getAppId();
        JSONObject body = new JSONObject();
        try {
            body.put(key, reports.toString());
        } catch (JSONException e) {
            return;
        }
        EventRequest request = EventRequest.Factory.newPost(Session.Companion.getCurrent(), appId + "/instruments", body, callback);
        EventRequest.Response response = request.send();
        if (callback != null) {
            callback.onCompleted(response);
        }
    }
}
