package tbsconfig;

import java.util.HashMap;

public class TbsSettings {

   public static Object extraInitArgument;

   public static HashMap settings;

   public static void putSettings(HashMap hashMap) {
   }
}
