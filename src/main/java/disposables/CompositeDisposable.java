/*
 * Holds a group of RxJava Disposables that are released together. The volatile disposed flag is
 * checked once without a lock and again inside synchronized(this), so add, remove and dispose
 * agree on a single terminal state. After dispose has run, add disposes its argument at once and
 * remove returns false. The list is created on the first add and detached inside the lock by
 * dispose, which then disposes the items outside synchronization and collects their errors.
 */
package disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements io.reactivex.disposables.Disposable, DisposableContainer {
    /**
     * Set to true only in dispose; once it is set, add, remove and dispose skip their usual work.
     */
    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }
    /**
     * Null until the first successful add and again after dispose. A LinkedList allows duplicates,
     * so adding the same Disposable twice keeps two entries, and remove drops only the first.
     */
    public LinkedList disposables;

    @Override
    public boolean removeAndDispose(io.reactivex.disposables.Disposable disposable) {
        // Disposes only when remove actually took the item out. An item that is not held, or any
        // item once the container is disposed, is left undisposed.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(io.reactivex.disposables.Disposable disposable) {

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        disposables = linkedList;
                    }

                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached when the container is already disposed; the argument is disposed instead of
        // being kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(io.reactivex.disposables.Disposable disposable) {
        // This check comes first, so a null argument throws even after the container is disposed.
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        }

        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList linkedList = disposables;
            if (linkedList == null || !linkedList.remove(disposable)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            list = disposables;

            disposables = null;
        }

        // The list was detached from the field inside the lock, so a concurrent add sees disposed
        // and cannot change it while it is iterated here.
        if (list != null) {
            List<Throwable> errors = null;
            // Every item is disposed even when earlier ones throw, unless Exceptions.throwIfFatal
            // rethrows.
            for (Object o : list) {
                try {
                    ((io.reactivex.disposables.Disposable) o).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }

                    errors.add(ex);
                }
            }

            // A single error is rethrown through wrapOrThrow; two or more are thrown together as
            // one CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                }
                throw new CompositeException((List<Throwable>) errors);
            }
        }
    }
}
