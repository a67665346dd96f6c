package app.common;
public class HabitUtils {
   public static com.elderex.toolbox.functions.habit.Habit findByCreateTime(long arg0) {
      return null;
   }
}
