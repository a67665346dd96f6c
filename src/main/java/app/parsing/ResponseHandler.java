package app.parsing;

import android.net.Uri;

import java.io.IOException;

public interface ResponseHandler {

   Object loadFromUri(Uri uri, StreamSource streamSource) throws IOException;
}
