package od;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import pd.g_2;
import sd.b_2;

/**
 * A PDF page with its media box, its content and the images that content draws.
 */
public class c_2 {

    public final g_2 mediaBox;

    public final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public final List<b_2> images = new ArrayList<>();

    public c_2(g_2 mediaBox) {
        this.mediaBox = mediaBox;
    }

    /** The media box. */
    public g_2 a() {
        return mediaBox;
    }
}
