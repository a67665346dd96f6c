package cameraimpl;

import android.os.Handler;
import java.util.concurrent.Executor;

public class CameraThreads {

   public Executor executor;

   public Handler handler;
}
