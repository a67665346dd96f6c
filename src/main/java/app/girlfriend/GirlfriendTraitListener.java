/*
 * Handles clicks in the traits part of the calculator. Each instance is fixed to one option index
 * and writes one answer into the activity's shared answers map when its view is clicked. Most keys
 * are booleans set by a true/false pair of indices. breastSize takes one of three letters, set by
 * indices 7 and 18 and by the default branch.
 */
package app.girlfriend;

import android.view.View;

import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;

public final class GirlfriendTraitListener implements View.OnClickListener{
    private final GirlfriendCalculatorActivity activity;
    private final int option;
    public GirlfriendTraitListener(GirlfriendCalculatorActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // The two indices of a pair are not always adjacent: hasLongHair uses 2 and 14, and
        // likesKids uses 17 and 19.
        switch (option) {
            case 0:
                // 是否忠贞
                activity.answers.put("isLoyal", true);
                return;
            case 1:
                activity.answers.put("isLoyal", false);
                return;
            case 2:
                // 是否是长头发
                activity.answers.put("hasLongHair", true);
                return;
            case 3:
                // 是否喝酒
                activity.answers.put("lovesDrinking", true);
                return;
            case 4:
                activity.answers.put("lovesDrinking", false);
                return;
            case 5:
                // 是否抽烟
                activity.answers.put("lovesSmoke", true);
                return;
            case 6:
                activity.answers.put("lovesSmoke", false);
                return;
            case 7:
                // 胸部大小
                activity.answers.put("breastSize", "A");
                return;
            case 8:
                // 是否说脏话
                activity.answers.put("usesFoulLanguage", true);
                return;
            case 9:
                activity.answers.put("usesFoulLanguage", false);
                return;
            case 10:
                // 是否染发
                activity.answers.put("dyesHair", true);
                return;
            case 11:
                activity.answers.put("dyesHair", false);
                return;
            case 12:
                // 是否有宠物
                activity.answers.put("hasPet", true);
                return;
            case 13:
                activity.answers.put("hasPet", false);
                return;
            case 14:
                activity.answers.put("hasLongHair", false);
                return;
            case 15:
                // 是否喜欢花
                activity.answers.put("likesFlowers", true);
                return;
            case 16:
                activity.answers.put("likesFlowers", false);
                return;
            case 17:
                // 是否喜欢小孩子
                activity.answers.put("likesKids", true);
                return;
            case 18:
                activity.answers.put("breastSize", "B");
                return;
            case 19:
                activity.answers.put("likesKids", false);
                return;
            case 20:
                // 能否做饭
                activity.answers.put("canCook", true);
                return;
            case 21:
                activity.answers.put("canCook", false);
                return;
            case 22:
                activity.answers.put("isGentle", true);
                return;
            case 23:
                // 是否温柔
                activity.answers.put("isGentle", false);
                return;
            case 24:
                activity.answers.put("isChildish", true);
                return;
            case 25:
                activity.answers.put("isChildish", false);
                return;
            case 26:
                // No index in this listener stores false for isExtravagant.
                activity.answers.put("isExtravagant", true);
                return;
            case 27:
                activity.answers.put("saysMissYou", true);
                return;
            case 28:
                activity.answers.put("saysMissYou", false);
                return;
            default:
                // Any index not matched above, 29 or more or negative, stores the letter C.
                activity.answers.put("breastSize", "C");
                return;
        }
    }

}
