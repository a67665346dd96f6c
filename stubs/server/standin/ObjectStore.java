// Stand-in server (test source root stubs/server): the object store that the COS stand-in uploads to
// (https://uploads.example/<folder>/<name>, one PUT per object). It keeps each object for the run and serves it back at
// its address, and at the image host the app rewrites the address to (ApiUrls.hostImageUrl, cdn.toolsite.example,
// with "/deal" after the folder name, as app.callback2.CallbackDispatcher writes it). Not part of the app.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ObjectStore implements StandIn.Module {
    /** The folders whose names the app's rewrite follows with "/deal". */
    private static final String[] FOLDERS = {"square", "avatar", "icon", "header", "topic_cover", "normal"};

    private final Map<String, Reply> objects = new ConcurrentHashMap<>();

    @Override
    public void register(StandIn server) {
        server.on("uploads.example", "/*", r -> {
            if ("PUT".equals(r.method)) {
                String type = r.header("Content-Type");
                objects.put(r.path, Reply.bytes(r.body, type == null ? "application/octet-stream" : type));
                return Reply.text("");
            }
            return objects.get(r.path);
        });
        server.on("cdn.toolsite.example", "/*", r -> {
            String key = r.path;
            for (String folder : FOLDERS) {
                key = key.replace(folder + "/deal", folder);
            }
            return objects.get(key);
        });
    }
}
