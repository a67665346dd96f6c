package app.habit;

import android.content.Intent;
import android.view.View;

import app.util.ActivityUtil;
import app.util.AppUtils;

import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.habit.Habit;

import app.text.EditTextUtil;

import app.dialog.AlertDialogBuilder;

import app.dialog.AlertParams;

import app.report.ErrorReporter;

/**
 * 添加习惯页各视图的点击回调（选图标、选频率、保存习惯）
 */
public final class AddHabitClickListener implements View.OnClickListener {
    public final AddHabitActivity activity;
    public final int action;

    public AddHabitClickListener(AddHabitActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddHabitActivity activity = this.activity;
        switch (action) {
            case 0:
                /** 选择图标：打开 emoji 选择页，结果以请求码 100 返回 */
                activity.getClass();
                // The chosen emoji comes back to the activity under request code 100.
                activity.startActivityForResult(new Intent(activity, emojiChooseActivity.class), 100);
                return;
            case 1:
                /** 习惯频率：选择每天/每周/每月/每隔天数等周期规则 */
                activity.getClass();
                String[] options = {"每天", "每周", "每月", "每隔天数"};
                AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0).setTitle("选择习惯频率");
                // Mapping: "每天" → 0, prefix "每周" → 1, prefix "每月" → 2, any other "每…" such as
                // "每3天" → 3, anything else → 0. The bare "每" test must stay last, because "每周" and
                // "每月" also start with "每".
                int checkedIndex = 0;
                if (!activity.frequency.equals("每天")) {
                    if (activity.frequency.startsWith("每周")) {
                        checkedIndex = 1;
                    } else {
                        if (activity.frequency.startsWith("每月")) {
                            checkedIndex = 2;
                        } else {
                            if (activity.frequency.startsWith("每")) {
                                checkedIndex = 3;
                            } else {
                                checkedIndex = 0;
                            }
                        }
                    }
                }
                // Picking an item is handled by DialogClickListener with code 0. "取消" only closes
                // the dialog.
                DialogClickListener listener = new DialogClickListener(activity, 0);
                AlertParams params = builder.params;
                params.items = options;
                params.onClickListener = listener;
                params.checkedItem = checkedIndex;
                params.isSingleChoice = true;
                builder.setNegativeButton("取消", null);
                builder.show();
                return;
            default:
                /**
                 * 保存习惯：收集名称、图标、频率、目标等信息，校验后创建/更新 Habit
                 *
                 * 逻辑流程：
                 * 1. 校验：名称不可为空
                 * 2. 自定义目标开启时：目标值不可为空、必须是数字且 > 0
                 * 3. 自定义单位选项选中时，从 EditText 读取单位，不可为空
                 * 4. 判断目标是否变更（仅编辑模式下比较）
                 * 5. 创建/复用 Habit 对象，设置所有字段
                 * 6. 保存到数据库、同步并发送广播刷新
                 * 7. 若目标变更：异步更新历史记录（HabitRecordUpdateTask）
                 * 8. 提示"习惯已更新"/"习惯已添加"
                 * 9. 发送广播刷新 + 关闭页面
                 */
                String name = EditTextUtil.getText(activity.binding.editText);

                /** 校验：名称不可为空 */
                if (name.isEmpty()) {
                    AppUtils.showFadingToast(activity, "请输入习惯名称");
                    return;
                }
                boolean checked = activity.binding.enabledSwitch.isChecked();
                // dailyTarget stays 0 when the custom target is off. In that case it is never
                // written to the habit.
                float dailyTarget = 0.0f;
                if (checked) {
                    String targetText = ErrorReporter.textOf(activity.binding.filterInput);
                    if (targetText.isEmpty()) {
                        AppUtils.showFadingToast(activity, "请输入每日计划完成量");
                        return;
                    }

                    /** 解析目标值并校验：必须能解析为 float，且 > 0 */
                    try {
                        dailyTarget = Float.parseFloat(targetText);
                        if (dailyTarget <= 0.0f) {
                            AppUtils.showFadingToast(activity, "计划完成量必须大于0");
                            return;
                        }

                        /** 自定义单位：开启自定义单位选项时，从 EditText 读取 */
                        if (activity.binding.chipToday.isChecked()) {
                            String unitText = ErrorReporter.textOf(activity.binding.searchInput);
                            if (unitText.isEmpty()) {
                                AppUtils.showFadingToast(activity, "请输入自定义单位");
                                return;
                            }
                            activity.unit = unitText;
                        }

                    } catch (NumberFormatException e) {
                        AppUtils.showFadingToast(activity, "请输入有效的数字");
                        return;
                    }
                }
                String phrase = EditTextUtil.getText(activity.binding.startInput);
                Habit habit;
                // Editing with a null activity.habit falls back to a new Habit. In edit mode
                // otherwise, habit is the same object as activity.habit.
                if (!activity.isEditing || (habit = activity.habit) == null) {
                    habit = new Habit();
                }
                Habit existing;

                /** 编辑模式下判断目标设置是否发生变更（自定义目标开关状态变化） */
                boolean targetChanged = activity.isEditing && (existing = activity.habit) != null && checked != existing.isHasCustomTarget();
                habit.setName(name);
                habit.setEmoji(activity.emoji);
                habit.setFrequency(activity.frequency);

                /** 频率细节：每周/每月 → 频率次数；每隔天 → 天数 */
                if (activity.frequency.startsWith("每周") || activity.frequency.startsWith("每月")) {
                    habit.setFrequencyNum(activity.frequencyNum);
                } else if (activity.frequency.startsWith("每") && !activity.frequency.equals("每天")) {
                    habit.setFrequencyDays(activity.frequencyDays);
                }
                habit.setHasCustomTarget(checked);
                // With the switch off, dailyTarget and unit keep whatever the habit already held.
                if (checked) {
                    habit.setDailyTarget(dailyTarget);
                    habit.setUnit(activity.unit);
                }
                habit.setMotivationalPhrase(phrase);

                if (activity.isEditing) {
                    /** 编辑模式：保存数据 → 同步 → 广播刷新 → 若目标变更则异步更新历史记录 → 提示"习惯已更新" */
                    habit.save();
                    ActivityUtil.syncState(activity);
                    HabitSync.getInstance().uploadToServer(activity);
                    activity.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
                    if (targetChanged) {
                        boolean hasCustomTarget = !checked;
                        // The record update runs on its own thread; the page finishes without
                        // waiting for it.
                        new Thread(new HabitRecordUpdateTask(activity, habit, hasCustomTarget, checked, dailyTarget)).start();
                    }
                    AppUtils.showFadingToast(activity, "习惯已更新");
                } else {
                    /** 新建模式：保存数据 → 同步 → 广播刷新 → 提示"习惯已添加" */
                    habit.save();
                    ActivityUtil.syncState(activity);
                    HabitSync.getInstance().uploadToServer(activity);
                    activity.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
                    AppUtils.showFadingToast(activity, "习惯已添加");
                }

                /** 最终广播（确保首页数据刷新）→ 关闭当前页面 */
                activity.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
                activity.finish();
                return;
        }
    }
}
