/*
 * Row holder for the city list. Its binding starts null and is assigned by WorldClockCityAdapter
 * right after construction.
 */
package app.worldclock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.support.CallbackHolder;

public final class CityViewHolder extends RecyclerView.ViewHolder {
	public CallbackHolder binding;
	public CityViewHolder(View itemView) {
		super(itemView);
	}
}
