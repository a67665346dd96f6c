/*
 * Handles clicks on the calculator form. Each listener instance is bound at construction to one
 * fixed option index. Most indices write one answer into the activity's shared answers map. Two
 * indices of a pair set the same key to true or false, or to a rating string, and the later click
 * overwrites the earlier value. Index 26 is the submit action: it checks that height, weight and
 * age are filled in, copies the map into Intent extras and opens the result screen.
 */
package app.girlfriend;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;
import com.elderex.toolbox.functions.girlfriend.GirlfriendResultActivity;

import java.util.Map;

public final class GirlfriendFormListener implements View.OnClickListener {
    private final GirlfriendCalculatorActivity activity;
    /**
     * The index is fixed when the listener is attached and picks the switch branch, so each
     * instance always records the same answer.
     */
    private final int option;

    public GirlfriendFormListener(GirlfriendCalculatorActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Indices are not grouped by key: academicPerformance is set by 4 and 15, and any index
        // outside 0–28, including a negative one, falls to the default branch and records
        // likesNeedlework as false.
        switch (option) {
            case 0:
                // 逃课
                activity.answers.put("skipClassForYou", true);
                return;
            case 1:
                activity.answers.put("skipClassForYou", false);
                return;
            case 2:
                activity.answers.put("saysYouAreUgly", true);
                return;
            case 3:
                activity.answers.put("saysYouAreUgly", false);
                return;
            case 4:
                activity.answers.put("academicPerformance", "优秀");
                return;
            case 5:
                // 是否有情侣照
                activity.answers.put("hasCouplePhotos", true);
                return;
            case 6:
                activity.answers.put("hasCouplePhotos", false);
                return;
            case 7:
                // 是否调戏别人
                activity.answers.put("flirtsWithOthers", true);
                return;
            case 8:
                activity.answers.put("flirtsWithOthers", false);
                return;
            case 9:
                // 能否唱歌
                activity.answers.put("canSing", true);
                return;
            case 10:
                activity.answers.put("canSing", false);
                return;
            case 11:
                // 是否初恋
                activity.answers.put("isFirstLove", true);
                return;
            case 12:
                activity.answers.put("isFirstLove", false);
                return;
            case 13:
                // 是否初吻
                activity.answers.put("isFirstKiss", true);
                return;
            case 14:
                activity.answers.put("isFirstKiss", false);
                return;
            case 15:
                activity.answers.put("academicPerformance", "一般");
                return;
            case 16:
                // 第一次是否给过你
                activity.answers.put("isFirstNight", true);
                return;
            case 17:
                activity.answers.put("isFirstNight", false);
                return;
            case 18:
                // 是否会游泳
                activity.answers.put("canSwim", true);
                return;
            case 19:
                activity.answers.put("canSwim", false);
                return;
            case 20:
                // This listener only records the false value of hasDimple; GirlfriendHabitListener
                // index 27 writes true to the same key in the same map.
                activity.answers.put("hasDimple", false);
                return;
            case 21:
                activity.answers.put("canMahjong", true);
                return;
            case 22:
                activity.answers.put("canMahjong", false);
                return;
            case 23:
                activity.answers.put("canDrink", true);
                return;
            case 24:
                activity.answers.put("canDrink", false);
                return;
            case 25:
                // 懂不懂得尊老爱幼
                activity.answers.put("respectsElders", true);
                return;
            case 26:
                // 提交表单
                if (activity.binding.heightInput.getText().toString().isEmpty()) {
                    AppUtils.showFadingToast(activity, "请输入身高");
                    return;
                }
                if (activity.binding.weightInput.getText().toString().isEmpty()) {
                    AppUtils.showFadingToast(activity, "请输入体重");
                    return;
                }
                if (activity.binding.ageInput.getText().toString().isEmpty()) {
                    AppUtils.showFadingToast(activity, "请输入年龄");
                    return;
                }

                // 跳转到结果页
                Intent intent = new Intent(activity, GirlfriendResultActivity.class);

                // 将Map中的数据添加到Intent中
                for (Map.Entry<String, Object> entry : activity.answers.entrySet()) {
                    // Only Integer, Boolean and String values become extras, and values of any
                    // other type are skipped; keys that no click has set yet are simply absent
                    // from the Intent.
                    if (entry.getValue() instanceof Integer) {
                        intent.putExtra(entry.getKey(), (Integer) entry.getValue());
                    } else if (entry.getValue() instanceof Boolean) {
                        intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
                    } else if (entry.getValue() instanceof String) {
                        intent.putExtra(entry.getKey(), (String) entry.getValue());
                    }
                }
                // 启动结果页
                activity.startActivity(intent);

                return;
            case 27:
                // Pairs with index 25, which sets respectsElders to true.
                activity.answers.put("respectsElders", false);
                return;
            case 28:
                // 是否会女红
                activity.answers.put("likesNeedlework", true);
                return;
            default:
                activity.answers.put("likesNeedlework", false);
                return;
        }
    }
}
