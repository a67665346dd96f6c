package U2;

/** A style rule: a selector and the style it gives. */
public class d_2 {

   public Selector a = null;

   public K_2 b = null;
}
