package K6;

import app.server.http.QueryMap;

/**
 * A request to the file share server: p the path (without the query string), j() the query
 * parameters, m the request body as its handler reads it (null when there is none), c told once
 * the body has been read.
 */
public class c_2 {
    public final String p;
    public final QueryMap query;
    public Object m;
    public F6.a_2 c;

    public c_2(String path, QueryMap query) {
        this.p = path;
        this.query = query;
    }

    public QueryMap j() {
        return query;
    }
}
