package functiontypes;
public class FunctionTypes {
   public static java.util.List contextReceiversOf(types.PlainType arg0) {
      return null;
   }
   public static Object functionKindOf(descriptors.ClassifierDecl arg0) {
      return null;
   }
   public static java.util.List parameterArgumentsOf(types.PlainType arg0) {
      return null;
   }
   public static types.BaseType receiverTypeOf(types.PlainType arg0) {
      return null;
   }
}
