package F6;

public interface CompletedCallback {

   void onCompleted(Exception e);
}
