package app.numbers;
public interface ValueListener {
   void onEditDone();
   void onHabitChipChanged(java.util.ArrayList chips);
   void onMainActionClick();
}
