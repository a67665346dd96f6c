/*
 * Lists four home layout styles in a RecyclerView and offers a button beneath them. onCreate
 * inflates the layout and verifies its button, RecyclerView and two TextViews. It then wraps the
 * button and the list in a MultiActionHandler that serves as the binding. Four SearchEntry rows,
 * each a resource ID, a title and a description, feed a MultiTypeAdapter. That adapter's extra
 * field starts as defaultLayoutName, and its host is an ActivityCallback built with this activity.
 */
package com.elderex.toolbox.layout;

import app.adapter2.MultiTypeAdapter;

import app.browse.MultiActionHandler;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.nav.ClickHandler;

import app.searchresult.SearchEntry;

import util.ActivityCallback;

import views.ViewFinder;

public class LayoutSelectorActivity extends ThemedActivity {

    public MultiTypeAdapter adapter;
    public MultiActionHandler binding;
    /**
     * Must match the title of the second entry built in onCreate character for character. Changing
     * one of the two strings alone makes them differ.
     */
    public String defaultLayoutName = "圆形宫格";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558577, null, false);
        // id tracks the view being looked up, so the error below names the one that is missing.
        int id = 2131362060;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, 2131362060);
        if (button != null) {
            id = 2131363961;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363961);
            if (recyclerView != null) {
                id = 2131364349;
                // Both TextViews are only checked for presence; neither is stored in the binding.
                if ((TextView) ViewFinder.findChildViewById(view, 2131364349) != null) {
                    id = 2131364355;
                    if ((TextView) ViewFinder.findChildViewById(view, 2131364355) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // MultiActionHandler is used as the binding here. Its source slot holds
                        // the RecyclerView and its target slot the button, as the casts below
                        // show.
                        binding = new MultiActionHandler(root, button, recyclerView, 7);
                        setContentView(root);

                        // The order of the adds fixes the order of the rows. Each entry pairs a
                        // resource ID with a title and a description.
                        ArrayList<SearchEntry> data = new ArrayList<>();
                        data.add(new SearchEntry(2131231337, "流式布局", "默认布局，单屏展示功能最多"));
                        data.add(new SearchEntry(2131231611, "圆形宫格", "美观大方的圆形宫格列表"));
                        data.add(new SearchEntry(2131231729, "适老布局", "图标和文字最大，适合视力稍差的用户"));
                        data.add(new SearchEntry(2131231730, "垂直列表", "显示功能信息最详细"));

                        ((RecyclerView) binding.source).setLayoutManager(new LinearLayoutManager(this));

                        String selectedName = this.defaultLayoutName;
                        ActivityCallback callback = new ActivityCallback(this, 24);
                        // The adapter's fields are filled right after construction and before
                        // setAdapter, so the list is complete when the RecyclerView first binds.
                        // items refers to the same list object as data, not a copy.
                        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(1);
                        multiTypeAdapter.items = data;
                        multiTypeAdapter.extra = selectedName;
                        multiTypeAdapter.host = callback;
                        // Kept in a field so other code holding this activity can reach the
                        // adapter after onCreate.
                        adapter = multiTypeAdapter;
                        ((RecyclerView) binding.source).setAdapter(multiTypeAdapter);

                        ((MaterialButton) binding.target).setOnClickListener(new ClickHandler(this, 17));
                        return;
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of the ID left in id goes
        // into the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
