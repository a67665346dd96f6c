package app.misc;

/** Told that loading failed (shape: only the member implemented). */
public interface ImageListener {
    void onFailure(Exception e);
}
