package app.habit;

import app.numbers.ChipClickListener;
import app.ui3.StringCallback;
import app.util.AppUtils;

import com.elderex.toolbox.functions.habit.AddHabitActivity;

import callbacks.OnNumberInputListener;

/**
 * 自定义频率天数输入监听器，解析用户输入并更新频率显示
 */
public final class AddHabitFrequencyListener implements StringCallback, OnNumberInputListener, ChipClickListener {
    public final AddHabitActivity activity;

    public AddHabitFrequencyListener(AddHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String input) {
        /** 解析用户输入的天数（如 "3"），校验合法正整数后更新频率文案（如 "每3天"） */
        int defaultIndex = AddHabitActivity.DEFAULT_INDEX;
        AddHabitActivity activity = this.activity;
        activity.getClass();
        try {
            // parseInt rejects empty text, decimals such as "2.5", surrounding spaces and values
            // beyond int range. All of these show the invalid-number toast.
            int parseInt = Integer.parseInt(input);

            /** 合法：天数 > 0 → 更新频率字段和显示文本 */
            if (parseInt > 0) {
                // For example, "3" sets frequencyDays 3 and frequency "每3天". Saving then stores
                // frequencyDays, because the text starts with "每" but not "每周"/"每月".
                activity.frequencyDays = parseInt;
                String frequencyText = activity.frequency = "每" + parseInt + "天";
                activity.binding.frequencyText.setText(frequencyText);
            } else {

                /** 不合法：天数 <= 0 → 提示"请输入大于0的数字" */
                AppUtils.showFadingToast(activity, "请输入大于0的数字");
            }

        } catch (NumberFormatException e) {

            /** 非数字输入：提示"请输入有效的数字" */
            AppUtils.showFadingToast(activity, "请输入有效的数字");
        }
    }
}
