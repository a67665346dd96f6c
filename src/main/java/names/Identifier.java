package names;

public class Identifier {

   public String asString() {
      return null;
   }

   public static Identifier of(String string) {
      return null;
   }
}
