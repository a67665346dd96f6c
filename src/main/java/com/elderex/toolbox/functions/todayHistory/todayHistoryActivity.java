/*
 * Builds a list screen for events that happened on today's date. onCreate binds the views, sets
 * the toolbar subtitle to the formatted current date, stores the current year in a static field,
 * and starts an asynchronous HTTP GET whose callback holder is given this activity.
 * parseHtmlWithLinks turns an HTML string into styled text, replacing each URLSpan with a LinkSpan
 * bound to the given context. openUrl sets the navigation flag and then launches the browse
 * activity with a URL and a fixed title.
 */
package com.elderex.toolbox.functions.todayHistory;

import app.ThemedActivity;

import app.binding.ListScreenBinding;

import app.date.DateUtils;

import app.download.DownloadListener2;

import history.HistoryClickListener;
import history.LinkSpan;

import app.browse.MultiActionHandler;

import app.list.ToolboxAdapter;

import http.HttpClient;

import app.theme2.CommonUtils;

import app.toolbox.upload.ToolboxCallbackHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.entity.JsonBean;

import java.util.ArrayList;
import java.util.Calendar;

public class todayHistoryActivity extends ThemedActivity {
    public ListScreenBinding binding;
    public int primaryColor;
    public ToolboxAdapter adapter;
    /**
     * A raw, untyped list; its contents are not type-checked at compile time.
     */
    public final ArrayList items = new ArrayList<>();
    public String dateText;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for an
     * activity is the main thread.
     */
    public final Handler handler = new Handler();

    /**
     * Starts true, and openUrl sets it true again; nothing in this class sets it to false.
     */
    public boolean isNavigating = true;

    public todayHistoryActivity() {
        new DownloadListener2(this);
    }


    /**
     * Static, with the activity passed in explicitly. The flag is set before startActivity, so it
     * already holds when the new screen opens.
     */
    public static void openUrl(todayHistoryActivity activity, String url) {
        // 设置正在导航标志
        activity.isNavigating = true;

        // 创建Intent并传递URL和标题
        Intent intent = new Intent(activity, urlBrowseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "百度百科");
        activity.startActivity(intent);
    }

    public boolean isLoading = false;

    /**
     * Empty or null input skips parsing and falls through to the plain wrap at the end.
     */
    public static SpannableStringBuilder parseHtmlWithLinks(final Context context, String htmlContent) {
        if (!TextUtils.isEmpty(htmlContent)) {
            Spanned spanned = Html.fromHtml(htmlContent);
            // When Html.fromHtml returns a different Spanned type, the fallback wraps the raw HTML
            // string, so any tags appear as literal text.
            if (spanned instanceof SpannableStringBuilder) {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
                int length = spannableStringBuilder.length();
                Object[] spans = spannableStringBuilder.getSpans(0, length, URLSpan.class);
                if (spans != null && spans.length != 0) {
                    for (Object span : spans) {
                        // Start and end are read before removeSpan because once the span is
                        // removed, getSpanStart and getSpanEnd return -1.
                        int start = spannableStringBuilder.getSpanStart(span);
                        int end = spannableStringBuilder.getSpanEnd(span);
                        if (span instanceof URLSpan) {
                            String url = ((URLSpan) span).getURL();
                            spannableStringBuilder.removeSpan(span);
                            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins
                            // the link, while text inserted at its end does not.
                            spannableStringBuilder.setSpan(new LinkSpan(context, url), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                return spannableStringBuilder;
            }
        }

        return new SpannableStringBuilder(htmlContent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558686, null, false);
        // As in other screens, id tracks the current lookup so the thrown message names the first
        // missing view.
        int id = 2131361955;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361955) != null) {
            id = 2131362992;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362992);
            if (progressBar != null) {
                id = 2131363281;
                View includedView = ViewBindings.findChildViewById(view, 2131363281);
                if (includedView != null) {
                    // The included layout is bound through its own bind method only after its root
                    // has been found.
                    MultiActionHandler includedBinding = MultiActionHandler.bindView(includedView);
                    id = 2131363945;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363945);
                    if (recyclerView != null) {
                        id = 2131364469;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            binding = new ListScreenBinding(root, progressBar, includedBinding, recyclerView, toolbar);
                            setContentView(root);
                            // Color.BLACK is the value passed as the fallback for the theme
                            // attribute lookup.
                            primaryColor = CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK);
                            binding.toolbar.setNavigationOnClickListener(new HistoryClickListener(this, 0));

                            // 获取当前日期
                            JsonBean.year_current = Calendar.getInstance().get(Calendar.YEAR);
                            String formattedDate = DateUtils.formatDate(System.currentTimeMillis(), DateUtils.cnDateFormatAlt);
                            binding.toolbar.setSubtitle(formattedDate);
                            // The GET runs asynchronously; onCreate returns at once, and the
                            // response goes to the callback holder built with this activity.
                            HttpClient.getInstance().get("http://203.0.113.1:9090/days/apps/getHistory", new ToolboxCallbackHolder(this, 23));
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }


}
