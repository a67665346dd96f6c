package app.camera2;

public class ZslControlImpl {

   public Object impl;
}
