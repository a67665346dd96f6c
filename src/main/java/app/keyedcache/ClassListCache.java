package app.keyedcache;
public class ClassListCache {
   public Object put(app.io.ClassTriple arg0, java.util.List arg1) {
      return null;
   }
}
