package delegate;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class CompatDelegate {

   public Object actionMode;

   public Object appCompatCallback;

   public ViewPropertyAnimatorCompat fadeAnimation;

   public PopupWindow modePopup;

   public ActionBarContextView modeView;

   public Runnable showModePopup;

   public ViewGroup subDecor;

   public Window window;

   public void refreshState() {
   }
}
