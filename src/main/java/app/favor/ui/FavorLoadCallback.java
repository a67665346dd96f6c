/*
 * Listener passed to fetchCollect, which receives either an int size or an error string.
 */
package app.favor.ui;

// FavorLoadCallback - 数据下载回调
public interface FavorLoadCallback {
    void onProgress(int totalSize);
    void onError(String error);
}
