package wl;

import java.util.concurrent.Callable;

/**
 * A source that hands its one value to an emitter. As a Callable it runs the source and returns
 * that value, so it can back ObservableFromCallable.
 */
public interface b_2<T> extends Callable<T> {
    void b(em.b_2.a_2 emitter);

    @Override
    @SuppressWarnings("unchecked")
    default T call() {
        em.b_2.a_2 emitter = new em.b_2.a_2();
        b(emitter);
        return (T) emitter.value;
    }
}
