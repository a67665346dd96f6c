/*
 * Returns the given text, or an empty string for null or empty input, by copying it through a
 * builder preallocated to 512 characters.
 */
package app.util2;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class TextHelper {

    static {
        Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    }

    /**
     * 安全构造字符串
     */
    public static String safeString(String source) {
        StringBuilder builder = new StringBuilder(512);
        if(!TextUtils.isEmpty(source)) {
            builder.append(source);
        }
        return builder.toString();
    }

    public final static int DEFAULT_VALUE = 0;

}
