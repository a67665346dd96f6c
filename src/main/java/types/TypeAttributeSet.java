package types;
public class TypeAttributeSet {
   public static TypeAttributeSet EMPTY = new TypeAttributeSet();
   public TypeAttributeSet(java.util.List arg0) {
   }
}
