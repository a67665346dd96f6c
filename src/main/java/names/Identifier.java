package names;
public class Identifier {
   public String asString() {
      return null;
   }
   public static names.Identifier of(String arg0) {
      return null;
   }
}
