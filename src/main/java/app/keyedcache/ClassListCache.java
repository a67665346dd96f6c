package app.keyedcache;

import app.io.ClassTriple;
import java.util.List;

public class ClassListCache {

   public Object put(ClassTriple classTriple, List list) {
      return null;
   }
}
