/*
 * Keeps a linear container and its Material toolbar in final fields, set once by the constructor
 * so callers reach both directly.
 */
package app.binding;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarContainerBinding {
   public final LinearLayout container;

   public final MaterialToolbar toolbar;

   public ToolbarContainerBinding(ViewGroup rootView, LinearLayout container,
       MaterialToolbar toolbar) {
      this.container = container;
      this.toolbar = toolbar;
   }
}
