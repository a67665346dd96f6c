package preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

/**
 * The transformation a preview view draws its surface with: the buffer crop, the sensor to
 * buffer matrix, the rotation, the surface resolution, the camera facing flag, mirroring and the
 * target rotation.
 */
public class ViewTransform {
    public Rect cropRect;
    public Matrix sensorToBuffer;
    public int rotationDegrees;
    public Size resolution;
    public boolean isFullScreen;
    public boolean mirrored;
    public int targetRotation;
}
