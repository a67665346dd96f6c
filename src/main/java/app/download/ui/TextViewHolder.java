/*
 * Holds a text row (view type 1); the adapter assigns its binding right after construction.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.CallbackDispatcher;

public final class TextViewHolder extends RecyclerView.ViewHolder {
   public CallbackDispatcher binding;

   public TextViewHolder(View view) {
      super(view);
   }
}
