/*
 * Holds a group's title, count, keyword and selected index, all mutable.
 */
package app.emoji;

public final class EmojiGroup {
   public String title;
   public int count;
   public String keyword = "";
   public int selectedIndex = 0;
}
