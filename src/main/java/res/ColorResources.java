package res;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Colour state list resources. */
public final class ColorResources {
    private ColorResources() {
    }

    public static ColorStateList getColorStateList(int colorRes, Context context) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
