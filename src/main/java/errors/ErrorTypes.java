package errors;

import descriptors.ClassEntry;
import descriptors.ClassifierDecl;
import java.util.List;
import types.BaseType;
import types.PlainType;
import types.TypeCtor;

public class ErrorTypes {

   public static TypeCtor createErrorConstructor(ErrorKind errorKind) {
      return null;
   }

   public static TypeCtor createErrorConstructor(ErrorKind errorKind, String string, String string2) {
      return null;
   }

   public static BaseType createErrorType(ErrorKind errorKind, String string) {
      return null;
   }

   public static PlainType createErrorTypeWithArguments(ErrorKind errorKind, List list, TypeCtor typeCtor) {
      return null;
   }

   public static PlainType createErrorTypeWithArguments(ErrorKind errorKind, List list, TypeCtor typeCtor, String[] strings) {
      return null;
   }

   public static boolean isError(ClassEntry classEntry) {
      return false;
   }

   public static boolean isErrorClassifier(ClassifierDecl classifierDecl) {
      return false;
   }
}
