package pd;

import kd.COSArray;
import kd.COSFloat;

/**
 * A rectangle in PDF points, kept as the array [x0 y0 x1 y1] in rectArray.
 */
public class PDRectangle {

    /** An A4 page, 210 x 297 mm. */
    public static final PDRectangle A4 = new PDRectangle(595.27563f, 841.8898f);

    public final COSArray rectArray = new COSArray();

    public PDRectangle(float width, float height) {
        rectArray.add(new COSFloat(0.0f));
        rectArray.add(new COSFloat(0.0f));
        rectArray.add(new COSFloat(width));
        rectArray.add(new COSFloat(height));
    }

    public float getWidth() {
        return ((COSFloat) rectArray.getObject(2)).floatValue() - ((COSFloat) rectArray.getObject(0)).floatValue();
    }

    public float getHeight() {
        return ((COSFloat) rectArray.getObject(3)).floatValue() - ((COSFloat) rectArray.getObject(1)).floatValue();
    }
}
