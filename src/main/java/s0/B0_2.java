package s0;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Collection;

/**
 * ContentResolver calls that exist only from API 30; callers check the version first.
 */
public final class B0_2 {

    private B0_2() {
    }

    /** Tells observers that the content at each of uris changed. */
    public static void j(ContentResolver resolver, Collection<Uri> uris) {
        resolver.notifyChange(uris, null, 0);
    }
}
