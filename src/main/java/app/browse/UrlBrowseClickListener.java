/*
 * One click listener for the browse screen's controls, with kind selecting the action. The actions
 * are: options sheet, reload, address input, sniffed-media list, close, back and forward. Each
 * action works on the activity's web view or on the activity itself.
 */
package app.browse;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ThemedActivity;
import app.dispatch3.Dispatcher;
import app.list.TrimPathManager;
import app.ui3.OptionsScreen;
import app.util.AppUtils;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;

import java.util.ArrayList;

public final class UrlBrowseClickListener implements View.OnClickListener {
  public final int kind;
  public final urlBrowseActivity activity;

  public UrlBrowseClickListener(urlBrowseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    urlBrowseActivity urlActivity = activity;
    switch (kind) {
      case 0: {
        // 显示操作菜单
        ThemedActivity self = urlActivity.self;
        urlActivity.binding.webView.getTitle();
        String url = urlActivity.binding.webView.getUrl();
        Dispatcher onDismiss = new Dispatcher(activity, 20);
        new OptionsScreen(self, url, onDismiss).show();
        return;
      }
      case 1: {
        // 重新加载
        urlActivity.binding.webView.reload();
        // INVISIBLE hides the error layout but keeps its space in the layout.
        urlActivity.binding.errorLayout.setVisibility(View.INVISIBLE);
        return;
      }
      case 2: {
        urlActivity.showUrlInputDialog();
        return;
      }
      case 3: {
        // Kinds 2 and 3 do the same thing.
        urlActivity.showUrlInputDialog();
        return;
      }
      case 4: {
        // 显示媒体资源列表
        // Reads the shared sniffed list from the singleton; only its size and the current URL are
        // passed on.
        ArrayList data = TrimPathManager.getInstance().trims;
        // An empty list only shows a toast. With, say, 3 sniffed items, the new screen's title
        // reads 已嗅探到 3 个资源, and the screen also gets the current address.
        if (data.isEmpty()) {
          AppUtils.showFadingToast(urlActivity.self, "暂未嗅探到媒体资源");
        } else {
          ThemedActivity self = urlActivity.self;
          Intent intent = new Intent(self, SnifferResourceListActiviy.class);
          intent.putExtra("title", "已嗅探到 " + data.size() + " 个资源");
          intent.putExtra("url", urlActivity.binding.webView.getUrl());
          urlActivity.startActivity(intent);
        }
        return;
      }
      case 5: {
        // 关闭当前屏幕
        urlActivity.finish();
        return;
      }
      case 6: {
        // 后退
        if (urlActivity.binding.webView.canGoBack()) {
            urlActivity.binding.webView.goBack();
        }
        return;
      }
      // Kind 7 and every unlisted kind go forward.
      default: {
        // 前进
        if (urlActivity.binding.webView.canGoForward()) {
            urlActivity.binding.webView.goForward();
        }
        return;
      }
    }
  }
}
