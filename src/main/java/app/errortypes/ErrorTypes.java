package app.errortypes;
public class ErrorTypes {
   public static app.types.TypeAliasRef createErrorType(app.errortypes.ErrorKind arg0, String arg1) {
      return null;
   }
}
