package sd;

import kd.q_2;

/**
 * An image to draw on a PDF page; b.c is its stream, whose dictionary holds /Width and /Height
 * and whose data are the encoded pixels.
 */
public class b_2 {

    public final Stream b = new Stream();

    /** The stream of an image. */
    public static final class Stream {

        public final q_2 c = new q_2();
    }
}
