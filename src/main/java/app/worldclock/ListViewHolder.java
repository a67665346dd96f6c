/*
 * Row holder whose binding field, a DialogManager, starts null and is assigned by the code that
 * creates it.
 */
package app.worldclock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.DialogManager;

public final class ListViewHolder extends RecyclerView.ViewHolder {
	public DialogManager binding;
	public ListViewHolder(View itemView) {
		super(itemView);
	}
}
