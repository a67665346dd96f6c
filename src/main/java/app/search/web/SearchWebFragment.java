/*
 * Runs a keyword search in an embedded WebView that is driven by a rule object. onCreateView
 * inflates the layout and binds its views; onViewCreated then deletes a cached preview image,
 * configures the WebView through setupWebView, fills the rule's {keyword} and {time} placeholders
 * in the URL, Referer, Cookie and extra headers, and loads the page. SearchWebViewClient and
 * FullscreenChromeClient keep a reference to the fragment and read or write its public fields,
 * such as currentUrl, headers, resultReady and the fullscreen state. The resultReady and
 * inSearchMode flags together decide whether the host's spacerView card is visible, and
 * setSearchMode and showResult both keep that card in step.
 */
package app.search.web;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.GlideRequestFragment;

import app.typeloader.TypeDeserializer;

import app.wallpaper.ClickDispatcher;

import app.theme2.CommonUtils;

import app.cache2.CustomViewHolder;

import com.elderex.toolbox.database.rule;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import daldavel.callbacks.DaldaVelCallbacks;

import bridge.JsBridge;
import views.ViewFinder;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;

public final class SearchWebFragment extends GlideRequestFragment {
   /**
    * The page's fullscreen view while it is shown; FullscreenChromeClient removes it from the
    * window's decor view and resets it to null.
    */
   public View customView;
   public CustomViewHolder customViewHolder;
   /**
    * Window UI flags and orientation put back when fullscreen ends.
    */
   public int originalSystemUiVisibility;
   public int originalOrientation;
   public TypeDeserializer binding;
   public WebView pageView;
   public String currentUrl;
   public final Handler handler = new Handler();
   public String keywords = "";
   /**
    * Request headers built in onViewCreated and sent with each loadUrl, both here and in
    * SearchWebViewClient.
    */
   public final HashMap headers = new HashMap();
   /**
    * True once showResult has run and no newer page load has cleared it; it gates the host card.
    */
   public boolean resultReady = false;
   public String resultUrl = "";
   public boolean inSearchMode = false;
   public final boolean blockAds = true;
   public String loadedURL = "";
   /**
    * Entries are matched as substrings of the whole URL, not as host names.
    */
   public final List adHosts = Arrays.asList("ads.youku.com", "adsm.baidu.com", "ac.qq.com", "gdt.qq.com", "ads.qq.com", "ad.360.cn", "ads", "push.tianyancha.com", "ads.sina.com.cn", "adserver.taobao.com", "pagead2.googlesyndication.com", "googleadservices.com", "adservice.google.com", "ads.google.com", "googlesyndication.com", "doubleclick.net", "ad.doubleclick.net", "google.com/ads", "securepubads.g.doubleclick.net", "partner.googleadservices.com", "connect.facebook.net", "ads-facebook.com", "adserver.yahoo.com", "ads.amazon.com", "pubads.g.doubleclick.net", "adclick.g.doubleclick.net", "openx.net", "adroll.com", "ads.sovrn.com", "adsrvr.org", "triplelift.com", "gumgum.com", "impactradius.com", "pubmatic.com", "taboola.com", "outbrain.com", "revcontent.com", "videoplayer.adap.tv", "cdn.coupang.com", "ads.mediavine.com", "popads.net", "adf.ly", "linkbucks.com", "adfoc.us");
   public final DaldaVelCallbacks searchHost;
   public final rule searchRule;

   public SearchWebFragment(String keywords, rule searchRule, DaldaVelCallbacks searchHost) {
      this.keywords = keywords;
      this.searchHost = searchHost;
      this.searchRule = searchRule;
   }

   /**
    * Cache path of this rule's preview image; for example, rule ID 12 gives
    * <cacheDir>/preview/12.png, and with no activity the result is empty.
    */
   public final String getPreviewPath() {
      if (this.activity == null) {
         return "";
      } else {
         StringBuilder builder = (new StringBuilder()).append(this.activity.getCacheDir().getAbsolutePath());
         return builder.append("/preview/").append(this.searchRule.getRuleID()).append(".png").toString();
      }
   }

   /**
    * Needs binding from onCreateView and a live activity. The user agent chosen here from the
    * pc_mode preference can be replaced by the rule's own UA in onViewCreated, which runs
    * afterwards.
    */
   public final void setupWebView() {
      CookieManager.getInstance().setAcceptCookie(true);

      WebSettings settings = ((WebView)this.binding.cache).getSettings();
      settings.setMixedContentMode(0);

      WebSettings settings1 = ((WebView)this.binding.cache).getSettings();
      settings1.setDomStorageEnabled(true);

      WebSettings settings2 = ((WebView)this.binding.cache).getSettings();
      settings2.setDatabaseEnabled(true);

      WebSettings settings3 = ((WebView)this.binding.cache).getSettings();
      settings3.setGeolocationEnabled(true);

      String databasePath = this.activity.getDir("database", 0).getPath();
      WebSettings settings4 = ((WebView)this.binding.cache).getSettings();
      settings4.setGeolocationDatabasePath(databasePath);

      WebSettings settings5 = ((WebView)this.binding.cache).getSettings();
      settings5.setBuiltInZoomControls(true);

      settings5.setSupportZoom(true);

      settings5.setBuiltInZoomControls(false);

      settings5.setDisplayZoomControls(false);

      settings5.setRenderPriority(WebSettings.RenderPriority.valueOf("HIGH"));

      settings5.setAllowFileAccess(true);

      settings5.setAllowContentAccess(true);

      // A failure to enable JavaScript is printed and ignored so the rest of the setup still runs.
      try {
         settings5.setJavaScriptEnabled(true);
      } catch (Throwable e) {
         e.printStackTrace();
      }

      WebView webView = (WebView)this.binding.cache;
      FragmentActivity activity = this.activity;
      JsBridge jsBridge = new JsBridge();
      jsBridge.activity = activity;
      {
         // Page scripts reach the bridge under the global name Android.
         webView.addJavascriptInterface(jsBridge, "Android");
         boolean pcMode = MMKV.defaultMMKV().getBoolean("pc_mode", false);
         if (pcMode) {
            WebSettings settings6 = ((WebView)this.binding.cache).getSettings();
            settings6.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Safari/605.1.15");
         } else {
            WebSettings settings6 = ((WebView)this.binding.cache).getSettings();
            settings6.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 16_2 like Mac OS X) AppleWebKit/537.36 (KHTML, like Gecko) Version/16.2 Mobile/15E148 Safari/537.36");
         }

         boolean noPic = MMKV.defaultMMKV().getBoolean("noPic", false);
         // The noPic preference stops network images from loading.
         settings5.setBlockNetworkImage(noPic);

         ((WebView)this.binding.cache).setWebChromeClient(new FullscreenChromeClient(this));
         ((WebView)this.binding.cache).setWebViewClient(new SearchWebViewClient(this));
         ((WebView)this.binding.cache).setDownloadListener(new WebPageActions(this));
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131558855, (ViewGroup)null, false);
      // missingId always holds the ID about to be looked up, so when a lookup returns null the
      // exception below names that exact view; each step advances it before its lookup.
      int missingId = 2131362135;
      Button button = (Button)ViewFinder.findView(view, 2131362135);
      if (button != null) {
         missingId = 2131363007;
         if ((ImageView)ViewFinder.findView(view, 2131363007) != null) {
            missingId = 2131363280;
            ConstraintLayout layout = (ConstraintLayout)ViewFinder.findView(view, 2131363280);
            if (layout != null) {
               missingId = 2131363694;
               ProgressBar bar = (ProgressBar)ViewFinder.findView(view, 2131363694);
               if (bar != null) {
                  missingId = 2131363703;
                  ProgressBar bar1 = (ProgressBar)ViewFinder.findView(view, 2131363703);
                  if (bar1 != null) {
                     missingId = 2131363971;
                     SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewFinder.findView(view, 2131363971);
                     if (refreshLayout != null) {
                        missingId = 2131364884;
                        WebView webView = (WebView)ViewFinder.findView(view, 2131364884);
                        if (webView != null) {
                           // Other methods read the root through binding.primary, the WebView
                           // through binding.cache and the SwipeRefreshLayout through
                           // binding.listing.
                           this.binding = new TypeDeserializer((ConstraintLayout)view, button, layout, bar, bar1, refreshLayout, webView, 23);
                           Vibrator vibrator = (Vibrator)this.activity.getSystemService(Context.VIBRATOR_SERVICE);
                           return (ConstraintLayout)this.binding.primary;
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message carries the resource name of that
      // view.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Removes any preview image left from an earlier run of this rule before the new page loads.
      if ((new File(this.getPreviewPath())).exists()) {
         (new File(this.getPreviewPath())).delete();
      }

      this.setupWebView();
      // Only the URL gets the keyword URL-encoded; for example, keywords "a b" in the template
      // "s?q={keyword}&t={time}" give "s?q=a+b&t=" followed by the current epoch milliseconds.
      // Each later {time} replacement reads the clock again, so the values can differ slightly.
      String searchUrl = this.searchRule.getUrl().replace("{keyword}", URLEncoder.encode(this.keywords)).replace("{time}", String.valueOf(System.currentTimeMillis()));
      this.loadedURL = searchUrl;
      // A non-empty rule UA overrides the one setupWebView picked.
      if (!this.searchRule.getUa().isEmpty()) {
         WebSettings settings = ((WebView)this.binding.cache).getSettings();
         String userAgent = this.searchRule.getUa();
         settings.setUserAgentString(userAgent);
      }

      if (this.searchRule.hasReferer()) {
         // Referer, Cookie and header values take the keyword raw, without URL encoding.
         this.headers.put("Referer", this.searchRule.getReferer().replace("{keyword}", this.keywords).replace("{time}", String.valueOf(System.currentTimeMillis())));
      }

      if (this.searchRule.hasCookie()) {
         this.headers.put("Cookie", this.searchRule.getCookie().replace("{keyword}", this.keywords).replace("{time}", String.valueOf(System.currentTimeMillis())));
      }

      if (this.searchRule.hasHeader()) {
         try {
            // The header rule is a JSON array of objects with key and value. A missing key becomes
            // an empty name, and a later entry with the same name, including Referer or Cookie,
            // overwrites the earlier one. On a parse error, entries put before it stay.
            JSONArray array = new JSONArray(this.searchRule.getHeader());
            for (int index = 0; index < array.length(); index++) {
               JSONObject header = array.getJSONObject(index);
               this.headers.put(header.optString("key", ""), header.optString("value", "").replace("{keyword}", this.keywords).replace("{time}", String.valueOf(System.currentTimeMillis())));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      ((WebView)this.binding.cache).loadUrl(searchUrl, this.headers);
      // Cleared after the load starts, so a result from the previous page no longer shows the
      // card.
      this.resultReady = false;
      if (this.inSearchMode) {
         ((CardView)((searchAllActivity)this.searchHost.target).binding.spacerView).setVisibility(View.GONE);
      }

      ((SwipeRefreshLayout)this.binding.listing).setEnabled(false);
      ((SwipeRefreshLayout)this.binding.listing).setColorSchemeColors(CommonUtils.resolveIntAttr(this.activity, 2130970033, Color.BLUE));
      ((SwipeRefreshLayout)this.binding.listing).setOnRefreshListener(new WebPageActions(this));
   }

   /**
    * Records the mode and re-syncs the host card: it is shown with a click handler carrying
    * resultUrl when a result is ready, and hidden otherwise. Navigation buttons are refreshed only
    * once the view binding exists.
    */
   public final void setSearchMode(boolean inSearchMode) {
      this.inSearchMode = inSearchMode;
      boolean resultReady = this.resultReady;
      DaldaVelCallbacks searchHost = this.searchHost;
      if (resultReady) {
         String url = this.resultUrl;
         ((WebView)this.binding.cache).getTitle();
         searchAllActivity host = (searchAllActivity)searchHost.target;
         ((CardView)host.binding.spacerView).setVisibility(View.VISIBLE);
         ((CardView)host.binding.spacerView).setOnClickListener(new ClickDispatcher(9, searchHost, url));
      } else {
         ((CardView)((searchAllActivity)searchHost.target).binding.spacerView).setVisibility(View.GONE);
      }

      if (this.binding != null) {
         searchHost.updateNavigationButtons();
      }

   }

   /**
    * Marks the result ready; outside search mode the card stays as it is until setSearchMode(true)
    * shows it.
    */
   public final void showResult() {
      this.resultReady = true;
      if (this.inSearchMode) {
         String url = this.resultUrl;
         ((WebView)this.binding.cache).getTitle();
         DaldaVelCallbacks searchHost = this.searchHost;
         searchAllActivity host = (searchAllActivity)searchHost.target;
         ((CardView)host.binding.spacerView).setVisibility(View.VISIBLE);
         ((CardView)host.binding.spacerView).setOnClickListener(new ClickDispatcher(9, searchHost, url));
      }

   }
}
