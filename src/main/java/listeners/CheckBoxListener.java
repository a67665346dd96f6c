package listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.todo.TodoEditViewHolder;

import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.functions.vibrator.VibratorActivity;
import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;

import java.util.ArrayList;

/**
 * Takes a switch or check box into its screen's state. kind: 1 subscription auto-renew (hides
 * the end date), 2 habit custom target (shows its card), 4 sub-task done, 5 continuous
 * vibration on/off, 6 day repeats yearly, 7 replace the original audio. Kind 3 (the password
 * character-type boxes) changes nothing here; the generate button reads the boxes.
 */
public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckBoxListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 1:
                ((AddSubscriptionActivity) this.target).updateAutoRenewView(isChecked);
                return;
            case 2:
                ((AddHabitActivity) this.target).binding.cardPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
            case 4: {
                TodoEditViewHolder holder = (TodoEditViewHolder) this.target;
                ArrayList items = (ArrayList) holder.adapter.items;
                if (holder.position >= 0 && holder.position < items.size()) {
                    ((TodoItem) items.get(holder.position)).setCompleted(isChecked);
                }
                return;
            }
            case 5: {
                VibratorActivity activity = (VibratorActivity) this.target;
                if (isChecked) {
                    activity.startVibration();
                } else {
                    activity.stopVibration();
                }
                return;
            }
            case 6:
                ((addDayActivity) this.target).dayCurrent.setRepeat(isChecked ? 1 : 0);
                return;
            case 7:
                ((ZaldaVoActivity) this.target).replaceOriginalAudio = isChecked;
                return;
            default:
                return;
        }
    }
}
