package com.bumptech.glide;

/**
 * Image loader made by CommonUtils.createImageLoader (PlainImageLoader or ThumbnailImageLoader).
 * Also holds the quoting used for multipart Content-Disposition values.
 */
public interface ImageLoader {

    /**
     * Appends key in double quotes; a line feed, carriage return or double quote inside it is
     * written percent-encoded (%0A, %0D, %22).
     */
    static void appendQuoted(String key, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < key.length(); i++) {
            char ch = key.charAt(i);
            if (ch == '\n') {
                sb.append("%0A");
            } else if (ch == '\r') {
                sb.append("%0D");
            } else if (ch == '"') {
                sb.append("%22");
            } else {
                sb.append(ch);
            }
        }
        sb.append('"');
    }
}
