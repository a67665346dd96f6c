package deserialization;

import java.util.List;
import types.AttributeSet;

public class AttributesFactory {

   public static AttributeSet create(List list) {
      return null;
   }
}
