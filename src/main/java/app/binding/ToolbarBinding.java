/*
 * Holds a screen's LinearLayout container and its MaterialToolbar in final fields so callers can
 * use both without looking them up.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding {
   public final LinearLayout container;

   public final MaterialToolbar toolbar;

   public ToolbarBinding(ConstraintLayout root, LinearLayout container, MaterialToolbar toolbar) {
      this.container = container;
      this.toolbar = toolbar;
   }
}
