/*
 * WebViewClient shared by two hosts: mode 0 drives urlBrowseActivity and other modes drive a
 * BrowseFragment, though the request form of shouldOverrideUrlLoading tests for mode 1
 * specifically. For the activity it toggles the progress bar and the offline error layout, and
 * fills an empty or default toolbar title from the page. It keeps the navigation buttons in step
 * with history and cancels loads on SSL errors. In sniffer mode it sends loaded resources and URLs
 * found in the page HTML to queueDownload. For the fragment it tracks loadFailed across page
 * start, error and finish to switch between the web view and an error list, and reports
 * back/forward availability to its listener.
 */
package app.browse;

import app.adapter.ClickHandler;
import com.google.android.material.snackbar.Snackbar;
import app.imageweb.BrowseFragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.browse.urlBrowseActivity;
import android.view.View;

public final class BrowseWebViewClient extends WebViewClient {
    public final int mode;
    /**
     * Cast to urlBrowseActivity or BrowseFragment by mode; HtmlParseCallback also reads this field
     * to reach the activity.
     */
    public final Object host;

    public BrowseWebViewClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override // android.webkit.WebViewClient
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        switch (this.mode) {
            case 0:
                // Refreshes the navigation buttons on every history update, not only when a page
                // finishes.
                super.doUpdateVisitedHistory(webView, url, isReload);
                ((urlBrowseActivity) this.host).updateNavButtons();
                return;
            default:
                super.doUpdateVisitedHistory(webView, url, isReload);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                super.onLoadResource(webView, url);
                urlBrowseActivity browseActivity = (urlBrowseActivity) this.host;
                // Queues every subresource URL the WebView loads, but only while sniffer mode is
                // on; any filtering is left to queueDownload.
                if (browseActivity.snifferMode) {
                    browseActivity.queueDownload(url);
                    return;
                }
                return;
            default:
                super.onLoadResource(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                super.onPageFinished(webView, url);
                urlBrowseActivity browseActivity = (urlBrowseActivity) this.host;
                browseActivity.binding.progressBar.setVisibility(View.GONE);
                CharSequence title = ((Toolbar) browseActivity.binding.toolbar).getTitle();
                // Only an empty title or the default title is replaced, so any other toolbar title
                // is kept; empty page titles and about:blank are ignored.
                if (TextUtils.isEmpty(title) || title.equals("网页浏览")) {
                    if (!TextUtils.isEmpty(webView.getTitle()) && !webView.getTitle().equals("about:blank")) {
                        ((Toolbar) browseActivity.binding.toolbar).setTitle(webView.getTitle());
                    }
                }
                if (browseActivity.snifferMode) {
                    // Injects hooks that report URLs to Android.onResourceDetected from
                    // XMLHttpRequest.open, from fetch, and from video, audio or img elements added
                    // later. This works only if a JavaScript interface is registered under the
                    // name Android.
                    browseActivity.binding.webView.evaluateJavascript("(function() {// 监听动态请求\nvar originalOpen = XMLHttpRequest.prototype.open;\nXMLHttpRequest.prototype.open = function(method, url) {\n    originalOpen.apply(this, arguments);\n    Android.onResourceDetected(url);\n};\n// 监听fetch请求\nvar originalFetch = window.fetch;\nwindow.fetch = function(input, init) {\n    var url = typeof input === 'string' ? input : input.url;\n    Android.onResourceDetected(url);\n    return originalFetch.apply(this, arguments);\n};\n// 监听动态创建的媒体元素\nconst observer = new MutationObserver(mutations => {\n    mutations.forEach(mutation => {\n        mutation.addedNodes.forEach(node => {\n            if (node.tagName === 'VIDEO' || node.tagName === 'AUDIO' || node.tagName === 'IMG') {\n                Android.onResourceDetected(node.src);\n            }\n        });\n    });\n});\nobserver.observe(document.documentElement, { childList: true, subtree: true });\n})();", null);
                    // Reads the full rendered HTML; HtmlParseCallback in mode 0 parses it and
                    // queues image, video, audio and inline-style URLs.
                    webView.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", new HtmlParseCallback(0, this, webView));
                }
                browseActivity.updateNavButtons();
                return;
            default:
                super.onPageFinished(webView, url);
                BrowseFragment browseFragment = (BrowseFragment) this.host;
                ((ProgressBar) browseFragment.binding.holder).setVisibility(View.GONE);
                // A main-frame error during this load has set loadFailed, so the error list stays
                // showing instead of the web view.
                if (!browseFragment.loadFailed) {
                    ((ConstraintLayout) browseFragment.binding.list).setVisibility(View.GONE);
                    ((WebView) browseFragment.binding.view).setVisibility(View.VISIBLE);
                }
                // Reported after each finished load so the listener's back and forward controls
                // match the history at that point.
                browseFragment.listener.setPrevEnabled(browseFragment.webView.canGoBack());
                browseFragment.listener.setNextEnabled(browseFragment.webView.canGoForward());
                browseFragment.listener.notifyCurrentFragment();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        switch (this.mode) {
            case 0:
                super.onPageStarted(webView, url, favicon);
                urlBrowseActivity browseActivity = (urlBrowseActivity) this.host;
                browseActivity.binding.progressBar.setVisibility(View.VISIBLE);
                // Hides any error layout left from an earlier offline failure as soon as a new
                // load begins.
                browseActivity.binding.errorLayout.setVisibility(View.INVISIBLE);
                return;
            default:
                super.onPageStarted(webView, url, favicon);
                BrowseFragment browseFragment = (BrowseFragment) this.host;
                ((ProgressBar) browseFragment.binding.holder).setVisibility(View.VISIBLE);
                // Reset at the start of each load so that only an error in this load can keep the
                // error list visible.
                browseFragment.loadFailed = false;
                browseFragment.getClass();
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.mode) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                System.out.println("error = " + webResourceError);
                // Only the ERR_INTERNET_DISCONNECTED description shows the error layout.
                // getDescription needs API 23 (M), so older devices never show it, and other
                // errors are only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceError.getDescription().toString().contains("ERR_INTERNET_DISCONNECTED")) {
                    urlBrowseActivity browseActivity = (urlBrowseActivity) this.host;
                    browseActivity.binding.errorLayout.setVisibility(View.VISIBLE);
                    // The retry listener is set again each time the error appears, so the button
                    // always has exactly one handler.
                    browseActivity.binding.retryButton.setOnClickListener(new UrlBrowseClickListener(browseActivity, 1));
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                BrowseFragment browseFragment = (BrowseFragment) this.host;
                // Failures of subresources such as images are ignored; only a main-frame failure
                // swaps the web view for the error list.
                if (webResourceRequest.isForMainFrame()) {
                    browseFragment.loadFailed = true;
                    ((WebView) browseFragment.binding.view).setVisibility(View.GONE);
                    ((ConstraintLayout) browseFragment.binding.list).setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 0:
                // Any certificate error aborts the load; it is only logged, and no prompt is shown
                // here.
                sslErrorHandler.cancel();
                Log.d("WebView", "SSL错误: " + sslError.toString());
                return;
            default:
                // The default WebViewClient implementation also cancels the request.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            // Mode 1 returns false, so the WebView loads every URL itself; other modes use the
            // default, which calls the String overload below with the request's URL.
            case 1:
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * In mode 0 the request overload above reaches this method through its default implementation,
     * so this logic covers both callbacks.
     */
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
        switch (this.mode) {
            case 0:
                Log.d("WebView", "shouldOverrideUrlLoading----url=" + url);
                boolean startsWith = url.startsWith("http:");
                boolean handled = false;
                // http: and https: return false and load in the WebView. A scheme not starting
                // with http, such as tel: or intent:, is blocked and offered through a Snackbar
                // whose action gives the URL to ClickHandler 27. A URL like httpx: goes to the
                // default handling.
                if (!startsWith && !url.startsWith("https:")) {
                    if (!url.startsWith("http")) {
                        urlBrowseActivity browseActivity = (urlBrowseActivity) this.host;
                        Snackbar snackbar = Snackbar.make(browseActivity.binding.webView, "是否打开外部应用？", Snackbar.LENGTH_LONG);
                        snackbar.setAction("打开", new ClickHandler(27, this, url));
                        snackbar.show();
                        return true;
                    }
                    handled = super.shouldOverrideUrlLoading(webView, url);
                }
                return handled;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
