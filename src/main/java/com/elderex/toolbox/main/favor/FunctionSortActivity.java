/*
 * Shows the saved favorites of type "app" in their stored order so they can be rearranged through
 * an ItemTouchHelper. onCreate builds the list layout through DialogManager and configures the
 * toolbar. It attaches a ToolboxAdapter and a SortTouchCallback, both built with this activity. It
 * then loads the rows into the shared favorites list and notifies the adapter.
 */
package com.elderex.toolbox.main.favor;

import app.list.ToolboxAdapter;

import app.favor.ui.SortTouchCallback;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.MyFavor;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.nav.ClickHandler;

import util.ActivityCallback;

public class FunctionSortActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * DialogManager serves as the binding here. primary is the root LinearLayout, tertiary the
     * RecyclerView and quaternary the Toolbar, as the casts below show.
     */
    public DialogManager binding;
    public ToolboxAdapter adapter;
    /**
     * A raw-typed list of MyFavor rows, refilled in onCreate.
     */
    public final ArrayList favorites = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogManager.inflateListLayout(getLayoutInflater());
        setContentView((LinearLayout) binding.primary);

        ((Toolbar) binding.quaternary).setNavigationOnClickListener(new ClickHandler(this, 20));
        ((Toolbar) binding.quaternary).setTitle("长按进行排序");
        ((Toolbar) binding.quaternary).setOnMenuItemClickListener(new ActivityCallback(this, 27));

        ((RecyclerView) binding.tertiary).setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToolboxAdapter(this, 6);
        ((RecyclerView) binding.tertiary).setAdapter(adapter);

        // Attached after the adapter is set, so touch handling acts on the same RecyclerView that
        // shows the favorites.
        new ItemTouchHelper(new SortTouchCallback(this, 0)).attachToRecyclerView(((RecyclerView) binding.tertiary));

        favorites.clear();
        // order("sort") returns the rows ascending by their sort column, so the list opens in the
        // order stored in the database.
        List<MyFavor> data = LitePal.where("type = ?", "app").order("sort").find(MyFavor.class);
        favorites.addAll(data);
        // Needed because the rows are added to favorites after the adapter was attached.
        adapter.notifyDataSetChanged();
    }

}
