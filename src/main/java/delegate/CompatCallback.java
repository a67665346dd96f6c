package delegate;

public class CompatCallback {

   public Object onSupportActionModeFinished(Object value) {
      return null;
   }
}
