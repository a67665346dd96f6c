package decode;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * An image whose header can be read again and again: its orientation (-1 when unknown) and its
 * type, each found by asking the header parsers in turn.
 */
public interface ImageSource {
    int getImageOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
