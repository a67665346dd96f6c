package resolve;
public class Descriptors {
   public static boolean isKind(descriptors.ClassEntry arg0, int arg1) {
      return false;
   }
}
