package app.typesystem;
public class TypeOpsFactory {
   public static TypeOpsFactory instance = new TypeOpsFactory();
   public app.types.TypeAliasRef intersect(java.util.ArrayList arg0) {
      return null;
   }
}
