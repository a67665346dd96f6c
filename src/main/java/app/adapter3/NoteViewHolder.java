package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

/**
 * ViewHolder for a Xiaohongshu note item.
 */
public final class NoteViewHolder extends x0_2 {
   /**
    * These fields start null and are filled by the adapter right after construction.
    */
   public ImageView avatar;
   public TextView nickname;
   public TextView noteId;
   public TextView desc;
   public TextView title;
   public TextView userId;

   public NoteViewHolder(View itemView) {
      super(itemView);
   }
}
