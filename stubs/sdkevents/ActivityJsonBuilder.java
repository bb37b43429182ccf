// Stand-in for Facebook SDK internal: builds the JSON body of an app-activity event.
package sdkevents;

import android.content.Context;

import com.facebook.internal.b_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON of an app-activity Graph API call; unlike the SDK's utility, it adds no
 * advertiser id or extinfo.
 */
public final class ActivityJsonBuilder {
    public enum EventType {
        MOBILE_INSTALL_EVENT, CUSTOM_APP_EVENTS
    }

    public static final HashMap<EventType, String> typeNames = new HashMap<>();

    static {
        typeNames.put(EventType.MOBILE_INSTALL_EVENT, "MOBILE_APP_INSTALL");
        typeNames.put(EventType.CUSTOM_APP_EVENTS, "CUSTOM_APP_EVENTS");
    }

    private ActivityJsonBuilder() {}

    public static JSONObject buildJson(EventType type, b_2 identifiers, String anonymousId, boolean limitEventUsage, Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event", typeNames.get(type));
        if (identifiers != null && identifiers.a() != null) {
            json.put("attribution", identifiers.a());
        }
        json.put("anon_id", anonymousId);
        json.put("application_tracking_enabled", !limitEventUsage);
        json.put("application_package_name", context.getPackageName());
        return json;
    }
}
