/*
 * Immutable row data of a title, subtitle and flag, fixed at construction.
 */
package adapter;

public final class ListItem {
   public final String subtitle;
   public final boolean flag;
   public final String title;

   public ListItem(String title, String subtitle, boolean flag) {
      this.title = title;
      this.subtitle = subtitle;
      this.flag = flag;
   }
}
