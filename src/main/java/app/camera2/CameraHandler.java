package app.camera2;

import java.util.concurrent.Executor;

public class CameraHandler {

   public Executor executor;
}
