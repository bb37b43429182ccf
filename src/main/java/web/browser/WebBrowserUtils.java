/*
 * Static helpers for the in-app browser. They name downloaded files, turn a URL into a launchable
 * Intent, and classify URLs as data, blank or web. resolveUrl turns typed text into either a URL
 * or a search URL for the chosen engine, and requestDefaultBrowser asks the system to make this
 * app the default browser.
 */
package web.browser;

import mvp.PresenterActivity;
import app.log.TagLogger;
import app.ui2.MarketLauncher;
import app.util.FileUtils;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.internal.measurement.q4_2;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.UUID;

public final class WebBrowserUtils {

    public static final TagLogger LOG = new TagLogger("WebBrowserUtils");

    /**
     * 根据URL获取文件名
     */
    public static String getFileName(String url, String mimeType) {
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = UUID.randomUUID().toString();
        }
        // An extension is added only when FileUtils reports none and a MIME type is given. For
        // example, "photo" with the unknown type "image/x-foo" gets no mapping from MimeTypeMap
        // and becomes "photo.jpeg".
        String fileExtension = FileUtils.getFileExtension(fileName);
        if (TextUtils.isEmpty(fileExtension) && mimeType != null) {
            // 从mimeType中获取文件扩展名
            fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            // 图片类型默认使用jpeg扩展名
            if (TextUtils.isEmpty(fileExtension) && mimeType.startsWith("image/")) {
                fileExtension = "jpeg";
            }
            // 拼装新文件名
            if (!TextUtils.isEmpty(fileExtension)) {
                fileName = fileName + "." + fileExtension;
            }
        }
        return fileName;
    }

    public static Intent parseIntent(Context context, String url) {
        Intent intent = null;
        if (url.startsWith("intent://")) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } catch (URISyntaxException e) {
                LOG.error(null, e);
            }
        } else {
            // Other URLs become ACTION_VIEW. Play Store detail links are passed to
            // MarketLauncher.preferPlayStoreComponent.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!TextUtils.isEmpty(url)
                    && (url.startsWith("https://play.google.com/store/apps/details?id=")
                    || url.startsWith("market://details?id="))) {
                MarketLauncher.preferPlayStoreComponent(context, intent);
            }
        }
        return intent;
    }

    public static boolean isDataUrl(String url) {
        // "data:image/png;base64,..." returns true, while "data:text/plain,hi" returns false
        // because "base64" never appears.
        return url != null && url.startsWith("data:") && (url.indexOf("base64") > 0);
    }

    public static boolean isBlankPage(String url) {
        return "file:///android_asset/secure_browser/home.html".equalsIgnoreCase(url)
                || "about:blank".equalsIgnoreCase(url);
    }

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // A bare host such as "example.com" is given a scheme so Patterns.WEB_URL can match it.
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        return android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    public static String resolveUrl(Context context, String keyword) {
        String resolvedUrl = null;
        if (keyword != null) {
            keyword = keyword.trim();
        }
        if (isWebUrl(keyword)) {
            resolvedUrl = keyword.contains("://") ? keyword : ("https://" + keyword);
        } else {
            // The engine name comes from q4_2.m.f with "search_engine" and "Google". Any name not
            // listed falls back to Google.
            String searchEngineType = q4_2.m.f(context, "search_engine", "Google");
            String searchEngineBaseUrl;
            switch (searchEngineType) {
                case "Google":
                    searchEngineBaseUrl = "https://www.google.com/search?q=";
                    break;
                case "Microsoft Bing":
                    searchEngineBaseUrl = "https://www.bing.com/search?q=";
                    break;
                case "DuckDuckGo":
                    searchEngineBaseUrl = "https://duckduckgo.com/?q=";
                    break;
                case "Yahoo":
                    searchEngineBaseUrl = "https://search.yahoo.com/search?p=";
                    break;
                case "Yandex":
                    searchEngineBaseUrl = "https://yandex.com/search/?text=";
                    break;
                default:
                    searchEngineBaseUrl = "https://www.google.com/search?q=";
                    break;

            }
            try {
                String encKeyword = keyword != null ? URLEncoder.encode(keyword, "UTF-8") : "";
                resolvedUrl = searchEngineBaseUrl + encKeyword;
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return resolvedUrl;
    }

    public static void requestDefaultBrowser(PresenterActivity activity, ActivityResultLauncher launcher) {
        Intent intent;
        // On Android Q and later the RoleManager browser-role request is used. Older versions open
        // the default-apps settings with the default_browser key both as a direct extra and inside
        // the fragment-args bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = ((RoleManager) activity.getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_BROWSER);
        } else {
            intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
            intent.putExtra(":settings:fragment_args_key", "default_browser");
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", "default_browser");
            intent.putExtra(":settings:show_fragment_args", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        launcher.launch(intent);
    }
}
