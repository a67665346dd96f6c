package app.input;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Content builder whose clip and source are set as fields.
 */
public class TableGrid implements ClipBuilder {

   public ClipData clip;

   public int source;

   private Uri linkUri;

   private Bundle extras;

   @Override
   public ContentInfoCompat build() {
      return new ContentInfoCompat.Builder(this.clip, this.source).setLinkUri(this.linkUri).setExtras(this.extras).build();
   }

   @Override
   public void setContentUri(Uri linkUri) {
      this.linkUri = linkUri;
   }

   @Override
   public void setExtras(Bundle extras) {
      this.extras = extras;
   }
}
