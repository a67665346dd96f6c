package app.camera2;

public class PendingRequest {

   public Object controller;

   public long timeout;
}
