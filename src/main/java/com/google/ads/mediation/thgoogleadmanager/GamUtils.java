/*
 * Shared helpers for the adapters: extractAdUnitId reads "ad_unit_id" from the JSON parameter
 * string, and createAdError builds an SDK error from an adapter code, a message and a fixed domain
 * string.
 */
package com.google.ads.mediation.thgoogleadmanager;

import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import z8.b_2;

public final class GamUtils {

    /**
     * Retained only in source, so it marks int parameters meant to take the codes below without
     * any check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdapterError{}
    public static final int ACTIVITY_CONTEXT_ERROR = 201;
    public static final int MISSING_PARAMETER_ERROR = 202;


    public static String extractAdUnitId(String parameter) {
        if (TextUtils.isEmpty(parameter)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(parameter);
            // A missing key gives an empty string here, while empty input or invalid JSON (logged
            // below) gives null; callers reject both.
            return json.optString("ad_unit_id");
        } catch (JSONException e) {
            Log.e("GamConstants", e.getMessage(), e);
        }
        return null;
    }

    public static b_2 createAdError(@AdapterError int code, String message) {
        return new b_2(
                code,
                message,
                "com.google.ads.mediation.th.googletagmanager.customevent",
                null
        );
    }
}
