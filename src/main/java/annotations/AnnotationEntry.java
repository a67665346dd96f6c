package annotations;

import java.util.Map;

public class AnnotationEntry {

   public Map arguments;

   public Object source;

   public Object type;

   public AnnotationEntry(Object type, Map arguments, Object source) {
      this.type = type;
      this.arguments = arguments;
      this.source = source;
   }
}
