package app.update;

/** A piece of work run for the update dialog (see LifecycleSafeAction). */
public interface Action {
    void execute();
}
