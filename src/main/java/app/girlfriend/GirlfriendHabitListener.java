/*
 * Handles clicks in the habits part of the calculator. Each instance holds one option index, and a
 * click writes one answer into the activity's shared answers map, replacing any earlier value for
 * that key. Index 0 closes the activity instead of recording an answer. Most keys take a
 * true/false pair of indices, while appearance takes one of three strings.
 */
package app.girlfriend;

import android.view.View;

import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;

public final class GirlfriendHabitListener implements View.OnClickListener{
    private final GirlfriendCalculatorActivity activity;
    private final int option;
    public GirlfriendHabitListener(GirlfriendCalculatorActivity activity,int type) {
        this.option=type;
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        switch (option) {
            case 0:
                // finish() only closes the screen; nothing in the answers map is read or sent on
                // this path.
                activity.finish();
                return;
            case 1:
                // Only the false value of hasDoubleFold is set in this listener.
                activity.answers.put("hasDoubleFold", false);
                return;
            case 2:
                activity.answers.put("callsDaily", true);
                return;
            case 3:
                activity.answers.put("callsDaily", false);
                return;
            case 4:
                activity.answers.put("likesToFlirt", true);
                return;
            case 5:
                activity.answers.put("likesToFlirt", false);
                return;
            case 6:
                activity.answers.put("onlyObedientToYou", true);
                return;
            case 7:
                activity.answers.put("onlyObedientToYou", false);
                return;
            case 8:
                activity.answers.put("willCryForYou", true);
                return;
            case 9:
                activity.answers.put("willCryForYou", false);
                return;
            case 10:
                activity.answers.put("makeYouCry", true);
                return;
            case 11:
                // appearance is a three-way choice set by indices 11, 22 and 26, and whichever was
                // clicked last is the value the submit step copies.
                activity.answers.put("appearance", "漂亮");
                return;
            case 12:
                activity.answers.put("makeYouCry", false);
                return;
            case 13:
                activity.answers.put("canDance", true);
                return;
            case 14:
                activity.answers.put("isIndependent", true);
                return;
            case 15:
                activity.answers.put("isIndependent", false);
                return;
            case 16:
                activity.answers.put("behavesInFrontOfFriends", true);
                return;
            case 17:
                activity.answers.put("behavesInFrontOfFriends", false);
                return;
            case 18:
                activity.answers.put("canMakeup", true);
                return;
            case 19:
                activity.answers.put("canMakeup", false);
                return;
            case 20:
                activity.answers.put("washesClothesForYou", true);
                return;
            case 21:
                activity.answers.put("washesClothesForYou", false);
                return;
            case 22:
                activity.answers.put("appearance", "一般");
                return;
            case 23:
                activity.answers.put("isMature", true);
                return;
            case 24:
                activity.answers.put("isMature", false);
                return;
            case 25:
                activity.answers.put("canDance", false);
                return;
            case 26:
                activity.answers.put("appearance", "难看");
                return;
            case 27:
                // GirlfriendFormListener index 20 writes false to this same key, so the two
                // listeners share hasDimple through the activity's map.
                activity.answers.put("hasDimple", true);
                return;
            case 28:
                activity.answers.put("likesToSmile", true);
                return;
            default:
                // Reached by index 29 and above and by negative indices, all of which record
                // likesToSmile as false.
                activity.answers.put("likesToSmile", false);
                return;
        }
    }

}
