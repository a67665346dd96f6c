/*
 * Makes a Glide request manager hand out GlideRequestBuilder instances and store its default
 * options as GlideRequestOptions. Builders are created in as. The other typed entry points cast
 * whatever the parent returns. setRequestOptions converts options of any other type before handing
 * them to the parent, so the options it keeps always have the subclass type.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class GlideRequestManager extends RequestManager {
   public GlideRequestManager(Glide glide, Lifecycle host, RequestManagerTreeNode node, Context context) {
      super(glide, host, node, context);
   }

   /**
    * The casts below assume the parent's methods create builders through as.
    */
   public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> type) {
      // The manager passes itself, so requests made from the builder are tied to this manager's
      // lifecycle.
      return new GlideRequestBuilder<>(this.glide, this, type, this.context);
   }

   public GlideRequestBuilder<Bitmap> asBitmap() {
      return (GlideRequestBuilder<Bitmap>)super.asBitmap();
   }

   /**
    * Built directly through as, so no cast is needed.
    */
   public GlideRequestBuilder<Drawable> asDrawable() {
      return this.as(Drawable.class);
   }

   public GlideRequestBuilder<Drawable> load(Drawable drawable) {
      return (GlideRequestBuilder<Drawable>)super.load(drawable);
   }

   public GlideRequestBuilder<Drawable> load(Uri uri) {
      return (GlideRequestBuilder<Drawable>)super.load(uri);
   }

   public GlideRequestBuilder<Drawable> load(File file) {
      return (GlideRequestBuilder<Drawable>)super.load(file);
   }

   public GlideRequestBuilder<Drawable> load(Integer number) {
      return (GlideRequestBuilder<Drawable>)super.load(number);
   }

   public GlideRequestBuilder<Drawable> load(Object model) {
      return (GlideRequestBuilder<Drawable>)super.load(model);
   }

   public GlideRequestBuilder<Drawable> load(String string) {
      return (GlideRequestBuilder<Drawable>)super.load(string);
   }

   protected void setRequestOptions(RequestOptions options) {
      // Options that already have the subclass type go to the parent as given; any others are
      // merged into a new GlideRequestOptions through applyOptions.
      if (options instanceof GlideRequestOptions) {
         super.setRequestOptions(options);
      } else {
         super.setRequestOptions((new GlideRequestOptions()).applyOptions(options));
      }

   }
}
