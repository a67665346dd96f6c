package app.camera2;

import android.app.Application;
import android.graphics.Point;

import java.util.regex.Pattern;

/**
 * Holds the application and the preview settings filled in by CameraManager2.openCamera; COMMA
 * splits comma-separated camera parameter lists.
 */
public final class PreviewConfig {
    public static final Pattern COMMA = Pattern.compile(",");
    public final Application application;
    public Point cameraResolution;
    public int previewFormat;
    public String previewFormatName;
    public Point screenResolution;

    public PreviewConfig(Application application) {
        this.application = application;
    }
}
