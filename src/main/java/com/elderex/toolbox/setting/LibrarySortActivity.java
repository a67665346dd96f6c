/*
 * Lets the user reorder three library sections by dragging. onCreate builds the list screen from
 * DialogManager.inflateListLayout and sets the toolbar title and listeners. It attaches a vertical
 * RecyclerView with sortAdapter and an ItemTouchHelper driven by SortTouchCallback.
 * loadLibraryData then fills libraryNames and libraryOrder from the order string saved under
 * library_fragment_order.
 */
package com.elderex.toolbox.setting;

import app.list.ToolboxAdapter;

import app.favor.ui.SortTouchCallback;

import app.dispatch4.ListenerDispatcher;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.download.ui.ClickDispatcher;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class LibrarySortActivity extends ThemedActivity {
    public static final int initialCode = 0;

    public static final int DEFAULT_STATE = 0;
    public DialogManager sortBinding;
    /**
     * This list and libraryOrder are kept in step: position i holds a section's name here and its
     * original index there. Both are final, so reloads clear and refill the same list objects.
     */
    public final ArrayList<String> libraryNames = new ArrayList<>();
    public final ArrayList<Integer> libraryOrder = new ArrayList<>();
    public ToolboxAdapter sortAdapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By the casts below, the binding's primary field is the root LinearLayout, tertiary is
        // the RecyclerView and quaternary is the Toolbar.
        sortBinding = DialogManager.inflateListLayout(getLayoutInflater());

        setContentView((LinearLayout) sortBinding.primary);

        // 初始化Toolbar
        ((Toolbar) sortBinding.quaternary).setNavigationOnClickListener(new ClickDispatcher(this,17));
        ((Toolbar) sortBinding.quaternary).setTitle("仓库排序");

        ((Toolbar) sortBinding.quaternary).setOnMenuItemClickListener(new ListenerDispatcher(this,5));

        // 初始化RecyclerView
        ((RecyclerView) sortBinding.tertiary).setLayoutManager(new LinearLayoutManager(((RecyclerView) sortBinding.tertiary).getContext()));
        // The adapter must exist before loadLibraryData runs, because that method ends with
        // sortAdapter.notifyDataSetChanged.
        sortAdapter = new ToolboxAdapter(this, 16);
        ((RecyclerView) sortBinding.tertiary).setAdapter(sortAdapter);

        // 设置拖动排序
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SortTouchCallback(this, 3));
        itemTouchHelper.attachToRecyclerView((RecyclerView) sortBinding.tertiary);

        // 加载数据
        loadLibraryData();
    }

    private void loadLibraryData() {
        // Clearing first keeps a repeated load from appending duplicate rows.
        libraryNames.clear();
        libraryOrder.clear();

        // 定义仓库名称
        String[] names = {"在线功能", "网站导航", "排行榜"};

        // 从MMKV读取顺序
        String orderString = MMKV.defaultMMKV().getString("library_fragment_order", "0,1,2");
        // With the default "0,1,2", the sections appear in declared order. A saved "2,0,1" gives
        // names 排行榜, 在线功能, 网站导航 and order 2, 0, 1. An empty string makes parseInt throw
        // NumberFormatException, an index outside 0 to 2 throws ArrayIndexOutOfBoundsException,
        // and a repeated index adds the same section twice.
        String[] orderArray = orderString.split(",");

        // 根据保存的顺序重新排列
        for (String s : orderArray) {
            int index = Integer.parseInt(s);
            libraryNames.add(names[index]);
            libraryOrder.add(index);
        }

        // 更新适配器
        sortAdapter.notifyDataSetChanged();
    }

}
