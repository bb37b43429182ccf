/*
 * Process-wide singleton holding two inverse maps, id to presenter and presenter to id, which
 * callers must update together.
 */
package component;

import app.mvp.Presenter;

import java.util.HashMap;

public final class ComponentRegistry {

    public static volatile ComponentRegistry instance;
    public final HashMap<String, Presenter> componentsById = new HashMap<>();
    public final HashMap<Presenter, String> idsByComponent = new HashMap<>();

    public static ComponentRegistry getInstance() {
        // The lock is taken only while instance is null; volatile publishes the finished object to
        // other threads.
        if (instance == null) {
            synchronized (ComponentRegistry.class) {
                if (instance == null) {
                    instance = new ComponentRegistry();
                }
            }
        }
        return instance;
    }
}
