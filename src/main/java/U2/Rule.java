package U2;

/** A style rule: a selector and the style it gives. */
public class Rule {

   public Selector selector = null;

   public Style style = null;
}
