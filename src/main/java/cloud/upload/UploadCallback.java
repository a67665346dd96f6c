package cloud.upload;

/**
 * Told how a file upload to cloud storage ended: the file's public url, or the failure message.
 */
public interface UploadCallback {

    void onSuccess(String url);

    // Callers that report no failure leave it out.
    default void onFailure2(String message) {
    }

    // Upload progress in bytes; callers that show none leave it out.
    default void onProgress(long current, long total) {
    }
}
