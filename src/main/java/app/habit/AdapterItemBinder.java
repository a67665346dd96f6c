package app.habit;

import android.view.View;

import com.elderex.toolbox.functions.habit.Habit;

/**
 * Clicks on a row of the habit list. Kind 0 is the row itself and goes to the adapter's
 * eventListener_done (the habit's detail screen); kind 1 is the row's icon and goes to its
 * eventListener_long (the check-in for the selected day).
 */
public final class AdapterItemBinder implements View.OnClickListener {
    public final HabitTodoAdapter adapter;
    public final HabitViewHolder holder;
    public final int kind;

    public AdapterItemBinder(HabitTodoAdapter adapter, HabitViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The adapter position is one ahead of the index into rows, because of the header.
        Habit habit = (Habit) this.adapter.rows.get(this.holder.getAdapterPosition() - 1);
        HabitCheckListener listener = this.kind == 0 ? this.adapter.eventListener_done : this.adapter.eventListener_long;
        listener.handleHabitAction(habit);
    }
}
