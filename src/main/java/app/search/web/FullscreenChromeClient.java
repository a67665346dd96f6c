/*
 * Ends a page's fullscreen custom view for SearchWebFragment by undoing the fragment's saved
 * fullscreen state and then telling the page through the stored callback.
 */
package app.search.web;

import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import app.cache2.BaseChromeClient;

public final class FullscreenChromeClient extends BaseChromeClient {
   public final SearchWebFragment fragment;

   public FullscreenChromeClient(SearchWebFragment fragment) {
      this.fragment = fragment;
   }

   // Leaves fullscreen: removes the custom view and restores the saved window state.
   @Override
   public final void hideCustomView() {
      SearchWebFragment fragment = this.fragment;
      ((FrameLayout)fragment.getActivity().getWindow().getDecorView()).removeView(fragment.customView);
      fragment.customView = null;
      fragment.getActivity().getWindow().getDecorView().setSystemUiVisibility(fragment.originalSystemUiVisibility);
      fragment.getActivity().setRequestedOrientation(fragment.originalOrientation);
      ((WebChromeClient.CustomViewCallback)fragment.customViewHolder.callback).onCustomViewHidden();
      fragment.customViewHolder = null;
   }
}
