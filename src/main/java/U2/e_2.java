package U2;

import java.util.ArrayList;

/** A style sheet: its rules, kept in order of selector specificity. */
public class e_2 {

   public final int a;

   public ArrayList<d_2> b = null;

   public e_2(int kind) {
      this.a = kind;
   }

   /** Adds every rule of other, each before the first rule of strictly higher specificity. */
   public void b(e_2 other) {
      if (other.b == null)
         return;
      if (b == null)
         b = new ArrayList<>(other.b.size());
      for (d_2 rule : other.b) {
         int j = 0;
         for (; j < b.size(); j++) {
            if (b.get(j).a.specificity > rule.a.specificity) {
               b.add(j, rule);
               break;
            }
         }
         if (j == b.size())
            b.add(rule);
      }
   }
}
