package app.update;

import com.elderex.toolbox.R;

/**
 * Attribute sets read by the app's custom views, indexed in attribute order as declared in the
 * app's resources.
 */
public final class AttrIds {
    /** RippleView: colour, density (spacing), alpha fade, fill, speed. */
    public static final int[] rippleView = R.styleable.RippleView;
    /** ProgressRing: track end, middle and start colours, progress, progress end and start colours,
     * progress width, animation, start angle, sweep angle. */
    public static final int[] progressRingAttrs = R.styleable.ProgressRing;

    private AttrIds() {
    }
}
