package sd;

import kd.COSStream;

/**
 * An image to draw on a PDF page; stream.cosStream is its stream, whose dictionary holds /Width and /Height
 * and whose data are the encoded pixels.
 */
public class PDImageXObject {

    public final Stream stream = new Stream();

    /** The stream of an image. */
    public static final class Stream {

        public final COSStream cosStream = new COSStream();
    }
}
