/*
 * Shows the saved translation history. onCreate checks that the empty-view container, the list and
 * the toolbar exist. It holds them in a BindingHolder whose primary, secondary and tertiary fields
 * are the empty-view holder, the RecyclerView and the Toolbar. It then loads every TranslateRecord
 * row from LitePal, newest first, into items. Depending on whether items is empty, it shows either
 * the empty view or the list and sets the visibility of one menu item.
 */
package com.elderex.toolbox.functions.translate;

import app.list.ToolboxAdapter;

import alipay.BindingHolder;

import ui.support.CallbackHolder;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.database.TranslateRecord;

import java.util.List;

import org.litepal.LitePal;

public class TranslateHistoryActivity extends ThemedActivity {
    public static final int DEFAULT_FLAG = 0;
    public BindingHolder binding;
    public ToolboxAdapter adapter;
    public List items;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558691, null, false);
        // id names the view being looked up at each step, so the exception at the end reports the
        // first one that is missing, for example 2131363945 when the RecyclerView is absent.
        int id = 2131362695;
        View findView = views.ViewFinder.findView(inflate, 2131362695);
        if (findView != null) {
            // The empty-view container is wrapped by CallbackHolder.bind. Its primary field is
            // later cast to the ConstraintLayout that is shown or hidden.
            CallbackHolder bind = CallbackHolder.bind(findView);
            id = 2131363945;
            RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findView(inflate, 2131363945);
            if (recyclerView != null) {
                id = 2131364469;
                Toolbar toolbar = (Toolbar) views.ViewFinder.findView(inflate, 2131364469);
                if (toolbar != null) {
                    this.binding = new BindingHolder((ConstraintLayout) inflate, bind, recyclerView, toolbar, 21);
                    setContentView((View) (ConstraintLayout) inflate);
                    getWindow().setNavigationBarColor(app.theme2.CommonUtils.resolveIntAttr(self, 2130969679, -16777216));
                    ((Toolbar) this.binding.tertiary).setTitle("历史记录");
                    ((Toolbar) this.binding.tertiary).setNavigationOnClickListener(new app.download.ui.ClickDispatcher(this, 16));
                    ((Toolbar) this.binding.tertiary).setOnMenuItemClickListener(new app.dispatch4.ListenerDispatcher(this, 4));
                    ((RecyclerView) this.binding.secondary).setLayoutManager(new LinearLayoutManager(((RecyclerView) this.binding.secondary).getContext()));
                    this.adapter = new ToolboxAdapter(this, 15);
                    ((RecyclerView) this.binding.secondary).setAdapter(this.adapter);
                    // Records are sorted on the timestamp column in descending order, so the
                    // newest comes first. An empty table gives an empty list, which the check
                    // below handles.
                    this.items = LitePal.order("timestamp desc").find(TranslateRecord.class);
                    // Show the empty view when there is no history
                    if (this.items.isEmpty()) {
                        ((ConstraintLayout) ((CallbackHolder) this.binding.primary).primary).setVisibility(View.VISIBLE);
                        ((RecyclerView) this.binding.secondary).setVisibility(View.GONE);
                    } else {
                        ((ConstraintLayout) ((CallbackHolder) this.binding.primary).primary).setVisibility(View.GONE);
                        ((RecyclerView) this.binding.secondary).setVisibility(View.VISIBLE);
                        // The adapter was attached before the query ran, so it is notified here
                        // once items is loaded. This runs only when there are records.
                        this.adapter.notifyDataSetChanged();
                    }
                    ((Toolbar) this.binding.tertiary).getMenu().findItem(2131361864).setVisible(!this.items.isEmpty());
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
