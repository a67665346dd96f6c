package holders;

import dispatch.ActionDispatcher;

/** A link in a chain of holders: its parent, the owner above that, and the owner's dispatcher. */
public final class ActivityHolder {
    public ActivityHolder parent;
    public ActivityHolder owner;
    public ActionDispatcher dispatcher;

    public ActivityHolder() {
    }
}
