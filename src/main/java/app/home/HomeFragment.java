/*
 * Shows the home screen's tool list and rebuilds it according to the stored filter mode: all
 * categories with a recommendation card, a feature subset, a conversion subset, or the user's
 * favourites. Each loader clears the shared functions list, fills it with group entries followed
 * by their child entries, and then builds a new FunctionAdapter over that same list. applyViewMode
 * sets the layout manager and decorations for the stored view mode, and it is called before the
 * first load so the adapter's cell layouts and the manager's span counts agree. A broadcast
 * receiver is registered while the view exists and unregistered when it is destroyed.
 */
package app.home;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.UiHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.GlideRequestFragment;
import app.catalog.ToolCatalog;
import app.list.ActionReceiver;
import app.notify.NotificationHelper;
import app.ui.callbacks.MultiTypeCallback;
import app.util.AppUtils;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.entity.bigcard;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.group;
import com.elderex.toolbox.myViews.layoutmanager.MyFlexboxLayoutManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class HomeFragment extends GlideRequestFragment {
    /**
     * Holds the inflated RecyclerView as its target; it is null until onCreateView runs, and
     * applyViewMode checks for that.
     */
    public MultiTypeCallback callback;
    public FunctionAdapter adapter;
    public ActionReceiver receiver;
    /**
     * Shared with every adapter built here by reference, so the loaders must finish filling it
     * before setupAdapter is called.
     */
    public final ArrayList functions;
    /**
     * Index chosen by loadByFilter: 0 home, 1 features, 2 conversions, 3 favourites. It is read
     * from "homepage_filter_mode" on view creation.
     */
    public int filterMode;

    public HomeFragment() {
        new Handler();
        this.functions = new ArrayList();
        this.filterMode = 0;
    }

    // Expands every group and inserts its children right after it.
    public final void expandGroups() {
        // The loop bound is re-read on each pass because the list grows as children are inserted.
        // Unlike loadHome, the children's parent title is not set here.
        for (int i = 0; i < this.functions.size(); i++) {
            function item = (function) this.functions.get(i);
            if (item.getViewtype() == 0) {
                group groupItem = (group) item;
                groupItem.setExpand(true);
                ArrayList<function> children = groupItem.getArrayList();
                if (children != null && !children.isEmpty()) {
                    for (function child : children) {
                        if (i + 1 <= this.functions.size()) {
                            this.functions.add(i + 1, child);
                            // Moves i past each inserted child so the children are never checked
                            // as groups. Example: [A with 2 children, B]: a1 goes to 1 (i=1), a2
                            // goes to 2 (i=2), and the loop's own i++ lands on 3, which is B.
                            i++;
                        }
                    }
                }
            }
        }
    }

    public final void setupAdapter() {
        // A new adapter is built on each load instead of reusing the old one, so it picks up the
        // current column settings from MMKV.
        FunctionAdapter functionAdapter = new FunctionAdapter(this, this.activity, this.functions);
        this.adapter = functionAdapter;
        ((RecyclerView) this.callback.target).setAdapter(functionAdapter);
    }

    public final void loadHome() {
        this.functions.clear();
        String bigCardId = MMKV.defaultMMKV().decodeString("bigcard_id", "");
        String bigCardPic = MMKV.defaultMMKV().decodeString("bigcard_pic", "");
        String bigCardUrl = MMKV.defaultMMKV().decodeString("bigcard_url", "");
        String bigCardBrowse = MMKV.defaultMMKV().decodeString("bigcard_browse", "");
        String bigCardType = MMKV.defaultMMKV().decodeString("bigcard_type", "");
        // The recommendation card appears only if a card id is stored, that id has not been closed
        // (its flag lives under "bigcardId_<id>_Close"), and the recommendation setting is on,
        // which is the default.
        if (!bigCardId.isEmpty() && !MMKV.defaultMMKV().decodeBool("bigcardId_" + bigCardId + "_Close", false) && MMKV.defaultMMKV().decodeBool("show_home_recommend", true)) {
            this.functions.add(new bigcard(bigCardId, bigCardPic, bigCardUrl, bigCardBrowse, bigCardType));
        }
        for (String categoryName : ToolCatalog.categoryNames) {
            List toolsInCategory = ToolCatalog.getCategoryTools(categoryName);
            if (!toolsInCategory.isEmpty()) {
                // Categories with no tools get no header, so an empty group never appears.
                group group = new group(categoryName, (String[]) toolsInCategory.toArray(new String[0]));
                String key = "group_expanded_".concat(categoryName);
                // Each category remembers its own expanded state under "group_expanded_<name>",
                // expanded by default; only expanded groups get their children added below.
                group.setExpand(MMKV.defaultMMKV().decodeBool(key, true));
                this.functions.add(group);
            }
        }
        // Walk backwards so inserted children don't shift the groups still to visit.
        for (int i = this.functions.size() - 1; i >= 0; i--) {
            Object entry = this.functions.get(i);
            function item = (function) entry;
            if (item.getViewtype() == 0) {
                group groupItem = (group) item;
                if (groupItem.isExpand()) {
                    ArrayList<function> children = groupItem.getArrayList();
                    for (function child : children) {
                        String groupTitle = item.getTitle();
                        // Children record the group's title as their parent before they are placed
                        // in the list.
                        child.setParent(groupTitle);
                        this.functions.add(i + 1, child);
                    }
                }
            }
        }
        setupAdapter();
    }

    public final void loadByFilter(int filterIndex) {
        this.functions.clear();
        // Any index other than 0 to 3 leaves the list cleared and does not build a new adapter.
        if (filterIndex != 0) {
            if (filterIndex != 1) {
                if (filterIndex != 2) {
                    if (filterIndex == 3) {
                        // Favourites come from the database rows whose type is "app"; only their
                        // names are kept, for matching against the catalogue.
                        List<MyFavor> favorites = LitePal.where("type = ?", "app").find(MyFavor.class);
                        List favoriteNames = new ArrayList();
                        for (MyFavor it : favorites) {
                            favoriteNames.add(it.getName());
                        }
                        if (!favoriteNames.isEmpty()) {
                            // Walking the catalogue instead of the favourites list keeps category
                            // order and the order within each category, and drops any favourite
                            // name that no category contains.
                            for (String categoryName : ToolCatalog.categoryNames) {
                                List<String> toolNames = ToolCatalog.getCategoryTools(categoryName);
                                List categoryFavorites = new ArrayList();
                                for (String tool : toolNames) {
                                    if (favoriteNames.contains(tool)) {
                                        categoryFavorites.add(tool);
                                    }
                                }
                                if (!categoryFavorites.isEmpty()) {
                                    group group = new group(categoryName, (String[]) categoryFavorites.toArray(new String[0]));
                                    // Favourite groups are always expanded and their children
                                    // appended right after them, so expandGroups is not needed on
                                    // this path.
                                    group.setExpand(true);
                                    this.functions.add(group);
                                    for (function child : group.getArrayList()) {
                                        this.functions.add(child);
                                    }
                                }
                            }
                        }
                        // The toast shows both when there are no favourites and when none of them
                        // match a catalogued tool.
                        if (this.functions.isEmpty()) {
                            AppUtils.showFadingToast(this.activity, "您的收藏列表为空");
                        }
                        setupAdapter();
                    }
                } else {
                    this.functions.clear();
                    List conversionArray = Arrays.asList(ToolCatalog.conversionNames);
                    // Gathers the conversion tools of each category first, then adds groups in
                    // catalogue order; the map only records which categories have any matching
                    // tools.
                    Map categoryConversions = new HashMap();
                    for (String categoryName : ToolCatalog.categoryNames) {
                        List<String> toolNames2 = ToolCatalog.getCategoryTools(categoryName);
                        List conversions = new ArrayList();
                        for (String tool2 : toolNames2) {
                            if (conversionArray.contains(tool2)) {
                                conversions.add(tool2);
                            }
                        }
                        if (!conversions.isEmpty()) {
                            categoryConversions.put(categoryName, conversions);
                        }
                    }
                    for (String categoryName2 : ToolCatalog.categoryNames) {
                        if (categoryConversions.containsKey(categoryName2)) {
                            this.functions.add(new group(categoryName2, (String[]) ((List) categoryConversions.get(categoryName2)).toArray(new String[0])));
                        }
                    }
                    expandGroups();
                    setupAdapter();
                }
            } else {
                this.functions.clear();
                List featureArray = Arrays.asList(ToolCatalog.featureNames);
                Map categoryFeatureMap = new HashMap();
                for (String categoryName3 : ToolCatalog.categoryNames) {
                    List<String> toolNames3 = ToolCatalog.getCategoryTools(categoryName3);
                    List features = new ArrayList();
                    for (String tool3 : toolNames3) {
                        if (featureArray.contains(tool3)) {
                            features.add(tool3);
                        }
                    }
                    // The feature tools of each category are reversed, so they appear in the
                    // opposite of catalogue order once expandGroups inserts them.
                    Collections.reverse(features);
                    if (!features.isEmpty()) {
                        categoryFeatureMap.put(categoryName3, features);
                    }
                }
                for (String categoryName4 : ToolCatalog.categoryNames) {
                    if (categoryFeatureMap.containsKey(categoryName4)) {
                        this.functions.add(new group(categoryName4, (String[]) ((List) categoryFeatureMap.get(categoryName4)).toArray(new String[0])));
                    }
                }
                expandGroups();
                setupAdapter();
            }
        } else {
            loadHome();
        }
    }

    public final void applyViewMode(String viewMode) {
        int spanCount;
        if (this.callback != null) {
            // Clears every decoration first so that switching modes, or calling this again, does
            // not stack a second decoration on the list.
            while (((RecyclerView) this.callback.target).getItemDecorationCount() > 0) {
                ((RecyclerView) this.callback.target).removeItemDecorationAt(0);
            }
            RecyclerView.LayoutManager layoutManager;
            switch (viewMode) {
                case "grid":
                    boolean isLandscape = UiHelpers.isLandscape(this.activity);
                    // Same rule the adapter uses when it picks a grid cell layout: landscape gives
                    // 6 columns on a large screen or 11 otherwise, and portrait uses the stored
                    // count, default 3.
                    spanCount = isLandscape ? UiHelpers.isLargeScreen(this.activity) ? 6 : 11 : MMKV.defaultMMKV().getInt("grid_columns", 3);
                    GridLayoutManager gridManager = new GridLayoutManager(this.activity, spanCount);
                    layoutManager = gridManager;
                    // Per-item span sizes come from the lookup built for this count, so the
                    // manager and the lookup always share the same count.
                    gridManager.setSpanSizeLookup(new SpanSizeLookup(this, spanCount, 0));
                    break;
                case "circle_grid":
                    boolean isLandscape2 = UiHelpers.isLandscape(this.activity);
                    // Circle grid uses its own stored count, default 4, and is the only mode that
                    // adds an item decoration.
                    spanCount = isLandscape2 ? UiHelpers.isLargeScreen(this.activity) ? 6 : 11 : MMKV.defaultMMKV().getInt("circle_grid_columns", 4);
                    GridLayoutManager circleManager = new GridLayoutManager(this.activity, spanCount);
                    layoutManager = circleManager;
                    circleManager.setSpanSizeLookup(new SpanSizeLookup(this, spanCount, 1));
                    ((RecyclerView) this.callback.target).addItemDecoration(new CustomItemDecoration(this, 0));
                    break;
                case "list":
                    layoutManager = new LinearLayoutManager(this.activity);
                    break;
                default:
                    // "flow" and any unrecognised mode use the flexbox manager, matching the
                    // adapter's fallback to type 1 cells.
                    layoutManager = new MyFlexboxLayoutManager(this.activity, 0);
                    break;
            }
            ((RecyclerView) this.callback.target).setLayoutManager(layoutManager);
            if (this.adapter != null) {
                // Rebinding all items makes the adapter compute view types again from the new
                // "view_mode", so cells switch to layouts that suit the new manager.
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the layout root must be the RecyclerView itself, because it
        // is cast directly and returned as the fragment's view.
        View rootView = inflater.inflate(2131558850, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView binding = (RecyclerView) rootView;
        this.callback = new MultiTypeCallback(binding, binding);
        return binding;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Set to null after unregistering so a second call cannot unregister the same receiver
        // twice.
        if (this.receiver != null) {
            this.activity.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.filterMode = MMKV.defaultMMKV().getInt("homepage_filter_mode", 0);
        // Attached before loading so the list has an adapter while the view mode is applied;
        // loadByFilter then swaps in a fresh adapter built over the filled list.
        this.adapter = new FunctionAdapter(this, this.activity, this.functions);
        applyViewMode(MMKV.defaultMMKV().getString("view_mode", "flow"));
        ((RecyclerView) this.callback.target).setAdapter(this.adapter);
        // Runs after applyViewMode so the layout manager's span count is in place before the
        // adapter's cells are inflated.
        loadByFilter(this.filterMode);
        ActionReceiver receiver = new ActionReceiver(this, 13);
        this.receiver = receiver;
        // From API 33 the receiver is registered through a helper, because those versions require
        // an exported or not-exported flag for runtime receivers; older versions use the plain
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverOnFragmentB(this.activity, receiver, new IntentFilter("recommendFragment"));
        } else {
            this.activity.registerReceiver(receiver, new IntentFilter("recommendFragment"));
        }
    }
}
