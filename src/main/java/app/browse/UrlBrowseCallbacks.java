/*
 * Serves urlBrowseActivity as menu listener, text-input callback and activity-result listener in
 * one class, with kind choosing the behavior. For input, kind 1 loads a typed address and any
 * other kind highlights a search term in the page. For results, kind 4 answers pending web
 * permission and file-chooser requests, and any other kind answers a geolocation prompt. Menu
 * clicks are dispatched on the item title and ignore kind. Pending requests live in fields of the
 * activity and are set to null once answered, so each is answered at most once.
 */
package app.browse;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.ThemedActivity;
import app.result.ActivityResultListener;
import app.typeloader.MenuClickListener;
import app.ui3.StringCallback;
import app.util.AppUtils;
import http.HttpClient;
import com.elderex.toolbox.browse.htmlActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import ui.support.CallbackHolder;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import android.content.Context;

/**
 * Callbacks of urlBrowseActivity; kind selects which one runs.
 */
public final class UrlBrowseCallbacks implements MenuClickListener, StringCallback, ActivityResultListener {
  public final int kind;
  public final urlBrowseActivity activity;

  /**
   * Only onInput and onActivityResult read kind.
   */
  public UrlBrowseCallbacks(urlBrowseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  /**
   * A null htmlFilePath means the page source could not be obtained; only a toast is shown.
   */
  public void openHtmlSource(String htmlFilePath) {
    ThemedActivity themedActivity = activity;
    if (htmlFilePath != null) {
      // htmlActivity receives only the file path, under the html_file_path extra.
      Intent intent = new Intent(themedActivity.self, htmlActivity.class);
      intent.putExtra("html_file_path", htmlFilePath);
      themedActivity.self.startActivity(intent);
    } else {
      AppUtils.showFadingToast(themedActivity.self, "无法获取网页源码");
    }
  }

  @Override
  public void onActivityResult(Object result) {
    urlBrowseActivity urlActivity = activity;
    // Kind 4 takes a permission-to-result map. Every other kind treats result as a single Boolean
    // answering a pending geolocation prompt.
    switch (kind) {
      case 4: {
        Map map = (Map) result;
        Iterator iterator = map.values().iterator();
        // Access counts as granted only if every value is true. The loop stops at the first false,
        // and an empty map counts as granted.
        boolean granted = true;
        while (iterator.hasNext()) {
          if (!(Boolean) iterator.next()) {
            granted = false;
            break;
          }
        }
        if (!granted) {
          // 权限拒绝了
          if (urlActivity.pendingPermissionRequest != null) {
              urlActivity.pendingPermissionRequest.deny();
              urlActivity.pendingPermissionRequest = null;
          }
          // 处理文件选择回调拒绝
          if (urlActivity.filePathCallback != null) {
              urlActivity.filePathCallback.onReceiveValue(null);
              urlActivity.filePathCallback = null;
          }
        } else {
            // 权限被允许
            if (urlActivity.pendingPermissionRequest != null) {
                // Grants exactly the resources the page asked for.
                urlActivity.pendingPermissionRequest.grant(urlActivity.pendingPermissionRequest.getResources());
                urlActivity.pendingPermissionRequest = null; // 清空
            }
            // 处理文件选择回调允许 // 显示文件选择对话框
            if (urlActivity.filePathCallback != null) {
                // Camera capture is offered as an extra chooser option. The camera intent is
                // dropped only when the image file cannot be created.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(urlActivity.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = urlBrowseActivity.createImageFile();
                        urlActivity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    } catch (IOException ex) {
                        Log.e("WebView", "无法创建图片文件", ex);
                    }

                    if (photoFile != null) {
                        Uri photoURI = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoURI = FileProvider.getUriForFile(urlActivity.self,
                                    "com.elderex.toolbox.fileProvider",
                                    photoFile);
                        } else {
                            photoURI = Uri.fromFile(photoFile);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        cameraIntent = null;
                    }
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");
                Intent[] extraIntents = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[0];
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

                try {
                    // The chooser's result comes back to the activity under request code 1.
                    urlActivity.startActivityForResult(chooserIntent, 1);
                } catch (android.content.ActivityNotFoundException e) {
                    // With no handler available, the file callback still receives null, so the
                    // page's pending file request ends instead of waiting.
                    AppUtils.showFadingToast(urlActivity.self, "无法打开文件选择器，请检查系统设置");
                    urlActivity.filePathCallback.onReceiveValue(null);
                    urlActivity.filePathCallback = null;
                }
            }
        }
          break;
      }
      default: {
        Boolean allowed = (Boolean) result;
        // Nothing happens unless both the callback and the origin are set. Clearing both
        // afterwards makes a repeated result do nothing.
        if (urlActivity.pendingGeolocationCallback != null && urlActivity.pendingGeolocationOrigin != null) {
          urlActivity.pendingGeolocationCallback.invoke(urlActivity.pendingGeolocationOrigin, allowed, allowed);
          urlActivity.pendingGeolocationCallback = null;
          urlActivity.pendingGeolocationOrigin = null;
        }
        break;
      }
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // Dispatch is on the visible title text (copy address, open in browser, clear cache), so
    // renaming a menu item disables its action. Every branch returns false.
    switch (menuItem.getTitle().toString()) {
      case "复制网址": {
        // Literal backslash-n sequences in the address are turned into real newlines before
        // copying.
        String url = activity.binding.webView.getUrl();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
            .setPrimaryClip(ClipData.newPlainText("标题", url.replace("\\n", "\n")));
        AppUtils.showFadingToast(activity.self, "复制成功");
        return false;
      }
      case "浏览器打开": {
        HttpClient.openInBrowser(activity.self, activity.binding.webView.getUrl());
        return false;
      }
      case "清除缓存": {
        // clearCache(true) also deletes the disk cache files. History and form data are cleared
        // too, and then the page reloads.
        activity.binding.webView.clearCache(true);
        activity.binding.webView.clearHistory();
        activity.binding.webView.clearFormData();
        AppUtils.showFadingToast(activity.self, "清除缓存成功");
        activity.binding.webView.reload();
        return false;
      }
      default:
        return false;
    }
  }

  @Override
  public void onInput(String input) {
    urlBrowseActivity urlActivity = activity;
    switch (kind) {
      case 1: {
        // Empty input is ignored. extractUrl may find an address inside the text; if it finds
        // none, the whole input is loaded as typed.
        if (!input.isEmpty()) {
          String url = urlBrowseActivity.extractUrl(input);
          if (url != null) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
              url = "https://" + url;
            }
            urlActivity.loadUrl2(url);
            ((Toolbar) urlActivity.binding.toolbar).setTitle(url);
            ((ConstraintLayout) urlActivity.binding.inputPanel.primary).setVisibility(View.GONE);
          } else {
            if (!input.startsWith("http://") && !input.startsWith("https://")) {
              input = "https://" + input;
            }
            urlActivity.loadUrl2(input);
            ((Toolbar) urlActivity.binding.toolbar).setTitle(input);
            ((ConstraintLayout) urlActivity.binding.inputPanel.primary).setVisibility(View.GONE);
          }
        }
        return;
      }
      default: {
        // 高亮搜索文本
        WebView webView = urlActivity.binding.webView;
        if (webView != null && input != null && !input.isEmpty()) {
          // Clears the yellow background from every span, which removes the highlights of earlier
          // searches; the spans themselves stay in the page.
          webView.evaluateJavascript(
                  "var spans = document.getElementsByTagName('span');" +
                          "for (var i = 0; i < spans.length; i++) {" +
                          "  if (spans[i].style.backgroundColor == 'yellow') {" +
                          "    spans[i].style.backgroundColor = '';" +
                          "  }" +
                          "}",
                  null);
          // Text nodes are collected first and replaced afterwards, so the edits do not disturb
          // the tree walker; script and style text is skipped. lastIndex is reset for each node
          // because a global RegExp keeps it between exec calls. Matching is case-sensitive. For
          // text "a cat cat" and term "cat", the node becomes "a ", a highlighted cat, a space,
          // another highlighted cat and an empty tail.
          String searchWord = input;
          // The quoted text becomes a JavaScript string, is escaped and then used as a RegExp
          // pattern, so it matches literally. Each match inside page text nodes is wrapped in a span.
          webView.evaluateJavascript(
                  "var body = document.body, range, textNode;" +
                          "var searchText = " + JSONObject.quote(searchWord) + ";" +
                          "var regex = new RegExp(searchText.replace(/[.*+?^${}()|[\\]\\\\]/g, '\\\\$&'), 'g');" +
                          "var walker = document.createTreeWalker(body, NodeFilter.SHOW_TEXT, null, false);" +
                          "var nodes = [];" +
                          "while (walker.nextNode()) {" +
                          "  var pn = walker.currentNode.parentNode.nodeName;" +
                          "  if (pn != 'SCRIPT' && pn != 'STYLE') nodes.push(walker.currentNode);" +
                          "}" +
                          "for (var n = 0; n < nodes.length; n++) {" +
                          "  var text = nodes[n].nodeValue, last = 0, m, found = false;" +
                          "  var frag = document.createDocumentFragment();" +
                          "  regex.lastIndex = 0;" +
                          "  while ((m = regex.exec(text)) !== null) {" +
                          "    found = true;" +
                          "    frag.appendChild(document.createTextNode(text.substring(last, m.index)));" +
                          "    var span = document.createElement('span');" +
                          "    span.style.backgroundColor = 'yellow';" +
                          "    span.textContent = m[0];" +
                          "    frag.appendChild(span);" +
                          "    last = m.index + m[0].length;" +
                          "  }" +
                          "  if (!found) continue;" +
                          "  frag.appendChild(document.createTextNode(text.substring(last)));" +
                          "  nodes[n].parentNode.replaceChild(frag, nodes[n]);" +
                          "}",
                  null);
        }
        return;
      }
    }
  }
}
