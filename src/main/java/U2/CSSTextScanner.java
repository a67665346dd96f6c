package U2;

/** Reads the text of a style sheet: input is the text, position the position. */
public abstract class CSSTextScanner {

   public String input;

   public int position;

   /** Whether the text has ended. */
   public abstract boolean empty();

   /** Takes s if the text goes on with it. */
   public abstract boolean consume(String s);

   /** Takes ch if it comes next. */
   public abstract boolean consume(char ch);

   /** The next identifier, or null. */
   public abstract String nextIdentifier();

   /** Skips white space. */
   public abstract void skipWhitespace();

   /** Takes the next character; -1 at the end. */
   public abstract int nextChar();

   /** The next quoted string, or null. */
   public abstract String nextQuotedString();

   /** Takes a comma and the white space round it. */
   public abstract boolean skipCommaWhitespace();

   /** The text up to terminator. */
   public abstract String nextToken(char terminator);

   /** Moves on and gives the character now under the position; -1 at the end. */
   public abstract int advanceChar();
}
