/*
 * Base SQLite open helper that runs a list of schema steps and hooks in a fixed order when the
 * database is created or upgraded, and turns on foreign-key enforcement each time a writable
 * database is opened. Subclasses fill steps and hooks from initTables and finishCreate, which the
 * constructor calls before any database callback can run. Creation and upgrade each run in three
 * passes: every step's create or upgrade, then every hook, then every step's finish method. Later
 * passes can therefore rely on all tables from the first pass existing.
 */
package app.db.helper;

import config.MessageFormatter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

import app.log.TagLogger;

public abstract class DataOpenHelper extends SQLiteOpenHelper {

    public static final TagLogger log =
            new TagLogger(TagLogger.decodeString(""));

    public final LinkedList<DbStep> steps = new LinkedList<>();
    public final LinkedList<SchemaHook> hooks = new LinkedList<>();



    public DataOpenHelper(Context context, String name) {
        // Schema version 2 is passed here, so the framework calls onUpgrade with newVersion 2 for
        // any database stored at version 1.
        super(context, name, null, 2);

        finishCreate();
        initTables();
    }

    /**
     * Only NoOpStep subclasses can be added through this method; their finish methods are empty,
     * so they act only in the first pass.
     */
    public final void addStep(NoOpStep step) {
        steps.add(step);
    }

    public abstract void initTables();
    public abstract void finishCreate();

    @Override
    public final void onCreate(SQLiteDatabase database)
    {
        log.debug("DataHelper.OpenHelper onCreate database");

        for (DbStep step : steps)
            step.create(database);

        for (SchemaHook hook : hooks)
            hook.onCreate();

        for (DbStep step : steps)
            step.finishCreate();
    }

    @Override
    public final void onOpen(SQLiteDatabase database)
    {
        super.onOpen(database);

        if (database.isReadOnly())
            return;

        // SQLite keeps foreign keys off for each connection by default, so this must run on every
        // open, not only in onCreate.
        database.execSQL("PRAGMA foreign_keys=ON;");

        Cursor cursor = database.rawQuery("PRAGMA foreign_keys", null);
        if (cursor.moveToFirst())
            log.debug("SQLite foreign key support (1 is on, 0 is off): " + cursor.getInt(0));
        else
            log.debug("SQLite foreign key support NOT AVAILABLE");

        if (!cursor.isClosed())
            cursor.close();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        log.debug(MessageFormatter.format(
                        "SQLiteOpenHelper onUpgrade, ", oldVersion, " -> ", newVersion));

        // Each step receives the old version and decides which changes to apply; for example, a
        // step sees oldVersion 1 when upgrading to 2.
        for (DbStep step : steps)
            step.upgrade(database, oldVersion);

        for (SchemaHook hook : hooks)
            hook.beforeUpgrade();

        for (DbStep step : steps)
            step.finishUpgrade();
    }

    public interface DbStep {
        void create(SQLiteDatabase db);
        void finishCreate();
        void upgrade(SQLiteDatabase db, int oldVersion);
        void finishUpgrade();
    }

    public abstract static class NoOpStep implements DbStep {
        @Override
        public final void finishCreate() {
        }
        @Override
        public final void finishUpgrade() {
        }
    }
    public interface SchemaHook {
        void onCreate();
        void beforeUpgrade();
    }

}
