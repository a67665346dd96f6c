package K6;

import app.server.http.QueryMap;

import java.util.Map;

/**
 * A request to the file share server: method and p (the path, without the query string), the
 * headers by lower-case name, j() the query parameters, m the request body as its handler
 * reads it (null when there is none), c told once the body has been read.
 */
public class c_2 {
    public final String method;
    public final String p;
    public final Map<String, String> headers;
    public final QueryMap query;
    public Object m;
    public F6.a_2 c;

    public c_2(String method, String path, Map<String, String> headers, QueryMap query) {
        this.method = method;
        this.p = path;
        this.headers = headers;
        this.query = query;
    }

    public QueryMap j() {
        return query;
    }
}
