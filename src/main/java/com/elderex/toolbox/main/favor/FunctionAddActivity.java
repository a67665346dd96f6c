/*
 * Shows the functions from the tool catalog that are not yet saved as favorites, or an empty-state
 * message when every one already is. onCreate inflates the layout, checks five child views and
 * builds an ActivityFunctionAddBinding. It sets up the toolbar, a ToolboxAdapter and a floating
 * button, with FavorAddClickListener instances built with this activity. It then reads all catalog
 * functions and collects the names of saved MyFavor rows of type "app". The shared candidates list
 * is filled with the functions whose title is not among those names, and the adapter is notified
 * at the end.
 */
package com.elderex.toolbox.main.favor;

import app.list.ToolboxAdapter;

import app.cache.ActivityFunctionAddBinding;

import app.favor.ui.FavorAddClickListener;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.entity.function;

import app.catalog.ToolCatalog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.LitePal;

import views.ViewFinder;

public class FunctionAddActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityFunctionAddBinding binding;
    public ToolboxAdapter adapter;
    /**
     * Raw-typed, so it holds function objects by convention only. It is final and public, and
     * onCreate clears and refills it in place.
     */
    public final ArrayList candidates = new ArrayList<>();
    public final HashSet existingNames = new HashSet<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558534, null, false);
        // id tracks the view being looked up, so the error below names the missing one.
        int id = 2131362804;
        FloatingActionButton button = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362804);
        if (button != null) {
            id = 2131363264;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363264);
            if (emptyLayout != null) {
                id = 2131363945;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                if (recyclerView != null) {
                    id = 2131364318;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, 2131364318);
                    if (textView != null) {
                        id = 2131364469;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            // The binding's field names differ from their contents. appBarLayout
                            // holds the Toolbar, recycleView the RecyclerView, buttonSearch the
                            // floating button, emptyView the LinearLayout and emptyText the
                            // TextView, as the casts below show.
                            binding = new ActivityFunctionAddBinding(root, button, emptyLayout, recyclerView, textView, toolbar, 8);
                            setContentView(root);

                            ((Toolbar) binding.appBarLayout).setNavigationOnClickListener(new FavorAddClickListener(this, 1));
                            ((Toolbar) binding.appBarLayout).setTitle("添加功能");

                            ((RecyclerView) binding.recycleView).setLayoutManager(new LinearLayoutManager(this));
                            // The adapter is attached before candidates is filled. The
                            // notifyDataSetChanged at the end is what brings the filtered list
                            // into view.
                            adapter = new ToolboxAdapter(this, 5);
                            ((RecyclerView) binding.recycleView).setAdapter(adapter);
                            ((FloatingActionButton) binding.buttonSearch).setOnClickListener(new FavorAddClickListener(this, 0));

                            // 加载所有功能和已收藏的功能
                            // 获取所有功能
                            List<function> allFunctions = new ArrayList<>(ToolCatalog.functionsByName.values());

                            // 获取已收藏的功能名称
                            List<MyFavor> favorS = LitePal.where("type = ?", "app").find(MyFavor.class);
                            // A set makes each check in the filter loop a hash lookup, and
                            // duplicate favorite names collapse into one entry.
                            HashSet<String> favoriteNames = new HashSet<>();
                            for (MyFavor myFavor : favorS) {
                                favoriteNames.add(myFavor.getName());
                            }

                            // 过滤出未收藏的功能
                            candidates.clear();
                            for (function tool : allFunctions) {
                                // Matching compares the catalog title against the saved favorite
                                // name exactly. A favorite stored under a different spelling does
                                // not hide its function. Several catalog functions with the same
                                // title are all hidden together.
                                if (!favoriteNames.contains(tool.getTitle())) {
                                    candidates.add(tool);
                                }
                            }

                            // For example, with 10 catalog functions and all 10 titles saved,
                            // candidates stays empty and only the message shows. With 9 saved, one
                            // candidate remains and the list is shown instead.
                            if (candidates.isEmpty()) {
                                // 所有功能都已收藏
                                ((LinearLayout) binding.emptyView).setVisibility(View.VISIBLE);
                                ((RecyclerView) binding.recycleView).setVisibility(View.GONE);
                                ((TextView) binding.emptyText).setText("所有功能都已添加到收藏");
                            } else {
                                ((LinearLayout) binding.emptyView).setVisibility(View.GONE);
                                ((RecyclerView) binding.recycleView).setVisibility(View.VISIBLE);
                            }

                            // Runs in both branches, so the adapter sees the refilled candidates
                            // whether or not the list is visible.
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of the ID left in id goes
        // into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references once the activity is destroyed.
        binding = null;
    }
}
