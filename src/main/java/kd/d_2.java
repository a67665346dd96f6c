package kd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A PDF dictionary.
 */
public class d_2 {

    public final Map<j, Object> items = new LinkedHashMap<>();

    public void put(j key, Object value) {
        items.put(key, value);
    }

    /**
     * The integer under key, or else under secondKey (when not null), or else defaultValue.
     */
    public int n(j key, j secondKey, int defaultValue) {
        Object value = items.get(key);
        if (value == null && secondKey != null) {
            value = items.get(secondKey);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof l_2) {
            return (int) ((l_2) value).v();
        }
        return defaultValue;
    }
}
