/*
 * Acts on one SearchWebFragment for several callbacks: opening a saved source file, reloading,
 * starting a download dialog and highlighting a keyword in the page. Each WebView call goes
 * through page.binding.cache, so these paths need the fragment's binding to be set.
 */
package app.search.web;

import app.ui3.StringCallback;

import android.content.Intent;

import app.GlideRequestFragment;
import callbacks.CacheCallback;
import app.util.AppUtils;

import com.elderex.toolbox.browse.htmlActivity;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import refresh.RefreshListener;

public final class WebPageActions implements RefreshListener, CacheCallback, StringCallback, DownloadListener {
    public final SearchWebFragment page;

    public WebPageActions(SearchWebFragment page) {
        this.page = page;
    }

    /**
     * A non-null path starts htmlActivity with it as "html_file_path"; null shows a toast instead,
     * which is what viewSource passes when the script call fails.
     */
    public void openSource(String filePath) {
        GlideRequestFragment fragment = this.page;
        if (filePath != null) {
            Intent intent = new Intent(fragment.activity, htmlActivity.class);
            intent.putExtra("html_file_path", filePath);
            fragment.activity.startActivity(intent);
        } else {
            AppUtils.showFadingToast(fragment.activity, "无法获取网页源码");
        }
    }

    /**
     * A download link on a search page opens the app's new-download dialog with the link filled
     * in, where the user confirms it.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        app.util.ActivityUtil.showNewDownloadDialog(this.page.activity, url, false, false);
    }

    @Override
    public void reload() {
        // Reloads the page's WebView and requires its binding to be set.
        WebView webView = (WebView) this.page.binding.cache;
        webView.reload();
    }

    @Override
    public void onInput(String text) {
        // Example: the keyword it's becomes it\'s inside the script literal, and the script's own
        // RegExp escaping then makes characters such as "." or "+" match only themselves.
        WebView webView = (WebView) this.page.binding.cache;
        // Null or empty text changes nothing, so earlier highlights stay on the page.
        if (webView != null && text != null && !text.isEmpty()) {
            // Clears the yellow background of spans left by an earlier search, so only the new
            // keyword stays marked; the old spans stay in the page. Matching is case-sensitive
            // because the RegExp has only the g flag, and text inside script, style, noscript and
            // textarea elements is left alone.
            webView.evaluateJavascript("var spans = document.getElementsByTagName('span');for (var i = 0; i < spans.length; i++) {  if (spans[i].style.backgroundColor == 'yellow') {    spans[i].style.backgroundColor = '';  }}", null);
            // keep the keyword inside the script's string literal
            String escaped = text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
            // The keyword is escaped before it becomes a RegExp pattern, so it matches literally. Every
            // match is wrapped in a yellow span by splitting the page's text nodes.
            webView.evaluateJavascript("var body = document.body, range, textNode;var searchText = '" + escaped + "';var regex = new RegExp(searchText.replace(/[.*+?^${}()|[\\]\\\\]/g, '\\\\$&'), 'g');"
                    + "var walker = document.createTreeWalker(body, NodeFilter.SHOW_TEXT, null, false);var nodes = [];"
                    + "while (walker.nextNode()) {  var pn = walker.currentNode.parentNode.nodeName;  if (pn != 'SCRIPT' && pn != 'STYLE' && pn != 'NOSCRIPT' && pn != 'TEXTAREA') {    nodes.push(walker.currentNode);  }}"
                    + "for (var n = 0; n < nodes.length; n++) {  var node = nodes[n];  var value = node.nodeValue;  var m, last = 0, found = false;  var frag = document.createDocumentFragment();  regex.lastIndex = 0;"
                    + "  while ((m = regex.exec(value)) !== null) {    if (m[0].length == 0) {      regex.lastIndex++;      continue;    }    found = true;"
                    + "    frag.appendChild(document.createTextNode(value.substring(last, m.index)));    var span = document.createElement('span');    span.style.backgroundColor = 'yellow';    span.textContent = m[0];    frag.appendChild(span);    last = m.index + m[0].length;  }"
                    + "  if (found) {    frag.appendChild(document.createTextNode(value.substring(last)));    node.parentNode.replaceChild(frag, node);  }}", null);
        }
    }
}
