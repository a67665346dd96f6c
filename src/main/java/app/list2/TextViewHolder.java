/*
 * RecyclerView view holder with three TextView slots; the constructor only passes the item view
 * on, so the slots stay null until assigned.
 */
package app.list2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
