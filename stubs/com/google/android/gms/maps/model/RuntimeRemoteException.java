// Stand-in for com.google.android.gms.maps.model.RuntimeRemoteException (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
