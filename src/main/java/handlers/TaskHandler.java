package handlers;

/** A handler of the app's tasks (shape: no members are used). */
public interface TaskHandler {
}
