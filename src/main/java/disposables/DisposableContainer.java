package disposables;

/**
 * The common interface for disposable containers like {@link CompositeDisposable}.
 */
public interface DisposableContainer {

    /**
     * Removes a disposable from this container and disposes it.
     *
     * @param disposable the disposable to remove and dispose, not {@code null}
     * @return {@code true} if the disposable was removed and disposed, {@code false} if it
     * was not in the container or the container has been disposed already
     */
    boolean removeAndDispose(io.reactivex.disposables.Disposable disposable);

    /**
     * Adds a disposable to this container or disposes it if the container
     * has been disposed.
     *
     * @param disposable the disposable to add, not {@code null}
     * @return {@code true} if the operation was successful, {@code false} if the
     * container has been disposed already
     */
    boolean add(io.reactivex.disposables.Disposable disposable);

    /**
     * 如果给定的Disposable已经被添加到容器中，则将其移除。
     * <p>被移除的Disposable本身并不会被Dispose。
     *
     * @param disposable 需要移除的Disposable对象，不能为{@code null}
     * @return 如果移除成功返回{@code true}，否则返回{@code false}
     */
    boolean remove(io.reactivex.disposables.Disposable disposable);
}
