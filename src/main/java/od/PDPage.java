package od;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import pd.PDRectangle;
import sd.PDImageXObject;

/**
 * A PDF page with its media box, its content and the images that content draws.
 */
public class PDPage {

    public final PDRectangle mediaBox;

    public final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public final List<PDImageXObject> images = new ArrayList<>();

    public PDPage(PDRectangle mediaBox) {
        this.mediaBox = mediaBox;
    }

    /** The media box. */
    public PDRectangle getMediaBox() {
        return mediaBox;
    }
}
