/*
 * Records one questionnaire answer per click into the activity's answers map, with the key and
 * value chosen by option. Most options come in adjacent pairs that store true and then false for
 * the same key, e.g. 0 and 1 for sharesWorries. A few options set breastSize to a letter instead.
 * Any option outside 0 to 28 stores false for approachesFirstAfterFight.
 */
package app.girlfriend;

import android.view.View;

import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;

public final class GirlfriendOptionClickListener implements View.OnClickListener {

	public final GirlfriendCalculatorActivity activity;
	public final int option;

	public GirlfriendOptionClickListener(GirlfriendCalculatorActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		switch (option) {
			case 0:
				activity.answers.put("sharesWorries", true);
				break;
			case 1:
				activity.answers.put("sharesWorries", false);
				break;
			case 2:
				activity.answers.put("isRespectful", true);
				break;
			case 3:
				activity.answers.put("isRespectful", false);
				break;
			case 4:
				activity.answers.put("caresForyou", true);
				break;
			case 5:
				activity.answers.put("caresForyou", false);
				break;
			case 6:
				activity.answers.put("respectsPrivacy", true);
				break;
			case 7:
				activity.answers.put("respectsPrivacy", false);
				break;
			case 8:
				// Option 8 stores false for isExtravagant; no option in this switch stores true
				// for that key.
				activity.answers.put("isExtravagant", false);
				break;
			case 9:
				activity.answers.put("alwaysShopping", true);
				break;
			case 10:
				// breastSize takes a string rather than a boolean, and options 10 and 21 both
				// write it. A later click replaces the value from an earlier one.
				activity.answers.put("breastSize", "D");
				break;
			case 11:
				activity.answers.put("alwaysShopping", false);
				break;
			case 12:
				activity.answers.put("makesDIYGifts", true);
				break;
			case 13:
				activity.answers.put("makesDIYGifts", false);
				break;
			case 14:
				activity.answers.put("caresAboutWork", true);
				break;
			case 15:
				activity.answers.put("caresAboutWork", false);
				break;
			case 16:
				activity.answers.put("dressesByYourStyle", true);
				break;
			case 17:
				activity.answers.put("dressesByYourStyle", false);
				break;
			case 18:
				activity.answers.put("canDoHousework", true);
				break;
			case 19:
				activity.answers.put("canDoHousework", false);
				break;
			case 20:
				// hasDoubleFold is only ever set to true here. Option 21 is not its false
				// counterpart; it writes breastSize instead.
				activity.answers.put("hasDoubleFold", true);
				break;
			case 21:
				activity.answers.put("breastSize", "E");
				break;
			case 22:
				activity.answers.put("insultsInPublic", true);
				break;
			case 23:
				activity.answers.put("insultsInPublic", false);
				break;
			case 24:
				activity.answers.put("mentionsBreakup", true);
				break;
			case 25:
				activity.answers.put("mentionsBreakup", false);
				break;
			case 26:
				activity.answers.put("fightsOverSmallThings", true);
				break;
			case 27:
				activity.answers.put("fightsOverSmallThings", false);
				break;
			case 28:
				activity.answers.put("approachesFirstAfterFight", true);
				break;
			// Option 29 and anything beyond it lands here.
			default:
				activity.answers.put("approachesFirstAfterFight", false);
				break;
		}
	}
}
