package app.server.http;

import android.util.Log;

import app.server.SelectionHandler;
import app.server.ServerCallback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import K6.FileShareResponse;
import K6.FileShareRequest;
import K6.RequestCallback;

import web.ParsedRequest;

import app.dispatch2.TaskDispatcher;
import app.route.RouteSlot;
import app.ui.callbacks.MultiTypeCallback;

/**
 * The file share web server's routes: get and addAction tie a method and a path pattern (a
 * regular expression the whole path must match) to the handler of such requests; the first
 * route added that matches wins, and an unmatched request gets 404. listeners are the
 * listening sockets, listenCallback the callback they are opened with.
 */
public class Router {
    public final ArrayList<SelectionHandler> listeners = new ArrayList<>();
    public final ServerCallback listenCallback = new ServerCallback(this);
    private final ArrayList<Object[]> routes = new ArrayList<>();

    public void get(String regex, RequestCallback handler) {
        addAction("GET", regex, handler);
    }

    public void addAction(String method, String regex, RequestCallback handler) {
        synchronized (routes) {
            routes.add(new Object[]{method, Pattern.compile("^" + regex), handler});
        }
    }

    /** Serves one request on the connection, then closes it. */
    public void serve(SocketChannel channel) {
        Socket socket = channel.socket();
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String method = parts[0];
            String target = parts[1];
            int question = target.indexOf('?');
            String path = question >= 0 ? target.substring(0, question) : target;
            QueryMap query = new QueryMap();
            if (question >= 0) {
                parseQuery(target.substring(question + 1), query);
            }
            FileShareRequest request = new FileShareRequest(path, query);
            String contentType = headers.get("content-type");
            String contentLength = headers.get("content-length");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded") && contentLength != null) {
                ParsedRequest form = new ParsedRequest();
                String body = new String(readFully(in, Integer.parseInt(contentLength)), "UTF-8");
                QueryMap fields = new QueryMap();
                parseQuery(body, fields);
                for (Map.Entry<String, List<String>> field : fields.entrySet()) {
                    form.params.put(field.getKey(), fields.first(field.getKey()));
                }
                request.body = form;
            }
            FileShareResponse response = new FileShareResponse(out);
            RequestCallback handler = find(method, path);
            if (handler == null) {
                response.statusCode = 404;
                response.sendEmpty();
                return;
            }
            // A multipart body is read after the handler has said where its parts go.
            boolean multipart = contentType != null && contentType.startsWith("multipart/form-data");
            if (multipart) {
                request.body = new RouteSlot();
            }
            handler.onRequest(request, response);
            Exception bodyError = null;
            if (multipart) {
                try {
                    readParts(in, boundaryOf(contentType), (RouteSlot) request.body);
                } catch (IOException e) {
                    bodyError = e;
                }
            }
            if (request.bodyReadCallback != null) {
                request.bodyReadCallback.onCompleted(bodyError);
            }
            if (!response.ended) {
                response.sendEmpty();
            }
        } catch (Exception e) {
            Log.e("WebServer", "request failed", e);
        } finally {
            try {
                // The response is ended before the unread rest of the request is skipped, so
                // closing doesn't reset the connection before the client has read the response.
                socket.shutdownOutput();
                socket.setSoTimeout(2000);
                InputStream rest = socket.getInputStream();
                byte[] skipped = new byte[8192];
                while (rest.read(skipped) != -1) {
                }
            } catch (IOException ignored) {
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private RequestCallback find(String method, String path) {
        synchronized (routes) {
            for (Object[] route : routes) {
                if (method.equals(route[0]) && ((Pattern) route[1]).matcher(path).matches()) {
                    return (RequestCallback) route[2];
                }
            }
        }
        return null;
    }

    private static void parseQuery(String queryString, QueryMap query) throws UnsupportedEncodingException {
        for (String pair : queryString.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals >= 0 ? pair.substring(0, equals) : pair;
            String value = equals >= 0 ? pair.substring(equals + 1) : "";
            query.add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundaryOf(String contentType) throws IOException {
        for (String parameter : contentType.split(";")) {
            String trimmed = parameter.trim();
            if (trimmed.startsWith("boundary=")) {
                String boundary = trimmed.substring("boundary=".length());
                if (boundary.length() > 1 && boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                return boundary;
            }
        }
        throw new IOException("multipart body without boundary");
    }

    /**
     * Reads the parts of a multipart body: each part's header lines go, without their LF, to the
     * body's header reader (TaskDispatcher.onLine, which picks the part's data callback at the
     * blank line), then the part's data goes to that data callback.
     */
    private static void readParts(InputStream in, String boundary, RouteSlot body) throws IOException {
        byte[] delimiter = ("\r\n--" + boundary).getBytes("ISO-8859-1");
        String first = "--" + boundary;
        String line;
        // The preamble ends with the first delimiter line.
        while ((line = readLine(in)) != null && !line.equals(first)) {
        }
        if (line == null) {
            throw new IOException("multipart body without parts");
        }
        while (true) {
            TaskDispatcher headerReader = new TaskDispatcher(29, body, new MultiTypeCallback(8));
            String headerLine;
            do {
                headerLine = readRawLine(in);
                if (headerLine == null) {
                    throw new IOException("multipart body ends in part headers");
                }
                headerReader.onLine(headerLine);
            } while (!"\r".equals(headerLine));
            if (!readPartData(in, delimiter, body)) {
                throw new IOException("multipart body ends in part data");
            }
            int next1 = in.read();
            int next2 = in.read();
            if (next1 == '-' && next2 == '-') {
                return;
            }
            if (next1 != '\r' || next2 != '\n') {
                throw new IOException("malformed multipart delimiter");
            }
        }
    }

    /** Hands the part's data to the body's data callback up to the delimiter; false if the stream ends first. */
    private static boolean readPartData(InputStream in, byte[] delimiter, RouteSlot body) throws IOException {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) != -1) {
            if (b == (delimiter[matched] & 0xff)) {
                matched++;
                if (matched == delimiter.length) {
                    deliver(body, pending);
                    return true;
                }
                continue;
            }
            if (matched > 0) {
                // The bytes taken for a delimiter were data after all; the current byte may start a new match.
                pending.write(delimiter, 0, matched);
                matched = 0;
                if (b == (delimiter[0] & 0xff)) {
                    matched = 1;
                    continue;
                }
            }
            pending.write(b);
            if (pending.size() >= 64 * 1024) {
                deliver(body, pending);
            }
        }
        return false;
    }

    private static void deliver(RouteSlot body, ByteArrayOutputStream pending) {
        if (pending.size() == 0) {
            return;
        }
        Object dataCallback = body.dataCallback;
        if (dataCallback instanceof F6.BodyDataCallback) {
            ((F6.BodyDataCallback) dataCallback).onData(null, new E6.BodyChunks(pending.toByteArray()));
        }
        pending.reset();
    }

    /** One line with its LF removed and any CR kept, as the part header reader takes it; null at the end of the stream. */
    private static String readRawLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("UTF-8");
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int offset = 0;
        while (offset < length) {
            int read = in.read(buffer, 0, Math.min(buffer.length, length - offset));
            if (read == -1) {
                break;
            }
            bytes.write(buffer, 0, read);
            offset += read;
        }
        return bytes.toByteArray();
    }

    /** One line of the request head, without its CR LF; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }
}
