package app.inject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import handlers.Event;
import events.ListenerType;
import eventbus.ActionHandler;
import eventbus.EventRegistry;
import eventbus.EventSource;

/**
 * Keeps handlers per event type, each together with the executor it runs on.
 */
public final class EventDispatcher implements EventSource, EventRegistry {
    /**
     * Constructs the dispatcher.
     * 
     * @param executor default executor for handlers
     */
    public EventDispatcher(Executor executor) {
        this.executor = executor;
    }

    /** Registers the handler with the executor it runs on. */
    @Override
    public final synchronized void addListener(Executor executor, ActionHandler handler) {
        // Throws NullPointerException on a null executor before the map is changed, so a bad call
        // leaves no entry behind.
        executor.getClass();
        // Every handler goes under the single ListenerType.class key. Its map is created on first
        // use, and the lock keeps two first calls from each creating one.
        if (!listeners.containsKey(ListenerType.class)) {
            listeners.put(ListenerType.class, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) listeners.get(ListenerType.class)).put(handler, executor);
    }

    /** Registers the handler with the default executor. */
    @Override
    public final void dispatch(Event event) {
        addListener(executor, event);
    }

    /** Handlers by event type, each mapped to its executor. */
    public final HashMap listeners = new HashMap();

    public ArrayDeque pending = new ArrayDeque();

    /** The default executor. */
    public final Executor executor;
}
