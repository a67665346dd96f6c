package delegate;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import ui.support.CallbackHolder;

/**
 * Kind 2: when the action-mode view has faded out it is hidden, its popup dismissed (or its
 * parent asked for fresh insets), the mode killed and the fade animation cleared.
 */
public class ModeAnimatorListener implements ViewPropertyAnimatorListener {

   public final CallbackHolder callbackHolder;

   public final int kind;

   public ModeAnimatorListener(CallbackHolder callbackHolder, int value) {
      this.callbackHolder = callbackHolder;
      this.kind = value;
   }

   @Override
   public void onAnimationStart(View view) {
   }

   @Override
   public void onAnimationEnd(View view) {
      CompatDelegate compatDelegate = (CompatDelegate) this.callbackHolder.secondary;
      compatDelegate.modeView.setVisibility(View.GONE);
      if (compatDelegate.modePopup != null) {
         compatDelegate.modePopup.dismiss();
      } else if (compatDelegate.modeView.getParent() instanceof View) {
         ViewCompat.requestApplyInsets((View) compatDelegate.modeView.getParent());
      }
      compatDelegate.modeView.killMode();
      compatDelegate.fadeAnimation.setListener(null);
      compatDelegate.fadeAnimation = null;
      ViewCompat.requestApplyInsets(compatDelegate.subDecor);
   }

   @Override
   public void onAnimationCancel(View view) {
   }
}
