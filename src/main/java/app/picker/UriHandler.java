package app.picker;

import android.net.Uri;

/**
 * Receives a picked Uri. busy is set while a pick is outstanding and cleared before the result is
 * handed over.
 */
public abstract class UriHandler {
    public boolean busy;

    public abstract void handleResult(Uri uri);
}
