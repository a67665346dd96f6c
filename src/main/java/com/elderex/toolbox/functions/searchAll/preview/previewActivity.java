/*
 * Shows a list passed in through the launching Intent as a grid in a RecyclerView, under a toolbar
 * titled from the same Intent. onCreate checks the layout and colours the system bars. It then
 * postpones the enter transition and schedules a delayed PreviewRunnable. After that it attaches a
 * two- or five-column grid with a ContentAdapter and posts two more PreviewRunnables. A
 * FeatureBroadcastReceiver is registered for a filter built from the activity's name and
 * unregistered in onDestroy.
 */
package com.elderex.toolbox.functions.searchAll.preview;

import alipay.BindingHolder;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;

import java.util.ArrayList;

import app.feature.FeatureBroadcastReceiver;
import app.theme2.CommonUtils;
import app.search2.PreviewRunnable;
import navigation.NavigationClickListener;
import app.emoji.ContentAdapter;
import app.text.StringUtils;
import compat.ReceiverCompat;

public class previewActivity extends ThemedActivity {
    public BindingHolder binding;
    public ArrayList items = new ArrayList();
    public FeatureBroadcastReceiver receiver;
    public int position;
    public static final int INITIAL_VALUE = 0;


    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void finish() {
        super.finish();
        // The fade pair is set right after super.finish(), so closing this screen fades instead of
        // using the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so its posts run on the UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558631, null, false);
        // Each lookup sets missingId first, so the throw at the end names whichever view was not
        // found.
        int missingId = 2131363945;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
        if (recyclerView != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                // Later code reads the root, the list and the toolbar back as primary, secondary
                // and tertiary; 19 and false are passed through unchanged.
                binding = new BindingHolder((ConstraintLayout) view, recyclerView, toolbar, 19, false);
                //状态栏
                ImmersionBar immersionBar = ImmersionBar.with(this);
                // Both bars take the theme's backgroundColor and fall back to white if it does not
                // resolve; the dark font is used only when darkMode is false.
                immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, R.attr.backgroundColor, Color.WHITE);
                immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, R.attr.backgroundColor, Color.WHITE);
                ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2F);


                // The enter transition is postponed right after the content is set, and a
                // PreviewRunnable with index 0 is posted on the list with a 300 ms delay.
                setContentView((ConstraintLayout) binding.primary);
                //使用移动共享动画
                postponeEnterTransition();
                ((RecyclerView) binding.secondary).postDelayed(new PreviewRunnable(this, 0), 300);

                ((Toolbar) binding.tertiary).setNavigationOnClickListener(new NavigationClickListener(this, 3));
                ((Toolbar) binding.tertiary).setTitle(getIntent().getStringExtra("title"));
                // getSerializableExtra returns null when no "list" extra was sent, which replaces
                // the empty list the field started with. A missing "pos" gives INITIAL_VALUE, 0.
                items = (ArrayList) getIntent().getSerializableExtra("list");
                position = getIntent().getIntExtra("pos", INITIAL_VALUE);
                ContentAdapter adapter1 = new ContentAdapter(previewActivity.this, 11);
                //创建布局管理
                int spanCount = 2;
                // Five columns when UiHelpers.isLandscape(context) is true, otherwise two.
                if (android.support.v4.media.session.UiHelpers.isLandscape(context)) {
                    spanCount = 5;
                }
                // spanCount goes to baseGridLayoutManager, and the vertical orientation makes rows
                // run downward.
                LinearLayoutManager layoutManager = new baseGridLayoutManager(spanCount);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView) binding.secondary).setLayoutManager(layoutManager);
                ((RecyclerView) binding.secondary).setAdapter(adapter1);
                // These two posts run in order on the main looper only after onCreate has
                // returned, by which time items, position and the adapter are all set.
                handler.post(new PreviewRunnable(this, 1));
                handler.post(new PreviewRunnable(this, 2));
                receiver = new FeatureBroadcastReceiver(this, 6);
                IntentFilter filter = StringUtils.createIntentFilter("previewActivity");
                // On API 33 and above, registration goes through ReceiverCompat; on older versions
                // it calls Context.registerReceiver directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.registerForContext(context, receiver, filter);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // The null check skips unregistering when onCreate threw before creating the receiver;
        // nulling it afterwards keeps the guard correct.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
