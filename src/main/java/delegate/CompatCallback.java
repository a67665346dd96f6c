package delegate;
public class CompatCallback {
   public Object onSupportActionModeFinished(Object arg0) {
      return null;
   }
}
