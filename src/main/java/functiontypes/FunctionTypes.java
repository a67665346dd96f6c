package functiontypes;

import annotations.AnnotationSet;
import builtins.BuiltInTypes;
import descriptors.ClassifierDecl;
import java.util.List;
import types.BaseType;
import types.PlainType;

public class FunctionTypes {

   public static List contextReceiversOf(PlainType plainType) {
      return null;
   }

   public static PlainType createFunctionType(BuiltInTypes builtIns, AnnotationSet annotations, BaseType receiverType, List contextReceiverTypes, List parameterTypes, BaseType returnType, boolean suspendFunction) {
      return null;
   }

   public static Object functionKindOf(ClassifierDecl classifierDecl) {
      return null;
   }

   public static List parameterArgumentsOf(PlainType plainType) {
      return null;
   }

   public static BaseType receiverTypeOf(PlainType plainType) {
      return null;
   }
}
