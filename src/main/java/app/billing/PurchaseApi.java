/*
 * Confirms Play purchases and records orders by talking to the vendor's billing server over HTTP.
 * A lazily created singleton holds the application context. Each request method checks its
 * arguments and builds a form body from the device and app fields plus purchase fields and any
 * advertising or Firebase ids. It posts that body with an API-version header to a path under
 * getApiBaseUrl and reads a JSON reply. A non-200 status becomes an ApiException carrying the
 * server's "error" text, JSON errors are wrapped the same way, and subscription replies are mapped
 * to a ProSubsLicenseInfo by parseSubscription.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;

import api.ApiException;
import app.log.AppHolder;
import app.log.DeviceIdProvider;
import app.log.TagLogger;
import app.util.LanguageCodes;
import app.util.LocaleUtils;
import app.util.SystemUtils;

import java.io.IOException;

import license.ProSubsLicenseInfo;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;


public final class PurchaseApi {
    public static final TagLogger LOGGER = new TagLogger(TagLogger.decodeString(""));
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    public static PurchaseApi sInstance;
    /**
     * Stored as the application context, so the long-lived singleton keeps no reference to an
     * Activity or other short-lived context.
     */
    public final Context context;

    public PurchaseApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Address of the vendor's API when set (a setting, so that a test can point it at a local server). */
    public static String apiBaseUrl = null;

    public static String getApiBaseUrl() {
        if (apiBaseUrl != null) {
            return apiBaseUrl;
        }
        StringBuilder builder = new StringBuilder("https://");
        boolean useStagingServer = false;
        if (AppHolder.application != null) {
            // Mode 0 is private mode. The preference is read only when the application object has
            // been set; otherwise the staging flag stays false.
            SharedPreferences sharedPreferences = AppHolder.application.getSharedPreferences("main", 0);
            if (sharedPreferences != null) {
                useStagingServer = sharedPreferences.getBoolean("use_staging_server", false);
            }
        }
        // The staging host wins over the store host when the preference is set
        String host;
        if (useStagingServer) {
            host = "account-test.vendor.example";
        } else if (AppHolder.application == null) {
            host = null;
        } else {
            host = "store.vendor.example";
        }
        return builder.append(host).append("/api").toString();
    }

    /**
     * The context passed by the first caller builds the instance, and later contexts are ignored.
     * The second null check inside the class lock keeps two racing threads from each creating one.
     */
    public static PurchaseApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PurchaseApi.class) {
                if (sInstance == null) {
                    sInstance = new PurchaseApi(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the builder rather than a built body, so each query can append its own fields before
     * build(). Version info is looked up for the package passed in. If it is not found, both
     * app_version and app_version_code are sent as empty strings instead of failing.
     */
    public final FormBody.Builder buildCommonParams(String packageName) {
        String str;
        Context context = this.context;
        SystemUtils.AppVersion appVersionInfo = SystemUtils.getAppVersionInfo(context, packageName);
        FormBody.Builder params = new FormBody.Builder();
        params.add("package_name", LanguageCodes.normalize(packageName));
        params.add("dcid", DeviceIdProvider.getDeviceId(context));
        params.add("region", SystemUtils.getCountryCode(context));
        // Language and country are joined with an underscore before normalizing, e.g. language
        // "en" and country "US" give "en_US".
        params.add("language", LanguageCodes.normalize(LocaleUtils.getLocale().getLanguage() + "_" + LocaleUtils.getLocale().getCountry()));
        params.add("device_model", LanguageCodes.normalize(Build.MODEL));
        params.add("os_version", LanguageCodes.normalize(Build.VERSION.RELEASE));
        params.add("app_version", appVersionInfo == null ? "" : appVersionInfo.versionName);
        if (appVersionInfo == null) {
            str = "";
        } else {
            str = String.valueOf(appVersionInfo.versionCode);
        }
        params.add("app_version_code", str);
        return params;
    }

    /**
     * Holds only whether the server reported the one-time purchase as active.
     */
    public static final class LifetimeResult {
        public final boolean isActive;

        public LifetimeResult(boolean isActive) {
            this.isActive = isActive;
        }
    }

    /**
     * Returns null with no network call when any argument is empty. Otherwise it posts to
     * /play_billing/query_lifetime and returns the server's is_active flag. IOException is caught
     * here as well as JSONException, so network errors, a missing body and a non-200 status all
     * reach the caller as ApiException.
     */
    public final LifetimeResult queryLifetimePurchase(String packageName, String productId, String purchaseToken) throws ApiException {
        Context context = this.context;
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(purchaseToken)) {
            LOGGER.debug("empty parameter passed");
            return null;
        }
        LOGGER.debug(packageName + "\n" + productId + "\n" + purchaseToken);
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody.Builder params = buildCommonParams(packageName);
            params.add("purchase_token",
                    LanguageCodes.normalize(purchaseToken));
            params.add("product_id", LanguageCodes.normalize(productId));
            LOGGER.debug("purchase_token:".concat(String.valueOf(purchaseToken)));
            LOGGER.debug("product_id:".concat(String.valueOf(productId)));
            // The advertising and Firebase ids are optional: each is added only when non-empty, so
            // the server must accept requests without them.
            String advertisingId = AdvertisingIdHelper.fetchAdvertisingId(context);
            if (!TextUtils.isEmpty(advertisingId)) {
                params.add("adid", advertisingId);
                LOGGER.debug("adid:".concat(advertisingId));
            }
            String firebaseUserId = AdvertisingIdHelper.getInstance().fetchFirebaseUserId(context);
            if (!TextUtils.isEmpty(firebaseUserId)) {
                params.add("firebase_user_id", firebaseUserId);
                LOGGER.debug("firebase_user_id:".concat(firebaseUserId));
            }
            FormBody body = params.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(getApiBaseUrl()
                    + "/play_billing/query_lifetime");
            requestBuilder.addHeader("X-Think-API-Version", "1.1");
            requestBuilder.method("POST", body);
            Request request = requestBuilder
                    .build();
            LOGGER.debug("request url:".concat(String.valueOf(request)));
            // The call is synchronous and blocks the current thread. The tasks in
            // PurchaseController call it from runInBackground.
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                throw new ApiException();
            }
            // The body is parsed before the status check, so an error reply must also be JSON. If
            // its error_code or error key is missing, the JSONException is caught below and also
            // becomes an ApiException.
            JSONObject json = new JSONObject(responseBody.string());
            LOGGER.debug("queryPlayIabLifetime, result:".concat(String.valueOf(json)));
            if (response.code() != 200) {
                int errorCode = json.getInt("error_code");
                String error = json.getString("error");
                LOGGER.error("query User Sub Purchase failed, errorCode=" + errorCode, null);
                throw new ApiException(error);
            }
            // getBoolean throws when is_active is absent, so a 200 reply without it also ends as
            // an ApiException.
            LifetimeResult lifetimeResult = new LifetimeResult(json.getBoolean("is_active"));
            return lifetimeResult;
        } catch (JSONException | IOException e) {
            LOGGER.error("JSONException when query User Sub Purchased: ", e);
            throw new ApiException(e);
        }
    }

    /**
     * start_time_millis and expiry_time_millis are required, and a missing one throws
     * JSONException to the caller. order_id may come back null and is_paused defaults to false.
     * The server's is_active flag becomes isPaymentStateValid, which callers check before saving
     * the license.
     */
    public static ProSubsLicenseInfo parseSubscription(String purchaseToken, String productId,
                                                       JSONObject json) throws JSONException {
        long startTime = json.getLong("start_time_millis");
        long expiryTime = json.getLong("expiry_time_millis");
        // Stays false when is_active is missing or not a boolean; that failure is logged instead
        // of rejecting the whole reply.
        boolean isActive = false;
        try {
            isActive = json.getBoolean("is_active");
        } catch (Exception e) {
            LOGGER.error(null, e);
        }
        // Values returned by the server fill in whatever the caller did not pass
        if (TextUtils.isEmpty(purchaseToken)) {
            purchaseToken = json.optString("purchase_token", null);
        }
        if (TextUtils.isEmpty(productId)) {
            productId = json.optString("product_id", null);
        }
        String orderId = json.optString("order_id", null);
        boolean isPaused = json.optBoolean("is_paused", false);
        ProSubsLicenseInfo proSubsLicenseInfo = new ProSubsLicenseInfo();
        proSubsLicenseInfo.beginDate = startTime;
        proSubsLicenseInfo.endDate = expiryTime;
        proSubsLicenseInfo.purchaseToken = purchaseToken;
        proSubsLicenseInfo.productId = productId;
        proSubsLicenseInfo.orderId = orderId;
        proSubsLicenseInfo.isPaymentStateValid = isActive;
        proSubsLicenseInfo.isPaused = isPaused;
        return proSubsLicenseInfo;
    }

    /**
     * Follows the same flow as queryLifetimePurchase, but the product goes as
     * subscription_product_id to /play_billing/query_subscription and the result is a parsed
     * subscription. Here IOException is not caught and reaches the caller unchanged. Only JSON
     * errors, including ones raised in parseSubscription, are wrapped in ApiException. Empty
     * arguments give null.
     */
    public final ProSubsLicenseInfo querySubscription(String packageName, String productId, String purchaseToken)
            throws ApiException, IOException {
        Context context = this.context;
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(purchaseToken)) {
            LOGGER.debug("empty parameter passed");
            return null;
        }
        LOGGER.debug(packageName + "\n" + productId + "\n" + purchaseToken);
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody.Builder params = buildCommonParams(packageName);
            params.add("purchase_token",
                    LanguageCodes.normalize(purchaseToken));
            params.add("subscription_product_id",
                    LanguageCodes.normalize(productId));
            String advertisingId = AdvertisingIdHelper.fetchAdvertisingId(context);
            if (!TextUtils.isEmpty(advertisingId)) {
                params.add("adid", advertisingId);
            }
            String firebaseUserId = AdvertisingIdHelper.getInstance().fetchFirebaseUserId(context);
            if (!TextUtils.isEmpty(firebaseUserId)) {
                params.add("firebase_user_id", firebaseUserId);
            }
            FormBody body = params.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(getApiBaseUrl()
                    + "/play_billing/query_subscription");
            requestBuilder.addHeader("X-Think-API-Version", "1.1");
            requestBuilder.method("POST", body);
            Response response = client.newCall(requestBuilder.build()).execute();
            ResponseBody responseBody = response.body();
            // The status is checked before parsing here. An error body must still be JSON with
            // error_code and error, or the JSONException path is taken.
            if (response.code() != 200) {
                JSONObject json = new JSONObject(responseBody.string());
                int errorCode = json.getInt("error_code");
                String error = json.getString("error");
                LOGGER.error("query User Sub Purchase failed, errorCode=" + errorCode, null);
                throw new ApiException(error);
            }
            JSONObject result = new JSONObject(responseBody.string());
            LOGGER.debug("queryPlayIabSubProduct, result:".concat(String.valueOf(result)));
            // Both ids were checked non-empty above, so parseSubscription keeps the caller's
            // values and never falls back to the reply's purchase_token or product_id.
            return parseSubscription(purchaseToken, productId, result);
        } catch (JSONException e) {
            LOGGER.error("JSONException when query User Sub Purchased: ", e);
            throw new ApiException(e);
        }
    }

    /**
     * Returns false with no request when orderId or payKey is empty or payMethod is 0. Otherwise
     * it posts to /order/track_purchase and returns true only for a 200 reply whose track_id is
     * non-empty. It skips buildCommonParams: it sends this app's own package name and the device's
     * ANDROID_ID. IOException reaches the caller; JSON errors become ApiException.
     */
    public final boolean trackUserPurchase(int payMethod, String orderId, String payKey, String email)
            throws ApiException, IOException {
        Context context = this.context;
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payKey) || payMethod == 0) {
            return false;
        }
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody.Builder params = new FormBody.Builder();
            params.add("package_name", context.getPackageName());
            params.add("email", LanguageCodes.normalize(email));
            params.add("order_id", LanguageCodes.normalize(orderId));
            params.add("pay_key", LanguageCodes.normalize(payKey));
            params.add("pay_method",
                    LanguageCodes.normalize(f1_2.b(payMethod)));
            TagLogger tagLogger = SystemUtils.logger;
            // device_uuid is taken from the Settings.Secure "android_id" value.
            params.add("device_uuid", LanguageCodes.normalize(Settings.Secure.getString(context.getContentResolver(), "android_id")));
            String advertisingId = AdvertisingIdHelper.fetchAdvertisingId(context);
            if (!TextUtils.isEmpty(advertisingId)) {
                params.add("adid", advertisingId);
            }
            String firebaseUserId = AdvertisingIdHelper.getInstance().fetchFirebaseUserId(context);
            if (!TextUtils.isEmpty(firebaseUserId)) {
                params.add("firebase_user_id", firebaseUserId);
            }
            FormBody body = params.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(
                    getApiBaseUrl() + "/order/track_purchase");
            requestBuilder.addHeader("X-Think-API-Version", "1.1");
            requestBuilder.method("POST", body);
            Response response = client.newCall(requestBuilder.build()).execute();
            ResponseBody responseBody = response.body();
            if (response.code() == 200) {
                // getString throws when track_id is absent, and the catch below turns that into an
                // ApiException rather than a false result.
                return !TextUtils.isEmpty(new JSONObject(responseBody.string()).getString("track_id"));
            }
            JSONObject json = new JSONObject(responseBody.string());
            int errorCode = json.getInt("error_code");
            String error = json.getString("error");
            LOGGER.error("track UserPurchase failed, errorCode=" + errorCode, null);
            // Reached for every non-200 status, after the error fields have been read from the
            // reply.
            throw new ApiException(error);
        } catch (JSONException e) {
            LOGGER.error("JSONException when track UserPurchased: ", e);
            throw new ApiException(e);
        }
    }
}
