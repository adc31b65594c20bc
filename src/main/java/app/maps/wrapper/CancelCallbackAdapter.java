/*
 * Forwards cancel and finish events from the internal cancelable-callback stub to a
 * CameraAnimator.CameraCallback.
 */
package app.maps.wrapper;

import app.maps.internal.CancelableCallbackStub;

final class CancelCallbackAdapter extends CancelableCallbackStub {

    /**
     * Not null-checked, so a null callback fails with NullPointerException on the first event.
     */
    private final CameraAnimator.CameraCallback listener;

    @Override
    public final void onCancel() {
        this.listener.onCancel();
    }

    @Override
    public final void onFinish() {
        this.listener.onFinish();
    }

    CancelCallbackAdapter(CameraAnimator.CameraCallback cameraListener) {
        this.listener = cameraListener;
    }
}
