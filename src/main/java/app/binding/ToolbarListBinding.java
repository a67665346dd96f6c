/*
 * Holds the Toolbar and RecyclerView given to its constructor as public final fields, so a screen
 * can reach both views directly.
 */
package app.binding;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding {
   public final Toolbar toolbar;
   public final RecyclerView recyclerView;

   public ToolbarListBinding(ViewGroup group, RecyclerView recyclerView, Toolbar toolbar) {
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
