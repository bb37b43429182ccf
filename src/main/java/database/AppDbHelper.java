package database;

import android.content.Context;

import app.db.BrowserDbCallback;
import app.db.FavoriteDbCallback;
import app.db.ScanHistoryDbCallback;
import app.db.helper.DataOpenHelper;

/**
 * The app's one database: scan history, favorites and the in-app browser's tables. A single
 * instance per process, opened with the application context.
 */
public final class AppDbHelper extends DataOpenHelper {

    public static final String DATABASE_NAME = "qr_scanner.db";

    private static volatile AppDbHelper instance;

    public static AppDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDbHelper.class) {
                if (instance == null) {
                    instance = new AppDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AppDbHelper(Context context) {
        super(context, DATABASE_NAME);
    }

    @Override
    public void initTables() {
        addStep(new ScanHistoryDbCallback());
        addStep(new FavoriteDbCallback());
        addStep(new BrowserDbCallback());
    }

    @Override
    public void finishCreate() {
    }
}
