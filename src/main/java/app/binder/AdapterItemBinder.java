package app.binder;

/**
 * Shape from TaskAction kind 21: the binder kept beside that kind's pool. TaskAction calls none
 * of its members.
 */
public interface AdapterItemBinder {
}
