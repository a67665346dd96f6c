package decode;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * An image whose header can be read again and again: its orientation (-1 when unknown) and its
 * type, each found by asking the header parsers in turn; it also decodes the image itself.
 */
public interface ImageSource {
    int getImageOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    /** Decodes the image with the given options (null when it cannot). */
    android.graphics.Bitmap decodeBitmap(android.graphics.BitmapFactory.Options options) throws IOException;

    /** Lets go of the buffers held for reading the image. */
    void releaseBuffers();
}
