package app.typesystem;

import app.types.TypeAliasRef;
import java.util.ArrayList;

public class TypeOpsFactory {

   public static TypeOpsFactory instance = new TypeOpsFactory();

   public TypeAliasRef intersect(ArrayList arrayList) {
      return null;
   }
}
