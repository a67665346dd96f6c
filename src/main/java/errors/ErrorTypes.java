package errors;
public class ErrorTypes {
   public static types.TypeCtor createErrorConstructor(errors.ErrorKind arg0) {
      return null;
   }
   public static types.TypeCtor createErrorConstructor(errors.ErrorKind arg0, String arg1, String arg2) {
      return null;
   }
   public static types.BaseType createErrorType(errors.ErrorKind arg0, String arg1) {
      return null;
   }
   public static types.PlainType createErrorTypeWithArguments(errors.ErrorKind arg0, java.util.List arg1, types.TypeCtor arg2) {
      return null;
   }
   public static types.PlainType createErrorTypeWithArguments(errors.ErrorKind arg0, java.util.List arg1, types.TypeCtor arg2, String[] arg3) {
      return null;
   }
   public static boolean isError(descriptors.ClassEntry arg0) {
      return false;
   }
   public static boolean isErrorClassifier(descriptors.ClassifierDecl arg0) {
      return false;
   }
}
