package app.components;

/** Component lookup of the app start-up; MainApplication registers this class's log tag. */
public final class ComponentHost {
    private ComponentHost() {}
}
