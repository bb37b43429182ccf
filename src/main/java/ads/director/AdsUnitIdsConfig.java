/*
 * Holds the ad unit ids and related settings read from a remote-config JSON object. fromJson fills
 * the fields from the wrapper. It reads several settings under a snake_case key with a camelCase
 * key as fallback, and turns the banner_of_scene object into a scene-to-unit-id map. toString
 * renders the fields into one text, and equals compares two configs by that text.
 */
package ads.director;

import app.remoteconfig.JsonObjectWrapper;
import app.util.LanguageCodes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsUnitIdsConfig {

    public String[] appOpenAdmobFallback;
    public boolean appOpenAdmobAlwaysFallback; // =false
    public String mediation;
    public String interstitialUnitId;
    public String appOpenUnitIds;
    public String nativeUnitId;
    public String bannerUnitId;
    public String rewardedUnitId;
    public String rewardedInterstitialUnitId;
    /**
     * Maps scene name to banner unit id. It is null when the JSON had no banner_of_scene object,
     * so null and an empty map stand for different inputs.
     */
    public HashMap bannerOfScene;
    /** Extra interstitial/native unit ids tried in turn, when extraUnitIdsEnabled. */
    public String[] extraUnitIds;
    public boolean extraUnitIdsEnabled;
    /** Mediation-specific settings handed on in the ads config. */
    public HashMap extras;


    /**
     * Generate the config by the specific json.
     */
    public static AdsUnitIdsConfig fromJson(JsonObjectWrapper w) {
        AdsUnitIdsConfig unitIds = new AdsUnitIdsConfig();
        unitIds.mediation = w.getString("mediation");
        unitIds.interstitialUnitId = w.getString("interstitial");
        unitIds.nativeUnitId = w.getString("native");
        unitIds.bannerUnitId = w.getString("banner");

        JsonObjectWrapper bossObj = w.getJsonObject("banner_of_scene");
        HashMap map = null;
        if (bossObj != null) {
            map = new HashMap<>();
            Iterator<String> it = bossObj.json.keys();
            while (it.hasNext()) {
                String key = it.next();
                // A key whose value makes getString throw ClassCastException is logged and left
                // out; the remaining keys are still copied.
                try {
                    map.put(key, bossObj.getString(key, null));

                } catch (ClassCastException e) {
                    JsonObjectWrapper.logger.error(null, e);
                }
            }
        }
        unitIds.bannerOfScene = map;
        unitIds.rewardedUnitId = w.getString("rewarded");
        // The snake_case key wins. The camelCase lookup is evaluated first as its default, so
        // {"rewardedInterstitial":"x"} with no rewarded_interstitial still yields "x".
        unitIds.rewardedInterstitialUnitId = w.getString("rewarded_interstitial", w.getString("rewardedInterstitial"));

        unitIds.appOpenUnitIds = w.getString("app_open", w.getString("appOpen"));
        unitIds.appOpenAdmobFallback = w.getStringArray("app_open_admob_fallback", w.getStringArray("appOpenAdmobFallback", null));
        // The same fallback applies to the boolean: with neither key present the flag stays false.
        unitIds.appOpenAdmobAlwaysFallback = w.getBoolean("app_open_admob_always_fallback", w.getBoolean("appOpenAdmobAlwaysFallback", false));
        return unitIds;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AdsUnitIdsConfig)) {
            return false;
        }
        // Equality is text equality of toString, so only the printed fields count. extraUnitIds,
        // extraUnitIdsEnabled and extras are ignored, and two null fields match just as two equal
        // ones do.
        return this.toString().equals(o.toString());
    }

    @Override
    public final String toString() {
        // Null fields print as the word null, e.g. a missing mediation gives
        // AdsUnitIdsConfig{mediation='null', ...
        StringBuilder sb = new StringBuilder("AdsUnitIdsConfig{mediation='");
        sb.append(mediation);
        sb.append('\'');
        sb.append(", interstitial='");
        sb.append(interstitialUnitId);
        sb.append('\'');
        sb.append(", nativeAd='");
        sb.append(nativeUnitId);
        sb.append('\'');
        sb.append(", banner='");
        sb.append(bannerUnitId);
        sb.append('\'');
        sb.append(", bannerOfScene=");
        // Stays null, and prints as null, when the map is absent or building the JSON throws
        // JSONException.
        String bannerOfSceneJson = null;
        if (bannerOfScene != null) {
            try {
                JSONObject object = new JSONObject();
                for (String key : (Set<String>) bannerOfScene.keySet()) {
                    object.put(key, bannerOfScene.get(key));
                }
                bannerOfSceneJson = object.toString();
            } catch (JSONException e) {
                LanguageCodes.LOG.error(null, e);
            }
        }
        sb.append(bannerOfSceneJson);
        sb.append(", rewarded='");
        sb.append(rewardedUnitId);
        sb.append('\'');
        sb.append(", rewardedInterstitial='");
        sb.append(rewardedInterstitialUnitId);
        sb.append('\'');
        sb.append(", appOpen='");
        sb.append(appOpenUnitIds);
        sb.append('\'');
        sb.append(", appOpenAdmobFallback=");
        // Arrays.toString prints a null array as null and otherwise as [a, b].
        sb.append(Arrays.toString(appOpenAdmobFallback));
        sb.append(", appOpenAdmobAlwaysFallback=");
        sb.append(appOpenAdmobAlwaysFallback);
        sb.append('}');
        return sb.toString();
    }
}
