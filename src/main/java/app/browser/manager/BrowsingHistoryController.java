/*
 * Gives one shared holder of the browsing-history database, created lazily on the first
 * getInstance call.
 */
package app.browser.manager;

import android.content.Context;

import app.db.BrowsingHistoryDatabase;
import app.log.TagLogger;

public final class BrowsingHistoryController {
    public static volatile BrowsingHistoryController instance = null;
    public static final TagLogger logger = new TagLogger("BrowsingHistoryController");
    public final BrowsingHistoryDatabase database;

    public static BrowsingHistoryController getInstance(Context context) {
        if (instance == null) {
            synchronized(BrowsingHistoryController.class) {
                if (instance == null) {
                    // The application context is passed so the long-lived singleton does not keep
                    // a shorter-lived context such as an activity.
                    instance = new BrowsingHistoryController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public BrowsingHistoryController(Context context) {
        database = new BrowsingHistoryDatabase(context);
    }

}
