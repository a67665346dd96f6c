package cameraimpl;
public class CameraThreads {
   public java.util.concurrent.Executor executor;
   public android.os.Handler handler;
}
