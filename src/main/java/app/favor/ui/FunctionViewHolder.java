/*
 * Holds icon and title views for a function item; the constructor leaves both null for the creator
 * to assign.
 */
package app.favor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FunctionViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    
    public FunctionViewHolder(View itemView) {
        super(itemView);
    }
}
