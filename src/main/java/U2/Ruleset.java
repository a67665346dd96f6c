package U2;

import java.util.ArrayList;

/** A style sheet: its rules, kept in order of selector specificity. */
public class Ruleset {

   public final int kind;

   public ArrayList<Rule> rules = null;

   public Ruleset(int kind) {
      this.kind = kind;
   }

   /** Adds every rule of other, each before the first rule of strictly higher specificity. */
   public void addAll(Ruleset other) {
      if (other.rules == null)
         return;
      if (rules == null)
         rules = new ArrayList<>(other.rules.size());
      for (Rule rule : other.rules) {
         int j = 0;
         for (; j < rules.size(); j++) {
            if (rules.get(j).selector.specificity > rule.selector.specificity) {
               rules.add(j, rule);
               break;
            }
         }
         if (j == rules.size())
            rules.add(rule);
      }
   }
}
