// Stand-in for a Firebase components internal (obfuscated bd.a): an optional component; b is the current deferred, c the handlers waiting while it is empty.
package bd;

import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {
    public ed.b_2 b = new ed.c_2();
    public final Set<ed.a_2> c = new LinkedHashSet<>();

    /** Sets the available component and hands it to every waiting handler. */
    public synchronized void set(ed.b_2 available) {
        b = available;
        for (ed.a_2 handler : c) {
            available.a(handler);
        }
        c.clear();
    }
}
