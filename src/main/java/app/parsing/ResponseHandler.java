package app.parsing;

import android.net.Uri;

public interface ResponseHandler {

   Object loadFromUri(Uri uri, StreamSource streamSource);
}
