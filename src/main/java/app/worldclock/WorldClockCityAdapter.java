/*
 * Adapts the city picker list. Each row is inflated with two text views wrapped in a
 * CallbackHolder. Binding a row shows the city name and a GMT offset label, and a click hands this
 * adapter and the city to a ClickHandler.
 */
package app.worldclock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler;
import app.text.StringUtils;
import views.ViewFinder;

import com.elderex.toolbox.functions.worldclock.AddWorldClockCityActivity;

import java.util.ArrayList;
import java.util.Locale;

import ui.support.CallbackHolder;

public final class WorldClockCityAdapter extends RecyclerView.Adapter {

	public final ArrayList cities;
	public final AddWorldClockCityActivity activity;

	public WorldClockCityAdapter(ArrayList cities, AddWorldClockCityActivity activity) {
		this.cities = cities;
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = StringUtils.inflate(parent, 2131558863, parent, false);
		// i holds the id being checked, so the exception below names whichever view was missing
		// first.
		int i = 2131364537;
		TextView nameTextView = (TextView) ViewFinder.find(view, 2131364537);
		if (nameTextView != null) {
			i = 2131364608;
			TextView gmtTextView = (TextView) ViewFinder.find(view, 2131364608);
			if (gmtTextView != null) {
				CallbackHolder binding = new CallbackHolder((LinearLayout) view, nameTextView, gmtTextView, 9);
				CityViewHolder holder = new CityViewHolder(view);
				holder.binding = binding;
				return holder;
			}
		}
		// Reached only when one of the two text view lookups returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CityViewHolder cityHolder = (CityViewHolder) holder;
		ArrayList arrayList = this.cities;
		WorldClockCityItem city = (WorldClockCityItem) arrayList.get(position);
		((TextView) cityHolder.binding.primary).setText(city.name);
		// Whole offsets lose their ".0": 8.0 gives "GMT+8", -5.0 gives "GMT-5", 5.5 gives
		// "GMT+5.5" and 0 gives "GMT". Negative values carry their own minus sign, so only
		// positive ones get an added "+".
		String gmt = city.offset == 0.0F ? "GMT" :
				city.offset > 0.0F ? (String.format(Locale.ROOT, "GMT+%.1f", city.offset).replace(".0", "")) : (String.format(Locale.ROOT, "GMT%.1f", city.offset).replace(".0", ""));
		((TextView) cityHolder.binding.secondary).setText(gmt);
		cityHolder.itemView.setOnClickListener(new ClickHandler(5, this, city));
	}

	@Override
	public int getItemCount() {
		return this.cities.size();
	}
}
