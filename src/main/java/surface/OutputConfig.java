package surface;

import android.graphics.Rect;

/**
 * How one output of a surface node is set up: its format, the crop of the input it shows, its
 * rotation and whether it is mirrored.
 */
public class OutputConfig {
    public int format;
    public Rect cropRect;
    public int rotationDegrees;
    public boolean mirroring;
}
