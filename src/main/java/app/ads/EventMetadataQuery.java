/*
 * Serves two roles depending on how it is constructed. As a callback dispatcher, type picks the
 * listener event, and the other two fields carry a scene and a request id as strings. As a
 * database function, apply reads up to a configured number of events for a filter and tops the
 * list up from the other priorities. It then loads the metadata rows for those events and rebuilds
 * each event that has any.
 */
package app.ads;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsPendingCallbacks;
import app.adtype.AdType;

public final class EventMetadataQuery implements AdsPendingCallbacks.CallbackDispatcher, t8.n_2.a_2 {
    /**
     * Read only by invoke: 0 sends a show event, and any other value sends a click.
     */
    public final int type;
    public final Object eventRepository;
    public final Object eventFilter;

    public EventMetadataQuery(int type, Object eventRepository, Object eventFilter) {
        this.type = type;
        this.eventRepository = eventRepository;
        this.eventFilter = eventFilter;
    }

    @Override
    public Object apply(Object obj) {
        final t8.n_2 repository = (t8.n_2) eventRepository;
        final m8.s_2 filter = (m8.s_2) eventFilter;
        final SQLiteDatabase db = (SQLiteDatabase) obj;

        final t8.e_2 eventDbConfig = repository.f;
        // The first query takes up to eventDbConfig.c() events for the filter as given.
        final ArrayList<t8.j_2> events = repository.j(db, filter, eventDbConfig.c());

        // The other priorities fill what is left, in Priority.values() order, skipping the one
        // equal to filter.d(). E.g. a limit of 100 with 70 first results leaves 30 for the next
        // priority; once the list reaches the limit, the loop stops.
        for (final com.google.android.datatransport.Priority type : com.google.android.datatransport.Priority.values()) {
            if (type != filter.d()) {
                final int left = eventDbConfig.c() - events.size();
                if (left > 0) {
                    m8.s_2 typedEventFilter = filter.e(type);
                    final ArrayList<t8.j_2> typedEvents = repository.j(db, typedEventFilter, left);
                    events.addAll(typedEvents);
                } else {
                    // Already filled with required count of events
                    break;
                }
            }
        }

        final Map<Long, Set<t8.n_2.b_2>> eventsMetadataMap = new HashMap();
        final StringBuilder selection = new StringBuilder();
        selection.append("event_id IN (");
        // Builds a list such as event_id IN (4,7,9), with commas only between ids.
        for (int i = 0; i < events.size(); i++) {
            selection.append(events.get(i).b());
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');

        final Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        t8.n_2.l(cursor, new h4.n_2(eventsMetadataMap));

        final ListIterator<t8.j_2> iterator = events.listIterator();
        while (iterator.hasNext()) {
            final t8.j_2 event = iterator.next();
            // Events with no metadata rows keep their original object.
            if (!eventsMetadataMap.containsKey(event.b())) {
                continue;
            }

            final events.EventRecord.Builder builder = event.a().i();
            final Iterator<t8.n_2.b_2> metas = eventsMetadataMap.get(event.b()).iterator();
            while (metas.hasNext()) {
                t8.n_2.b_2 meta = metas.next();
                builder.a(meta.a, meta.b);
            }
            // iterator.set replaces the element in place, so the list keeps its order and size;
            // the rebuilt event keeps the old event's b() and c().
            iterator.set(new t8.b_2(event.b(), event.c(), builder.b()));
        }

        return events;
    }

    @Override
    public void invoke(AdsManager.AdsDefaultListener listener) {
        switch (type) {
            case 0:
                listener.onAdShowed(AdType.AppOpen, (String) eventRepository, (String) eventFilter);
                break;
            default:
                // Any type other than 0 lands here and reports a click for AdType.Rewarded, with
                // eventRepository as the scene and eventFilter as the request id.
                listener.onAdClicked(AdType.Rewarded, (String) eventRepository, (String) eventFilter);
                break;
        }
    }
}
