package app.components;

/** Component lookup of the app start-up; MainApplication registers this class's log tag. */
public final class ComponentManager {
    private ComponentManager() {}
}
