package app.camera;

import B.CaptureOptionsControl;

import androidx.camera.core.impl.TagBundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.typeloader.TorchControl;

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
                CaptureOptionsControl camera2Control = (CaptureOptionsControl) this.target;
                // completer is completed only by a result whose request tag maps "Camera2CameraControl" to
                // its hashCode, so results of other requests leave it pending. It is cleared before
                // completion, so it completes at most once.
                if (camera2Control.completer != null && (tag = totalCaptureResult.getRequest().getTag()) != null && (tag instanceof TagBundle)) {
                    Integer num = (Integer) ((TagBundle) tag).getTag("Camera2CameraControl");
                    if (num != null && num.equals(((CallbackToFutureAdapter.Completer) camera2Control.completer).hashCode())) {
                        resultCallback = (CallbackToFutureAdapter.Completer) camera2Control.completer;
                        camera2Control.completer = null;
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
                TorchControl controller = (TorchControl) this.target;
                if (controller.enableTorchCompleter != null) {
                    Integer flashMode = totalCaptureResult.getRequest().get(CaptureRequest.FLASH_MODE);
                    // enableTorchCompleter completes once the request's torch state (FLASH_MODE 2) matches
                    // controller.targetTorchEnabled. A null flash mode counts as torch off. Clearing it makes later
                    // results ignore it.
                    if ((flashMode != null && flashMode.intValue() == 2) == controller.targetTorchEnabled) {
                        ((CallbackToFutureAdapter.Completer) controller.enableTorchCompleter).set(null);
                        controller.enableTorchCompleter = null;
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }
}
