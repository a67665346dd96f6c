/*
 * Holds the avatar image and five text views of one note row; NoteListAdapter fills these fields
 * after inflation in mode 0 and writes to them on each bind.
 */
package app.adapter3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for a Xiaohongshu note item.
 */
public final class NoteViewHolder extends RecyclerView.ViewHolder {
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
