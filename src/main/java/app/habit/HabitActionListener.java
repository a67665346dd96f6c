/*
 * Handles two clicks on the habit screen. Mode 0 opens a filter picker: it appends three options
 * (all, completed, not completed) to the list createOptionList builds from the filter chip, and
 * shows it titled for filtering with the activity's filterType, with HabitCheckListener mode 4
 * getting the choice. Any other mode starts AddHabitActivity.
 */
package app.habit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.habit.HabitActivity;

import java.util.ArrayList;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.text.EditTextUtil;

public final class HabitActionListener implements View.OnClickListener {

   public final int mode;
   public final HabitActivity activity;

   public HabitActionListener(HabitActivity activity, int i) {
      this.mode = i;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      switch (this.mode) {
         case 0:
            HabitActivity act = this.activity;
            ArrayList<OptionItem> ho = EditTextUtil.createOptionList((Chip) act.filterBinding.target, true);
            ho.add(new OptionItem("全部"));
            ho.add(new OptionItem("已完成"));
            ho.add(new OptionItem("未完成"));
            new OptionsScreen(act, ho, act.filterType, "筛选方式", new HabitCheckListener(act, 4)).show();
            break;
         default:
            Context thisContext = this.activity;
            thisContext.startActivity(new Intent(thisContext, AddHabitActivity.class));
            break;
      }
   }
}
