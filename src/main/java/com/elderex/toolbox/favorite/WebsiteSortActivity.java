/*
 * Shows the website favourites of one group in a flex layout and lets them be reordered by
 * dragging. initViews reads the group id from the intent, titles the toolbar after that group,
 * sets up the list, adapter and drag helper, then calls loadData. loadData fetches only rows whose
 * groupID matches and whose type is website, sorted by sort. It refills the items list in place.
 */
package com.elderex.toolbox.favorite;

import app.ThemedActivity;

import app.list.ToolboxAdapter;

import app.favor.ui.SortTouchCallback;

import app.dispatch4.ListenerDispatcher;

import app.download.ui.ClickDispatcher;

import app.ui3.DialogManager;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.myViews.layoutmanager.MyFlexboxLayoutManager;

import java.util.ArrayList;

import org.litepal.LitePal;

public class WebsiteSortActivity extends ThemedActivity {
    public static final int defaultValue = 0;

    public DialogManager binding;
    /**
     * A final list that loadData clears and refills, so the same object stays in use.
     */
    public final ArrayList<MyFavor> items = new ArrayList<>();
    public String groupId;
    public ToolboxAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogManager.inflateListLayout(getLayoutInflater());
        setContentView((LinearLayout) binding.primary);

        initViews();
    }

    private void initViews() {
        // 获取传入的分组ID
        groupId = getIntent().getStringExtra("groupID");

        // 导航按钮点击监听
        ((Toolbar) binding.quaternary).setNavigationOnClickListener(new ClickDispatcher(this, 26));

        // 工具栏设置
        String groupName = "默认分组";
        // The id -1 stands for the default group and skips the database lookup. For any other id,
        // a missing row also leaves the default title in place.
        if (!groupId.equals("-1")) {
            websiteGroup group = LitePal.where("groupID = ?", groupId).findFirst(websiteGroup.class);
            if (group != null) {
                groupName = group.getTitle();
            }
        }
        ((Toolbar) binding.quaternary).setTitle(groupName);

        // 工具栏菜单点击监听
        ((Toolbar) binding.quaternary).setOnMenuItemClickListener(new ListenerDispatcher(this, 25));


        // 设置RecyclerView为FlexboxLayoutManager
        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(self, 0);
        ((RecyclerView) binding.tertiary).setLayoutManager(layoutManager);
        // Created before loadData runs, because loadData calls notifyDataSetChanged on it.
        adapter = new ToolboxAdapter(this, 24);
        ((RecyclerView) binding.tertiary).setAdapter(adapter);


        // 添加拖拽排序功能
        new ItemTouchHelper(new SortTouchCallback(this, 5)).attachToRecyclerView((RecyclerView) binding.tertiary);

        // 加载数据
        loadData();
    }

    private void loadData() {
        // 从数据库获取指定分组的网站数据，按sort字段升序排序
        items.clear();
        // Both conditions must match, so a favourite in this group whose type is not website is
        // left out. For example, with groupId 3 only rows with groupID 3 and type website are
        // loaded, lowest sort first.
        items.addAll(LitePal.where("groupID = ? AND type = ?", groupId, "website").order("sort").find(MyFavor.class));
        adapter.notifyDataSetChanged();
    }
}
