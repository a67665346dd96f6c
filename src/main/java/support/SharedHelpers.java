package support;

public class SharedHelpers {

   public static void log(String string, String string2) {
   }
}
