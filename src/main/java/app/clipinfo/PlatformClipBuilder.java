package app.clipinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import app.input.ClipBuilder;

/**
 * Content builder for the given clip and source.
 */
public class PlatformClipBuilder implements ClipBuilder {

   private final ContentInfoCompat.Builder builder;

   public PlatformClipBuilder(ClipData clip, int source) {
      this.builder = new ContentInfoCompat.Builder(clip, source);
   }

   @Override
   public ContentInfoCompat build() {
      return this.builder.build();
   }

   @Override
   public void setContentUri(Uri linkUri) {
      this.builder.setLinkUri(linkUri);
   }

   @Override
   public void setExtras(Bundle extras) {
      this.builder.setExtras(extras);
   }
}
