package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import K6.FileShareRequest;

/**
 * A request of the file share server as RouteHandler reads it: query() the query parameters
 * (the first value of each), payload the request body (web.ParsedRequest for a posted form).
 */
public final class ServerRequest {
    public final FileShareRequest request;
    public final Object payload;

    public ServerRequest(FileShareRequest request) {
        this.request = request;
        this.payload = request.body;
    }

    public Map<String, String> query() {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : request.getQuery().entrySet()) {
            values.put(entry.getKey(), entry.getValue().isEmpty() ? null : entry.getValue().get(0));
        }
        return values;
    }
}
