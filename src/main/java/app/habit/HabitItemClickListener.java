/*
 * Forwards a tap on a habit row to a HabitCheckListener stored in the adapter. Type 0 uses the
 * adapter's habit field and any other type its auxiliary field, and a null field makes the tap do
 * nothing.
 */
package app.habit;

import android.view.View;

import com.elderex.toolbox.functions.habit.Habit;

public final class HabitItemClickListener implements View.OnClickListener {

    public final int type;
    public final HabitTodoAdapter adapter;
    public final HabitViewHolder viewHolder;

    public HabitItemClickListener(HabitTodoAdapter habitTodoAdapter, HabitViewHolder habitViewHolder, int type) {
        this.type = type;
        this.adapter = habitTodoAdapter;
        this.viewHolder = habitViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HabitTodoAdapter habitTodoAdapter = this.adapter;
                if (habitTodoAdapter.habit != null) {
                    // Adapter positions run one ahead of the rows list, so the row at position 3
                    // is looked up as rows index 2 and cast to Habit.
                    int adapterPosition = this.viewHolder.getAdapterPosition() - 1;
                    Habit habit = (Habit) habitTodoAdapter.rows.get(adapterPosition);
                    ((HabitCheckListener) habitTodoAdapter.habit).handleHabitAction(habit);
                    return;
                }
                return;
            default:
                HabitTodoAdapter habitTodoAdapter2 = this.adapter;
                if (habitTodoAdapter2.auxiliary != null) {
                    int adapterPosition2 = this.viewHolder.getAdapterPosition() - 1;
                    Habit habit2 = (Habit) habitTodoAdapter2.rows.get(adapterPosition2);
                    ((HabitCheckListener) habitTodoAdapter2.auxiliary).handleHabitAction(habit2);
                    return;
                }
                return;
        }
    }
}
