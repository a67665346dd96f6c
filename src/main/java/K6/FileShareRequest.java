package K6;

import app.server.http.QueryMap;

/**
 * A request to the file share server: path (without the query string), getQuery() the query
 * parameters, body the request body as its handler reads it (null when there is none),
 * bodyReadCallback told once the body has been read.
 */
public class FileShareRequest {
    public final String path;
    public final QueryMap query;
    public Object body;
    public F6.CompletedCallback bodyReadCallback;

    public FileShareRequest(String path, QueryMap query) {
        this.path = path;
        this.query = query;
    }

    public QueryMap getQuery() {
        return query;
    }
}
