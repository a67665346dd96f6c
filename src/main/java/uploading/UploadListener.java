package uploading;

public interface UploadListener {

   void onCancel();

   void onUploadFailure(String message);
}
