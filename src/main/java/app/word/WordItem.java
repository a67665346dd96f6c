package app.word;

public class WordItem {

   public CharSequence text;
}
