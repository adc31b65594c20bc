/*
 * Immutable holder for an ObjectHandle. The constructor stores the value returned by
 * Preconditions.checkNotNull, and getWrapped returns that same handle.
 */
package app.maps.wrapper;

import app.common.Preconditions;
import app.dynamic.ObjectHandle;

public final class WrappedHandle {
    private final ObjectHandle wrapped;

    public final ObjectHandle getWrapped() {
        return this.wrapped;
    }

    WrappedHandle(ObjectHandle wrapped) {
        this.wrapped = Preconditions.checkNotNull(wrapped);
    }
}
