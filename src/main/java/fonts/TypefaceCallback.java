package fonts;

import android.graphics.Typeface;

/** Handed a loaded typeface (shape: only the member implemented). */
public interface TypefaceCallback {
    void apply(Typeface typeface);
}
