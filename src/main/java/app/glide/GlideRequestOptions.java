/*
 * Subclass of Glide's RequestOptions whose chaining methods return GlideRequestOptions, so option
 * chains keep the subclass type. Each override forwards to the parent method and casts the result.
 * The cast holds because the parent returns either this instance or a clone of it.
 * GlideRequestManager uses applyOptions to convert plain RequestOptions into this type.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
   public GlideRequestOptions useAnimationPool(boolean flag) {
      return (GlideRequestOptions)super.useAnimationPool(flag);
   }

   /**
    * Merges the given options onto this instance through the parent's apply, so where both set a
    * value, the incoming one wins.
    */
   public final GlideRequestOptions applyOptions(RequestOptions options) {
      return (GlideRequestOptions)super.apply(options);
   }

   /**
    * The general form, which accepts any BaseRequestOptions; applyOptions above is limited to
    * RequestOptions.
    */
   public GlideRequestOptions apply(BaseRequestOptions<?> options) {
      return (GlideRequestOptions)super.apply(options);
   }

   /**
    * With autoClone on, a later change to a locked instance is made on a copy instead of failing.
    */
   public GlideRequestOptions autoClone() {
      return (GlideRequestOptions)super.autoClone();
   }

   /**
    * The parent's clone keeps the runtime class, so the cast succeeds.
    */
   public GlideRequestOptions clone() {
      return (GlideRequestOptions)super.clone();
   }

   public GlideRequestOptions decode(Class<?> resourceClass) {
      return (GlideRequestOptions)super.decode(resourceClass);
   }

   public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
      return (GlideRequestOptions)super.diskCacheStrategy(strategy);
   }

   public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
      return (GlideRequestOptions)super.downsample(downsampleStrategy);
   }

   /**
    * Takes a drawable resource id to show when a load fails.
    */
   public GlideRequestOptions error(int errorId) {
      return (GlideRequestOptions)super.error(errorId);
   }

   public GlideRequestOptions lock() {
      return (GlideRequestOptions)super.lock();
   }

   public GlideRequestOptions optionalCenterCrop() {
      return (GlideRequestOptions)super.optionalCenterCrop();
   }

   public GlideRequestOptions optionalCenterInside() {
      return (GlideRequestOptions)super.optionalCenterInside();
   }

   public GlideRequestOptions optionalFitCenter() {
      return (GlideRequestOptions)super.optionalFitCenter();
   }

   /**
    * Asks for the decoded resource at exactly this width and height in pixels.
    */
   public GlideRequestOptions override(int width, int height) {
      return (GlideRequestOptions)super.override(width, height);
   }

   public GlideRequestOptions placeholder(int id) {
      return (GlideRequestOptions)super.placeholder(id);
   }

   public GlideRequestOptions priority(Priority priority) {
      return (GlideRequestOptions)super.priority(priority);
   }

   public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
      return (GlideRequestOptions)super.set(option, value);
   }

   /**
    * The signature is mixed into cache keys, so a new key forces a fresh load of the same model.
    */
   public GlideRequestOptions signature(Key key) {
      return (GlideRequestOptions)super.signature(key);
   }

   /**
    * Glide accepts only multipliers from 0 to 1; values outside that range throw
    * IllegalArgumentException.
    */
   public GlideRequestOptions sizeMultiplier(float multiplier) {
      return (GlideRequestOptions)super.sizeMultiplier(multiplier);
   }

   public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
      return (GlideRequestOptions)super.skipMemoryCache(true);
   }

   public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
      return (GlideRequestOptions)super.transform(transformation);
   }
}
