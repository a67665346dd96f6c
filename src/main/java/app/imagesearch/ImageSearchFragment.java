/*
 * Runs a keyword search against the online source named by searchType and shows the results in a
 * RecyclerView fed by a ToolboxAdapter. onCreateView binds the views, wires refresh and scroll
 * listeners, then starts the first load. loadData builds the request per source and hands the page
 * to a LoadCallback tagged with that source's own number; offset-paged sources advance the offset
 * field on each load-more. onDownloaded finishes an image download started from the list, either
 * returning the file path as an icon or asking whether to crop.
 */
package app.imagesearch;

import app.list.ToolboxAdapter;

import app.ui3.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kongzue.dialogx.util.views.ProgressView;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;

import app.util.ActivityBrowserBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import app.GlideRequestFragment;

import views.ViewFinder;

import util.ActivityCallback;

import app.camera.UiUpdateTask;

import app.dispatch2.TaskDispatcher;

import app.download.DownloadListener2;

import network.PageFetcher;

import app.text.UrlBuilder;

import app.listing.PagingScrollListener;

public class ImageSearchFragment extends GlideRequestFragment
{
    public ActivityBrowserBinding binding;
    public ToolboxAdapter adapter;
    /**
     * Must be non-null before the view is created, because onCreateView calls loadData, which
     * calls isEmpty on it.
     */
    public String keyword;
    public ActivityCallback picHandler;
    /**
     * Selects the source in loadData and the post-download action in onDownloaded; must be
     * non-null whenever either runs.
     */
    public String searchType;
    /**
     * Created during construction, so it posts to the looper of the thread that constructed the
     * fragment.
     */
    public final Handler handler = new Handler();
    /**
     * loadData only checks whether this is empty, to choose which progress indicator to show.
     */
    public final ArrayList results = new ArrayList<>();
    public String responseText;
    /**
     * Start index for the offset-paged sources; each load-more adds that source's page size.
     */
    public int offset = 0;
    public boolean loading;
    /**
     * True for the offset-paged sources and false for the single-request ones; loadData sets it on
     * every call that reaches a case.
     */
    public boolean paged = true;
    public DownloadListener2 presenter;
    public boolean viewCreated = false;

    /**
     * Handles a finished download: dismisses the loading dialog, then for the two app search types
     * passes the file path straight to picHandler; every other type gets a two-button alert on the
     * main thread, whose answer goes to a TaskDispatcher holding this fragment and the file.
     */
    public static void onDownloaded(ImageSearchFragment fragment, File file) {
        //图片已下载
        fragment.getClass();
        DialogManager.getInstance().dismissLoadingDialog();
        if (fragment.searchType.equals("软件") || fragment.searchType.equals("应用")) {
            fragment.picHandler.returnIcon(file.getAbsolutePath());
        } else {
            DialogManager viewStateHolder = DialogManager.getInstance();
            FragmentActivity activity = fragment.activity;
            TaskDispatcher dispatcher = new TaskDispatcher(19, fragment, file);
            viewStateHolder.getClass();
            DialogManager.showAlertOnMainThread(dispatcher, activity, "提示", "图片下载完成，请问是否需要裁剪？", "直接使用", "裁剪", "", true);
        }
    }

    public static String buildFileName(ImageSearchFragment fragment, String prefix) {
        // The getClass call has no effect beyond throwing NullPointerException for a null
        // fragment; the name joins the prefix, an underscore and the first eight characters of a
        // random UUID, e.g. download_3f9a2c1b.jpg.
        fragment.getClass();
        return prefix + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
    }

    public static void postLoading(ImageSearchFragment fragment, boolean isLoadMore) {
        // Queues the UI update on handler rather than running it directly, so it executes later on
        // the handler's thread.
        fragment.handler.post(new UiUpdateTask(fragment,5, isLoadMore));
    }

    public final void loadData(boolean isLoadMore)
    {
        // An empty keyword makes no request and leaves the progress indicators unchanged.
        if (this.keyword.isEmpty()) {
            return;
        }
        ActivityBrowserBinding binding = this.binding;
        if (!isLoadMore) {
            // A fresh load with no results yet and d clear shows the centered bar and hides the
            // hint (INVISIBLE, so it keeps its space); otherwise the pull-to-refresh
            // spinner shows.
            if (!((SwipeRefreshLayout) binding.refreshLayout).isRefreshing() && this.results.isEmpty()) {
                ((ProgressBar) this.binding.progressBar).setVisibility(View.VISIBLE);
                ((TextView) this.binding.hintText).setVisibility(View.INVISIBLE);
            }
            else {
                ((SwipeRefreshLayout) this.binding.refreshLayout).setRefreshing(true);
            }
        }
        else {
            ((ProgressView) this.binding.progressView).setVisibility(View.VISIBLE);
        }
        final String text = this.searchType;
        // getClass throws NullPointerException for a null searchType before the switch; a type
        // with no matching case fetches nothing.
        text.getClass();
        switch (text) {
            default: {
                break;
            }
            case "阅读": {
                // Single-request sources clear paged and send no offset, so the URL is the same
                // whether or not isLoadMore is set; isLoadMore only reaches the LoadCallback.
                this.paged = false;
                final String keyword = this.keyword;
                PageFetcher.getInstance().fetch(UrlBuilder.build(new StringBuilder("https://weread.qq.com/web/search/global?keyword="), keyword, "&maxIdx=0&fragmentSize=120&count=20&sid="), new LoadCallback(this, isLoadMore, 4));
                break;
            }
            case "影视": {
                this.paged = false;
                final String keyword = this.keyword;
                PageFetcher.getInstance().fetch(UrlBuilder.build(new StringBuilder("https://search.douban.com/movie/subject_search?search_text="), keyword, "&cat=1002"), new LoadCallback(this, isLoadMore, 3));
                break;
            }
            case "应用":
            case "软件": {
                this.paged = false;
                if (this.keyword == null) {
                    return;
                }
                final String url = "http://m.appchina.com/search?keyword=" + this.keyword;//应用
                System.out.println("应用搜索url = " + url);
                PageFetcher.getInstance().fetch(url, new LoadCallback(this, isLoadMore, 2));
                break;
            }
            case "百度": {
                // The offset steps by 30 per load-more and resets on a fresh load: a fresh load
                // sends pn=0, and the next two load-mores send pn=30 and pn=60.
                this.paged = true;
                if (isLoadMore) {
                    this.offset += 30;
                }
                else {
                    this.offset = 0;
                }
                final String url = "https://image.baidu.com/search/index?tn=baiduimage&word=" + keyword + "&pn=" + offset;
                PageFetcher.getInstance().fetch(url, new LoadCallback(this, isLoadMore, 1));
                break;
            }
            case "搜狗": {
                // Same scheme with a step of 20: start=0 on a fresh load, then 20 and 40 on
                // successive load-mores.
                this.paged = true;
                if (isLoadMore) {
                    this.offset += 20;
                }
                else {
                    this.offset = 0;
                }
                final String url = UrlBuilder.build(new StringBuilder("https://pic.sogou.com/napi/pc/searchList?mode=1&start=").append(offset).append("&xml_len=48&query="), keyword, "&channel=pc_pic");//搜狗
                PageFetcher.getInstance().fetch(url, new LoadCallback(this, isLoadMore, 0));
                break;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558845, null, false);
        int id = 2131363694;
        ProgressBar progressBar = (ProgressBar)ViewFinder.findChildViewById(view, 2131363694);
        if(progressBar != null) {
            id = 2131363696;
            ProgressView progressView = (ProgressView)ViewFinder.findChildViewById(view, 2131363696);
            if(progressView != null) {
                id = 2131363961;
                RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(view, 2131363961);
                if(recyclerView != null) {
                    id = 2131363971;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewFinder.findChildViewById(view, 2131363971);
                    if(swipeRefreshLayout != null) {
                        id = 2131364393;
                        TextView textView = (TextView)ViewFinder.findChildViewById(view, 2131364393);
                        if(textView != null) {
                            this.binding = new ActivityBrowserBinding(((ConstraintLayout)view), progressBar, progressView, recyclerView, swipeRefreshLayout, textView);
                            this.presenter = new DownloadListener2(this);
                            this.adapter = new ToolboxAdapter(this, 4);
                            LinearLayoutManager layoutManager = new baseGridLayoutManager(3);
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                            ((RecyclerView)this.binding.recyclerView).setLayoutManager(layoutManager);
                            ((RecyclerView)this.binding.recyclerView).setAdapter(this.adapter);
                            ((SwipeRefreshLayout)this.binding.refreshLayout).setOnRefreshListener(new ActivityCallback(this, 23));
                            ((RecyclerView)this.binding.recyclerView).addOnScrollListener(new PagingScrollListener(this, 2));
                            // viewCreated is set before the initial fresh load, which starts as
                            // soon as the view is built, so keyword and searchType must be set
                            // before the view is created.
                            this.viewCreated = true;
                            this.loadData(false);
                            return (ConstraintLayout)this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id, which
        // getResourceName turns into the name shown in the exception.
        throw new NullPointerException("Missing required view with ID: " +view.getResources().getResourceName(id));
    }
}
