/*
 * No-op disposable and always-empty queue, with helpers that end an observer at once. Each helper
 * calls onSubscribe with INSTANCE before the terminal signal, so the observer gets a disposable
 * before it completes or fails.
 */
package disposables;

import observers.Observer;
import observers.SingleObserver;

import queues.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    public static void completeObserver(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void errorObserver(Throwable ex, Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(ex);
    }

    public static void errorSingle(Throwable ex, SingleObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(ex);
    }

    /**
     * This queue is always empty and takes no items, so any offer throws.
     */
    @Override
    public boolean offer(Object v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    // Only the asynchronous fusion mode (bit 2) is granted.
    @Override
    public int requestFusion(int mode) {
        // Masks the request down to that bit: mode 3 returns 2, and mode 1 returns 0, which
        // refuses fusion.
        return mode & 2;
    }

    @Override
    public void clear() {
    }

    /**
     * Always null, which agrees with isEmpty reporting true.
     */
    @Override
    public Object poll() {
        return null;
    }
}
