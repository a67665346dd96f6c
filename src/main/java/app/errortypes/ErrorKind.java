package app.errortypes;
public class ErrorKind {
   public static ErrorKind INTERSECTION_OF_ERROR_TYPES = new ErrorKind();
}
