package app.async;

public interface ImageAvailableListener {

   void onImageAvailable(ImageReaderProxy imageReaderProxy);
}
