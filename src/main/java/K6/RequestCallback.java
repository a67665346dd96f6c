package K6;

/** A handler of the file share server's requests for one route: onRequest gets the request and its response. */
public interface RequestCallback {

    void onRequest(FileShareRequest request, FileShareResponse response);
}
