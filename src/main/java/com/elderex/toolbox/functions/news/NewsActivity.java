/*
 * Shows news as swipeable pages, one per category with matching tabs, and can read the visible
 * page's headlines aloud. Categories come from the MMKV key news_categories2, which is seeded with
 * eight defaults when empty. onCreate loads them before it builds the PagerFragmentAdapter and
 * TabLayoutMediator. The menu either opens NewsCategoryEditActivity with request code 100, whose
 * RESULT_OK triggers a reload and a rebuild of adapter and mediator, or toggles speech on the
 * shared TextToSpeech instance. The speak handler reads newsItems as NewsFragment objects indexed
 * by pager position, so the list is cleared whenever the adapter is replaced.
 */
package com.elderex.toolbox.functions.news;

import com.google.android.material.tabs.TabLayoutMediator;
import app.adapter.MultiTypeAdapter;
import app.ThemedActivity;
import app.binding.TabPagerAltBinding;
import app.nav.ClickHandler;
import app.news.NewsCategoryTextBinder;
import app.news.NewsFragment;
import app.news.NewsItem;
import app.news.TtsInitListener;
import app.menstrual.ui.PagerFragmentAdapter;
import app.util.AppUtils;
import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.NewsCategory;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsActivity extends ThemedActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Replaced as a whole on each loadCategories call: either the eight defaults or whatever
     * NewsCategory.fromJsonString decodes from the cache.
     */
    public List categories;
    public TabPagerAltBinding binding;
    public PagerFragmentAdapter pagerAdapter;
    public TextToSpeech tts;
    /**
     * Chooses between stopping and starting in the speak toggle, and picks the toolbar icon in
     * updateSpeakIcon.
     */
    public boolean speaking = false;
    /**
     * Read by the speak handler as NewsFragment entries whose index is the ViewPager2 position,
     * e.g. get(2) for the third tab.
     */
    public final java.util.ArrayList newsItems = new java.util.ArrayList();
    /**
     * Kept so the old mediator can be detached before a new one is attached to the same pager.
     */
    private TabLayoutMediator tabMediator;

    /**
     * An empty result, which is also the value passed as default for a missing key, is treated as
     * "nothing stored".
     */
    public final void loadCategories() {
        // 从缓存中加载
        String jsonString = MMKV.defaultMMKV().decodeString("news_categories2", "");

        if (jsonString.isEmpty()) {
            // 如果没有存储数据，使用默认分类
            categories = new ArrayList<>(Arrays.asList(
                    new NewsCategory("综合", 0, true),
                    new NewsCategory("互联网", 34, true),
                    new NewsCategory("财经", 32, true),
                    new NewsCategory("国际", 8, true),
                    new NewsCategory("体育", 12, true),
                    new NewsCategory("娱乐", 10, true),
                    new NewsCategory("游戏", 31, true),
                    new NewsCategory("IT", 22, true)
            ));

            // 保存到缓存
            String rawString = NewsCategory.toJsonString(categories);
            // Writing the defaults back means NewsCategoryEditActivity and later launches decode
            // the same list instead of rebuilding it.
            MMKV.defaultMMKV().encode("news_categories2", rawString);
        } else {
            // 从缓存中反序列化
            categories = NewsCategory.fromJsonString(jsonString);
        }
    }

    @Override
    public final void onDestroy() {
        // TTS is stopped before shutdown so no utterance keeps playing after the screen is gone.
        super.onDestroy();
        // 释放TTS资源
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // 清理binding引用
        binding = null;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Request code 100 must match the check in onActivityResult, or the edited categories are
        // never reloaded.
        if (item.getItemId() == R.id.tabbar) {
            // 打开标签页管理页面
            Intent intent = new Intent(this, NewsCategoryEditActivity.class);
            startActivityForResult(intent, 100);
            return true;
        }
        if (item.getItemId() == R.id.toggleSpeak) {
            // 朗读当前页的前10条新闻
            if (speaking) {
                // If the engine has already finished, nothing changes here, so the flag and icon
                // keep their current state.
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                    speaking = false;
                    updateSpeakIcon();
                }
            } else {
                if (tts == null) {
                    AppUtils.showFadingToast(self, "TTS未初始化");
                    return true;
                }
                int idx = binding.viewPager.getCurrentItem();
                // A position with no matching entry in newsItems does nothing and shows no
                // message.
                if (idx < newsItems.size()) {
                    NewsFragment f = (NewsFragment) newsItems.get(idx);
                    String text;
                    MultiTypeAdapter adapter = f.adapter;
                    // The text is the category name followed by at most ten items, each as "第n条，"
                    // plus title and, when non-empty, description. Example: a page with 25 items
                    // gives count = min(25, 10) = 10; a page with 3 gives 3.
                    if (adapter != null && !((ArrayList) adapter.items).isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(f.categoryName);
                        builder.append("新闻，");
                        int count = Math.min(((ArrayList) f.adapter.items).size(), 10);
                        for (int i = 0; i < count; i++) {
                            NewsItem newsItem = (NewsItem) ((ArrayList) f.adapter.items).get(i);
                            builder.append("第");
                            builder.append(i + 1);
                            builder.append("条，");
                            builder.append(newsItem.title);
                            builder.append("，");
                            String description = newsItem.description;
                            if (description != null && !description.isEmpty()) {
                                builder.append(description);
                                builder.append("，");
                            }
                        }
                        text = builder.toString();
                    } else {
                        text = null;
                    }
                    if (text != null && !text.isEmpty()) {
                        Bundle params = new Bundle();
                        String uid = "news";
                        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uid);
                        // QUEUE_FLUSH drops anything already queued, so a new request replaces the
                        // previous reading; the utterance id "news" is passed both in the bundle
                        // and as the id argument.
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, uid);
                    } else {
                        AppUtils.showFadingToast(self, "没有可朗读的内容");
                    }
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void updateSpeakIcon() {
        // findItem can return null before the menu is inflated, which the check below covers.
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.toggleSpeak);
        if (item != null) {
            item.setIcon(speaking ? R.drawable.ic_sound : R.drawable.ic_sound_2);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK return leaves the current pages and tabs unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // 重新加载分类
                loadCategories();

                // 更新ViewPager2适配器和标签栏: a fresh adapter builds its pages from the reloaded categories
                newsItems.clear();
                // Detaching first stops the old mediator from reacting to the pager while the
                // adapter is swapped.
                if (tabMediator != null) {
                    tabMediator.detach();
                }
                // loadCategories must have run before this line, since the new adapter builds its
                // pages from the reloaded list.
                pagerAdapter = new PagerFragmentAdapter(this, this, 7);
                binding.viewPager.setAdapter(pagerAdapter);
                tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new NewsCategoryTextBinder(this, 0));
                tabMediator.attach();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局视图，缺少必需视图时抛出异常
        View view = getLayoutInflater().inflate(2131558600, null, false);
        // missingId always holds the ID checked last, so the exception names the first required
        // view that is absent.
        int missingId = 2131364271;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364271);
        if (tabLayout != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                missingId = 2131364854;
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364854);
                if (viewPager != null) {
                    binding = new TabPagerAltBinding((CoordinatorLayout) view, tabLayout, toolbar, viewPager);
                }
            }
        }
        // Only reached with a null binding when one of the three lookups failed.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        // 加载新闻分类
        loadCategories();

        // Setting the support action bar lets onCreateOptionsMenu place R.menu.news on this
        // toolbar.
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 26));

        // 初始化ViewPager2适配器
        pagerAdapter = new PagerFragmentAdapter(this, this, 7);
        binding.viewPager.setAdapter(pagerAdapter);

        // 使用TabLayoutMediator连接TabLayout和ViewPager2
        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new NewsCategoryTextBinder(this, 1));
        // Attaching after setAdapter lets the mediator create tabs for the pages the adapter
        // already reports.
        tabMediator.attach();
        // 初始化TTS
        tts = new TextToSpeech(this, new TtsInitListener(this, 0));

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the tabbar and toggleSpeak items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.news, menu);
        return true;
    }
}
