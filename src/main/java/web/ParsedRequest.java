package web;

import java.util.LinkedHashMap;
import java.util.Map;

/** The body of a form posted to the file share server (application/x-www-form-urlencoded): its fields by name. */
public final class ParsedRequest {
    public final Map<String, String> params = new LinkedHashMap<>();
}
