package app.glide;

import F2.m_2;

import O2.h_2;

import w2.d_2;
import w2.g_2;
import w2.l_2;

import y2.k_2;

/**
 * Overrides only narrow return types so chained calls keep this class; each cast assumes the
 * parent returns an instance of it.
 */
public final class GlideRequestOptions extends h_2 {
   public O2.a_2 C() {
      return (GlideRequestOptions)super.C();
   }

   public final GlideRequestOptions applyOptions(h_2 options) {
      return (GlideRequestOptions)super.a(options);
   }

   public O2.a_2 a(O2.a_2 options) {
      return (GlideRequestOptions)super.a(options);
   }

   public O2.a_2 b() {
      return (GlideRequestOptions)super.b();
   }

   /**
    * clone returns d_5's result, so both give the same copy.
    */
   public Object clone() {
      return (GlideRequestOptions)super.d_5();
   }

   public O2.a_2 d_5() {
      return (GlideRequestOptions)super.d_5();
   }

   public O2.a_2 e(Class resourceClass) {
      return (GlideRequestOptions)super.e(resourceClass);
   }

   public O2.a_2 f(k_2 strategy) {
      return (GlideRequestOptions)super.f(strategy);
   }

   /**
    * Routes through t with m_2.g instead of calling super.g.
    */
   public O2.a_2 g(m_2 downsampleStrategy) {
      return (GlideRequestOptions)t(m_2.g, downsampleStrategy);
   }

   public O2.a_2 h(int errorId) {
      return (GlideRequestOptions)super.h(errorId);
   }

   /**
    * Sets p directly and returns this without delegating.
    */
   public O2.a_2 j() {
      this.p = true;
      return this;
   }

   public O2.a_2 k() {
      return (GlideRequestOptions)super.k();
   }

   public O2.a_2 l() {
      return (GlideRequestOptions)super.l();
   }

   public O2.a_2 m() {
      return (GlideRequestOptions)super.m();
   }

   public O2.a_2 p(int width, int height) {
      return (GlideRequestOptions)super.p(width, height);
   }

   public O2.a_2 q(int priority) {
      return (GlideRequestOptions)super.q(priority);
   }

   public O2.a_2 r() {
      return (GlideRequestOptions)super.r();
   }

   public O2.a_2 t(g_2 option, Object value) {
      return (GlideRequestOptions)super.t(option, value);
   }

   public O2.a_2 u(d_2 key) {
      return (GlideRequestOptions)super.u(key);
   }

   public O2.a_2 v() {
      return (GlideRequestOptions)super.v();
   }

   /**
    * Always passes true, whatever the argument.
    */
   public O2.a_2 w(boolean skipMemoryCache) {
      return (GlideRequestOptions)super.w(true);
   }

   /**
    * Delegates to A with true.
    */
   public O2.a_2 z(l_2 transformation) {
      return (GlideRequestOptions)this.A(transformation, true);
   }
}
