package app.input;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds the content passed on to a view that receives it.
 */
public interface ClipBuilder {

   ContentInfoCompat build();

   void setContentUri(Uri linkUri);

   void setExtras(Bundle extras);
}
