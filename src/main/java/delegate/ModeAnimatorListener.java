package delegate;

import ui.support.CallbackHolder;

public class ModeAnimatorListener {

   public ModeAnimatorListener(CallbackHolder callbackHolder, int value) {
   }
}
