/*
 * Converts between screen pixels and LatLng coordinates and reports the visible region, all
 * through a ProjectionDelegate. Both conversions pass their argument to Preconditions.checkNotNull
 * before calling the delegate. Every method rethrows a RemoteException as the unchecked
 * RuntimeRemoteException, so callers need no checked handling.
 */
package app.maps.wrapper;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.common.Preconditions;
import app.dynamic.ObjectWrapper;
import app.maps.internal.ProjectionDelegate;
import app.maps.model.VisibleRegion;

public final class Projection {

    private final ProjectionDelegate delegate;

    public com.google.android.gms.maps.model.LatLng fromScreenLocation(Point pixel) {
        Preconditions.checkNotNull(pixel);
        try {
            // The Point is wrapped with ObjectWrapper to pass to the delegate; toScreenLocation
            // unwraps the delegate's result back into a Point.
            return this.delegate.fromScreenLocation(ObjectWrapper.wrap(pixel));
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public VisibleRegion getVisibleRegion() {
        try {
            return this.delegate.getVisibleRegion();
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public Point toScreenLocation(com.google.android.gms.maps.model.LatLng location) {
        Preconditions.checkNotNull(location);
        try {
            // The cast requires the delegate to return a wrapped Point.
            return (Point) ObjectWrapper.unwrap(this.delegate.toScreenLocation(location));
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    /**
     * Package-private, so instances are created from within the wrapper package.
     */
    Projection(ProjectionDelegate delegate) {
        this.delegate = delegate;
    }
}
