/*
 * Pairs an emoji name with a fixed id and a mutable selected flag that starts false.
 */
package app.emoji;

public final class EmojiItem {
   public final String name;
   public final int id;
   public boolean selected = false;

   public EmojiItem(String name, int id) {
      this.name = name;
      this.id = id;
   }
}
