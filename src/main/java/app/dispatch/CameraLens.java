package app.dispatch;
public class CameraLens {
   public static CameraLens FRONT = new CameraLens();
}
