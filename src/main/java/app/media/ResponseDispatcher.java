package app.media;

import com.elderex.toolbox.setting.AccountBindingActivity;

public class ResponseDispatcher {

   public ResponseDispatcher(AccountBindingActivity accountBindingActivity, int value) {
   }
}
