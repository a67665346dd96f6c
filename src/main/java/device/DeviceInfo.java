package device;

import android.content.Context;

public class DeviceInfo {

   public String buildModel;

   public void load(Context context) {
   }
}
