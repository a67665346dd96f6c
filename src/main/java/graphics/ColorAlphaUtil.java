package graphics;

import androidx.core.graphics.ColorUtils;

/** Colour arithmetic on ARGB ints, handed on to androidx ColorUtils. */
public final class ColorAlphaUtil {
    private ColorAlphaUtil() {
    }

    /** The colour with its alpha replaced by alpha (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** foreground composited over background. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /** overlay composited over base. */
    public static int blendColors(int overlay, int base) {
        return composite(overlay, base);
    }

    /** The colour ratio of the way from color1 to color2 (0 gives color1, 1 gives color2). */
    public static int blend(int color1, float ratio, int color2) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    /** Relative luminance, 0 for black to 1 for white. */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
