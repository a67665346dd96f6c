package delegate;
public class CompatDelegate {
   public Object actionMode;
   public Object appCompatCallback;
   public compat.ViewAnimator fadeAnimation;
   public Object modePopup;
   public Object modeView;
   public Object showModePopup;
   public android.view.ViewGroup subDecor;
   public Object window;
   public void refreshState() {
   }
}
