/*
 * Records one yes-or-no answer in the shared answers map of a BoyfriendCalculatorActivity when a
 * view is clicked. The option number given at construction picks both the answer key and the
 * boolean stored, so each listener instance is bound to a single choice.
 */
package app.calculator;

import android.view.View;

import com.elderex.toolbox.functions.boyfriend.BoyfriendCalculatorActivity;

public final class BoyfriendOptionListener2 implements View.OnClickListener {
    public final int option;
    public final BoyfriendCalculatorActivity activity;
    @Override
    public final void onClick(View view) {
        // Any option outside 0 to 12 falls to the default and sets canBilliards to true. Writing a
        // key again replaces the earlier answer, so the last clicked option for a key wins.
        switch (this.option) {
            case 3: { this.activity.answers.put("washesClothesForYou", true); break; }
            case 5: { this.activity.answers.put("canVolleyball", true); break; }
            case 9: { this.activity.answers.put("likesToSmile", false); break; }
            case 4: { this.activity.answers.put("washesClothesForYou", false); break; }
            case 2: { this.activity.answers.put("canFootball", false); break; }
            case 7: { this.activity.answers.put("isMature", false); break; }
            case 10: { this.activity.answers.put("makesDIYGifts", true); break; }
            case 6: { this.activity.answers.put("isMature", true); break; }
            case 8: { this.activity.answers.put("likesToSmile", true); break; }
            case 11: { this.activity.answers.put("makesDIYGifts", false); break; }
            case 1: { this.activity.answers.put("isRomantic", false); break; }
            case 0: { this.activity.answers.put("isRomantic", true); break; }
            case 12: { this.activity.answers.put("saysYouAreUgly", true); break; }
            default: { this.activity.answers.put("canBilliards", true); break; }
        }
    }

    public BoyfriendOptionListener2(BoyfriendCalculatorActivity activity2, int n) {
        this.option = n;
        this.activity = activity2;
    }
}
