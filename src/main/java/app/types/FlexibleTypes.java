package app.types;

public class FlexibleTypes {

   public static Object create(SimpleType simpleType, SimpleType simpleType2) {
      return null;
   }
}
