package U2;

/** One attribute test of a simple selector: name, how it is compared (1 exists, 2 equals, 3 in a space list, 4 in a dash list) and value. */
public class a_2 {

   public final String a;

   public final int b;

   public final String c;

   public a_2(String name, int operation, String value) {
      this.a = name;
      this.b = operation;
      this.c = value;
   }
}
