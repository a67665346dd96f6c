package pd;

import kd.a_2;
import kd.l_2;

/**
 * A rectangle in PDF points, kept as the array [x0 y0 x1 y1] in b.
 */
public class g_2 {

    /** An A4 page, 210 x 297 mm. */
    public static final g_2 d = new g_2(595.27563f, 841.8898f);

    public final a_2 b = new a_2();

    public g_2(float width, float height) {
        b.add(new l_2(0.0f));
        b.add(new l_2(0.0f));
        b.add(new l_2(width));
        b.add(new l_2(height));
    }

    public float getWidth() {
        return ((l_2) b.g(2)).v() - ((l_2) b.g(0)).v();
    }

    public float getHeight() {
        return ((l_2) b.g(3)).v() - ((l_2) b.g(1)).v();
    }
}
