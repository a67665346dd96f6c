package app.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Lenient adapter for one basic type, chosen by kind: 0 BigDecimal, 1 Boolean, 2 Double, 3 Float,
 * 4 Integer, 5 Long, 6 String. A value of another JSON kind is converted where it can be (a
 * number or boolean read as a String, a numeric string read as a number, 1/0 or "true"/"false"
 * read as a Boolean); an empty or unreadable value, an object or an array reads as null.
 */
public final class BasicTypeAdapter extends TypeAdapter {
    public final int kind;

    public BasicTypeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_ARRAY:
            case BEGIN_OBJECT:
                in.skipValue();
                return null;
            case BOOLEAN: {
                boolean value = in.nextBoolean();
                if (kind == 1) {
                    return value;
                }
                if (kind == 6) {
                    return String.valueOf(value);
                }
                return convert(value ? "1" : "0");
            }
            default:
                // NUMBER and STRING both read as text; nextString accepts either.
                String text = in.nextString();
                if (kind == 6) {
                    return text;
                }
                if (kind == 1) {
                    if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                        return true;
                    }
                    if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                        return false;
                    }
                    return null;
                }
                return convert(text);
        }
    }

    /** Parses text as this adapter's number type; empty or malformed text gives null. */
    private Object convert(String text) {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        try {
            BigDecimal number = new BigDecimal(trimmed);
            switch (kind) {
                case 0:
                    return number;
                case 2:
                    return number.doubleValue();
                case 3:
                    return number.floatValue();
                case 4:
                    return number.intValue();
                default:
                    return number.longValue();
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else {
            out.value(value.toString());
        }
    }
}
