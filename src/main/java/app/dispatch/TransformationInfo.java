package app.dispatch;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * How a preview surface's buffer maps onto the view: the crop of the buffer, the sensor to buffer
 * matrix, the rotation to apply, whether it is mirrored, and the target rotation of the use case.
 */
public class TransformationInfo {
    public Rect cropRect;
    public Matrix sensorToBuffer;
    public int rotationDegrees;
    public boolean mirrored;
    public int targetRotation;

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees
                + ", targetRotation=" + targetRotation + ", sensorToBuffer=" + sensorToBuffer
                + ", mirrored=" + mirrored + "}";
    }
}
