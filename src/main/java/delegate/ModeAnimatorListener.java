package delegate;
public class ModeAnimatorListener {
   public ModeAnimatorListener(ui.support.CallbackHolder arg0, int arg1) {
   }
}
