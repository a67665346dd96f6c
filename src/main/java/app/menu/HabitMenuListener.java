package app.menu;

/**
 * Habit list: the row-menu listener HabitActivity hands to HabitTodoAdapter.setEventListener_menu.
 * The adapter only keeps it; a row's menu is opened and handled by LongClickHandler (kind 3) with
 * app.habit.HabitMenuListener.
 */
public final class HabitMenuListener {
}
