package app.media;

import java.io.IOException;
import java.io.Writer;

/** Log text collected between two writes of a file tracer. */
public final class TraceBuffer {
    private final StringBuilder text = new StringBuilder();

    public void add(String line) {
        text.append(line);
    }

    public int length() {
        return text.length();
    }

    /** Writes the text through the char array, in pieces of its size, then empties the buffer. */
    public void writeTo(Writer writer, char[] chars) throws IOException {
        int length = text.length();
        for (int start = 0; start < length; start += chars.length) {
            int end = Math.min(length, start + chars.length);
            text.getChars(start, end, chars, 0);
            writer.write(chars, 0, end - start);
        }
        writer.flush();
        text.setLength(0);
    }

    public void clear() {
        text.setLength(0);
    }
}
