package disposables;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Enum singleton used as the terminal marker stored in AtomicReferences; callers compare against
 * DISPOSED by identity. Its dispose does nothing, so disposing the marker again is harmless.
 */
public enum DisposableHelper implements io.reactivex.disposables.Disposable {
    /**
     * The singleton instance representing a terminal, disposed state, don't leak it.
     */
    DISPOSED;

    @Override
    public final void dispose() {
        // deliberately no-op
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }

    /**
     * Atomically disposes the Disposable kept in the reference if not already
     * disposed.
     *
     * @param reference 指向要处理的Disposable对象的原子引用
     */
    public static void disposeReference(AtomicReference reference) {
        // 获取当前存储的Disposable
        io.reactivex.disposables.Disposable current = (io.reactivex.disposables.Disposable) reference.get();
        DisposableHelper d = DISPOSED;

        // 如果不是已处理状态
        if (current != d) {
            // 取出并设置为已处理状态
            current = (io.reactivex.disposables.Disposable) reference.getAndSet(d);

            // 如果原来的Disposable不是已处理状态且不为null
            if (current != d && current != null) {
                // 处理该Disposable
                current.dispose();
            }
        }
    }

    /**
     * Stores the given Disposable if the reference is still empty. Otherwise the given
     * Disposable is disposed and, unless the reference was already disposed, an error
     * is reported.
     *
     * @param reference the target reference
     * @param disposable the Disposable to store, not null
     */
    public static void setOnce(AtomicReference reference, io.reactivex.disposables.Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("d is null");
        }
        boolean stored;
        // Loops only while the reference reads null again after a failed compareAndSet. A non-null
        // value, including DISPOSED, ends the loop.
        while (true) {
            if (reference.compareAndSet(null, disposable)) {
                stored = true;
                break;
            }
            // retry only when the reference became empty again in between
            if (reference.get() != null) {
                stored = false;
                break;
            }
        }
        if (!stored) {
            disposable.dispose();
            // Losing to DISPOSED is an expected race, so only a second real Disposable is
            // reported.
            if (reference.get() != DISPOSED) {
                io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.ProtocolViolationException("Disposable already set!"));
            }
        }
    }
}
