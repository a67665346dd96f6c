package app.builders;

import app.types.BaseTypeContext;

public class SetBuilder {

   public MapBuilder backing;

   public void add(BaseTypeContext baseTypeContext) {
   }

   public void addAll(SetBuilder setBuilder) {
   }
}
