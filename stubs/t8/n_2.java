// Stand-in for Google datatransport runtime internals: the SQLite event store (events.EventDatabase under
// the names these callers use). This stand-in persists no contexts or events, so lookups find none.
package t8;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;

import java.util.ArrayList;

import events.EventDatabase;

public final class n_2 extends EventDatabase {
    /** The encoding of payloads stored without one. */
    public static final Encoding h = Encoding.of("proto");

    /** The store's limits. */
    public final e_2 f;

    public n_2(e_2 config) {
        this.f = config;
    }

    /** The database. */
    public SQLiteDatabase g() {
        return getDatabase();
    }

    /** The stored id of the context, or null: no context is stored here. */
    public static Long h(SQLiteDatabase database, m8.j_2 context) {
        return null;
    }

    /** Up to limit stored events of the context: none are stored here. */
    public ArrayList<j_2> j(SQLiteDatabase database, m8.j_2 context, int limit) {
        return new ArrayList<>();
    }

    /** Applies the function to the cursor and closes it. */
    public static Object l(Cursor cursor, a_2 function) {
        return withCursor(cursor, function);
    }

    /** A step run against the database or a cursor. */
    public interface a_2 extends EventDatabaseListener {
    }

    /** One metadata entry of a stored event. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }
}
