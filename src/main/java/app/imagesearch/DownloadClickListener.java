/*
 * Click handler that downloads a picture's image into the host fragment's cache directory while a
 * loading dialog is shown. The adapter's host is cast to ImageSearchFragment, so this listener
 * only works in adapters hosted by that fragment. The mode chosen at construction picks one of two
 * paths: hand the URL to ImageDownloader with a ResponseDispatcher, or send an OkHttp request
 * directly with a MultiTaskHandler and a ToolboxCallbackHolder.
 */
package app.imagesearch;

import app.list.ToolboxAdapter;

import download.ImageDownloader;

import app.ui3.DialogManager;

import android.view.View;

import com.elderex.toolbox.entity.pic;

import app.util.MultiTaskHandler;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import views.ViewFinder;

import app.math.DecimalMath;

import app.toolbox.upload.ToolboxCallbackHolder;

import callbacks.ResponseDispatcher;

public final class DownloadClickListener implements View.OnClickListener
{
    /**
     * Selects the download path in onClick: 0 uses ImageDownloader, and any other value uses the
     * direct OkHttp request.
     */
    public final int mode;
    public final ToolboxAdapter owner;
    public final pic picture;

    public DownloadClickListener(ToolboxAdapter owner, pic picture, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.picture = picture;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        switch (this.mode) {
            case 0: {
                ToolboxAdapter adapter = this.owner;
                // The target name is random per click, e.g. download_3f9a2c1b.jpg, so each click
                // writes a new cache file; the existence check removes any stale file that happens
                // to share that name.
                String filePath = new File(((ImageSearchFragment) adapter.host).activity.getCacheDir(), ImageSearchFragment.buildFileName((ImageSearchFragment) adapter.host, "download")).getAbsolutePath();
                if (DecimalMath.fileExists(filePath)) {
                    new File(filePath).delete();
                }
                DialogManager.getInstance().showLoadingDialog(((ImageSearchFragment) adapter.host).activity, "正在下载图片");
                ImageDownloader.download(ViewFinder.normalizeUrl(this.picture.getUrl()), filePath, new ResponseDispatcher(adapter, 15));
                return;
            }
            default: {
                ToolboxAdapter adapter = this.owner;
                String url2Path = new File(((ImageSearchFragment)adapter.host).activity.getCacheDir(), ImageSearchFragment.buildFileName(((ImageSearchFragment)adapter.host), "download")).getAbsolutePath();
                if (DecimalMath.fileExists(url2Path)) {
                    new File(url2Path).delete();
                }
                DialogManager.getInstance().showLoadingDialog(((ImageSearchFragment)adapter.host).activity, "正在下载图片");
                String url = ViewFinder.normalizeUrl(this.picture.getUrl());
                ToolboxCallbackHolder callback = new ToolboxCallbackHolder(adapter, 13);
                // Non-zero modes send the request with browser-like User-Agent and Referer
                // headers; enqueue runs it asynchronously, so onClick returns before the image
                // arrives.
                OkHttpClient client = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
                requestBuilder.addHeader("Referer", "https://search.douban.com");
                client.newCall(requestBuilder.build()).enqueue(new MultiTaskHandler(6, url2Path, callback));
                return;
            }
        }
    }
}
