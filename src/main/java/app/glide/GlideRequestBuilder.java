package app.glide;

import F2.m_2;

import O2.g_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.i_2;
import com.bumptech.glide.j;

import java.io.File;

import w2.d_2;
import w2.l_2;

import y2.k_2;

/**
 * Same return-type narrowing pattern as GlideRequestOptions; every cast assumes the parent yields
 * this class.
 */
public final class GlideRequestBuilder extends i_2 {
   public GlideRequestBuilder(com.bumptech.glide.a_2 glide, j requestManager, Class type, Context context) {
      super(glide, requestManager, type, context);
   }

   public O2.a_2 B(l_2[] transformations) {
      return (GlideRequestBuilder)super.B(transformations);
   }

   public O2.a_2 C() {
      return (GlideRequestBuilder)super.C();
   }

   public i_2 D(g_2 listener) {
      return (GlideRequestBuilder)super.D(listener);
   }

   public i_2 E_3(O2.a_2 options) {
      return (GlideRequestBuilder)super.E_3(options);
   }

   public i_2 G_4() {
      return (GlideRequestBuilder)super.G_4();
   }

   public i_2 J(g_2 listener) {
      return (GlideRequestBuilder)super.J(listener);
   }

   public i_2 K(Drawable drawable) {
      return (GlideRequestBuilder)super.K(drawable);
   }

   /**
    * L, M, O and P all go through Q rather than their super methods, so each model type follows
    * one path.
    */
   public i_2 L(Uri uri) {
      return (GlideRequestBuilder)this.Q(uri);
   }

   public i_2 M(File file) {
      return (GlideRequestBuilder)this.Q(file);
   }

   public i_2 N(Integer number) {
      return (GlideRequestBuilder)super.N(number);
   }

   public i_2 O(Object model) {
      return (GlideRequestBuilder)this.Q(model);
   }

   public i_2 P(String string) {
      return (GlideRequestBuilder)this.Q(string);
   }

   public i_2 S(H2.a_2 transition) {
      return (GlideRequestBuilder)super.S(transition);
   }

   /**
    * a delegates to E_3, not super.a.
    */
   public O2.a_2 a(O2.a_2 options) {
      return (GlideRequestBuilder)super.E_3(options);
   }

   public O2.a_2 c() {
      return (GlideRequestBuilder)super.c();
   }

   /**
    * clone and d_5 both use G_4.
    */
   public Object clone() {
      return (GlideRequestBuilder)super.G_4();
   }

   public O2.a_2 d_5() {
      return (GlideRequestBuilder)super.G_4();
   }

   public O2.a_2 e(Class type) {
      return (GlideRequestBuilder)super.e(type);
   }

   public O2.a_2 f(k_2 strategy) {
      return (GlideRequestBuilder)super.f(strategy);
   }

   public O2.a_2 g(m_2 downsampleStrategy) {
      return (GlideRequestBuilder)t(m_2.g, downsampleStrategy);
   }

   public O2.a_2 h(int id) {
      return (GlideRequestBuilder)super.h(id);
   }

   /**
    * Sets p directly and returns this without delegating.
    */
   public O2.a_2 j() {
      this.p = true;
      return this;
   }

   public O2.a_2 k() {
      return (GlideRequestBuilder)super.k();
   }

   public O2.a_2 l() {
      return (GlideRequestBuilder)super.l();
   }

   public O2.a_2 m() {
      return (GlideRequestBuilder)super.m();
   }

   /**
    * o always fixes the size at 500 by 500.
    */
   public O2.a_2 o() {
      return (GlideRequestBuilder)super.p(500, 500);
   }

   public O2.a_2 p(int width, int height) {
      return (GlideRequestBuilder)super.p(width, height);
   }

   public O2.a_2 q(int priority) {
      return (GlideRequestBuilder)super.q(priority);
   }

   public O2.a_2 r() {
      return (GlideRequestBuilder)super.r();
   }

   public O2.a_2 t(w2.g_2 option, Object value) {
      return (GlideRequestBuilder)super.t(option, value);
   }

   public O2.a_2 u(d_2 key) {
      return (GlideRequestBuilder)super.u(key);
   }

   public O2.a_2 v() {
      return (GlideRequestBuilder)super.v();
   }

   /**
    * Unlike GlideRequestOptions.w, this forwards the flag unchanged.
    */
   public O2.a_2 w(boolean flag) {
      return (GlideRequestBuilder)super.w(flag);
   }

   /**
    * Delegates to A with true.
    */
   public O2.a_2 z(l_2 transformation) {
      return (GlideRequestBuilder)this.A(transformation, true);
   }
}
