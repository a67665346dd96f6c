package typography;

import android.graphics.Typeface;

/**
 * Text drawn with a font that arrives later: applyTypeface takes the font and tells whether it
 * changed anything; refresh lays the text out again.
 */
public interface TypefaceTarget {

    boolean applyTypeface(Typeface typeface);

    void refresh(boolean force);
}
