package camera.session;

import android.hardware.camera2.CameraManager;

/** A camera's listener for the availability of camera devices (shape: no own members are used). */
public abstract class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
}
