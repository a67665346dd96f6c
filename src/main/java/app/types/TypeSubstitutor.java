package app.types;

public class TypeSubstitutor {

   public TypeSubstitution getSubstitution() {
      return null;
   }

   public BaseTypeContext substitute(int value, Object value2) {
      return null;
   }
}
