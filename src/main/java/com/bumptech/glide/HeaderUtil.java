package com.bumptech.glide;

/**
 * Header name check used before a header is added: the name must be non-empty and made of
 * printable ASCII characters other than space.
 */
public final class HeaderUtil {

    public static void checkName(String name) {
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '!' || c > '~') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }
}
