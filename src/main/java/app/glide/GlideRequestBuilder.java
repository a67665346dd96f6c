/*
 * Narrows Glide's RequestBuilder so that every chained call returns GlideRequestBuilder, and
 * callers can keep chaining without casts. Each override forwards to the parent method and casts
 * the result. The casts hold because the parent returns either this builder or a clone of it, and
 * a clone keeps the same runtime class.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
   public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> type, Context context) {
      super(glide, requestManager, type, context);
   }

   @SafeVarargs
   public final GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
      return (GlideRequestBuilder<TranscodeType>)super.transform(transformations);
   }

   public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
      return (GlideRequestBuilder<TranscodeType>)super.useAnimationPool(flag);
   }

   /**
    * Appends a listener to those already set, unlike listener below.
    */
   public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
      return (GlideRequestBuilder<TranscodeType>)super.addListener(listener);
   }

   public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
      return (GlideRequestBuilder<TranscodeType>)super.apply(options);
   }

   /**
    * The copy is made by the parent's clone, so it has this subclass's runtime class and the cast
    * succeeds.
    */
   public GlideRequestBuilder<TranscodeType> clone() {
      return (GlideRequestBuilder<TranscodeType>)super.clone();
   }

   /**
    * In Glide, listener drops any listeners already added and keeps only this one.
    */
   public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
      return (GlideRequestBuilder<TranscodeType>)super.listener(listener);
   }

   /**
    * Each typed load overload forwards to the parent overload with the same parameter type, so a
    * typed model does not fall through to load(Object).
    */
   public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
      return (GlideRequestBuilder<TranscodeType>)super.load(drawable);
   }

   public GlideRequestBuilder<TranscodeType> load(Uri uri) {
      return (GlideRequestBuilder<TranscodeType>)super.load(uri);
   }

   public GlideRequestBuilder<TranscodeType> load(File file) {
      return (GlideRequestBuilder<TranscodeType>)super.load(file);
   }

   public GlideRequestBuilder<TranscodeType> load(Integer number) {
      return (GlideRequestBuilder<TranscodeType>)super.load(number);
   }

   public GlideRequestBuilder<TranscodeType> load(Object model) {
      return (GlideRequestBuilder<TranscodeType>)super.load(model);
   }

   public GlideRequestBuilder<TranscodeType> load(String string) {
      return (GlideRequestBuilder<TranscodeType>)super.load(string);
   }

   public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transition) {
      return (GlideRequestBuilder<TranscodeType>)super.transition(transition);
   }

   public GlideRequestBuilder<TranscodeType> centerCrop() {
      return (GlideRequestBuilder<TranscodeType>)super.centerCrop();
   }

   public GlideRequestBuilder<TranscodeType> decode(Class<?> type) {
      return (GlideRequestBuilder<TranscodeType>)super.decode(type);
   }

   public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
      return (GlideRequestBuilder<TranscodeType>)super.diskCacheStrategy(strategy);
   }

   public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
      return (GlideRequestBuilder<TranscodeType>)super.downsample(downsampleStrategy);
   }

   /**
    * Takes a drawable resource id to show when the load fails.
    */
   public GlideRequestBuilder<TranscodeType> error(int id) {
      return (GlideRequestBuilder<TranscodeType>)super.error(id);
   }

   /**
    * After lock, the parent rejects further option changes on this instance; clone it to get a
    * copy that can still be changed.
    */
   public GlideRequestBuilder<TranscodeType> lock() {
      return (GlideRequestBuilder<TranscodeType>)super.lock();
   }

   /**
    * Unlike centerCrop, the optional transforms are skipped for resource types that have no
    * matching transformation instead of failing.
    */
   public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
      return (GlideRequestBuilder<TranscodeType>)super.optionalCenterCrop();
   }

   public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
      return (GlideRequestBuilder<TranscodeType>)super.optionalCenterInside();
   }

   public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
      return (GlideRequestBuilder<TranscodeType>)super.optionalFitCenter();
   }

   /**
    * A single value is used for both width and height, so override(100) asks for 100 by 100.
    */
   public GlideRequestBuilder<TranscodeType> override(int size) {
      return (GlideRequestBuilder<TranscodeType>)super.override(size);
   }

   public GlideRequestBuilder<TranscodeType> override(int width, int height) {
      return (GlideRequestBuilder<TranscodeType>)super.override(width, height);
   }

   /**
    * Takes a drawable resource id to show while the load is in progress.
    */
   public GlideRequestBuilder<TranscodeType> placeholder(int id) {
      return (GlideRequestBuilder<TranscodeType>)super.placeholder(id);
   }

   public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
      return (GlideRequestBuilder<TranscodeType>)super.priority(priority);
   }

   public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
      return (GlideRequestBuilder<TranscodeType>)super.set(option, value);
   }

   public GlideRequestBuilder<TranscodeType> signature(Key key) {
      return (GlideRequestBuilder<TranscodeType>)super.signature(key);
   }

   /**
    * Glide accepts only multipliers from 0 to 1, so 0.5 loads at half the target size and 1.5
    * throws IllegalArgumentException.
    */
   public GlideRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
      return (GlideRequestBuilder<TranscodeType>)super.sizeMultiplier(multiplier);
   }

   public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
      return (GlideRequestBuilder<TranscodeType>)super.skipMemoryCache(flag);
   }

   /**
    * The single-transformation form; the varargs form above applies several transformations in
    * sequence.
    */
   public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
      return (GlideRequestBuilder<TranscodeType>)super.transform(transformation);
   }
}
