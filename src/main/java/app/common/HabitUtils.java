package app.common;

import com.elderex.toolbox.functions.habit.Habit;

public class HabitUtils {

   public static Habit findByCreateTime(long value) {
      return null;
   }
}
