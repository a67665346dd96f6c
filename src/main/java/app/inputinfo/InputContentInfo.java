package app.inputinfo;

public class InputContentInfo {

   public Object target;
}
