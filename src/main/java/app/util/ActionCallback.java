package app.util;

/**
 * Told the HTTP status code a report request got back.
 */
public interface ActionCallback {
    void onHttpResponseCode(int responseCode);
}
