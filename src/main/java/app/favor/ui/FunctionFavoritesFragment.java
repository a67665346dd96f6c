/*
 * Shows the user's favorite tool functions in a RecyclerView whose layout switches among linear,
 * flexbox and a 4-column grid according to displayMode, which is stored in MMKV. onViewCreated
 * restores the mode, creates the adapter, applies the layout manager, wires pull-to-refresh,
 * scrolling and a sort-changed broadcast, then loads. loadFavorites reads app-type MyFavor rows,
 * deletes those the tool catalog no longer knows and toggles the empty view.
 */
package app.favor.ui;

import app.GlideRequestFragment;
import app.adapter.MultiTypeAdapter;
import app.binding.ChipRowBinding;
import app.camera.ActionDispatcher;
import app.catalog.ToolCatalog;
import app.list.ActionReceiver;
import app.list.CompatHelper;
import app.list.ListScrollListener;
import app.theme2.CommonUtils;
import app.ui3.OptionSheet;
import app.widget.holder.ComponentHolder;
import views.ViewFinder;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.myViews.layoutmanager.MyFlexboxLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FunctionFavoritesFragment extends GlideRequestFragment {
    /**
     * Created in onViewCreated over favorites with this fragment as host; the click listeners and
     * the grid span lookup read it back.
     */
    public MultiTypeAdapter adapter;

    /**
     * 0 is list, 1 flexbox and 2 grid; any other value falls to the list layout in
     * applyLayoutManager.
     */
    public int displayMode = 0;
    /**
     * Holder fields as used here: delegate is the empty-state layout, primary the progress bar,
     * secondary the recycler view and tertiary the swipe refresh layout.
     */
    public ComponentHolder binding;
    public ChipRowBinding sortButton;
    public FavoritesTabsFragment parent;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    public final ArrayList favorites = new ArrayList<>();
    public ActionReceiver receiver;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558825, null, false);
        // Views are checked in order, with id updated before each lookup, so the exception names
        // the first missing one. The image and text view are only checked, not kept.
        int id = 2131363028;
        if ((ImageView) ViewFinder.findView(view, id) != null) {
            id = 2131363280;
            ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findView(view, id);
            if (emptyLayout != null) {
                id = 2131363694;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findView(view, id);
                if (progressBar != null) {
                    id = 2131363945;
                    loadMoreRecyclerView recyclerView = (loadMoreRecyclerView) ViewFinder.findView(view, id);
                    if (recyclerView != null) {
                        id = 2131364258;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findView(view, id);
                        if (refreshLayout != null) {
                            id = 2131364347;
                            if ((TextView) ViewFinder.findView(view, id) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                this.binding = new ComponentHolder(root, emptyLayout, progressBar, recyclerView, refreshLayout, 14);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // 注销广播接收器
        if (this.receiver != null) {
            // Unregisters on activity, the object the receiver was registered on in both paths.
            // binding is then nulled, so later loadFavorites calls return early.
            this.activity.unregisterReceiver(this.receiver);
        }
        this.binding = null;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The mode and the adapter must both exist before applyLayoutManager runs, because the
        // grid span lookup calls adapter.getItemViewType.
        displayMode = MMKV.defaultMMKV().getInt("my_favor_display_mode", 0);
        adapter = new MultiTypeAdapter(this, this.favorites, 3);
        ((loadMoreRecyclerView) this.binding.secondary).setAdapter(adapter);
        applyLayoutManager();
        ((SwipeRefreshLayout) this.binding.tertiary).setColorSchemeColors(CommonUtils.resolveIntAttr(activity, 2130970033, -16776961));
        ((loadMoreRecyclerView) this.binding.secondary).addOnScrollListener(new ListScrollListener(this, 3));
        ((SwipeRefreshLayout) this.binding.tertiary).setOnRefreshListener(new FavoritesRefreshListener(this));
        
        // 注册广播接收器监听排序变化
        receiver = new ActionReceiver(this, 5);
        // Receiver code 5 listens for the sort-changed action on the activity, registered through
        // CompatHelper on API 33 and later.
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.FUNCTION_SORT_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelper.registerActivityReceiver(activity, receiver, filter);
        } else activity.registerReceiver(receiver, filter);
        
        loadFavorites();
    }
    
    public final void loadFavorites() {
        // Returns at once when there is no view.
        if (this.binding == null) return;
        
        // Runs on the calling thread and reads only app-type rows, ascending by sort.
        List<MyFavor> myFavorList = LitePal.where("type = ?", "app").order("sort asc").find(MyFavor.class);
        this.favorites.clear();
        
        for (MyFavor slf : myFavorList) {
            // A favorite whose name ToolCatalog.findFunction cannot resolve is deleted from the
            // database, not just hidden. With 3 rows of which 1 is unknown, 2 are shown and 1 row
            // is gone for good.
            if (ToolCatalog.findFunction(slf.getName()) != null) this.favorites.add(slf);
            else {
                slf.delete();
                System.out.println("删除不存在的功能收藏: " + slf.getName());
            }
        }
        
        // An empty result shows the empty-state layout in place of the list; the progress bar is
        // hidden either way.
        if (this.favorites.isEmpty()) {
            ((ConstraintLayout) this.binding.delegate).setVisibility(View.VISIBLE);
            ((loadMoreRecyclerView) this.binding.secondary).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) this.binding.delegate).setVisibility(View.GONE);
            ((loadMoreRecyclerView) this.binding.secondary).setVisibility(View.VISIBLE);
        }
        
        ((ProgressBar) this.binding.primary).setVisibility(View.GONE);
        // adapter is null only before onViewCreated has created it.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Removes every item decoration by deleting index 0 until the count is zero, so switching
     * modes never stacks decorations. It then sets a new layout manager for displayMode and
     * refreshes the adapter if one exists.
     */
    public final void applyLayoutManager() {
        // 清除现有的ItemDecoration
        while (((loadMoreRecyclerView) this.binding.secondary).getItemDecorationCount() > 0) {
            ((loadMoreRecyclerView) this.binding.secondary).removeItemDecorationAt(0);
        }
        
        RecyclerView.LayoutManager layoutManager;
        switch (displayMode) {
            case 1 -> // 流式布局 - 使用FlexboxLayoutManager
                    layoutManager = new MyFlexboxLayoutManager(activity, 0);
            case 2 -> {
                // 宫格布局 - 使用GridLayoutManager，4列
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
                // Span lookup type 0 makes view type 0 span all 4 columns and gives every other
                // item one column.
                gridLayoutManager.setSpanSizeLookup(new FavoritesSpanSizeLookup(this, 0));
                layoutManager = gridLayoutManager;
            }
            default -> // 列表布局
                    layoutManager = new baseLinearLayoutManager();
        }
        
        ((loadMoreRecyclerView) this.binding.secondary).setLayoutManager(layoutManager);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
    
    public static void showItemMenu(FunctionFavoritesFragment fragment, MyFavor fav) {
        
        // The two options are drag to sort and remove from favorites; ActionDispatcher code 8
        // receives the choice along with the fragment and the favorite.
        ArrayList<String> options = new ArrayList();
        options.add("拖动排序");
        options.add("取消收藏");
        final OptionSheet sm = new OptionSheet(fragment.activity, options, new ActionDispatcher(8, fragment, fav));
        sm.show();
    }
}
