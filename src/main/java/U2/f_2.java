package U2;

import java.util.ArrayList;

/** A selector: its simple selectors in order, and its specificity score. */
public class f_2 {

   public ArrayList<g_2> a = null;

   public int b = 0;
}
