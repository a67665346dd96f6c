package tuples;

import names.Identifier;

public class Tuple {

   public Tuple(Identifier identifier, Object value) {
   }
}
