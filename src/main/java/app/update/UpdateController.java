/*
 * A singleton that turns the remote-config update entry stored under appInfo.key into a
 * LatestVersionInfo. It answers whether and how the update prompt may appear.
 * loadLatestVersionInfo builds the info from JSON, with locale fallbacks for the descriptions and
 * the title, then starts preloading the title image into a file named by CacheLocator.
 * hasNewVersion, isVersionSkippable and canShowUpdateDialog return false until isInitialized
 * passes. The dialog and the click handlers read this same instance's fields.
 */
package app.update;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch.TaskRunner;
import app.log.PrefsStore;
import app.log.TagLogger;
import app.notify.LatestVersionInfo;
import app.notify.NotifyConfig;
import app.remoteconfig.ConfigKey;
import app.remoteconfig.JsonArrayWrapper;
import app.remoteconfig.JsonObjectWrapper;
import app.remoteconfig.RemoteConfigManager2;
import util.StringUtils;
import app.ui.LogHelper;
import app.util.LanguageCodes;
import app.util.LocaleUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class UpdateController {
    public static final TagLogger LOG = new TagLogger("UpdateController");
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile UpdateController instance;
    public final PrefsStore logger = new PrefsStore("UpdateController");
    public Context context;
    public NotifyConfig appInfo;
    /**
     * Maps image URLs to cache files; as an inner class it uses this controller's context.
     */
    public CacheLocator cache;
    public LatestVersionInfo latestVersionInfo;

    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the controller is initialized, the remote LatestVersionCode is above this
     * app's versionCode, and the device SDK level reaches MinAndroidVersionCode. Example: current
     * 118 and latest 120 with minimum 26 gives false on SDK 24 and true on SDK 30.
     */
    public boolean hasNewVersion() {
        if (!isInitialized()) {
            return false;
        }
        int getVersionCode = this.appInfo.versionCode;
        long latestVersionCode = this.latestVersionInfo.latestVersionCode;
        long currentVersionCode = getVersionCode;
        if (latestVersionCode <= currentVersionCode) {
            LOG.debug("No new version, latest version code: " + this.latestVersionInfo.latestVersionCode + ", current version code:" + getVersionCode);
            return false;
        }
        int currentAndroidVersionCode = android.os.Build.VERSION.SDK_INT;
        if (currentAndroidVersionCode < this.latestVersionInfo.minAndroidVersionCode) {
            LogHelper.logMessage(
                    new StringBuilder("Current support min android version code is ")
                            .append(this.latestVersionInfo.minAndroidVersionCode)
                            .append(", current is ")
                            .append(currentAndroidVersionCode),
                    ", skip showing update.",
                    LOG
            );
            return false;
        }
        return true;
    }

    public boolean isVersionSkippable() {
        LOG.debug("isVersionSkippable");
        if (!isInitialized()) {
            return false;
        }
        // Zero or below means no version may be skipped. A missing or unparsable
        // MinSkippableVersionCode also becomes 0.
        if (this.latestVersionInfo.minSkippableVersionCode <= 0L) {
            return false;
        }
        int versionCode = this.appInfo.versionCode;
        LOG.debug(StringUtils.of("versionCode: ", versionCode, ", minSkippableVersionCode: ")
                .append(this.latestVersionInfo.minSkippableVersionCode).toString());
        // Example: with minimum 100, versionCode 105 gives true and the dialog keeps its skip
        // button; versionCode 99 gives false.
        return versionCode >= this.latestVersionInfo.minSkippableVersionCode;
    }

    /**
     * Whether the update dialog may show now, by the remote FrequencyMode: "Always" shows every
     * time, "Once" only if it never showed, anything else (the default "Daily") once a day. The
     * last show time is kept under LastShowTime.
     */
    public boolean canShowUpdateDialog() {
        if (!isInitialized() || this.latestVersionInfo == null) {
            return false;
        }
        long lastShowTime = this.logger.getLong(0L, this.context, "LastShowTime");
        String mode = this.latestVersionInfo.frequencyMode;
        if ("Always".equalsIgnoreCase(mode)) {
            return true;
        }
        if ("Once".equalsIgnoreCase(mode)) {
            return lastShowTime <= 0L;
        }
        // A negative elapsed value means the stored time lies ahead of the clock, and it is
        // allowed to show. Example: stored 1,000 and now 86,401,000 give elapsed 86,400,000,
        // exactly one day, so the dialog may show; one millisecond earlier it may not.
        long elapsed = System.currentTimeMillis() - lastShowTime;
        return lastShowTime <= 0L || elapsed < 0L || elapsed >= 86400000L;
    }

    public boolean isInitialized() {
        // A missing context, cache or appInfo is logged as an error. A null latestVersionInfo
        // means no remote entry has been loaded and is only a debug message. Both return false.
        boolean notInit = context == null || cache == null || appInfo == null;
        if (notInit) {
            LOG.error("Not init, return false for checkUpdate", null);
            return false;
        }
        if (this.latestVersionInfo == null) {
            LOG.debug("LatestVersionInfo is null, please make sure set latest version info on remote config");
            return false;
        }
        return true;
    }

    /**
     * Returns null when the key is absent, so the caller can try the next key. An empty array
     * gives an empty array rather than null, which ends the locale fallback in
     * loadLatestVersionInfo.
     */
    public static String[] getStringArray(JsonObjectWrapper jsonObject, String key) {
        JsonArrayWrapper arr = jsonObject.getArray(key);
        if (arr == null) {
            return null;
        }
        String[] result = new String[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            result[i] = arr.get(i);
        }
        return result;
    }

    public void loadLatestVersionInfo() {
        if (!RemoteConfigManager2.getInstance().ready) {
            LOG.error("Failed to getLatestVersion. Remote Config is not ready.", null);
        }

        // The remote key comes from appInfo.key, so appInfo must be set before this call.
        JsonObjectWrapper updateData = RemoteConfigManager2.getInstance().getJsonObject(new ConfigKey(appInfo.key));
        LogHelper.logMessage(new StringBuilder("Remote config update data: ").append(updateData).append(", key:"), this.appInfo.key, LOG);

        // With no entry, latestVersionInfo keeps its previous value, and the image preload below
        // still runs against it.
        if (updateData == null) {
            LOG.debug("No app update from remote config");
        } else {
            LatestVersionInfo versionInfo = new LatestVersionInfo();
            versionInfo.autoPopupEnabled = updateData.getBoolean("AutoPopupEnabled", false);
            versionInfo.autoUpdateEnabled = updateData.getBoolean("AutoUpdateEnabled", false);
            versionInfo.latestVersionCode = updateData.getLong("LatestVersionCode", 0);
            versionInfo.latestVersionName = updateData.getString("LatestVersionName", null);
            versionInfo.minAndroidVersionCode = (updateData.getLong("MinAndroidVersionCode", 0));
            versionInfo.backKeyExitEnabled = updateData.getBoolean("BackKeyExitEnabled", false);
            Locale locale = LocaleUtils.getLocale();

            // locale language
            if (locale != null) {
                // Lookups go from most specific to least. For a pt locale with country BR,
                // Description_pt_BR is tried, then Description_pt, then plain Description.
                versionInfo.descriptions = getStringArray(updateData, "Description_" + locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase());
                if (versionInfo.descriptions == null) {
                    versionInfo.descriptions = getStringArray(updateData, "Description_" + locale.getLanguage().toLowerCase());
                }
            }

            // fallback language
            if (versionInfo.descriptions == null) {
                versionInfo.descriptions = getStringArray(updateData, "Description");
            }

            // auto trim space
            if (versionInfo.descriptions != null && versionInfo.descriptions.length > 0) {
                for (int i = 0; i < versionInfo.descriptions.length; i++) {
                    versionInfo.descriptions[i] = versionInfo.descriptions[i].trim();
                }
            }

            String updateMode = updateData.getString("UpdateMode", null);
            // Any value other than InAppUpdate, compared ignoring case, selects mode 1, the URL or
            // market path in ButtonClickHandler. A missing value does too.
            if ("OpenUrl".equalsIgnoreCase(updateMode)) {
                versionInfo.updateMode = 1;
            } else if ("InAppUpdate".equalsIgnoreCase(updateMode)) {
                versionInfo.updateMode = 2;
            } else {
                versionInfo.updateMode = 1;
            }
            versionInfo.openUrl = updateData.getString("OpenUrl", null);
            // Read raw so that both numbers and numeric text are accepted. 105 stays 105, while
            // 105.9 and "105.9" both truncate to 105. Text that does not parse, or any other type,
            // becomes 0, which disables skipping.
            Object minSkippable = updateData.reader.resolveValue("MinSkippableVersionCode", updateData.json);
            Integer minSkippableVersionCode;
            if (minSkippable instanceof Integer) {
                minSkippableVersionCode = (Integer) minSkippable;
            } else if (minSkippable instanceof Number) {
                minSkippableVersionCode = ((Number) minSkippable).intValue();
            } else if (minSkippable instanceof String) {
                try {
                    minSkippableVersionCode = (int) Double.parseDouble((String) minSkippable);
                } catch (NumberFormatException e) {
                    minSkippableVersionCode = null;
                }
            } else {
                minSkippableVersionCode = null;
            }
            versionInfo.minSkippableVersionCode = minSkippableVersionCode != null ? minSkippableVersionCode.intValue() : 0;
            versionInfo.forceUpdateEnabled = updateData.getBoolean("ForceUpdateEnabled", false);
            versionInfo.imageUrl = updateData.getString("ImageUrl", null);
            // The default Daily falls into the once-a-day rule of canShowUpdateDialog.
            versionInfo.frequencyMode = updateData.getString("FrequencyMode", "Daily");
            versionInfo.inAppUpdateForegroundEnabled = updateData.getBoolean("InAppUpdateForegroundEnabled", false);

            if (locale != null) {
                // The title uses the same locale fallback as the descriptions. If it ends up
                // empty, the dialog builds a title from the version name.
                versionInfo.title = updateData.getString("Title_" + locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase(), null);
                if (versionInfo.title == null) {
                    versionInfo.title = updateData.getString("Title_" + locale.getLanguage().toLowerCase(), null);
                }
            }
            if (versionInfo.title == null) {
                versionInfo.title = updateData.getString("Title", null);
            }
            latestVersionInfo = versionInfo;
            LOG.debug("Latest version info: " + this.latestVersionInfo);
        }

        preloadTitleImage();
    }

    /**
     * Starts a background job only when a newer version exists, an image URL is set and its cache
     * file is absent. The job receives the URL and the target file from CacheLocator, the same
     * path the dialog later checks.
     */
    private void preloadTitleImage() {
        LOG.debug("preloadTitleImage");
        if (!hasNewVersion()) {
            LOG.debug("Has no new version, skip preloadTitleImage");
            return;
        }
        if (TextUtils.isEmpty(this.latestVersionInfo.imageUrl)) {
            LOG.debug("LatestVersionInfo.imageUrl is null");
            return;
        }
        String imageUrl = this.latestVersionInfo.imageUrl;
        LOG.debug("preloadImage, url:" + imageUrl);
        String cachePath = cache.getCachePath(imageUrl);
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()) {
            new Thread(new TaskRunner(9, imageUrl, cacheFile)).start();
        }
    }

    /**
     * Names one file per URL under the external cache directory, using LanguageCodes.hash of the
     * URL. If hashing throws, the URL itself is used with characters not allowed in file names
     * removed. Preload and dialog both call it with the same URL to reach the same file.
     */
    public final class CacheLocator {
        public final String getCachePath(String url) {
            String cachePath = null;
            try {
                cachePath = LanguageCodes.hash(url);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                // strip characters that are not allowed in file names
                cachePath = url == null ? null : url.replaceAll("[\\\\/:*\n?\"<>|]", "");
            }
            cachePath = context.getExternalCacheDir() + "/" + cachePath;
            return cachePath;
        }
    }
}
