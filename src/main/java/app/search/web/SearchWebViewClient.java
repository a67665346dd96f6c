/*
 * Handles each URL the fragment's WebView navigates to. It refreshes the host's navigation
 * buttons, records the URL on the fragment and drops it if it contains any adHosts entry.
 * Otherwise it either offers a snackbar for non-web schemes or reloads http and https URLs in the
 * same WebView with the fragment's shared headers.
 */
package app.search.web;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.tencent.smtt.sdk.WebView;

import app.cache2.BaseWebViewClient;

import com.google.android.material.snackbar.Snackbar;

import navigation.NavigationClickListener;

import app.report.ErrorReporter;

import java.util.List;
import android.view.View;

public final class SearchWebViewClient extends BaseWebViewClient {
   public final SearchWebFragment fragment;

   public SearchWebViewClient(SearchWebFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void handleUrl(WebView view, String url) {
      SearchWebFragment fragment = this.fragment;
      fragment.searchHost.updateNavigationButtons();
      // Set before the ad check, so currentUrl also holds URLs that are then dropped.
      fragment.currentUrl = url;

      // Ignore URLs that match a known ad host.
      for (String host : (List<String>) fragment.adHosts) {
         // This is a plain substring test: the bare "ads" entry drops any URL containing those
         // letters anywhere, such as a path segment /ads/.
         if (fragment.blockAds && url.contains(host)) {
            return;
         }
      }

      ErrorReporter.printLine("网址 = ", url, System.out);
      if (!fragment.currentUrl.startsWith("http://") && !fragment.currentUrl.startsWith("https://")) {
         Snackbar snackbar = Snackbar.make(view, "网页申请打开外部应用", Snackbar.LENGTH_SHORT);
         snackbar.setAction("打开", new NavigationClickListener(this, 2));
         snackbar.show();
      } else {
         ((WebView)fragment.binding.cache).loadUrl(fragment.currentUrl, fragment.headers);
         // A new page clears any ready result, and in search mode the host's result card stays
         // hidden until showResult runs again.
         fragment.resultReady = false;
         if (fragment.inSearchMode) {
            ((CardView)((searchAllActivity)fragment.searchHost.target).binding.spacerView).setVisibility(View.GONE);
         }

      }
   }
}
