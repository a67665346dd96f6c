package annotations;

import java.util.Collections;
import java.util.Iterator;

public class EmptyAnnotationSet implements AnnotationSet {

   public static EmptyAnnotationSet INSTANCE = new EmptyAnnotationSet();

   public boolean isEmpty() {
      return true;
   }

   public Iterator iterator() {
      return Collections.emptyIterator();
   }
}
