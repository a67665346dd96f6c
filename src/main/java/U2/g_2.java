package U2;

import java.util.ArrayList;

/** A simple selector: combinator, element name (null for any), attribute tests and pseudo-classes. */
public class g_2 {

   public int a;

   public String b;

   public ArrayList<a_2> c = null;

   public ArrayList<String> d = null;

   public g_2(int combinator, String tag) {
      this.a = combinator;
      this.b = tag;
   }

   public void a(int operation, String name, String value) {
      if (c == null)
         c = new ArrayList<>();
      c.add(new a_2(name, operation, value));
   }
}
