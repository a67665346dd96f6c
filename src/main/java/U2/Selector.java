package U2;

import java.util.ArrayList;

/** A selector: its simple selectors in order, and its specificity score. */
public class Selector {

   public ArrayList<SimpleSelector> simpleSelectors = null;

   public int specificity = 0;
}
