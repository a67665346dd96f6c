package modes;

/** A support-library action mode, as handed to an ActionModeCallback. */
public abstract class ActionModeBase extends androidx.appcompat.view.ActionMode {
}
