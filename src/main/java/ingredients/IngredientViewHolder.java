/*
 * RecyclerView row holder with four text views for an ingredient record; the constructor leaves
 * them null, so they must be assigned before data is bound.
 */
package ingredients;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IngredientViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView summaryView;
        public TextView detailView; 
        public IngredientViewHolder(View itemView) {
            super(itemView);
        }
}
