package app.errors;

public class WrappedException extends RuntimeException {

   public WrappedException(int value) {
   }
}
