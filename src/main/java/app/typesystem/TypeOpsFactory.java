package app.typesystem;
public class TypeOpsFactory {
   public static TypeOpsFactory instance = new TypeOpsFactory();
   public Object intersect(java.util.ArrayList arg0) {
      return null;
   }
}
