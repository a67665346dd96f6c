package compat;

import delegate.ModeAnimatorListener;

public class ViewAnimator {

   public void alpha(float value) {
   }

   public void cancel() {
   }

   public void setListener(ModeAnimatorListener modeAnimatorListener) {
   }
}
