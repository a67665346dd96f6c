package compat;
public class ViewAnimator {
   public void alpha(float arg0) {
   }
   public void cancel() {
   }
   public void setListener(delegate.ModeAnimatorListener arg0) {
   }
}
