package app.habit;

import android.view.View;

import app.binding.FilterPanelBinding;
import app.numbers.ChipClickListener;
import app.ui3.StringCallback;
import app.util.AppUtils;

import com.elderex.toolbox.functions.habit.AddHabitActivity;

import callbacks.OnNumberInputListener;

import com.google.android.material.chip.ChipGroup;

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
        AddHabitActivity activity = this.activity;
        activity.getClass();
        try {
            // parseInt rejects empty text, decimals such as "2.5", surrounding spaces and values
            // beyond int range. All of these show the invalid-number toast.
            int days = Integer.parseInt(input);

            /** 合法：天数 > 0 → 更新频率字段和显示文本 */
            if (days > 0) {
                // For example, "3" sets frequencyDays 3 and frequency "每3天". Saving then stores
                // frequencyDays, because the text starts with "每" but not "每周"/"每月".
                activity.frequencyDays = days;
                String frequencyText = activity.frequency = "每" + days + "天";
                activity.binding.summaryText.setText(frequencyText);
            } else {

                /** 不合法：天数 <= 0 → 提示"请输入大于0的数字" */
                AppUtils.showFadingToast(activity, "请输入大于0的数字");
            }

        } catch (NumberFormatException e) {

            /** 非数字输入：提示"请输入有效的数字" */
            AppUtils.showFadingToast(activity, "请输入有效的数字");
        }
    }

    /**
     * 单位选择：四个预设单位各对应一个 chip（chipYear 分钟、chipAll 次、chipMonth 毫升、chipWeek 公里）；
     * chipToday 是自定义单位，只显示输入框，单位在失焦或保存时从输入框读取
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        AddHabitActivity activity = this.activity;
        FilterPanelBinding binding = activity.binding;
        if (checkedId == binding.chipToday.getId()) {
            binding.searchLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.searchLayout.setVisibility(View.GONE);
        if (checkedId == binding.chipYear.getId()) {
            activity.unit = "分钟";
        } else if (checkedId == binding.chipAll.getId()) {
            activity.unit = "次";
        } else if (checkedId == binding.chipMonth.getId()) {
            activity.unit = "毫升";
        } else if (checkedId == binding.chipWeek.getId()) {
            activity.unit = "公里";
        }
    }
}
