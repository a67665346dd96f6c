package app.server.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The parameters of a request's query string, by name; first(name) gives the first value, or null. */
public final class QueryMap extends LinkedHashMap<String, List<String>> {

    public String first(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    void add(String name, String value) {
        List<String> values = get(name);
        if (values == null) {
            values = new ArrayList<>();
            put(name, values);
        }
        values.add(value);
    }
}
