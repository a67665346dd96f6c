package od;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import sd.PDImageXObject;

/**
 * Writes drawing operations into the content of a page.
 */
public class PDPageContentStream implements Closeable {

    public final PDDocument document;
    public final PDPage page;
    private final StringBuilder ops = new StringBuilder();

    public PDPageContentStream(PDDocument document, PDPage page) {
        this.document = document;
        this.page = page;
    }

    /** Draws image with its lower left corner at (x, y), scaled to width x height points. */
    public void drawImage(PDImageXObject image, float x, float y, float width, float height) {
        int index = page.images.indexOf(image);
        if (index < 0) {
            page.images.add(image);
            index = page.images.size() - 1;
        }
        ops.append(String.format(Locale.ROOT, "q %.4f 0 0 %.4f %.4f %.4f cm /Im%d Do Q\n", width, height, x, y, index));
    }

    @Override
    public void close() {
        byte[] bytes = ops.toString().getBytes(StandardCharsets.US_ASCII);
        page.content.write(bytes, 0, bytes.length);
        ops.setLength(0);
    }
}
