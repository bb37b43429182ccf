package providers;

/** A value whose provider arrives later; Handler is told once it is there. */
public interface Delegate<T> {

    interface Handler<T> {
        void handle(Provider<T> provider);
    }
}
