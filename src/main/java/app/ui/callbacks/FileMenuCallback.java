package app.ui.callbacks;

public class FileMenuCallback {

   public Object target;
}
