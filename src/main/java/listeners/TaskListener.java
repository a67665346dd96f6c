package listeners;

/** A listener of the app's tasks (shape: no members are used). */
public interface TaskListener {
}
