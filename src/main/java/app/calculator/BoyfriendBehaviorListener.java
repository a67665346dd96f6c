/*
 * Each instance is bound to one option number and, on click, writes a single Boolean under a fixed
 * key into the calculator activity's shared options map. A later click for the same key overwrites
 * the earlier answer, so the last choice wins. Most keys come in true/false pairs on adjacent
 * numbers, but a few pairs are split across distant numbers or across the other calculator
 * listeners.
 */
package app.calculator;

import android.view.View;

import com.elderex.toolbox.functions.boyfriend.BoyfriendCalculatorActivity;

/**
 * 男朋友计算器中日常行为选项的监听器
 * 负责记录用户对各个日常行为选项的选择
 */
public final class BoyfriendBehaviorListener implements View.OnClickListener  {
    /**
     * Chosen at construction and never changed. The clicked View is ignored, so this number alone
     * decides which key and value onClick writes.
     */
    public final int option;
    /**
     * Supplies the options map that all three calculator listeners write into and that
     * BoyfriendOptionListener later copies into the result Intent.
     */
    public final BoyfriendCalculatorActivity activity;
    public BoyfriendBehaviorListener(BoyfriendCalculatorActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Pairs usually run even/odd. For example, option 4 stores dressesByYourStyle=true and 5
        // stores false. Each click does exactly one put.
        switch (this.option) {
            case 0:
                this.activity.options.put("likesSleeping", true);
                return;
            case 1:
                this.activity.options.put("likesSleeping", false);
                return;
            case 2:
                this.activity.options.put("respectsPrivacy", true);
                return;
            case 3:
                this.activity.options.put("respectsPrivacy", false);
                return;
            case 4:
                this.activity.options.put("dressesByYourStyle", true);
                return;
            case 5:
                this.activity.options.put("dressesByYourStyle", false);
                return;
            case 6:
                this.activity.options.put("canWashClothes", true);
                return;
            case 7:
                this.activity.options.put("canWashClothes", false);
                return;
            case 8:
                this.activity.options.put("fightsEveryday", true);
                return;
            case 9:
                this.activity.options.put("fightsEveryday", false);
                return;
            // Only the false side of canBasketball is set here. The true side is the default case
            // of BoyfriendPersonalityListener.
            case 10:
                this.activity.options.put("canBasketball", false);
                return;
            // isFirstLove=true is option 11, while its false side is option 23, not the next
            // number.
            case 11:
                this.activity.options.put("isFirstLove", true);
                return;
            case 12:
                this.activity.options.put("approachesFirstAfterFight", true);
                return;
            case 13:
                this.activity.options.put("approachesFirstAfterFight", false);
                return;
            case 14:
                this.activity.options.put("comfortsBeforeSleep", true);
                return;
            case 15:
                this.activity.options.put("comfortsBeforeSleep", false);
                return;
            case 16:
                this.activity.options.put("isObedient", true);
                return;
            case 17:
                this.activity.options.put("isObedient", false);
                return;
            case 18:
                this.activity.options.put("onlyObedientToYou", true);
                return;
            case 19:
                this.activity.options.put("onlyObedientToYou", false);
                return;
            // willCryForYou is split across 20 (true) and 22 (false), with canFootball=true at 21.
            // No case in the three listeners stores false for canFootball.
            case 20:
                this.activity.options.put("willCryForYou", true);
                return;
            case 21:
                this.activity.options.put("canFootball", true);
                return;
            case 22:
                this.activity.options.put("willCryForYou", false);
                return;
            case 23:
                this.activity.options.put("isFirstLove", false);
                return;
            case 24:
                this.activity.options.put("makeYouCry", true);
                return;
            case 25:
                this.activity.options.put("makeYouCry", false);
                return;
            case 26:
                this.activity.options.put("isThoughtful", true);
                return;
            case 27:
                this.activity.options.put("isThoughtful", false);
                return;
            case 28:
                this.activity.options.put("behavesInFrontOfFriends", true);
                return;
            // Catches 29 and every other unmatched number, negatives included, so any out-of-range
            // option stores behavesInFrontOfFriends=false instead of being ignored.
            default:
                this.activity.options.put("behavesInFrontOfFriends", false);
                return;
        }
    }
}
