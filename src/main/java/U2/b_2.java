package U2;

/** Reads the text of a style sheet: b is the text, c the position. */
public abstract class b_2 {

   public String b;

   public int c;

   /** Whether the text has ended. */
   public abstract boolean l();

   /** Takes s if the text goes on with it. */
   public abstract boolean i(String s);

   /** Takes ch if it comes next. */
   public abstract boolean h(char ch);

   /** The next identifier, or null. */
   public abstract String D();

   /** Skips white space. */
   public abstract void B();

   /** Takes the next character; -1 at the end. */
   public abstract int s();

   /** The next quoted string, or null. */
   public abstract String v();

   /** Takes a comma and the white space round it. */
   public abstract boolean A();

   /** The text up to terminator. */
   public abstract String w(char terminator);

   /** Moves on and gives the character now under the position; -1 at the end. */
   public abstract int a();
}
