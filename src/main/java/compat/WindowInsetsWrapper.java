package compat;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets as the inset listeners pass them on.
 */
public class WindowInsetsWrapper {

   public WindowInsetsCompat impl;

   public WindowInsetsWrapper(WindowInsetsCompat impl) {
      this.impl = impl;
   }

   public int bottom() {
      return this.impl.getSystemWindowInsetBottom();
   }

   public int left() {
      return this.impl.getSystemWindowInsetLeft();
   }

   public WindowInsetsWrapper replaceInsets(int left, int top, int right, int bottom) {
      return new WindowInsetsWrapper(this.impl.replaceSystemWindowInsets(left, top, right, bottom));
   }

   public int right() {
      return this.impl.getSystemWindowInsetRight();
   }

   public int top() {
      return this.impl.getSystemWindowInsetTop();
   }
}
