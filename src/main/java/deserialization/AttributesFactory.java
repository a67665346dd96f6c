package deserialization;
public class AttributesFactory {
   public static types.AttributeSet create(java.util.List arg0) {
      return null;
   }
}
