/*
 * Shows a paged, pull-to-refresh list of suggestions with a row of filter chips as the list
 * header. onCreate checks and binds two inflated layouts and wires listeners to the toolbar, the
 * chips, the floating button, the refresh layout and the list's scroll. It then starts the first
 * load. loadSuggestions builds a page URL from currentPage, sortOrder and the two filters and
 * sends a GET request, and showLoadError undoes the loading state when a request fails. The page
 * counter is moved up before a load-more request and moved back down in showLoadError, so
 * currentPage always names the last page requested.
 */
package com.elderex.toolbox.setting.suggestion;

import app.list.ToolboxAdapter;

import app.browse.MultiActionHandler;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import app.util.AppUtils;

import app.callback4.MultiCallback;

import app.callbacks2.SuggestionClickListener;
import app.callbacks2.SuggestionCallback;

import app.theme2.CommonUtils;

import app.adapter3.MixedListAdapter;

import app.listing.PagingScrollListener;

import ui.support.CallbackHolder;

import app.config.ApiUrls;

import http.HttpClient;

import reply.ReplyCallback;

import views.ViewFinder;

import java.util.ArrayList;

public class SuggestionActivity extends ThemedActivity
{
    public static final int DEFAULT_SORT = 0;
    public static final int DEFAULT_MODE = 0;

    public final Handler mainHandler = new Handler();

    public HomeScreenBinding binding;
    /**
     * Row adapter wrapped later by a MixedListAdapter that adds the chip header and the loading
     * footer.
     */
    public ToolboxAdapter suggestionCallback;
    public final java.util.ArrayList<Suggestion> suggestions = new java.util.ArrayList<>();

    /**
     * One-based page counter that is put straight into the request URL.
     */
    public int currentPage = 1;
    public int sortOrder = 0;
    /**
     * An empty string means no filter, and loadSuggestions then leaves the parameter out of the
     * URL.
     */
    public String typeFilter = "";
    public String statusFilter = "";
    public boolean hasMore = true;
    /**
     * Despite its type, this holds the inflated chip header. Its primary field is the horizontal
     * scroll view, and its tertiary and quaternary fields are chips.
     */
    public DialogManager chipBinding;

    /**
     * Static and null-checked, so it can run after the screen is gone. It returns without doing
     * anything if binding was never set or the activity is destroyed.
     */
    public static void showLoadError(SuggestionActivity suggestionActivity)
    {
        if (suggestionActivity.binding == null || suggestionActivity.isDestroyed())
        {
            return;
        }
        ((ProgressBar) suggestionActivity.binding.toolbar).setVisibility(View.GONE);
        ((SwipeRefreshLayout) suggestionActivity.binding.avatarImage).setRefreshing(false);
        ((loadMoreRecyclerView) suggestionActivity.binding.emailInput).finishLoading();
        // A failure on page 1 means nothing is listed yet, so the full error view is shown with a
        // retry button. A failure on a later page keeps the list and shows a toast instead.
        if (suggestionActivity.currentPage == 1)
        {
            ((ConstraintLayout) ((MultiActionHandler) suggestionActivity.binding.nameInput).target).setVisibility(View.VISIBLE);
            ((MaterialButton) ((MultiActionHandler) suggestionActivity.binding.nameInput).source).setOnClickListener(new SuggestionClickListener(suggestionActivity, 1));
        }
        else
        {
            // Reverses the increment made by loadSuggestions(true). For example, a load-more from
            // page 1 requests page 2, and if it fails currentPage returns to 1, so the next scroll
            // requests page 2 again.
            suggestionActivity.currentPage--;
            AppUtils.showFadingToast(suggestionActivity, "加载失败");
        }
    }

    /**
     * Position must be a valid index into suggestions, because get throws otherwise. The existing
     * comment pre-fills the input, or it is left empty when the comment is null.
     */
    public static void showReplyDialog(SuggestionActivity suggestionActivity, int MODE_REPLY, int position)
    {
        String defaultText = "";
        if (suggestionActivity.suggestions.get(position).getComment() != null)
        {
            defaultText = suggestionActivity.suggestions.get(position).getComment();
        }
        DialogManager viewStateHolder = DialogManager.getInstance();
        // The mode and position are handed to ReplyCallback, so the dialog result can be applied
        // to the same row.
        viewStateHolder.showDelayedDialog(suggestionActivity, "回复评论", "请输入回复内容", defaultText, false, null, new ReplyCallback(MODE_REPLY, position, suggestionActivity));
    }

    /**
     * A load-more raises the page first and shows the list footer. A refresh keeps currentPage as
     * it is and shows the centre progress bar only when the swipe spinner is not already running,
     * so two indicators never show at once.
     */
    public final void loadSuggestions(boolean isLoadMore)
    {
        if (isLoadMore)
        {
            currentPage++;
            ((loadMoreRecyclerView) binding.emailInput).showLoadingMore();
        }
        else
        {
            // 检查SwipeRefreshLayout是否已经在刷新状态，避免重复显示
            if (!((SwipeRefreshLayout) binding.avatarImage).isRefreshing())
            {
                ((ProgressBar) binding.toolbar).setVisibility(View.VISIBLE);
            }
        }

        ((ConstraintLayout) ((MultiActionHandler) binding.nameInput).target).setVisibility(View.GONE);

        // For example, page 1 and sort 0 with no filters give commentPageUrl + "?page=1&sort=0". A
        // type filter of "bug" appends "&type=bug".
        String url = ApiUrls.commentPageUrl + "?page=" + currentPage + "&sort=" + sortOrder;
        if (!typeFilter.isEmpty())
        {
            url += "&type=" + typeFilter;
        }
        if (!statusFilter.isEmpty())
        {
            url += "&status=" + statusFilter;
        }
        // The response goes to a MultiCallback bound to this activity, which is where success and
        // failure handling continues.
        HttpClient.getInstance().get(url, new MultiCallback(this, 29));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Same pattern as the other screens: missingId holds the next expected ID before each
        // lookup, so a null result is reported by name at the end.
        View root = getLayoutInflater().inflate(2131558668, null, false);
        int missingId = 2131361962;
        // The app bar and coordinator layout are only checked for presence and are not kept.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361962) != null)
        {
            missingId = 2131362508;
            if ((CoordinatorLayout) ViewFinder.findChildViewById(root, 2131362508) != null)
            {
                missingId = 2131362817;
                FloatingActionButton addButton = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131362817);
                if (addButton != null)
                {
                    missingId = 2131363280;
                    View includedView = ViewFinder.findChildViewById(root, 2131363280);
                    if (includedView != null)
                    {
                        // The included and error subviews are wrapped in their own holders. The
                        // error holder's target is the error container and its source is the retry
                        // button used by showLoadError.
                        CallbackHolder includedLayout = CallbackHolder.bind(includedView);
                        missingId = 2131363281;
                        View errorView = ViewFinder.findChildViewById(root, 2131363281);
                        if (errorView != null)
                        {
                            MultiActionHandler errorLayout = MultiActionHandler.bindView(errorView);
                            missingId = 2131363694;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, 2131363694);
                            if (progressBar != null)
                            {
                                missingId = 2131363945;
                                loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(root, 2131363945);
                                if (recyclerView != null)
                                {
                                    missingId = 2131363972;
                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(root, 2131363972);
                                    if (refreshLayout != null)
                                    {
                                        missingId = 2131364469;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                        if (toolbar != null)
                                        {
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            // Going by the casts elsewhere, switchToggle is the
                                            // floating button, toolbar is the progress bar,
                                            // avatarImage is the refresh layout, emailInput is the
                                            // list, tagChip is the toolbar and nameInput is the
                                            // error holder.
                                            binding = new HomeScreenBinding(rootLayout, addButton, includedLayout, errorLayout, progressBar, recyclerView, refreshLayout, toolbar);
                                            setContentView(rootLayout);
                                            // The toolbar becomes the action bar so that the Up
                                            // arrow shows. Its navigation click is then handled by
                                            // a SuggestionClickListener.
                                            setSupportActionBar((Toolbar) binding.tagChip);
                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                            ((Toolbar) binding.tagChip).setNavigationOnClickListener(new SuggestionClickListener(this, 0));
                                            // The chip header is a separate layout with its own ID
                                            // checks. A missing chip throws a message built from
                                            // chipRoot rather than root.
                                            View chipRoot = getLayoutInflater().inflate(2131558942, null, false);
                                            int missingChipId = 2131362386;
                                            Chip firstChip = (Chip) ViewFinder.findChildViewById(chipRoot, 2131362386);
                                            if (firstChip != null)
                                            {
                                                missingChipId = 2131362387;
                                                Chip secondChip = (Chip) ViewFinder.findChildViewById(chipRoot, 2131362387);
                                                if (secondChip != null)
                                                {
                                                    missingChipId = 2131362392;
                                                    Chip thirdChip = (Chip) ViewFinder.findChildViewById(chipRoot, 2131362392);
                                                    if (thirdChip != null)
                                                    {
                                                        HorizontalScrollView chipScrollView = (HorizontalScrollView) chipRoot;
                                                        chipBinding = new DialogManager(chipScrollView, firstChip, secondChip, thirdChip, 20);
                                                        // Each of the three chips gets a
                                                        // SuggestionClickListener with a distinct code, so
                                                        // one listener class can tell the chips apart.
                                                        firstChip.setOnClickListener(new SuggestionClickListener(this, 3));
                                                        ((Chip) chipBinding.quaternary).setOnClickListener(new SuggestionClickListener(this, 4));
                                                        ((Chip) chipBinding.tertiary).setOnClickListener(new SuggestionClickListener(this, 5));
                                                        // 初始化RecyclerView
                                                        baseLinearLayoutManager layoutManager = new baseLinearLayoutManager();
                                                        ((loadMoreRecyclerView) binding.emailInput).setLayoutManager(layoutManager);
                                                        ((loadMoreRecyclerView) binding.emailInput).init(self, (ConstraintLayout) binding.rootView);

                                                        // 设置适配器
                                                        suggestionCallback = new ToolboxAdapter(this, 21);
                                                        // The footer comes from the list itself and the
                                                        // header is the chip scroll view, so the chips
                                                        // scroll away with the rows.
                                                        MixedListAdapter mixedListAdapter = new MixedListAdapter(suggestionCallback);
                                                        mixedListAdapter.setFooter(((loadMoreRecyclerView) binding.emailInput).getFooter());
                                                        mixedListAdapter.setHeader((HorizontalScrollView) chipBinding.primary);

                                                        ((loadMoreRecyclerView) binding.emailInput).setAdapter(mixedListAdapter);

                                                        // 设置下拉刷新
                                                        ((SwipeRefreshLayout) binding.avatarImage).setColorSchemeColors(CommonUtils.resolveIntAttr(self, 2130970033, Color.BLUE));
                                                        ((SwipeRefreshLayout) binding.avatarImage).setOnRefreshListener(new SuggestionCallback(this, 1));

                                                        // 设置滚动监听
                                                        ((loadMoreRecyclerView) binding.emailInput).addOnScrollListener(new PagingScrollListener(this, 6));

                                                        // 默认显示加载动画
                                                        ((ProgressBar) binding.toolbar).setVisibility(View.VISIBLE);
                                                        ((SwipeRefreshLayout) binding.avatarImage).setVisibility(View.VISIBLE);
                                                        ((FloatingActionButton) binding.switchToggle).setOnClickListener(new SuggestionClickListener(this, 2));
                                                        // 开始加载数据
                                                        loadSuggestions(false);
                                                        // The success path returns here, so the two throws
                                                        // below run only when a lookup failed.
                                                        return;
                                                    }
                                                }
                                            }
                                            String chipMessage = "Missing required view with ID: "
                                                    .concat(chipRoot.getResources().getResourceName(missingChipId));
                                            throw new NullPointerException(chipMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any failed lookup in the main layout. The resource name of missingId is
        // included in the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
