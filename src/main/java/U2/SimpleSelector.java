package U2;

import java.util.ArrayList;

/** A simple selector: combinator, element name (null for any), attribute tests and pseudo-classes. */
public class SimpleSelector {

   public int combinator;

   public String tag;

   public ArrayList<Attrib> attribs = null;

   public ArrayList<String> pseudos = null;

   public SimpleSelector(int combinator, String tag) {
      this.combinator = combinator;
      this.tag = tag;
   }

   public void addAttrib(int operation, String name, String value) {
      if (attribs == null)
         attribs = new ArrayList<>();
      attribs.add(new Attrib(name, operation, value));
   }
}
