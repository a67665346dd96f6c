package app.numbers;

import java.util.ArrayList;

public interface ValueListener {

   void onEditDone();

   void onHabitChipChanged(ArrayList chips);

   void onMainActionClick();
}
