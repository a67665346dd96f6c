/*
 * ValueCallback for evaluateJavascript results, used two ways by mode. Mode 0 receives the page
 * HTML, decodes the JavaScript-encoded result with ExecutorProvider.decodeJsValue, and parses it
 * with Jsoup to queue media and inline-style URLs for the sniffer. Other modes decode the result
 * against the ThemedActivity given as source and pass it to UrlBrowseCallbacks.openHtmlSource.
 */
package app.browse;

import app.ThemedActivity;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import script.ExecutorProvider;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.elderex.toolbox.browse.urlBrowseActivity;

import java.io.File;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlParseCallback implements ValueCallback {
    public final int mode;
    public final Object source;
    public final Object target;

    public HtmlParseCallback(int mode, Object source, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        Object source = this.source;
        Object target = this.target;
        int mode = this.mode;
        String result = (String) value;
        switch (mode) {
            case 0:
                BrowseWebViewClient browseWebViewClient = (BrowseWebViewClient) source;
                browseWebViewClient.getClass();
                // The page URL becomes Jsoup's base URI, which lets the abs: attribute keys turn
                // relative src and poster values into absolute URLs.
                String url = ((WebView) target).getUrl();
                urlBrowseActivity browseActivity = (urlBrowseActivity) browseWebViewClient.host;
                browseActivity.getClass();
                try {
                    // This Jsoup.parse overload reads a File, so the decoded value is used as a
                    // path to the HTML; any I/O or parse failure is caught and only logged.
                    Document document = Jsoup.parse(new File(ExecutorProvider.decodeJsValue(browseActivity, result)), "UTF-8", url);
                    browseActivity.collectAttributeUrls(document.select("img[src]"), "abs:src");
                    browseActivity.collectSrcsetUrls(document.select("[srcset]"));
                    browseActivity.collectAttributeUrls(document.select("video source[src]"), "abs:src");
                    browseActivity.collectAttributeUrls(document.select("video[poster]"), "abs:poster");
                    browseActivity.collectAttributeUrls(document.select("audio source[src]"), "abs:src");
                    Iterator it = document.select("*[style]").iterator();
                    while (it.hasNext()) {
                        // Pulls each url(...) out of an inline style, with or without quotes.
                        // Example: background:url('a.png') queues a.png exactly as written,
                        // without resolving it against the page URL.
                        Matcher matcher = Pattern.compile("url\\(['\"]?(.*?)['\"]?\\)").matcher(((Element) it.next()).attr("style"));
                        while (matcher.find()) {
                            browseActivity.queueDownload(matcher.group(1));
                        }
                    }
                    return;
                } catch (Exception e) {
                    Log.e("Sniffer", "HTML解析失败", e);
                    return;
                }
            default:
                UrlBrowseCallbacks urlBrowseCallbacks = (UrlBrowseCallbacks) target;
                // A null result is passed on as null instead of being decoded.
                if (result != null) {
                    urlBrowseCallbacks.openHtmlSource(ExecutorProvider.decodeJsValue((ThemedActivity) source, result));
                    return;
                } else {
                    urlBrowseCallbacks.openHtmlSource(null);
                    return;
                }
        }
    }
}
