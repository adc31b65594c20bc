/*
 * Holds one replaceable Disposable in an AtomicReference. All state changes go through
 * DisposableHelper, which acts on this reference.
 */
package disposables;

import reactive.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {

    public AtomicDisposable() {
        super();
    }

    /**
     * Uses lazySet for the initial value. Other threads are not guaranteed to see it until the
     * next ordered access.
     */
    public AtomicDisposable(Disposable d) {
        lazySet(d);
    }

    /**
     * Judges the current value through DisposableHelper, not through any flag of its own.
     */
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    public boolean replace(Disposable d) {
        return DisposableHelper.replace(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
