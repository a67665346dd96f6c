package app.actionmode;

/** A support-library action mode, as handed to an ActionModeCallback. */
public abstract class ActionModeHost extends androidx.appcompat.view.ActionMode {
}
