package app.input2;

public class InputContent {

   public Object getContentUri() {
      return null;
   }

   public Object getDescription() {
      return null;
   }

   public Object getLinkUri() {
      return null;
   }

   public Object getParcelable() {
      return null;
   }

   public Object requestPermission() {
      return null;
   }
}
