package app.actions;

import android.view.View;

import app.adapter3.MixedListAdapter;
import app.browse2.FileItem;
import app.browse2.FileItemListener;

/**
 * Click on a file row of MixedListAdapter mode 2: the row's item and position go to the item
 * listener the adapter keeps in header.
 */
public final class ItemActionListener implements View.OnClickListener {
   public final MixedListAdapter adapter;
   public final FileItem item;
   public final int position;
   public final int kind;

   public ItemActionListener(MixedListAdapter adapter, FileItem item, int position, int kind) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
      this.kind = kind;
   }

   @Override
   public final void onClick(View view) {
      ((FileItemListener) this.adapter.header).onItemClick(this.item, this.position);
   }
}
