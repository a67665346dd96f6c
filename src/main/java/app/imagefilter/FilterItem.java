package app.imagefilter;

import app.filters.FilterOperation;

/**
 * Name and action are fixed once constructed.
 */
public final class FilterItem {
   public final FilterOperation action;
   public final String name;

   public FilterItem(String name, FilterOperation action) {
      this.name = name;
      this.action = action;
   }
}
