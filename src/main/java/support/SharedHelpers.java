package support;
public class SharedHelpers {
   public static void log(String arg0, String arg1) {
   }
}
