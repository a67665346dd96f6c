package app.identifiers;

public class Name {

   public String asString() {
      return null;
   }
}
