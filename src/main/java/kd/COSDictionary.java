package kd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A PDF dictionary.
 */
public class COSDictionary {

    public final Map<COSName, Object> items = new LinkedHashMap<>();

    public void put(COSName key, Object value) {
        items.put(key, value);
    }

    /**
     * The integer under key, or else under secondKey (when not null), or else defaultValue.
     */
    public int getInt(COSName key, COSName secondKey, int defaultValue) {
        Object value = items.get(key);
        if (value == null && secondKey != null) {
            value = items.get(secondKey);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof COSFloat) {
            return (int) ((COSFloat) value).floatValue();
        }
        return defaultValue;
    }
}
