package app.loader;

import android.content.Context;
import android.content.IntentFilter;

/**
 * Uses only the (Context, Class) layout, which is what the base createLoader casts holder and
 * cache to.
 */
public final class UriLoaderFactory extends AbstractCacheHelper {

    public UriLoaderFactory(Context context, Class cls) {
        super(context, cls);
    }

    // Only loader creation applies to this factory; the receiver, span and value hooks of the base class do not.
    @Override
    public IntentFilter createFilter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String fetchValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getItemType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void refresh() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getItemSpan(int position) {
        throw new UnsupportedOperationException();
    }
}
