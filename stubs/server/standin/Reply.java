// Stand-in server (test source root stubs/server): what the stand-in answers to one request. Not part of the app.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private static final Gson GSON = new Gson();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(byte[] data, String contentType) {
        return new Reply(200, contentType, data);
    }

    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    /** The backend's envelope: {"code":200,"msg":"success","data":data}; data may be any Java value or JSON. */
    public static Reply ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add("data", tree(data));
        return json(envelope);
    }

    /** ok(data) with one more top-level field beside data (the query echoed back, a page count). */
    public static Reply ok(Object data, String field, Object value) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add(field, tree(value));
        envelope.add("data", tree(data));
        return json(envelope);
    }

    /** The backend's refusal: HTTP 200 with {"code":code,"msg":msg}. */
    public static Reply fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return json(envelope);
    }

    /** A paged list in the backend's envelope: the page's items and "hashmore" when more follow. */
    public static Reply page(java.util.List<?> items, int page, int size) {
        int from = Math.max(0, (Math.max(1, page) - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.addProperty("hashmore", to < items.size());
        envelope.add("data", tree(from < to ? items.subList(from, to) : java.util.List.of()));
        return json(envelope);
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
