/*
 * Receives the outcome of a HEAD lookup: an error message, or the size, final URL, content type
 * and file name.
 */
package app.download;

public interface FileInfoListener {
    void onError(String msg);

    void onSuccess(long size, String url, String fileType, String fileName);
}
