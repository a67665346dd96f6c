package app.qualarix;

/**
 * The host of a picked-images list: removes the image whose delete button was tapped.
 */
public interface RecognitionCallback {
    void removeImage(int position);
}
