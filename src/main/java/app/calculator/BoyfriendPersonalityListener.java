/*
 * Maps each option number to one Boolean answer about personality, hobbies or habits. On click it
 * stores that answer in the calculator activity's shared options map, overwriting any earlier
 * answer under the same key. Its default case also supplies the true side of canBasketball, whose
 * false side is set by BoyfriendBehaviorListener.
 */
package app.calculator;

import android.view.View;

import com.elderex.toolbox.functions.boyfriend.BoyfriendCalculatorActivity;

/**
 * 男朋友计算器中性格/其他特征选项的监听器
 * 负责记录用户对性格特征和其他杂项特征的选择
 */
public final class BoyfriendPersonalityListener implements View.OnClickListener  {
    /**
     * Fixed per instance. The clicked View is ignored, so this number alone selects the key and
     * value.
     */
    public final int option;
    public final BoyfriendCalculatorActivity activity;
    public BoyfriendPersonalityListener(BoyfriendCalculatorActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.option) {
            case 0:
                this.activity.options.put("lovesSmoke", true);
                return;
            case 1:
                this.activity.options.put("lovesSmoke", false);
                return;
            case 2:
                this.activity.options.put("isFunny", true);
                return;
            case 3:
                this.activity.options.put("isFunny", false);
                return;
            // canDance=false is set here. Its true side is option 22 of BoyfriendOptionListener.
            case 4:
                this.activity.options.put("canDance", false);
                return;
            case 5:
                this.activity.options.put("canAccompanyShopping", true);
                return;
            case 6:
                this.activity.options.put("canAccompanyShopping", false);
                return;
            // tiesYourShoes is split across 7 (true) and 18 (false), not adjacent numbers.
            case 7:
                this.activity.options.put("tiesYourShoes", true);
                return;
            case 8:
                this.activity.options.put("hasPet", true);
                return;
            case 9:
                this.activity.options.put("hasPet", false);
                return;
            case 10:
                this.activity.options.put("likesPets", true);
                return;
            case 11:
                this.activity.options.put("likesPets", false);
                return;
            case 12:
                this.activity.options.put("canCook", true);
                return;
            case 13:
                this.activity.options.put("canCook", false);
                return;
            case 14:
                this.activity.options.put("isChildish", true);
                return;
            case 15:
                this.activity.options.put("isChildish", false);
                return;
            // canSing is split across 16 (true) and 28 (false), while saysMissYou uses 17 and 19.
            case 16:
                this.activity.options.put("canSing", true);
                return;
            case 17:
                this.activity.options.put("saysMissYou", true);
                return;
            case 18:
                this.activity.options.put("tiesYourShoes", false);
                return;
            case 19:
                this.activity.options.put("saysMissYou", false);
                return;
            case 20:
                this.activity.options.put("bringsToClassReunion", true);
                return;
            case 21:
                this.activity.options.put("bringsToClassReunion", false);
                return;
            // Keys are stored exactly as written, so caresForyou, with a lowercase y, is the extra
            // name the result Intent receives.
            case 22:
                this.activity.options.put("caresForyou", true);
                return;
            case 23:
                this.activity.options.put("caresForyou", false);
                return;
            case 24:
                this.activity.options.put("isAddicted", true);
                return;
            case 25:
                this.activity.options.put("isAddicted", false);
                return;
            case 26:
                this.activity.options.put("isUnhygienic", true);
                return;
            case 27:
                this.activity.options.put("isUnhygienic", false);
                return;
            case 28:
                this.activity.options.put("canSing", false);
                return;
            // Option 29 and any unmatched number, negatives included, store canBasketball=true.
            default:
                this.activity.options.put("canBasketball", true);
                return;
        }
    }
}
