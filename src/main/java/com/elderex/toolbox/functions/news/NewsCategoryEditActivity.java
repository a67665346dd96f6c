/*
 * Lets the user choose and reorder news categories and stores the result under the MMKV key
 * news_categories2, which NewsActivity reads. onCreate loads every available category from
 * NewsCategory.getAllCategories and the selected ones from the cache, falling back to the same
 * eight defaults. It then shows them in a RecyclerView driven by ToolboxAdapter, with an
 * ItemTouchHelper for drag reordering. A back press writes selectedCategories back to the cache
 * and returns RESULT_OK, which makes NewsActivity reload and rebuild its tabs.
 */
package com.elderex.toolbox.functions.news;

import app.ThemedActivity;
import app.browse2.ActionHolder;
import app.dialog.DialogClickListener;
import app.list.ToolboxAdapter;
import app.nav.ClickHandler;
import app.news.CategoryEditTouchCallback;
import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.NewsCategory;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryEditActivity extends ThemedActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Full choice of categories; selectedCategories is the subset and order that gets saved.
     */
    public List allCategories;
    /**
     * Serialized as-is on back press, so its order becomes the tab order in NewsActivity.
     */
    public List selectedCategories;
    public ActionHolder binding;
    public ToolboxAdapter categoryAdapter;

    /**
     * super.onBackPressed is not called; the cache write and setResult must both happen before
     * finish so NewsActivity sees RESULT_OK and the new list.
     */
    @Override
    public final void onBackPressed() {
        // 保存选中的类别列表到缓存
        String jsonString = NewsCategory.toJsonString(selectedCategories);
        MMKV.defaultMMKV().encode("news_categories2", jsonString);
        
        // 返回RESULT_OK，让NewsActivity重新加载
        setResult(RESULT_OK);
        
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局视图，缺少必需视图时抛出异常
        View view = getLayoutInflater().inflate(2131558602, null, false);
        // missingId follows the lookup in progress, so the exception names whichever required view
        // was not found first.
        int missingId = 2131363945;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
        if (recyclerView != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                binding = new ActionHolder((LinearLayout) view, recyclerView, toolbar, 6);
            }
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        // 获取所有可用的新闻类别
        allCategories = NewsCategory.getAllCategories();

        // 从缓存中加载已选择的类别
        String jsonString = MMKV.defaultMMKV().decodeString("news_categories2", "");

        // The fallback list below matches the defaults in NewsActivity.loadCategories; if they
        // differ, the two screens disagree on a first run.
        if (!jsonString.isEmpty()) {
            selectedCategories = NewsCategory.fromJsonString(jsonString);
        } else {
            // 如果没有存储数据，使用默认的8个类别
            selectedCategories = new ArrayList<>();
            selectedCategories.add(new NewsCategory("综合", 0, true));
            selectedCategories.add(new NewsCategory("互联网", 34, true));
            selectedCategories.add(new NewsCategory("财经", 32, true));
            selectedCategories.add(new NewsCategory("国际", 8, true));
            selectedCategories.add(new NewsCategory("体育", 12, true));
            selectedCategories.add(new NewsCategory("娱乐", 10, true));
            selectedCategories.add(new NewsCategory("游戏", 31, true));
            selectedCategories.add(new NewsCategory("IT", 22, true));
        }

        // 设置工具栏
        ((Toolbar) binding.target).setNavigationOnClickListener(new ClickHandler(this, 27));

        // 添加菜单项
        ((Toolbar) binding.target).inflateMenu(R.menu.configuration_bar);

        // 设置菜单点击事件
        ((Toolbar) binding.target).setOnMenuItemClickListener(new DialogClickListener(this, 12));

        // 初始化RecyclerView
        categoryAdapter = new ToolboxAdapter(this, 9);

        // 设置RecyclerView
        ((RecyclerView) binding.payload).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.payload).getContext()));
        ((RecyclerView) binding.payload).setAdapter(categoryAdapter);

        // 设置拖拽排序
        CategoryEditTouchCallback callback = new CategoryEditTouchCallback(this);
        // The callback is built with this activity and attached to the same RecyclerView that
        // shows the categories.
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView((RecyclerView) binding.payload);
    }

    @Override
    public final void onDestroy() {
        // Nulling binding drops the reference to the inflated view tree once the activity is
        // destroyed.
        super.onDestroy();
        // 清理binding引用
        binding = null;
    }


}
