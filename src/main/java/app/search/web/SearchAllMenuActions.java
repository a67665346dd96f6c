/*
 * Implements the options sheet and dialog callbacks over one untyped target, which each method
 * casts to the type it needs. Most methods treat it as a searchAllActivity and act on the
 * SearchWebFragment at the pager's current item. getOutputSizes treats it as a
 * StreamConfigurationMap and onPositiveClick as a FileShareActivity, so a target of another type
 * fails with ClassCastException once such a method runs. Page actions read the URL from pageView
 * when a fragment has no binding. Actions that need the WebView itself, such as viewing or saving
 * source, use binding.cache directly.
 */
package app.search.web;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;
import app.ui3.SheetActions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import browser.BrowserLauncher;
import app.fileshare.ClearFilesTask;
import scripts.FileSaveCallback;
import scripts.ScriptCallback;
import app.util.AppUtils;
import app.typeloader.TypeDeserializer;

import com.elderex.toolbox.functions.fileshare.FileShareActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import android.content.Context;

public class SearchAllMenuActions implements SheetActions, DialogActionCallback {

    public final Object target;

    public SearchAllMenuActions(Object target) {
        this.target = target;
    }

    @Override
    public void viewSource() {
        // The script returns the page's full HTML to ScriptCallback, and WebPageActions then opens
        // the source screen. If evaluateJavascript throws, openSource(null) shows its toast
        // instead of opening anything.
        searchAllActivity activity = (searchAllActivity) this.target;
        SearchWebFragment fragment = (SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
        WebView webView = (WebView) fragment.binding.cache;
        FragmentActivity fragmentActivity = fragment.activity;
        WebPageActions listener = new WebPageActions(fragment);
        try {
            webView.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", new ScriptCallback(0, fragmentActivity, listener));
        } catch (Exception e) {
            e.printStackTrace();
            listener.openSource(null);
        }
    }

    /**
     * Format 34 is answered with the sizes for SurfaceTexture output, and any other format is
     * passed to getOutputSizes(int) unchanged.
     */
    public Size[] getOutputSizes(int format) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.target;
        return format == 34 ? streamConfigurationMap.getOutputSizes(SurfaceTexture.class) : streamConfigurationMap.getOutputSizes(format);
    }

    /**
     * The neutral and negative dialog buttons do nothing.
     */
    @Override
    public void onNeutralClick() {
    }

    /**
     * The favorite action closes the search screen.
     */
    @Override
    public void favorite() {
        ((searchAllActivity) this.target).finish();
    }

    @Override
    public void copy() {
        // Puts the current page's URL on the clipboard as plain text, taking it from pageView when
        // the fragment has no binding, then shows a toast.
        searchAllActivity activity = (searchAllActivity) this.target;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        SearchWebFragment fragment = (SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
        TypeDeserializer binding = fragment.binding;
        clipboardManager.setPrimaryClip(ClipData.newPlainText("标题", binding == null ? fragment.pageView.getUrl() : ((WebView) binding.cache).getUrl()));
        AppUtils.showFadingToast(activity.self, "复制成功");
    }

    @Override
    public void edit() {
        // Opens the current page's URL through BrowserLauncher, reading it from pageView when no
        // binding is set.
        searchAllActivity activity = (searchAllActivity) this.target;
        SearchWebFragment fragment = (SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
        TypeDeserializer binding = fragment.binding;
        String url = binding == null ? fragment.pageView.getUrl() : ((WebView) binding.cache).getUrl();
        BrowserLauncher.openUrl(activity.self, url);
    }

    @Override
    public void findInPage() {
        searchAllActivity activity = (searchAllActivity) this.target;
        SearchWebFragment webFragment = (SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
        DialogManager.getInstance();
        FragmentActivity fragmentActivity = webFragment.activity;
        WebPageActions listener = new WebPageActions(webFragment);
        // WebPageActions over the same fragment is the dialog's listener; its onInput highlights
        // the entered keyword in that fragment's WebView.
        DialogManager.showDelayedDialog(fragmentActivity, "网页查找内容", "请输入关键词", "", false, "", listener);
    }

    @Override
    public void saveSettings() {
        // The unchecked cast expects every entry of pages to be a SearchWebFragment; pages with no
        // binding are skipped, and the rest run setupWebView again.
        for (SearchWebFragment fragment : (ArrayList<SearchWebFragment>) ((searchAllActivity) this.target).pages) {
            if (fragment.binding == null) {
                continue;
            }
            fragment.setupWebView();
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void pin() {
        searchAllActivity activity = (searchAllActivity) this.target;
        SearchWebFragment fragment = (SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
        // The name carries System.currentTimeMillis, so saves made in different milliseconds get
        // different files in the shared Download folder.
        String filePath = "/storage/emulated/0/Download/网页源码_" + System.currentTimeMillis() + ".html";
        WebView webView = (WebView) fragment.binding.cache;
        DialogManager.getInstance();
        FragmentActivity fragmentActivity = fragment.activity;
        try {
            FileSaveCallback saver = new FileSaveCallback(filePath, 0);
            // The dialog waits for the page's source to be written and says whether the file is there.
            webView.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", value -> {
                saver.onReceiveValue(value);
                DialogManager.showOkDialog(fragmentActivity, "提示", new File(filePath).isFile() ? "保存网页源码成功，保存地址为：" + filePath : "保存网页源码失败");
            });
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.showOkDialog(fragmentActivity, "提示", "保存网页源码失败");
        }
    }

    @Override
    public void refresh() {
        // Reloads only when the current page has a binding; otherwise the action does nothing.
        searchAllActivity activity = (searchAllActivity) this.target;
        TypeDeserializer binding = ((SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem())).binding;
        if (binding != null) {
            WebView webView = (WebView) binding.cache;
            webView.reload();
        }
    }

    @Override
    public void onPositiveClick() {
        // This action needs target to be a FileShareActivity; the clearing runs on a new thread,
        // so the click returns at once.
        FileShareActivity fileShareActivity = (FileShareActivity) this.target;
        new Thread(new ClearFilesTask(fileShareActivity, 0)).start();
    }
}
