package app.http;

import java.util.regex.Pattern;

/** The shape of a media type string, "type/subtype", as request bodies name their content. */
public final class MediaTypes {
    public static final Pattern PATTERN = Pattern.compile("([^/\\s;]+)/([^/\\s;]+)");

    private MediaTypes() {
    }
}
