package app.dispatch3;

public final class AddHabitBinding {
}
