package app.imagefilter;

/**
 * Name and action are fixed once constructed.
 */
public final class FilterItem {
   public final Gd.c_2 action;
   public final String name;

   public FilterItem(String name, Gd.c_2 action) {
      this.name = name;
      this.action = action;
   }
}
