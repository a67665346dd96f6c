package app.codec;

import android.graphics.Rect;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.ImageUtil;

/** JPEG encoding of camera images, handing on to CameraX's own ImageUtil. */
public final class FutureFactory {

    private FutureFactory() {
    }

    /** The YUV_420_888 image's crop region as JPEG bytes of the given quality, tagged with the rotation. */
    public static byte[] encode(ImageProxy image, Rect cropRect, int jpegQuality, int rotation) throws EncodeException {
        try {
            return ImageUtil.yuvImageToJpegByteArray(image, cropRect, jpegQuality, rotation);
        } catch (ImageUtil.CodecFailedException e) {
            throw new EncodeException(e.getMessage(), e);
        }
    }
}
