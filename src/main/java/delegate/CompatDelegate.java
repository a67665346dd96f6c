package delegate;

import android.view.ViewGroup;
import compat.ViewAnimator;

public class CompatDelegate {

   public Object actionMode;

   public Object appCompatCallback;

   public ViewAnimator fadeAnimation;

   public Object modePopup;

   public Object modeView;

   public Object showModePopup;

   public ViewGroup subDecor;

   public Object window;

   public void refreshState() {
   }
}
