package app.pipeline;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import app.async.ImageTransform;
import app.request.Request;

/**
 * A captured image on its way through processing: data (the ImageProxy, or the JPEG bytes), the
 * Exif request, the image format, its size, crop rectangle, rotation in degrees, the sensor to
 * buffer matrix and the capture result it came with.
 */
public final class ImageBundle {
    public final Object data;
    public final Request request;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotation;
    public final Matrix matrix;
    public final ImageTransform transform;

    public ImageBundle(Object data, Request request, int format, Size size, Rect cropRect, int rotation, Matrix matrix, ImageTransform transform) {
        this.data = data;
        this.request = request;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.matrix = matrix;
        this.transform = transform;
    }
}
