/*
 * Handles the calculator page's buttons by option number. Option 0 closes the activity, 15
 * validates the form and opens the result page, and every other number stores one Boolean answer
 * in the same shared options map that the behavior and personality listeners fill. On submit,
 * height, weight and age are checked for empty text in that order. Only when all three are filled
 * is each Integer or Boolean entry in the map copied into the Intent as an extra under the same
 * key.
 */
package app.calculator;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.functions.boyfriend.BoyfriendCalculatorActivity;
import com.elderex.toolbox.functions.boyfriend.BoyfriendResultActivity;

import app.util.AppUtils;

import java.util.Map;
import java.util.Set;

/**
 * 男朋友计算器中选项的点击监听器
 * 负责记录各个选项的选择、关闭页面以及校验输入后打开结果页
 */
public final class BoyfriendOptionListener implements View.OnClickListener  {
    /**
     * Fixed per instance. The clicked View is ignored, so this number alone selects the action.
     */
    public final int option;
    public final BoyfriendCalculatorActivity activity;
    public BoyfriendOptionListener(BoyfriendCalculatorActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BoyfriendCalculatorActivity activity = this.activity;
        switch (this.option) {
            // finish() closes the calculator without submitting, so answers stored so far are not
            // passed anywhere.
            case 0:
                activity.finish();
                return;
            // Only the false side of saysYouAreUgly is set in the three listeners. The same holds
            // for canVolleyball (option 4) and canBilliards (option 5).
            case 1:
                activity.options.put("saysYouAreUgly", false);
                return;
            case 2:
                activity.options.put("hasCouplePhotos", true);
                return;
            case 3:
                activity.options.put("hasCouplePhotos", false);
                return;
            case 4:
                activity.options.put("canVolleyball", false);
                return;
            case 5:
                activity.options.put("canBilliards", false);
                return;
            case 6:
                activity.options.put("canSwim", true);
                return;
            case 7:
                activity.options.put("canSwim", false);
                return;
            case 8:
                activity.options.put("canTennis", true);
                return;
            case 9:
                activity.options.put("canTennis", false);
                return;
            // isSissy=false is option 10, while its true side is option 26.
            case 10:
                activity.options.put("isSissy", false);
                return;
            case 11:
                activity.options.put("canSkate", true);
                return;
            case 12:
                activity.options.put("canSkate", false);
                return;
            case 13:
                activity.options.put("canRideBike", true);
                return;
            case 14:
                activity.options.put("canRideBike", false);
                return;
            case 15:
                // 身高、体重、年龄均已填写时，把所有选项作为 extra 传给结果页
                if (activity.binding.editHeight.getText().toString().isEmpty()) {
                    AppUtils.showFadingToast(activity, "\u8bf7\u8f93\u5165\u8eab\u9ad8");
                } else if (activity.binding.editWeight.getText().toString().isEmpty()) {
                    AppUtils.showFadingToast(activity, "\u8bf7\u8f93\u5165\u4f53\u91cd");
                } else if (activity.binding.editAge.getText().toString().isEmpty()) {
                    AppUtils.showFadingToast(activity, "\u8bf7\u8f93\u5165\u5e74\u9f84");
                } else {
                    Intent intent = new Intent(activity, BoyfriendResultActivity.class);
                    // Keys the user never clicked are absent from the map, and so from the extras.
                    // Map values of any type other than Integer or Boolean are skipped rather than
                    // failing.
                    for (Map.Entry entry : activity.options.entrySet()) {
                        if (entry.getValue() instanceof Integer) {
                            intent.putExtra((String) entry.getKey(), (Integer) entry.getValue());
                            continue;
                        }
                        if (entry.getValue() instanceof Boolean) {
                            intent.putExtra((String) entry.getKey(), (Boolean) entry.getValue());
                        }
                    }
                    // finish() is not called here, so the calculator stays in the back stack with
                    // its answers behind the result page.
                    activity.startActivity(intent);
                }
                return;
            case 16:
                activity.options.put("canDrive", true);
                return;
            case 17:
                activity.options.put("canDrive", false);
                return;
            case 18:
                activity.options.put("canMahjong", true);
                return;
            case 19:
                activity.options.put("canMahjong", false);
                return;
            case 20:
                activity.options.put("canDrink", true);
                return;
            case 21:
                activity.options.put("canDrink", false);
                return;
            // canDance=true is set here. Its false side is option 4 of
            // BoyfriendPersonalityListener.
            case 22:
                activity.options.put("canDance", true);
                return;
            case 23:
                activity.options.put("isGoodAtDrinking", true);
                return;
            case 24:
                activity.options.put("isGoodAtDrinking", false);
                return;
            case 25:
                activity.options.put("lovesDrinking", true);
                return;
            case 26:
                activity.options.put("isSissy", true);
                return;
            case 27:
                activity.options.put("lovesDrinking", false);
                return;
            case 28:
                activity.options.put("canSmoke", true);
                return;
            // Option 29 and every unmatched number store canSmoke=false.
            default:
                activity.options.put("canSmoke", false);
                return;
        }
    }
}
