package Z5;

import app.favor.ui.FavorSyncCallback;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2): the success/error callback that
 * ActionCallback hands a request's outcome to (as a FavorSyncCallback), used by the translator.
 */
public interface t_2 extends FavorSyncCallback {
}
