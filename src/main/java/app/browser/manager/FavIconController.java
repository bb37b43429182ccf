/*
 * Maps a page URL to the favicon file for its host, and offers a lazily created shared instance
 * that holds no state of its own.
 */
package app.browser.manager;

import android.content.Context;
import android.text.TextUtils;

import app.log.TagLogger;
import app.util.LanguageCodes;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class FavIconController {
    public static final TagLogger logger = new TagLogger("FavIconController");
    public static volatile FavIconController instance;

    public static File getFavIconFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        TagLogger urlLogger = LanguageCodes.logger;
        String host = null;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            // an invalid URL leaves the host null
        }
        return host == null ? null : new File(new File(new File(context.getExternalFilesDir(null), "web_browser"), "fav_icon"), host);
    }

    public static FavIconController getInstance() {
        if (instance == null) {
            synchronized(FavIconController.class) {
                if (instance == null) {
                    instance = new FavIconController();
                }
            }
        }
        return instance;
    }

}
