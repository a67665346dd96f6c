package delegate;

import android.content.Context;

/**
 * Owner of the broadcast receivers AbstractCacheHelper registers: they are registered with and
 * unregistered from its context.
 */
public class ReceiverManager {
    public Context context;

    public ReceiverManager(Context context) {
        this.context = context;
    }
}
