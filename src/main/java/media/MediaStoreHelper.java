package media;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.List;

/**
 * Tells the media index that files have changed, so that galleries pick them up.
 */
public final class MediaStoreHelper {

    private MediaStoreHelper() {
    }

    /** Notifies the observers of each file's uri that its content changed. */
    public static void scanFiles(ContentResolver resolver, List<Uri> uris) {
        for (Uri uri : uris) {
            resolver.notifyChange(uri, null);
        }
    }
}
