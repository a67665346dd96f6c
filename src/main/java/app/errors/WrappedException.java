package app.errors;

public class WrappedException {

   public WrappedException(int value) {
   }
}
