package annotations;

import java.util.ArrayList;

public class AnnotationList {

   public AnnotationList(int value, ArrayList arrayList) {
   }
}
