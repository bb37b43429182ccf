/*
 * Acts as one callback object behind four interfaces, and each method reads its three Object
 * fields as different types. It forwards a mediation adapter request, decodes event rows from a
 * cursor into records, tears down a preview's state, and forwards an activity to a debugger
 * helper. The event decoder takes each payload either inline from its row or from the
 * event_payloads table through the store's database, and it appends every record to the list held
 * in c. The teardown works on shared state: an AtomicReference on the preview owner and a registry
 * guarded by a lock on its entries.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.database.Cursor;

import androidx.camera.view.PreviewView;
import androidx.camera.view.a_2;

import com.applovin.impl.b0_2;
import com.applovin.impl.lb_2;
import com.applovin.impl.r_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.z_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.UiActionRunnable;
import app.dispatch.MultiplexCallback;

import events.EventPayload;
import events.EventRecord;

import event.EventName;

import events.EventDatabase;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import preview.PreviewStateRegistry;
import preview.PreviewStateStore;

import adapter.AdapterCallback;
import adapter.AdapterCallbackBase;

public final class e_2 implements AdapterCallbackBase, EventDatabase.EventDatabaseListener, androidx.camera.view.c_2.a_2, r_2.b_2 {
    public final Object d;
    public final Object b;
    public final Object c;

    /**
     * The constructor stores item in c and payload in d, which is not the order the fields are
     * declared in.
     */
    public e_2(final Object owner, final Object item, final Object payload) {
        this.b = owner;
        this.c = item;
        this.d = payload;
    }

    @Override
    public void onAdapterResult(final AdapterCallback adapterCallback) {
        // Forwards the adapter, the response parameters and the string from the fields, plus the
        // given callback, to the adapter's static helper.
        GoogleMediationAdapter.g((GoogleMediationAdapter) b, (MaxAdapterResponseParameters) c, (String) d, adapterCallback);
    }

    @Override
    public Object apply(Object object) {
        final EventDatabase store = (EventDatabase) this.b;
        final List entries = (List) this.c;
        final m8.j_2 payloadList = (m8.j_2) this.d;
        final Cursor cursor = (Cursor) object;
        final EventName defaultName = EventDatabase.DEFAULT_ENCODING;
        // Column layout: 0 id, 1 name, 2 event time, 3 uptime, 4 encoding name, 5 inline bytes, 6
        // optional code, 7 inline flag. A cursor with no rows adds nothing.
        while (cursor.moveToNext()) {
            final long id = cursor.getLong(0);
            final boolean inline = cursor.getInt(7) != 0;
            final EventRecord.Builder builder = new EventRecord.Builder();
            builder.metadata = new HashMap<>();
            builder.setName(cursor.getString(1));
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inline) {
                String string;
                // A null encoding column falls back to the store's default encoding.
                builder.setPayload(new EventPayload((string = cursor.getString(4)) == null ? EventDatabase.DEFAULT_ENCODING : new EventName(string), cursor.getBlob(5)));
            } else {
                String string;
                // payloads that are not stored inline are read back from the event_payloads table in sequence
                builder.setPayload(new EventPayload((string = cursor.getString(4)) == null ? EventDatabase.DEFAULT_ENCODING : new EventName(string),
                        (byte[]) EventDatabase.withCursor(store.getDatabase()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)},
                        null, null, "sequence_num"), new MultiplexCallback(6))));
            }
            // code is set only when the column is not SQL NULL, so a stored 0 is still kept.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            final EventRecord record = builder.build();
            // Each entry pairs the row id with the payloadList object from d.
            entries.add(new t8.b_2(id, payloadList, record));
        }
        return null;
    }

    public void b() {
        final androidx.camera.view.PreviewSurfaceProvider provider = (androidx.camera.view.PreviewSurfaceProvider) this.b;
        final a_2 item = (a_2) this.c;
        final PreviewStateStore payload = (PreviewStateStore) this.d;
        final AtomicReference activePreviewState = provider.this$0.g;
        boolean cleared;
        // Loops until the reference has either been swapped from item to null or holds something
        // else. A failed swap while it still equals item is retried, so another preview's state is
        // never cleared.
        while (true) {
            if (activePreviewState.compareAndSet(item, null)) {
                cleared = true;
                break;
            }
            if (activePreviewState.get() != item) {
                cleared = false;
                break;
            }
        }
        if (cleared) {
            // Only the caller that did the clearing reports IDLE.
            item.a(PreviewView.StreamState.IDLE);
        }
        final Future future = item.e;
        if (future != null) {
            // cancel(false) lets a task that is already running finish without interruption, and
            // nulling the field keeps a later pass from cancelling it again.
            future.cancel(false);
            item.e = null;
        }
        final PreviewStateRegistry registry = payload.registry();
        // Removal and deactivation happen under the entries lock, and the follow-up runnable is
        // sent to the main-thread executor.
        synchronized (registry.entries) {
            final PreviewStateRegistry.PreviewStateEntry previewStateEntry = (PreviewStateRegistry.PreviewStateEntry) registry.entries.remove(item);
            if (previewStateEntry != null) {
                previewStateEntry.active.set(false);
                CameraXExecutors.mainThreadExecutor().execute(new UiActionRunnable(1, registry, previewStateEntry));
            }
        }
    }

    @Override
    public void a(final Activity activity) {
        // Forwards the three fields, and the activity cast to MaxDebuggerAdUnitDetailActivity, to
        // b0_2.d.
        b0_2.d((z_2) this.b, (lb_2) this.c, (j_2) this.d, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
