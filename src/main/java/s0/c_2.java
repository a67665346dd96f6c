package s0;

import android.net.Uri;
import android.os.Bundle;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A builder of content passed on by a paste or drop: m the link URI, s the flags, setExtras the extras, a() the built content. */
public interface c_2 {

    void m(Uri uri);

    void s(int flags);

    void setExtras(Bundle extras);

    f_2 a();
}
