/*
 * Sends one typed keyword to a whole group of web search engines and shows each engine's result in
 * its own pager page, with a tab strip, while a list of recent keywords fills the screen between
 * searches. onCreate builds the view binding, wires the listeners and the broadcast receiver,
 * lists the stored history and picks the first rule group when none is chosen yet. performSearch
 * reads the field, moves the keyword to the top of the stored history and calls loadSearchPages.
 * loadSearchPages replaces the previous result fragments with one SearchWebFragment for each
 * stored or built-in rule of groupId. The pages list is shared state: whether it is empty decides
 * the empty-result label, the delayed start task and how onKeyDown treats the back key.
 */
package com.elderex.toolbox.functions.searchAll;

import app.binding.SettingsBinding;

import app.config.StoragePaths;

import app.ThemedActivity;

import app.search.SearchEditorActionListener;

import app.ui3.DialogManager;

import app.gallery.PicturePageChangeListener;

import app.dispatch6.CallbackDispatcher;

import app.dispatch6.DownloadPagerAdapter;

import app.theme2.CommonUtils;

import app.habit.FocusChangeHandler;

import app.search.SearchKeyboardLayoutListener;

import app.search.web.SearchAllClickListener;

import app.search.web.SearchAllCallback;

import app.search.web.SearchAllRunnable;

import app.search.web.KeywordEntry;

import app.search.web.SearchWebFragment;

import app.feature.FeatureBroadcastReceiver;

import app.emoji.ContentAdapter;

import app.textwatch.TextChangeListener;

import daldavel.callbacks.DaldaVelCallbacks;

import app.download.DownloadListener2;

import views.ViewFinder;

import compat.ReceiverCompat;

import app.text.StringUtils;

import app.format.CountFormatter;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.history_search_all;
import com.elderex.toolbox.database.rule;
import com.elderex.toolbox.database.ruleGroup;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class searchAllActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;
    public static final int REQUEST_CODE = 0;
    /**
     * Set once in onCreate after every required view is found; all other methods reach their views
     * through it, so none of them may run before onCreate has built it.
     */
    public SettingsBinding binding;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it runs the delayed SearchAllRunnable tasks from onCreate and
     * loadSearchPages.
     */
    public final Handler handler = new Handler();
    /**
     * Only performSearch reads it, to decide whether to hide the soft keyboard; no method in this
     * class writes it.
     */
    public boolean keyboardShown = false;
    /**
     * Created in onCreate before loadHistory first runs, because loadHistory notifies it after
     * rewriting history.
     */
    public ContentAdapter adapter;
    /**
     * Rows for the recent-keyword list: either empty, or one header entry of kind 1 followed by up
     * to ten keyword entries of kind 2.
     */
    public final ArrayList history = new ArrayList<>();
    /**
     * The keyword of the current search, taken from the field by performSearch and handed to every
     * SearchWebFragment that loadSearchPages builds.
     */
    public String keyword = "";
    /** The text last typed into the search field, so the same text does not fetch suggestions twice. */
    public String lastQuery = "";
    /**
     * One SearchWebFragment per rule of the current search, in rule order, so pager position i and
     * pages index i refer to the same engine; loadSearchPages clears and refills it.
     */
    public final ArrayList pages = new ArrayList<>();
    /**
     * The rule group whose engines are searched; it stays empty until loadRuleGroups picks the
     * first group. The values "-1" to "-9" also pull in built-in engines in loadSearchPages.
     */
    public String groupId = "";
    public DownloadListener2 downloadListener;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Registered in onCreate; onDestroy unregisters it and sets it to null, so it is unregistered
     * at most once.
     */
    public FeatureBroadcastReceiver receiver;
    /**
     * Kept so loadSearchPages can remove the listener added by an earlier search; without it every
     * search would leave one more listener on the same pager.
     */
    private PicturePageChangeListener pageChangeListener;
    /**
     * Rebuilds the history rows from the ten newest stored keywords, newest first. With three
     * stored keywords the list becomes a header plus three entries, four rows in all; with none it
     * stays empty and no header is added.
     */
    public final void loadHistory() {
        // Rows with a null keyword are skipped; ordering by time descending before the limit keeps
        // the newest ten rather than any ten.
        List keywords = LitePal.where("keyword is not null").order("time desc").limit(10).find(history_search_all.class);
        history.clear();
        for (Object row : keywords) {
            history_search_all entry = (history_search_all) row;
            history.add(new KeywordEntry(2, entry.getKeyword()));
        }
        // The header goes in only when at least one keyword exists, so an empty history shows no
        // title row.
        if (!history.isEmpty()) {
            history.add(0, new KeywordEntry(1, "最近搜索"));
        }
        // A full refresh, because the whole list was replaced rather than changed item by item.
        adapter.notifyDataSetChanged();
    }
    /**
     * Replaces the result pages with one per rule of groupId and shows the pager, tabs and panel.
     * It needs binding and groupId, so it works only after onCreate; performSearch calls it after
     * setting keyword, which the new fragments take when they are built.
     */
    public final void loadSearchPages() {
        List oldPages;
        // Drop the result pages of the previous search before building new ones
        FragmentManager fm = getSupportFragmentManager();
        // The removal runs in one transaction that is committed at once, so the old fragments are
        // gone before the new adapter is attached; allowing state loss keeps the commit from
        // throwing if the activity state has already been saved.
        FragmentTransaction transaction = fm.beginTransaction();
        oldPages = pages;
        for (Object page : oldPages) {
            transaction.remove((Fragment) page);
        }
        transaction.commitNowAllowingStateLoss();
        // oldPages is the same list object as pages, so this clear empties pages before the new
        // fragments are added.
        oldPages.clear();
        // The group's stored rules, ordered by their sort field; any built-in engines from the
        // switch are appended after them.
        List rules = LitePal.where("groupID = ?", groupId).order("sort asc").find(rule.class);
        String group = groupId;
        // Built-in engines are appended to the stored rules of the default groups
        switch (group) {
            // Only these nine group ids get built-in engines; any other group id is searched with
            // its stored rules alone.
            case "-9":
                rules.add(new rule("AcFun", "https://www.acfun.cn/search?keyword={keyword}&utm_source=sousuo123.com"));
                rules.add(new rule("漫画人", "https://www.manhuaren.com/search?title={keyword}&language=1"));
                rules.add(new rule("腾讯动漫", "https://m.ac.qq.com/search/result?word={keyword}"));
                rules.add(new rule("哔哩哔哩漫画", "https://manga.bilibili.com/m/classify?from=manga_homepage&keyword={keyword}"));
                rules.add(new rule("机哔", "https://www.jibi.cc/index.php/vod/search.html?wd={keyword}"));
                rules.add(new rule("Socolar", "https://www.socolar.com/keywordsSearch?rangeTypes=article,book,preprint&korder=theme&kw={keyword}"));
                rules.add(new rule("番茄动漫", "https://www.fqdm.cc/index.php/vod/search.html?wd={keyword}&utm_source=sousuo123.com"));
                break;
            case "-8":
                rules.add(new rule("百度学术", "https://xueshu.baidu.com/s?wd={keyword}"));
                rules.add(new rule("知网", "https://next.cnki.net/transfer?searchType=0&q={keyword}"));
                rules.add(new rule("万方数据", "https://s.wanfangdata.com.cn/paper?q={keyword}"));
                rules.add(new rule("维普网", "https://www.cqvip.com/search?k={keyword}"));
                rules.add(new rule("OA图书馆", "https://www.oalib.com/search?type=0&oldType=0&kw={keyword}&searchField=All&__multiselect_searchField=&fromYear=&toYear=&pageNo=1"));
                rules.add(new rule("Socolar", "https://www.socolar.com/keywordsSearch?rangeTypes=article,book,preprint&korder=theme&kw={keyword}"));
                rules.add(new rule("Scirp", "https://scirp.org/journal/articles?searchcode={keyword}&searchfield=all&page=1&utm_source=sousuo123.com"));
                break;
            case "-7":
                rules.add(new rule("抖音百科", "https://m.baike.com/search?keyword={keyword}"));
                rules.add(new rule("百度百科", "https://baike.baidu.com/item/{keyword}?fromModule=search_box"));
                rules.add(new rule("必应百科", "http://cn.bing.com/search?q={keyword}"));
                rules.add(new rule("搜狗百科", "https://baike.sogou.com/m/fullLemma?key={keyword}"));
                break;
            case "-6":
                rules.add(new rule("起点", "https://m.qidian.com/so/{keyword}.html"));
                rules.add(new rule("掌阅", "https://m.zhangyue.com/search?keyWord={keyword}"));
                rules.add(new rule("七猫", "https://www.qimao.com/search/index/?keyword={keyword}"));
                rules.add(new rule("豆瓣", "https://m.douban.com/search/?query={keyword}"));
                break;
            case "-5":
                rules.add(new rule("哔哩哔哩", "https://search.bilibili.com/all?keyword={keyword}"));
                rules.add(new rule("优酷", "https://search.youku.com/search_video?keyword={keyword}"));
                rules.add(new rule("爱奇艺", "https://m.iqiyi.com/search.html?source=input&key={keyword}&pos=&vfrm=2-3-0-1"));
                rules.add(new rule("腾讯视频", "https://m.v.qq.com/hippysearch/index.html#/result?query={keyword}"));
                rules.add(new rule("抖音", "https://www.douyin.com/root/search/{keyword}"));
                rules.add(new rule("芒果TV", "https://m.mgtv.com/so/?k={keyword}&lastquery="));
                break;
            case "-4":
                rules.add(new rule("必应图片", "https://cn.bing.com/images/search?q={keyword}"));
                rules.add(new rule("360图片", "https://m.image.so.com/i?q={keyword}"));
                rules.add(new rule("百度图片", "https://image.baidu.com/search/index?tn=baiduimage&word={keyword}"));
                rules.add(new rule("搜狗图片", "https://pic.sogou.com/pic/searchList.jsp?uID=&v=5&statref=index_form_1&spver=0&rcer=&keyword={keyword}"));
                break;
            case "-3":
                rules.add(new rule("抖音", "https://www.douyin.com/search/{keyword}"));
                rules.add(new rule("V2EX", "https://www.sov2ex.com/?q={keyword}"));
                rules.add(new rule("Github", "https://github.com/search?q={keyword}"));
                rules.add(new rule("知乎", "https://www.zhihu.com/search?q={keyword}&type=content"));
                rules.add(new rule("哔哩哔哩", "https://m.bilibili.com/search?keyword={keyword}"));
                rules.add(new rule("公众号", "https://weixin.sogou.com/weixin?type=2&query={keyword}"));
                rules.add(new rule("微博", "https://m.weibo.cn/search?containerid=100103type%3D1%26q%3D{keyword}&_T_WM=48541623897&v_p=42"));
                rules.add(new rule("今日头条", "https://so.toutiao.com/search/?keyword={keyword}&pd=synthesis&source=input&traffic_source=&original_source=&in_tfs=&in_ogs="));
                break;
            // The default groups made by loadRuleGroups do not include "-2", so this case applies
            // only when groupId "-2" comes from a stored group.
            case "-2":
                rules.add(new rule("纳米搜索", "https://www.n.cn/?q={keyword}"));
                rules.add(new rule("知乎直达", "https://zhida.zhihu.com/search?q={keyword}"));
                rules.add(new rule("百度AI", "https://chat.baidu.com/search?word={keyword}"));
                rules.add(new rule("必应搜索", "https://cn.bing.com/search?q={keyword}&form=QBLH"));
                rules.add(new rule("Andi", "https://andisearch.com/?q={keyword}"));
                rules.add(new rule("Devv", "https://devv.ai/zh/search/{keyword}"));
                rules.add(new rule("Thinkany", "https://thinkany.so/search?q={keyword}"));
                break;
            case "-1":
                rules.add(new rule("必应搜索", "https://cn.bing.com/search?q={keyword}&form=QBLH"));
                rules.add(new rule("搜狗搜索", "https://www.sogou.com/web?query={keyword}"));
                rules.add(new rule("百度搜索", "https://www.baidu.com/s?wd={keyword}"));
                rules.add(new rule("360搜索", "https://www.so.com/s?q={keyword}"));
                break;
        }
        // Each rule becomes one fragment carrying the current keyword; a group with no rules at
        // all leaves pages empty.
        Iterator ruleIterator = rules.iterator();
        while (ruleIterator.hasNext()) {
            rule next = (rule) ruleIterator.next();
            pages.add(new SearchWebFragment(keyword, next, new DaldaVelCallbacks(this)));
        }

        // Built from the same rules list that produced pages, so its pages follow the same order
        // as the fragments in pages.
        DownloadPagerAdapter pagerAdapter = new DownloadPagerAdapter(this, getSupportFragmentManager(), rules);
        ((ViewPager) binding.inputView).setAdapter(pagerAdapter);
        // Every engine's page is kept alive, so each has its page (title, address, picture) for the
        // overview and the page menu from the start.
        ((ViewPager) binding.inputView).setOffscreenPageLimit(pages.size());
        ((TabLayout) binding.tabsView).setupWithViewPager((ViewPager) binding.inputView);
        ((RecyclerView) binding.scrollView).setVisibility(View.INVISIBLE);
        // The navigation bar colour comes from a theme attribute, falling back to white;
        // hideResults resolves a different attribute, so the colour follows whichever view is
        // showing.
        getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(this, 2130969679, Color.WHITE));
        ((LinearLayout) binding.panelView).setVisibility(View.VISIBLE);
        ((ViewPager) binding.inputView).setVisibility(View.VISIBLE);
        // Shows the number of engines searched; for example, group "-1" with no stored rules shows
        // 4.
        binding.summaryView.setText(String.valueOf(pages.size()));
        ((TabLayout) binding.tabsView).setVisibility(View.VISIBLE);
        // Detaching the earlier search's listener first leaves exactly one page-change listener on
        // the pager after any number of searches.
        if (pageChangeListener != null) {
            ((ViewPager) binding.inputView).removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new PicturePageChangeListener(this, 4);
        ((ViewPager) binding.inputView).addOnPageChangeListener(pageChangeListener);
        // The subtitle view is shown only when the group yields no pages at all, and is hidden
        // otherwise.
        if (pages.isEmpty()) {
            binding.subtitleView.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleView.setVisibility(View.GONE);
        }
        // Half a second after the pages are built, a SearchAllRunnable with code 0 runs, and only
        // when there is at least one page.
        if (!pages.isEmpty()) {
            handler.postDelayed(new SearchAllRunnable(this, 0), 500L);
        }

    }
    /**
     * Hides the pager, tabs, empty label and panel and resets the navigation bar colour. The pages
     * list is left intact, so onKeyDown still sends back presses to the current result page
     * afterwards.
     */
    public final void hideResults() {
        getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(this, 2130968659, Color.WHITE));
        ((ViewPager) binding.inputView).setVisibility(View.INVISIBLE);
        ((TabLayout) binding.tabsView).setVisibility(View.GONE);
        binding.subtitleView.setVisibility(View.GONE);
        ((LinearLayout) binding.panelView).setVisibility(View.INVISIBLE);
    }

    /**
     * Back to the screen as it opens: the result pages hidden and the recent keywords listed.
     */
    public final void restoreDefaultView() {
        hideResults();
        loadHistory();
    }

    /**
     * Runs one search with the field's current text: stores the keyword, drops focus and the
     * keyboard, logs events, moves the keyword to the newest history row, rebuilds the pages and
     * may offer the guide.
     */
    public final void performSearch() {
        searchAllActivity searchActivity = this;
        // The text is used as it stands; an empty field still starts a search, with an empty
        // keyword.
        searchActivity.keyword = ((EditText) searchActivity.binding.seekBarView).getText().toString();
        MobclickAgent.onEvent(this.self, "search_keyword", this.keyword);
        ((EditText) searchActivity.binding.seekBarView).clearFocus();
        // The keyboard is hidden only when keyboardShown is set; clearing focus alone does not
        // close it.
        if (searchActivity.keyboardShown) {
            CountFormatter.hideKeyboard(searchActivity.self);
        }
        MobclickAgent.onEvent(searchActivity.self, "search", ((EditText) searchActivity.binding.seekBarView).getText().toString());
        // Deleting an existing row and then saving a new one with the current time moves a
        // repeated keyword to the top instead of adding a duplicate: searching "a" twice leaves
        // one "a" row carrying the later time.
        history_search_all existing = LitePal.where("keyword = ?", ((EditText) searchActivity.binding.seekBarView).getText().toString()).findFirst(history_search_all.class);
        if (existing != null) {
            existing.delete();
        }
        new history_search_all(((EditText) searchActivity.binding.seekBarView).getText().toString(), System.currentTimeMillis()).save();
        // Called only after keyword has been set, because each new fragment receives keyword when
        // it is constructed.
        searchActivity.loadSearchPages();
        MMKV prefs = MMKV.defaultMMKV();
        // The guide is offered once per process while the setting is on
        if (prefs.decodeBool("GuideButton", true) && !StoragePaths.storageReady) {
            // Set before the dialog is shown, so later searches in the same process skip the guide
            // even if the setting stays on.
            StoragePaths.storageReady = true;
            // The dialog's result goes to a CallbackDispatcher with code 28; the last argument is
            // passed as false.
            DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(searchActivity, 28), searchActivity.self, "用户引导", "我来教您一些快捷方式吧！\n如何快速切换搜索类型呢？", "开始引导", "", "", false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558650, null, false);
        // missingId is moved forward just before each lookup, so on failure it names the first
        // view that was not found.
        int missingId = R.id.panel_view;
        LinearLayout panelView = (LinearLayout) ViewFinder.findChildView(root, R.id.panel_view);
        if (panelView != null) {
            missingId = R.id.header_view;
            MaterialButton headerView = (MaterialButton) ViewFinder.findChildView(root, R.id.header_view);
            if (headerView != null) {
                missingId = R.id.footer_view;
                CardView footerView = (CardView) ViewFinder.findChildView(root, R.id.footer_view);
                if (footerView != null) {
                    missingId = R.id.action_view;
                    MaterialButton actionView = (MaterialButton) ViewFinder.findChildView(root, R.id.action_view);
                    if (actionView != null) {
                        missingId = R.id.toggle_view;
                        MaterialButton toggleView = (MaterialButton) ViewFinder.findChildView(root, R.id.toggle_view);
                        if (toggleView != null) {
                            missingId = R.id.spinner_view;
                            FrameLayout spinnerView = (FrameLayout) ViewFinder.findChildView(root, R.id.spinner_view);
                            if (spinnerView != null) {
                                missingId = R.id.divider_view;
                                View dividerView = ViewFinder.findChildView(root, R.id.divider_view);
                                if (dividerView != null) {
                                    missingId = R.id.seek_bar_view;
                                    EditText seekBarView = (EditText) ViewFinder.findChildView(root, R.id.seek_bar_view);
                                    if (seekBarView != null) {
                                        missingId = R.id.spacer_view;
                                        CardView spacerView = (CardView) ViewFinder.findChildView(root, R.id.spacer_view);
                                        if (spacerView != null) {
                                            missingId = R.id.ad_view_container;
                                            // This container must exist, but it is not stored in
                                            // the binding.
                                            if ((FrameLayout) ViewFinder.findChildView(root, R.id.ad_view_container) != null) {
                                                missingId = R.id.summary_view;
                                                TextView summaryView = (TextView) ViewFinder.findChildView(root, R.id.summary_view);
                                                if (summaryView != null) {
                                                    missingId = R.id.title_view;
                                                    TextView titleView = (TextView) ViewFinder.findChildView(root, R.id.title_view);
                                                    if (titleView != null) {
                                                        missingId = R.id.scroll_view;
                                                        RecyclerView scrollView = (RecyclerView) ViewFinder.findChildView(root, R.id.scroll_view);
                                                        if (scrollView != null) {
                                                            // The inflated root itself is the main view, so the
                                                            // layout's root must be a ConstraintLayout or this
                                                            // cast throws.
                                                            ConstraintLayout mainView = (ConstraintLayout) root;
                                                            missingId = R.id.tabs_view;
                                                            TabLayout tabsView = (TabLayout) ViewFinder.findChildView(root, R.id.tabs_view);
                                                            if (tabsView != null) {
                                                                missingId = R.id.subtitle_view;
                                                                TextView subtitleView = (TextView) ViewFinder.findChildView(root, R.id.subtitle_view);
                                                                if (subtitleView != null) {
                                                                    missingId = R.id.top_bar;
                                                                    Toolbar topBar = (Toolbar) ViewFinder.findChildView(root, R.id.top_bar);
                                                                    if (topBar != null) {
                                                                        missingId = R.id.input_view;
                                                                        ViewPager inputView = (ViewPager) ViewFinder.findChildView(root, R.id.input_view);
                                                                        if (inputView != null) {
                                                                            binding=new SettingsBinding(mainView, panelView, headerView, footerView, actionView, toggleView, spinnerView, dividerView, seekBarView, spacerView, summaryView, titleView, scrollView, tabsView, subtitleView, topBar, inputView);
                                                                            // The content view is set only once every required
                                                                            // view has been found.
                                                                            setContentView(mainView);
                                                                            downloadListener = new DownloadListener2(this);

                                                                            View rootView = getWindow().getDecorView().getRootView();
                                                                            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchKeyboardLayoutListener(this, rootView, 1));
                                                                            // 400 ms after creation, a SearchAllRunnable with
                                                                            // code 1 runs on the handler.
                                                                            handler.postDelayed(new SearchAllRunnable(this, 1), 400L);
                                                                            ((EditText) binding.seekBarView).addTextChangedListener(new TextChangeListener(this, 4));
                                                                            ((Toolbar) binding.dividerView).setNavigationOnClickListener(new SearchAllClickListener(this, 3));
                                                                            ((EditText) binding.seekBarView).setOnFocusChangeListener(new FocusChangeHandler(this, 7));
                                                                            ((EditText) binding.seekBarView).setOnEditorActionListener(new SearchEditorActionListener(this, 20));
                                                                            ((Toolbar) binding.dividerView).setOnMenuItemClickListener(new SearchAllCallback(this));
                                                                            ((CardView) binding.footerView).setOnClickListener(new SearchAllClickListener(this, 4));
                                                                            binding.actionButton.setOnClickListener(new SearchAllClickListener(this, 5));
                                                                            ((MaterialButton) binding.headerView).setOnClickListener(new SearchAllClickListener(this, 0));
                                                                            ((MaterialButton) binding.toggleView).setOnClickListener(new SearchAllClickListener(this, 1));
                                                                            ((FrameLayout) binding.spinnerView).setOnClickListener(new SearchAllClickListener(this, 2));
                                                                            // The adapter and its vertical layout manager are
                                                                            // attached before loadHistory runs, since
                                                                            // loadHistory notifies this adapter.
                                                                            adapter = new ContentAdapter(this, 8);
                                                                            LinearLayoutManager layoutManager = new baseLinearLayoutManager();
                                                                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                                                            ((RecyclerView) binding.scrollView).setLayoutManager(layoutManager);
                                                                            ((RecyclerView) binding.scrollView).setAdapter(adapter);
                                                                            // The receiver is built with code 5 and registered
                                                                            // for the filter created on the next line.
                                                                            receiver = new FeatureBroadcastReceiver(this, 5);
                                                                            IntentFilter fmt = StringUtils.createIntentFilter("searchActiviy");
                                                                            // TIRAMISU is the level at which registerReceiver
                                                                            // gained the exported/not-exported flags. From that
                                                                            // level on, registration goes through
                                                                            // ReceiverCompat.
                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                                ReceiverCompat.registerReceiver(this.self, receiver, fmt);
                                                                            } else {
                                                                                this.self.registerReceiver(receiver, fmt);
                                                                            }
                                                                            // History first, since it only needs the adapter;
                                                                            // loadRuleGroups then needs binding for the title
                                                                            // and sets groupId before any search can run.
                                                                            loadHistory();
                                                                            loadRuleGroups();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name used in the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the stored groups ordered by sort, or eight default groups when none are stored; the
     * defaults are only added to the returned list and are not saved here. With an empty database
     * and no choice made yet, groupId becomes "-1" and the title shows that group's title.
     */
    public final List loadRuleGroups() {
        List groups = LitePal.where("title is not null").order("sort asc").find(ruleGroup.class);
        if (groups.isEmpty()) {
            groups.add(new ruleGroup("-1", "资讯"));
            groups.add(new ruleGroup("-3", "社交"));
            groups.add(new ruleGroup("-4", "图片"));
            groups.add(new ruleGroup("-5", "影视"));
            groups.add(new ruleGroup("-6", "书籍"));
            groups.add(new ruleGroup("-7", "百科"));
            groups.add(new ruleGroup("-8", "学术"));
            groups.add(new ruleGroup("-9", "动漫"));
        }
        // Only a call made while groupId is still empty picks a group; later calls keep the
        // current choice. groups is never empty here, because the defaults fill an empty result.
        if (groupId.isEmpty()) {
            groupId = ((ruleGroup) groups.get(0)).getGroupID();
            binding.titleView.setText(((ruleGroup) groups.get(0)).getTitle());
        }
        return groups;
    }

    /**
     * While result pages exist, back first goes back inside the current engine's web page and
     * otherwise closes the screen; every other key, or back with no pages, gets the default
     * handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no result pages, back keeps its default behaviour.
        if (pages.isEmpty() || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back goes back inside the current result page first, otherwise closes the screen
        SearchWebFragment fragment = (SearchWebFragment) pages.get(((ViewPager) binding.inputView).getCurrentItem());
        boolean canGoBack = false;
        // The fragment's binding is null until its view has been created; in that case back falls
        // through to finish.
        if (fragment.binding != null) {
            canGoBack = ((WebView) fragment.binding.cache).canGoBack();
            if (canGoBack) {
                WebView webView = (WebView) fragment.binding.cache;
                webView.goBack();
                // After going back, the page's result is marked not ready, and in search mode the
                // host activity's spacer card is hidden as well.
                fragment.resultReady = false;
                if (fragment.inSearchMode) {
                    ((CardView) ((searchAllActivity) fragment.searchHost.target).binding.spacerView).setVisibility(View.GONE);
                }
                return true;
            }
        }
        // With no earlier page to return to, or no view yet, back closes the screen directly
        // instead of using the default key handling.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // The null check together with the reset keeps unregisterReceiver to a single call, even
        // if onDestroy runs after the receiver was already removed.
        if (receiver != null) {
            this.self.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
