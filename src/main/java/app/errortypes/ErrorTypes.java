package app.errortypes;

import app.types.TypeAliasRef;

public class ErrorTypes {

   public static TypeAliasRef createErrorType(ErrorKind errorKind, String string) {
      return null;
   }
}
