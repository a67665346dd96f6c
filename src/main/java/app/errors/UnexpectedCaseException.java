package app.errors;

public class UnexpectedCaseException extends RuntimeException {

   public UnexpectedCaseException(int value) {
   }
}
