package app.widget;

import app.callbacks4.CallbackAdapter;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;

public class PermissionRequester {

   public PermissionRequester(ZalvalixListActivity zalvalixListActivity) {
   }

   public void permission(String string) {
   }

   public void request(CallbackAdapter callbackAdapter) {
   }
}
