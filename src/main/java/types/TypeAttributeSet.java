package types;

import java.util.List;

public class TypeAttributeSet {

   public static TypeAttributeSet EMPTY = new TypeAttributeSet();

   public TypeAttributeSet(List list) {
   }

   public TypeAttributeSet() {
   }
}
