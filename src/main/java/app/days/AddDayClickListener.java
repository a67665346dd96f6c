/*
 * Handles clicks on the add-day screen, with the mode chosen at construction: mode 0 toggles
 * repeat, mode 1 validates and saves the entry, and any other mode closes the screen. Saving
 * checks the title, then that an end date exists, then the past/future rule for the type, and
 * stops at the first failure with a snackbar or tip. An entry that passes may get a random color
 * and a type taken from the shown label, plus status and sync flags. It is then updated by
 * creation time in edit mode, or saved as new.
 */
package app.days;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.date.DateUtils;
import com.google.android.material.snackbar.Snackbar;

import com.elderex.toolbox.database.day;
import com.elderex.toolbox.functions.days.addDayActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class AddDayClickListener implements View.OnClickListener {
    public final int mode;
    public final addDayActivity activity;

    public AddDayClickListener(addDayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isRepeat = false;
        switch (mode) {
            case 0:
                addDayActivity activity = this.activity;
                // The repeat flag flips between 0 and 1, and any other stored value becomes 1. The
                // switch is then set from the stored value, so it shows exactly what was just
                // saved.
                if (activity.dayCurrent.getRepeat() == 1) {
                    activity.dayCurrent.setRepeat(0);
                } else {
                    activity.dayCurrent.setRepeat(1);
                }
                if (activity.dayCurrent.getRepeat() == 1) {
                    isRepeat = true;
                }
                activity.binding.repeatSwitch.setChecked(isRepeat);
                return;
            case 1:
                addDayActivity activity2 = this.activity;
                // The keyboard is hidden first; the title already reached dayCurrent through its text watcher.
                activity2.hideKeyboard();
                if (activity2.dayCurrent.isNull(activity2.dayCurrent.getTitle())) {
                    Snackbar.make(activity2.binding.contentLayout, "请先填写日子标题", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // For solar dates an end time of -2, 0 or -1 counts as not set. Lunar entries rely
                // on isLunnerDateEmpty instead, whatever their end time.
                if ((!activity2.dayCurrent.isLunnerDate() && (activity2.dayCurrent.getEndTime() == -2 || activity2.dayCurrent.getEndTime() == 0 || activity2.dayCurrent.getEndTime() == -1)) || (activity2.dayCurrent.isLunnerDate() && activity2.dayCurrent.isLunnerDateEmpty())) {
                    Snackbar.make(activity2.binding.contentLayout, "请先设置日子截止日期", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // This mirrors the picker's rule but measures against the current moment. Type "0"
                // rejects past dates, other types reject future ones, and the same day as
                // originalEndTime is exempt.
                if (!"0".equals(activity2.dayCurrent.getType())) {
                    if (DateUtils.daysBetween(System.currentTimeMillis(), activity2.dayCurrent.getEndTime()) > 0 && DateUtils.daysBetween(activity2.originalEndTime, activity2.dayCurrent.getEndTime()) != 0) {
                        activity2.showInvalidDateTip(true);
                        return;
                    }
                } else if (DateUtils.daysBetween(System.currentTimeMillis(), activity2.dayCurrent.getEndTime()) < 0 && DateUtils.daysBetween(activity2.originalEndTime, activity2.dayCurrent.getEndTime()) != 0) {
                    activity2.showInvalidDateTip(false);
                    return;
                }
                // Emoji entries whose color is still -1 get a color drawn from this list, and the
                // light and dark colors receive the same value.
                if (activity2.dayCurrent.hasEmoji() && activity2.dayCurrent.getColor() == -1) {
                    ArrayList<Integer> backgroundColorArray = new ArrayList<>();
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#FF4040")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#FF69B4")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#4876FF")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#00CED1")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#9B30FF")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#EE6A50")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#7B68EE")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#B03060")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#1E90FF")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#228B22")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#FF1493")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#FF7F50")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#6495ED")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#1E90FF")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#008B8B")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#00BFFF")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#00CED1")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#1E90FF")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#FA8072")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#DA70D6")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#FFA500")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#B2A7D9")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#594d9c")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#2E8B57")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#A0522D")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#ED6F43")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#F0A0F8")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#BC48F5")));
                    backgroundColorArray.add(Integer.valueOf(Color.parseColor("#916DF6")));
                    // Shuffling and taking the first item picks one of the 29 entries uniformly.
                    // Repeated colors such as #1E90FF, listed three times, are therefore more
                    // likely to be chosen.
                    Collections.shuffle(backgroundColorArray);
                    activity2.dayCurrent.setColor(backgroundColorArray.get(0));
                    activity2.dayCurrent.setColor_dark(backgroundColorArray.get(0));
                }
                // The type is set again from the text shown in typeText, replacing any earlier
                // setType. The anniversary, countdown and birthday labels map to "2", "0" and "1",
                // and any other text leaves the type as it is.
                if (activity2.binding.typeText.getText().toString().equals("纪念日")) {
                    activity2.dayCurrent.setType("2");
                } else if (activity2.binding.typeText.getText().toString().equals("倒数日")) {
                    activity2.dayCurrent.setType("0");
                } else if (activity2.binding.typeText.getText().toString().equals("生日")) {
                    activity2.dayCurrent.setType("1");
                }
                // Status "normal" and need_sycn 1 are set before either save path, so both
                // inserted and updated rows carry them.
                activity2.dayCurrent.setStatus("normal");
                activity2.dayCurrent.setNeed_sycn(1);
                activity2.dayCurrent.checkPicName();
                Log.d("addDayActivity", "保存日子: ID=" + activity2.dayCurrent.getId() + ", 标题=" + activity2.dayCurrent.getTitle() + ", 类型=" + activity2.dayCurrent.getType() + ", 状态=" + activity2.dayCurrent.getStatus() + ", 标签=" + activity2.dayCurrent.getLabelName() + ", 标签ID=" + activity2.dayCurrent.getLabel() + ", 创建时间=" + activity2.dayCurrent.getCreateTime());
                // Edit mode matches the existing row by createtime through saveOrUpdate, and the
                // conditions array holds the clause followed by its argument. In both paths the
                // boolean result is only logged, so a failed write still continues to the
                // broadcast and finish.
                if (activity2.editMode) {
                    String[] whereArgs = {"createtime = ?", String.valueOf(activity2.dayCurrent.getCreateTime())};
                    day updatedDay = activity2.dayCurrent;
                    boolean success = updatedDay.saveOrUpdate(whereArgs);
                    Log.d("addDayActivity", "更新日子结果: " + success);
                } else {
                    boolean success2 = activity2.dayCurrent.save();
                    Log.d("addDayActivity", "保存日子结果: " + success2 + ", 新ID=" + activity2.dayCurrent.getId() + ", 创建时间=" + activity2.dayCurrent.getCreateTime());
                }
                // The broadcast sets avoid_refresh_viewpager to true for receivers of the
                // label-changed action.
                Intent intent = new Intent("com.elderex.toolbox.MEMORIAL_DAY_LABEL_CHANGED");
                intent.putExtra("avoid_refresh_viewpager", true);
                activity2.sendBroadcast(intent);
                DaySyncUtils currentInstance = DaySyncUtils.getInstance();
                currentInstance.getClass();
                // updateActiveTime is called statically, so the instance fetched above is used
                // only for syncToServer.
                DaySyncUtils.updateActiveTime();
                currentInstance.syncToServer(activity2);
                // The OK result is set before finish() so the calling activity receives it.
                activity2.setResult(Activity.RESULT_OK, new Intent());
                activity2.finish();
                return;
            default:
                // Any mode other than 0 or 1 closes the screen without saving.
                this.activity.finish();
                return;
        }
    }
}
