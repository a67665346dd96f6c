package render;

/**
 * Told how a video compression goes: when it starts, its progress in percent (0 to 100), and
 * whether it succeeded.
 */
public interface CompressListener {

    void onStart();

    void onProgress(float percent);

    void onSuccess();

    void onFail();
}
