package app.types;

public class FlexibleTypes {

   public static BaseTypeContext create(SimpleType simpleType, SimpleType simpleType2) {
      return null;
   }
}
