package app.media;

import com.elderex.toolbox.setting.AccountBindingActivity;

public class ResponseDispatcher {

   public Object AuthResult;

   public Object ContextHolder;

   public Object SecureLibExtractor;

   public ResponseDispatcher(AccountBindingActivity accountBindingActivity, int value) {
   }
}
