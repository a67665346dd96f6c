package annotations;

import java.util.ArrayList;
import java.util.Iterator;

public class AnnotationList implements AnnotationSet {

   public ArrayList annotations;

   public AnnotationList(int value, ArrayList arrayList) {
      this.annotations = arrayList;
   }

   public boolean isEmpty() {
      return this.annotations.isEmpty();
   }

   public Iterator iterator() {
      return this.annotations.iterator();
   }
}
