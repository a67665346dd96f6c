package app.wrapper;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Receives a loaded font, and reads attributes of XML-defined resources.
 */
public abstract class FontLoader {
    /**
     * Reads attrs through the theme when one is given, else from the resources alone.
     */
    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Whether the element being parsed sets the android: attribute of that name.
     */
    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    public abstract void setTypeface(Typeface typeface);

    public abstract void onFontLoaded(Typeface typeface);
}
