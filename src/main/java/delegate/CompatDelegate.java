package delegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import compat.ViewAnimator;

public class CompatDelegate {

   public Object actionMode;

   public Object appCompatCallback;

   public ViewAnimator fadeAnimation;

   public Object modePopup;

   public View modeView;

   public Runnable showModePopup;

   public ViewGroup subDecor;

   public Window window;

   public void refreshState() {
   }
}
