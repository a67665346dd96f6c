package app.glide;

import L2.f_2;
import L2.l_2;

import O2.h_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.i_2;
import com.bumptech.glide.j;

import java.io.File;

/**
 * Hands out GlideRequestBuilder instances so requests keep the subclass.
 */
public final class GlideRequestManager extends j {
   public GlideRequestManager(com.bumptech.glide.a_2 glide, f_2 host, l_2 node, Context context) {
      super(glide, host, node, context);
   }

   /**
    * The casts below assume the parent's methods create builders through a.
    */
   public i_2 a(Class type) {
      return new GlideRequestBuilder(this.b, this, type, this.c);
   }

   public i_2 c() {
      return (GlideRequestBuilder)super.c();
   }

   /**
    * Requests load as Drawable.
    */
   public i_2 e() {
      return (GlideRequestBuilder)this.a(Drawable.class);
   }

   public i_2 m(Drawable drawable) {
      return (GlideRequestBuilder)super.m(drawable);
   }

   public i_2 n(Uri uri) {
      return (GlideRequestBuilder)super.n(uri);
   }

   public i_2 o(File file) {
      return (GlideRequestBuilder)super.o(file);
   }

   public i_2 p(Integer number) {
      return (GlideRequestBuilder)super.p(number);
   }

   public i_2 q(Object model) {
      return (GlideRequestBuilder)super.q(model);
   }

   public i_2 r(String string) {
      return (GlideRequestBuilder)super.r(string);
   }

   /**
    * Options of another class are copied onto a new GlideRequestOptions first, so casts in that
    * class hold.
    */
   public void u(h_2 options) {
      if (options instanceof GlideRequestOptions) {
         super.u(options);
      } else {
         super.u((new GlideRequestOptions()).applyOptions(options));
      }

   }
}
