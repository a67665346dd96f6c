/*
 * Handles the world clock screen's buttons: option 0 closes the activity. Any other option opens
 * AddWorldClockCityActivity with a plain intent carrying no extras.
 */
package app.worldclock;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.worldclock.AddWorldClockCityActivity;
import com.elderex.toolbox.functions.worldclock.WorldClockActivity;

public final class WorldClockClickListener implements View.OnClickListener {

	public final WorldClockActivity activity;
	public final int option;

	public WorldClockClickListener(WorldClockActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		WorldClockActivity activity = this.activity;
		switch (option) {
			case 0:
				activity.finish();
				break;
			default:
				Intent intent = new Intent(activity, AddWorldClockCityActivity.class);
				activity.startActivity(intent);
				break;
		}
	}
}
