package U2;

/** One attribute test of a simple selector: name, how it is compared (1 exists, 2 equals, 3 in a space list, 4 in a dash list) and value. */
public class Attrib {

   public final String name;

   public final int operation;

   public final String value;

   public Attrib(String name, int operation, String value) {
      this.name = name;
      this.operation = operation;
      this.value = value;
   }
}
