package app.common;

import app.util.ActivityUtil;

import com.elderex.toolbox.functions.habit.Habit;

public class HabitUtils {

   // The habit with this create time, or null.
   public static Habit findByCreateTime(long createTime) {
      return ActivityUtil.getHabitById(createTime);
   }
}
