/*
 * Shows a fixed list of the open-source libraries the app credits. onCreate inflates the layout
 * and checks for the RecyclerView and toolbar, then wraps them in libraryBinding. It wires the
 * back click to ClickDispatcher, fills libraries with 24 name-and-link pairs, and attaches a
 * vertical baseLinearLayoutManager and a ToolboxAdapter built with this activity and 17.
 */
package com.elderex.toolbox.setting;

import app.list.ToolboxAdapter;

import ui.support.CallbackHolder;

import app.ThemedActivity;

import app.callback2.KeyValue;

import app.download.ui.ClickDispatcher;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.util.ArrayList;

public class openSourceLibraryActivity extends ThemedActivity {

    public static final int DEFAULT_STATE = 0;
    /**
     * By the casts below, primary is the RecyclerView and secondary is the Toolbar. The trailing 4
     * is passed through as given.
     */
    public CallbackHolder libraryBinding;
    /**
     * Final and filled once in onCreate. Each KeyValue takes the library name first and its link
     * second.
     */
    public final ArrayList<KeyValue> libraries = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558607, null, false);
        int missingId = 2131363945;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
        if (recyclerView != null) {
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
            if (toolbar != null) {
                CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                // missingId tracks the last attempted lookup, so a missing toolbar reaches the
                // throw with the toolbar's ID.
                libraryBinding = new CallbackHolder(rootLayout, recyclerView, toolbar, 4);
                setContentView(rootLayout);
                ((Toolbar) libraryBinding.secondary).setNavigationOnClickListener(new ClickDispatcher(this,18));
                // Entries are appended in this fixed order before the adapter is created, so the
                // list is complete by the time the RecyclerView is given its adapter.
                libraries.add(new KeyValue("FreeReflection", "https://github.com/tiann/FreeReflection"));
                libraries.add(new KeyValue("AndroidDownloader", "https://github.com/ixuea/AndroidDownloader"));
                libraries.add(new KeyValue("PhotoView", "https://github.com/chrisbanes/PhotoView"));
                libraries.add(new KeyValue("Jsoup", "https://github.com/jhy/jsoup"));
                libraries.add(new KeyValue("SmoothProgressBar", "https://github.com/castorflex/SmoothProgressBar"));
                libraries.add(new KeyValue("GsonFactory", "https://github.com/getActivity/GsonFactory"));
                libraries.add(new KeyValue("AndroidPicker", "https://github.com/gzu-liyujiang/AndroidPicker"));
                libraries.add(new KeyValue("XXPermissions", "https://github.com/getActivity/XXPermissions"));
                libraries.add(new KeyValue("SplitEditTextView", "https://github.com/open/keeplearn"));
                libraries.add(new KeyValue("AliDNS", "https://github.com/alibaba/alidns-android-sdk"));
                libraries.add(new KeyValue("AndRatingBar", "https://github.com/wdsqjq/AndRatingBar"));
                libraries.add(new KeyValue("SmartHeaderFooterRecyclerView", "https://github.com/songhang/smart-headerfooter-recyclerview"));
                libraries.add(new KeyValue("SmartRefreshLayout", "https://github.com/scwang90/SmartRefreshLayout"));
                libraries.add(new KeyValue("FlexboxLayout", "https://github.com/google/flexbox-layout"));
                libraries.add(new KeyValue("ImmersionBar", "https://github.com/geyifeng/ImmersionBar"));
                libraries.add(new KeyValue("Glide", "https://github.com/bumptech/glide"));
                libraries.add(new KeyValue("MMKV", "https://github.com/Tencent/MMKV"));
                libraries.add(new KeyValue("ActivityResultLauncher", "https://github.com/DylanCaiCoding/ActivityResultLauncher"));
                libraries.add(new KeyValue("OkHttp", "https://github.com/square/okhttp"));
                libraries.add(new KeyValue("LitePal", "https://github.com/LitePalFramework/LitePal"));
                libraries.add(new KeyValue("Gson", "https://github.com/google/gson"));
                libraries.add(new KeyValue("WebViewCompat", "https://github.com/Tencent/WebViewCompat"));
                libraries.add(new KeyValue("AppCompat", "https://developer.android.com/jetpack/androidx/releases/appcompat"));
                libraries.add(new KeyValue("Material", "https://developer.android.com/jetpack/androidx/releases/material"));


                // 初始化RecyclerView
                ToolboxAdapter adapter = new ToolboxAdapter(this,17);
                // The base manager is created without arguments, so the orientation is set
                // explicitly to vertical before it is attached.
                LinearLayoutManager layoutManager = new baseLinearLayoutManager();
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                ((RecyclerView) libraryBinding.primary).setLayoutManager(layoutManager);
                ((RecyclerView) libraryBinding.primary).setAdapter(adapter);
                return;
            }
        }
        // getResourceName converts the recorded ID into its resource name for the exception
        // message, for example when the RecyclerView lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
