package codec2;

import android.content.Context;

import component.SettingsStore;

/** Records one library's events: built per Event by TaskCreatorFactory, sending through its transport. */
public final class EventRecorder {
    public final Context context;
    public final SettingsStore settings;
    public final EventTransport transport;
    public final String contextId;

    public EventRecorder(Context context, SettingsStore settings, EventTransport transport, String contextId) {
        this.context = context;
        this.settings = settings;
        this.transport = transport;
        this.contextId = contextId;
    }
}
