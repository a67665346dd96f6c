package device;

import android.content.Context;

public class DeviceInfo {

   public String buildModel;

   // Reads back the model that ResponseDispatcher.setBuildModel stores in "device_info_file".
   public void load(Context context) {
      if (context != null) {
         buildModel = context.getSharedPreferences("device_info_file", 4).getString("build_model", buildModel);
      }
   }
}
