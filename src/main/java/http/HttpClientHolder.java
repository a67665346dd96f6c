package http;

import java.util.regex.Pattern;

/**
 * Holds the media-type pattern (a type and a subtype of token characters, as in "image/jpeg")
 * that the upload task reads before it builds its multipart body.
 */
public final class HttpClientHolder {
    public static final Pattern pattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
}
