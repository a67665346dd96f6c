/*
 * Stores the bedtime-comfort answer in the activity's answers map: option 0 records true and 1
 * records false. Any other option writes "E+" to breastSize, the same key the main option listener
 * sets to "D" or "E".
 */
package app.girlfriend;

import android.view.View;

import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;

public final class GirlfriendSleepOptionClickListener implements View.OnClickListener {

	public final GirlfriendCalculatorActivity activity;
	public final int option;

	public GirlfriendSleepOptionClickListener(GirlfriendCalculatorActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		switch (option) {
			case 0:
				activity.answers.put("needsComfortBeforeSleep", true);
				break;
			case 1:
				activity.answers.put("needsComfortBeforeSleep", false);
				break;
			default:
				activity.answers.put("breastSize", "E+");
				break;
		}
	}
}
