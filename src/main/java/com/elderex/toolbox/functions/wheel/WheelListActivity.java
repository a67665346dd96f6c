/*
 * Lists every stored wheel. onCreate checks the required child views, builds the binding, attaches
 * a vertically laid-out RecyclerView with a MultiTypeAdapter, and then loads all WheelData rows
 * from LitePal into it in a single pass. Toolbar navigation and the floating button share
 * WheelListClickListener, differing only in the integer passed. showEditDialog opens the same edit
 * form as the single-wheel screen, but also hands the affected record to WheelListSaveListener.
 */
package com.elderex.toolbox.functions.wheel;

import app.ThemedActivity;
import app.account.DialogBinding;
import app.adapter2.FocusOnShowListener;
import app.adapter2.MultiTypeAdapter;
import app.adapter2.WheelListClickListener;
import app.adapter2.WheelListSaveListener;
import app.list.ListScrollListener;
import views.ViewFinder;
import util.ActivityCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.WheelData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 多转盘列表页面
 * 显示所有转盘
 */
public class WheelListActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    public static final int DEFAULT_INDEX = 0;
    public DialogBinding binding;
    public MultiTypeAdapter adapter;
    public boolean scrollEnabled = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558722, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = 2131362804;
        // As on the wheel screen, missingId is reassigned before each lookup, so the exception
        // names the first view that was not found. The order is floating button, then list, then
        // toolbar.
        FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362804);
        if (fab != null) {
            missingId = 2131363945;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
            if (recyclerView != null) {
                missingId = 2131364469;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new DialogBinding(root, fab, recyclerView, toolbar, 22);
                    setContentView(root);
                    ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new WheelListClickListener(this, 0));
                    ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                    MultiTypeAdapter listAdapter = new MultiTypeAdapter(0);
                    // The adapter is given an empty list before it is attached to the
                    // RecyclerView, so it has a list to report from before the database query
                    // below runs.
                    listAdapter.items = new ArrayList<>();
                    this.adapter = listAdapter;
                    ((RecyclerView) this.binding.recyclerView).setAdapter(listAdapter);
                    ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new ListScrollListener(this, 2));
                    // host and extra each receive their own ActivityCallback instance, built with
                    // identical arguments.
                    this.adapter.host = new ActivityCallback(this, 5);
                    this.adapter.extra = new ActivityCallback(this, 5);
                    ((FloatingActionButton) this.binding.fab).setOnClickListener(new WheelListClickListener(this, 1));
                    // The rows replace the placeholder list with a new list object.
                    // notifyDataSetChanged is needed so the RecyclerView rebinds to the new
                    // contents.
                    List<WheelData> findAll = LitePal.findAll(WheelData.class);
                    this.adapter.items = findAll;
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * 显示编辑转盘对话框
     */
    public final void showEditDialog(String title, final String initialTitle, final String initialItems, final boolean isNewWheel, final WheelData existingWheel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_wheel, null);

        final EditText etTitle = dialogView.findViewById(R.id.et_title);
        final EditText etItems = dialogView.findViewById(R.id.et_items);
        etTitle.setText(initialTitle);
        etItems.setText(initialItems);

        // Places the cursor after a pre-filled title. initialTitle must be non-null here as well.
        if (!initialTitle.isEmpty()) {
            etTitle.setSelection(initialTitle.length());
        }

        // existingWheel is passed through unchanged alongside isNewWheel, so the save listener
        // receives both the mode flag and the record being edited.
        builder.setTitle(title)
                .setView(dialogView)
                .setPositiveButton("确定", new WheelListSaveListener(this, etTitle, etItems, isNewWheel, existingWheel))
                .setNegativeButton("取消", null);

        Dialog dialog = builder.create();
        // Uses the same show listener class as the single-wheel dialog, with 1 as its integer
        // argument instead of 0.
        dialog.setOnShowListener(new FocusOnShowListener(this, etTitle, 1));
        dialog.show();
    }


}
