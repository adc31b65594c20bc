/*
 * Thread-safe set of disposables that are disposed together. Once dispose runs, the container
 * stays disposed: later adds dispose their argument at once, and removes return false. A volatile
 * flag gives a lock-free fast path, and the flag is checked again under the monitor before any
 * change.
 */
package disposables;

import checks.ObjectChecks;

import errorhandling.FatalErrors;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import reactive.Disposable;

import util.ExceptionWrapper;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set back to null by dispose. Guard it with this object's
     * monitor.
     */
    List<Disposable> disposables;

    /**
     * Volatile so the unlocked pre-checks see a dispose made on another thread.
     */
    volatile boolean disposed;

    public CompositeDisposable() {
    }

    /**
     * Only disposes the item if it was really removed. An unknown item is left untouched.
     */
    @Override
    public boolean delete(Disposable disposable) {
        if (this.remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * The flag is checked again inside the lock, because dispose may win the race between the
     * first check and the lock.
     */
    @Override
    public boolean add(Disposable d) {
        ObjectChecks.requireNonNull(d, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List<Disposable> ds = this.disposables;

                    // A LinkedList accepts duplicates, so adding the same disposable twice stores
                    // it twice.
                    if (ds == null) {
                        ds = new LinkedList<>();
                        this.disposables = ds;
                    }
                    ds.add(d);

                    return true;
                }
            }
        }
        // Reached when the container is already disposed. The item is disposed so nothing added
        // late is left alive.
        d.dispose();
        return false;
    }

    /**
     * Removes one occurrence without disposing it. Returns false when the container is disposed,
     * the list was never created, or the item is absent.
     */
    @Override
    public boolean remove(Disposable d) {
        ObjectChecks.requireNonNull(d, "Disposable item is null");
        if (this.disposed) {
            return false;
        }

        synchronized (this) {
            if (this.disposed) {
                return false;
            }

            List<Disposable> ds = this.disposables;
            if (ds == null || !ds.remove(d)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes every entry even if earlier ones throw. Each throwable goes through
     * FatalErrors.throwIfFatal before it is collected.
     */
    void disposeList(List<Disposable> disposables) {

        if (disposables == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable disposable : disposables) {
            try {
                disposable.dispose();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        // One error is rethrown through ExceptionWrapper.wrapOrThrow. Two or more are combined
        // into a CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionWrapper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * The list is taken and cleared under the lock, but disposed outside it, so callbacks never
     * run while the monitor is held.
     */
    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        List<Disposable> ds;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set before the list is swapped out, so a concurrent add sees it and
            // disposes its own item.
            this.disposed = true;
            ds = this.disposables;
            this.disposables = null;
        }

        disposeList(ds);
    }
}
