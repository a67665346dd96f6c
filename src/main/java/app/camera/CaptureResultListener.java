package app.camera;

import B.e_2;

import androidx.camera.core.impl.TagBundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.typeloader.t_2;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

/**
 * Every branch returns false.
 */
public final class CaptureResultListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final int kind;
    public final Object target;

    public CaptureResultListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Object tag;
        CallbackToFutureAdapter.Completer resultCallback;
        switch (this.kind) {
            case 0:
                e_2 camera2Control = (e_2) this.target;
                // g is completed only by a result whose request tag maps "Camera2CameraControl" to
                // g's hashCode, so results of other requests leave it pending. g is cleared before
                // completion, so it completes at most once.
                if (camera2Control.g != null && (tag = totalCaptureResult.getRequest().getTag()) != null && (tag instanceof TagBundle)) {
                    Integer num = (Integer) ((TagBundle) tag).getTag("Camera2CameraControl");
                    if (num != null && num.equals(((CallbackToFutureAdapter.Completer) camera2Control.g).hashCode())) {
                        resultCallback = (CallbackToFutureAdapter.Completer) camera2Control.g;
                        camera2Control.g = null;
                    } else {
                        resultCallback = null;
                    }
                } else {
                    resultCallback = null;
                }
                if (resultCallback != null) {
                    resultCallback.set(null);
                    return false;
                }
                return false;
            default:
                t_2 controller = (t_2) this.target;
                if (controller.b != null) {
                    Integer flashMode = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                    // b completes once the request's torch state (FLASH_MODE 2) matches
                    // controller.e. A null flash mode counts as torch off. Clearing b makes later
                    // results ignore it.
                    if ((flashMode != null && flashMode.intValue() == 2) == controller.e) {
                        ((CallbackToFutureAdapter.Completer) controller.b).set(null);
                        controller.b = null;
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }
}
