package app.types;

public class TypeSubstitutor {

   public TypeSubstitution getSubstitution() {
      return null;
   }
}
