package tbsconfig;
public class TbsSettings {
   public static Object extraInitArgument;
   public static java.util.HashMap settings;
   public static void putSettings(java.util.HashMap arg0) {
   }
}
