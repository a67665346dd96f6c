package app.media;

/** Settings of one file tracer: buffer size, the name of its thread and file, its thread priority. */
public final class AddHabitBinding {
    public int bufferSize;
    public String name;
    public int priority;

    public AddHabitBinding() {
    }
}
