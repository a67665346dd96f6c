package app.word;

public class WordItem {

   public Object text;
}
