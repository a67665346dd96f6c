package K6;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The response to a request of the file share server, written once to the connection: statusCode
 * the status code, setContentType(type) the content type, then one of send(text), send(type, text),
 * sendFile(file), sendStream(stream, length) or sendEmpty() (no body) sends it, with the header
 * lines setHeader added. ended tells whether it was sent.
 */
public class FileShareResponse {
    public int statusCode = 200;
    public boolean ended;
    /*
     * What an HTTP library's response keeps while its head is written (ResponseHandler's
     * completion branch): l the request, d the connection, g the sink the body goes to, k and h
     * the writable and closed callbacks still to hand on, i whether the response was ended early.
     * This server writes straight to its stream and never fills them.
     */
    public Request l;
    public E6.d_2 d;
    public E6.m_2 g;
    public Object k;
    public Object h;
    public boolean i;

    /** The request side of the response: u its connection. */
    public static class Request {
        public E6.d_2 u;
    }
    private final OutputStream out;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String contentType;

    public FileShareResponse(OutputStream out) {
        this.out = out;
    }

    /** Adds a header line to the response (Content-Type and Content-Length are set by the response itself). */
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void send(String text) {
        send(contentType != null ? contentType : "text/html; charset=utf-8", text);
    }

    public void send(String contentType, String text) {
        this.contentType = contentType;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        try {
            writeHead(bytes.length);
            out.write(bytes);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    public void sendFile(File file) {
        try {
            sendStream(new FileInputStream(file), file.length());
        } catch (IOException e) {
            statusCode = 404;
            sendEmpty();
        }
    }

    public void sendStream(InputStream in, long length) {
        try {
            writeHead(length);
            byte[] buffer = new byte[16 * 1024];
            long left = length;
            int read;
            while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                out.write(buffer, 0, read);
                left -= read;
            }
            out.flush();
        } catch (IOException ignored) {
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void sendEmpty() {
        try {
            writeHead(0);
            out.flush();
        } catch (IOException ignored) {
        }
    }

    /** Ends the response: one not yet sent goes out without a body; a sent one stays as it is. */
    public void end() {
        if (!ended) {
            sendEmpty();
        }
    }

    private void writeHead(long length) throws IOException {
        if (ended) {
            throw new IOException("response already sent");
        }
        ended = true;
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(statusCode).append(' ').append(reason(statusCode)).append("\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String reason(int code) {
        switch (code) {
            case 200:
                return "OK";
            case 404:
                return "Not Found";
            case 500:
                return "Internal Server Error";
            default:
                return "";
        }
    }
}
