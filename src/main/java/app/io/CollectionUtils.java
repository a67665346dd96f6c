package app.io;

public class CollectionUtils {

   public static char[] charBuffer;

   public static char[] hexChars;
}
