/*
 * Toggles map UI controls and gestures by passing each flag straight to a UiSettingsDelegate.
 * Every setter rethrows a RemoteException as the unchecked RuntimeRemoteException. No flag is
 * stored here, so this class has no getters, and the current state lives only in the delegate.
 */
package app.maps.wrapper;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.maps.internal.UiSettingsDelegate;

public final class UiSettings {

    /**
     * The single target of every call, set once in the constructor.
     */
    private final UiSettingsDelegate delegate;


    /**
     * Each setter follows the same pattern: one delegate call inside a try, with RemoteException
     * turned into RuntimeRemoteException.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        try {
            this.delegate.setZoomControlsEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setCompassEnabled(boolean enabled) {
        try {
            this.delegate.setCompassEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationButtonEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setScrollGesturesEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setZoomGesturesEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setTiltGesturesEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setRotateGesturesEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    /**
     * One delegate call; how it affects the separate scroll, zoom, tilt and rotate flags is
     * decided by the delegate, not here.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        try {
            this.delegate.setAllGesturesEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        try {
            this.delegate.setIndoorLevelPickerEnabled(enabled);
        } catch (RemoteException exception) {
            throw new RuntimeRemoteException(exception);
        }
    }

    /**
     * Package-private, so instances come from code in the wrapper package.
     */
    UiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
