/*
 * Keeps the current license in the "LicenseProfile" prefs as DES-encrypted JSON, under a key built
 * from the device's android_id plus a salt. saveLicense serializes a LicenseInfo, encrypts it,
 * stores it, records a downgrade reason, then posts LicenseChangeEvent on EventBus and logs an
 * analytics event. loadLicense decrypts the stored value and hands the JSON to parseLicense, so
 * the writer and the reader must agree on key names (type, license_source_type, status and the
 * per-type fields) and on the numeric codes. getInstance gives one instance per process.
 */
package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.HexUtils;
import app.util.LanguageCodes;
import app.util.SystemUtils;
import app.dispatch.Analytics;
import app.remoteconfig.RemoteConfigManager2;
import app.crypto.DesCipher;
import app.log.PrefsStore;
import app.log.TagLogger;
import org.greenrobot.eventbus.EventBus;
import util.StringUtils;
import analytics.tracker.AnalyticsManager;
import license.FreeLicenseInfo;
import license.FreeReason;
import license.LicenseInfo;
import license.LicenseSourceType;
import license.LicenseStatus;
import license.LicenseType;
import license.ProLifetimeLicenseInfo;
import license.ProSubsLicenseInfo;
import license.TimedLicenseInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseStore {
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));
    public static final String keySalt = DesCipher.decrypt(DesCipher.KEY, "");
    @SuppressLint({"StaticFieldLeak"})
    public static volatile LicenseStore instance;
    public final Context context;
    /**
     * Built once from android_id and keySalt; loadLicense and saveLicense both use it for the same
     * stored value.
     */
    public final String storageKey;
    public final PrefsStore prefs;

    public LicenseStore(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = new PrefsStore("LicenseProfile");
        TagLogger systemLogger = SystemUtils.logger;
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");

        this.storageKey = LanguageCodes.encode(androidId) + keySalt;
    }

    /**
     * The field is volatile, so a thread that sees it non-null also sees a fully built object.
     * Once the instance exists, the context passed to later calls is ignored.
     */
    public static LicenseStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseStore.class) {
                if (instance == null) {
                    instance = new LicenseStore(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns epoch milliseconds read in the default time zone. Null, empty or unparseable input
     * gives 0, which callers treat as unset; saveLicense likewise writes a date only when it is
     * above 0.
     */
    public static long parseDate(String dateString) {
        long beginDate = 0L;
        if (dateString != null && !TextUtils.isEmpty(dateString)) {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            try {
                beginDate = sf.parse(dateString).getTime();
            } catch (ParseException e) {
                logger.error("ParseException:", e);
            }
        }

        return beginDate;
    }

    /**
     * Rebuilds a license from stored JSON. A missing type, license_source_type or status throws
     * JSONException, and a status other than 1 or 2 throws IllegalArgumentException. An unknown
     * type returns null.
     */
    public static LicenseInfo parseLicense(JSONObject jsonObj) throws JSONException {

        LicenseType licenseType = LicenseType.fromCode(jsonObj.getInt("type"));

        int licenseSrcType = jsonObj.getInt("license_source_type");
        int licenseStatus = jsonObj.getInt("status");
        String purchaseToken = jsonObj.optString("purchase_token");
        String productId = jsonObj.optString("product_id");
        // Falls back to subscription_product_id when product_id is absent or empty.
        if (TextUtils.isEmpty(productId)) {
            productId = jsonObj.optString("subscription_product_id");
        }

        String orderId = jsonObj.optString("order_id");
        LicenseStatus status;
        switch(licenseStatus) {
            case 1:
                status = LicenseStatus.OK;
                break;
            case 2:
                status = LicenseStatus.PENDING;
                break;
            default:
                throw new IllegalArgumentException(StringUtils.concat("Unexpected LicenseStatus value, value: ", licenseStatus));
        }

        LicenseSourceType srcType = LicenseSourceType.NONE;
        // Codes 1 to 3 map to sources; any other code leaves NONE and, unlike status, raises no
        // error.
        switch(licenseSrcType) {
            case 1:
                srcType = LicenseSourceType.THINK_STORE;
                break;
            case 2:
                srcType = LicenseSourceType.PLAY_PRO_KEY;
                break;
            case 3:
                srcType = LicenseSourceType.PLAY_PRO_IAB;
        }

        FreeLicenseInfo licenseInfo;
        ProSubsLicenseInfo subsLicenseInfo;
        // Lifetime licenses need no dates or period and are returned straight away.
        if (licenseType == LicenseType.ProLifetime) {
            return new ProLifetimeLicenseInfo(srcType, status, purchaseToken, productId, orderId);
        }
        if (licenseType == LicenseType.ProSubs) {
            // getString throws JSONException if either date key is absent.
            String beginDate = jsonObj.getString("begin_date");
            String endDate = jsonObj.getString("end_date");
            int licensePeriodMonth = jsonObj.optInt("license_period_month", 0);
            subsLicenseInfo = new ProSubsLicenseInfo();
            subsLicenseInfo.status = status;
            subsLicenseInfo.purchaseToken = purchaseToken;
            subsLicenseInfo.isPaymentStateValid = jsonObj.getBoolean("purchase_state_valid");
            subsLicenseInfo.productId = productId;
            subsLicenseInfo.orderId = orderId;
            subsLicenseInfo.beginDate = parseDate(beginDate);
            subsLicenseInfo.endDate = parseDate(endDate);
            subsLicenseInfo.licensePeriodMonths = licensePeriodMonth;
            return subsLicenseInfo;
        }
        if (licenseType == LicenseType.Free) {
            licenseInfo = new FreeLicenseInfo();
            licenseInfo.status = status;
            // An absent key reads as false.
            licenseInfo.paymentValid = jsonObj.has("is_trial_license_created") ? jsonObj.getBoolean("is_trial_license_created") : false;
            return licenseInfo;
        } else {
            return null;
        }
    }

    /**
     * Returns null when nothing is stored, when decryption yields null, or when the JSON cannot be
     * parsed (the error is logged). Other exceptions from parseLicense are not caught here.
     */
    public final LicenseInfo loadLicense() {
        LicenseInfo licenseInfo = null;
        String licnsStr = this.prefs.getString(this.context, "LicenseInfo", null);
        if (licnsStr == null) {
            return null;
        } else {
            String decrypted = DesCipher.decrypt(this.storageKey, licnsStr);
            if (decrypted == null) {
                return null;
            } else {
                try {
                    licenseInfo = parseLicense(new JSONObject(decrypted));
                } catch (JSONException e) {
                    logger.error(null, e);
                }

                return licenseInfo;
            }
        }
    }

    /**
     * Returns true when the local test id matches one of the ids in remote config. Otherwise the
     * result is whether the stored license is ProLifetime or ProSubs, and false when no license is
     * stored.
     */
    public final boolean isTestDevice() {
        RemoteConfigManager2 config = RemoteConfigManager2.getInstance();
        String[] ids = config.getStringArray(config.createKey("com_TestProLicenseDeviceId"), null);
        if (ids != null) {
            for (String id : ids) {
                if (id != null) {
                    Context context = this.context;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("license_config", 0);
                    String testDeviceId = sharedPreferences == null ? null : sharedPreferences.getString("test_device_id", null);

                    // The first check creates a random UUID and saves it in "license_config", so
                    // later calls compare against the same id.
                    if (TextUtils.isEmpty(testDeviceId)) {
                        testDeviceId = UUID.randomUUID().toString();
                        SharedPreferences configPrefs = context.getSharedPreferences("license_config", 0);
                        SharedPreferences.Editor editor = configPrefs == null ? null : configPrefs.edit();
                        if (editor != null) {
                            editor.putString("test_device_id", testDeviceId);
                            editor.apply();
                        }
                    }

                    if (id.equals(testDeviceId)) {
                        return true;
                    }
                }
            }
        }

        boolean isPro = false;
        LicenseInfo licenseInfo = this.loadLicense();
        if (licenseInfo != null) {
            LicenseType type = licenseInfo.getType();
            isPro = type != LicenseType.ProLifetime && type != LicenseType.ProSubs ? false : true;
        }
        return isPro;
    }

    /**
     * Returns false for a null license or for one equal to the stored one, and in that case writes
     * nothing and fires no event. pausedProductId only affects the downgrade reason.
     */
    public final boolean saveLicense(LicenseInfo newLicense, String pausedProductId) {
        LicenseInfo prevLicense = this.loadLicense();
        String licenseInfoJsonString = null;
        if (newLicense == null) {
            return false;
        } else if (prevLicense != null && prevLicense.equals(newLicense)) {
            return false;
        } else {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("type", newLicense.getType().code);
                jsonObj.put("license_source_type", newLicense.sourceType.code);
                jsonObj.put("status", newLicense.status.code);
                // Timed licenses store their period and their dates; a date of 0 is left out,
                // matching parseDate's use of 0 for unset.
                if (newLicense instanceof TimedLicenseInfo) {

                    jsonObj.put("license_period_month", ((TimedLicenseInfo) newLicense).licensePeriodMonths);
                    long beginDate = ((TimedLicenseInfo) newLicense).beginDate;
                    String ds;
                    if (beginDate > 0L) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        ds = format.format(beginDate);
                        jsonObj.put("begin_date", ds);
                    }
                    long endDate = ((TimedLicenseInfo) newLicense).endDate;
                    if (endDate > 0L) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        ds = format.format(endDate);
                        jsonObj.put("end_date", ds);
                    }

                    // Subscriptions also store the fields parseLicense reads back for ProSubs.
                    if (newLicense instanceof ProSubsLicenseInfo) {
                        jsonObj.put("purchase_token", ((ProSubsLicenseInfo)newLicense).purchaseToken);
                        jsonObj.put("purchase_state_valid", ((ProSubsLicenseInfo)newLicense).isPaymentStateValid);
                        jsonObj.put("product_id", ((ProSubsLicenseInfo)newLicense).productId);
                        jsonObj.put("order_id", ((ProSubsLicenseInfo)newLicense).orderId);
                    }
                } else {
                    if (newLicense instanceof FreeLicenseInfo) {
                        FreeLicenseInfo licenseObj = (FreeLicenseInfo)newLicense;
                        jsonObj.put("is_trial_license_created", licenseObj.paymentValid);
                    } else if (newLicense instanceof ProLifetimeLicenseInfo) {
                        ProLifetimeLicenseInfo licenseObj = (ProLifetimeLicenseInfo)newLicense;
                        jsonObj.put("purchase_token", licenseObj.purchaseToken);
                        jsonObj.put("product_id", licenseObj.productId);
                        jsonObj.put("order_id", licenseObj.orderId);
                    }

                }
                licenseInfoJsonString = jsonObj.toString();
            } catch (JSONException e) {
                // licenseInfoJsonString stays null and is reported below
            }
            // A serialization failure returns false before anything is written.
            if (licenseInfoJsonString == null) {
                logger.error("licenseInfoJsonString is null", null);
                return false;
            } else {
                String encrypted = null;
                SecretKey key = DesCipher.createKey(this.storageKey);
                if (key != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("DES");
                        // Mode 1 is Cipher.ENCRYPT_MODE; the ciphertext is stored as hex.
                        cipher.init(1, key);
                        encrypted = HexUtils.toHex(cipher.doFinal(licenseInfoJsonString.getBytes("UTF8")));
                    } catch (Exception e) {
                        DesCipher.LOG.error(e.getMessage(), e);
                    }
                }

                this.prefs.putString(this.context, "LicenseInfo", encrypted);
                FreeReason downgradeType;
                // A reason is recorded only for a change from pro to non-pro. A non-empty paused
                // id takes priority; for example, a subscription whose endDate is already past
                // with no paused id gives SubsToFreeExpired. Every other change resets the reason
                // to None.
                if (!newLicense.isPro() && prevLicense != null && prevLicense.isPro()) {
                    if (prevLicense instanceof ProSubsLicenseInfo) {
                        boolean expired = System.currentTimeMillis() - ((TimedLicenseInfo) prevLicense).endDate > 0L;
                        if (!TextUtils.isEmpty(pausedProductId)) {
                            downgradeType = FreeReason.SubsToFreePaused;
                        } else {
                            downgradeType = expired ? FreeReason.SubsToFreeExpired : FreeReason.SubsToFreeOtherReason;
                        }
                    } else if (prevLicense instanceof ProLifetimeLicenseInfo) {
                        downgradeType = FreeReason.LifeTimeToFree;
                    } else {
                        downgradeType = FreeReason.None;
                    }

                    this.setDowngradeType(downgradeType);
                } else {
                    this.setDowngradeType(FreeReason.None);
                }
                logger.debug("saveUserLicenseInfo before:" + prevLicense + ", after:" + newLicense);
                // Posted after the new value is stored. The analytics value joins the previous
                // type (or "empty") with the new one.
                EventBus.getDefault().post(new LicenseChangeEvent());
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                Analytics.logEvent("common_key", (prevLicense != null ? (Object) prevLicense.getType() : "empty") + "" + newLicense.getType(), analyticsManager, "license_change");
                return true;
            }
        }
    }

    /**
     * Called on every successful save, so the stored reason always reflects the latest change.
     */
    public final void setDowngradeType(FreeReason newDowngradeType) {
        logger.debug("setLicenseDowngradeType, downgradeType:" + newDowngradeType);
        this.prefs.putInt(this.context, newDowngradeType.code, "LicenseDowngraded");
    }

    /**
     * Carries no data; receivers have to read the store for the new license.
     */
    public static final class LicenseChangeEvent {
    }
}
