package app.json;

public class JsonEscapes {

   public static String[] REPLACEMENT_CHARS;
}
