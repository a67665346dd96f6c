package camera;

import android.hardware.camera2.CameraCharacteristics;

/** A camera's characteristics, read key by key. */
public final class CameraCharacteristicsWrapper {
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** The value of key, or null when the camera does not report it. */
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }

    public CameraCharacteristics unwrap() {
        return characteristics;
    }
}
