package names;

/**
 * A simple name.
 */
public class Identifier {

   private final String name;

   private Identifier(String name) {
      this.name = name;
   }

   public String asString() {
      return this.name;
   }

   public static Identifier of(String name) {
      return new Identifier(name);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof Identifier && ((Identifier) other).name.equals(this.name);
   }

   @Override
   public int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public String toString() {
      return this.name;
   }
}
