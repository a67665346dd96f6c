/*
 * Lists the audio files that the extractor screen saves in the Downloads subfolder, and shows
 * either that list or an empty placeholder. onCreate binds the empty view, the RecyclerView and
 * the toolbar, creates the adapter and does a first scan. onResume scans again, so files saved
 * while the screen was hidden appear when the user returns.
 */
package com.elderex.toolbox.functions.videoaudioextractor;

import app.list.ToolboxAdapter;

import alipay.BindingHolder;

import app.voice.AudioFileFilter;

import ui.support.CallbackHolder;

import app.ThemedActivity;

import click.ClickHandler;

import views.ViewFinder;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoAudioHistoryActivity extends ThemedActivity {
    public static final int defaultIndex = 0;

    public static final int REQUEST_CODE = 0;
    public BindingHolder binding;
    public ToolboxAdapter adapter;
    public ArrayList files;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558703, null, false);
        // missingId follows each lookup in turn, so the exception names the first view that was
        // missing.
        int missingId = 2131362695;
        View emptyView = ViewFinder.findChildViewById(view, 2131362695);
        if (emptyView != null) {
            CallbackHolder emptyBinding = CallbackHolder.bind(emptyView);
            missingId = 2131363945;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
            if (recyclerView != null) {
                missingId = 2131364469;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                if (toolbar != null) {
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    // In this holder, primary is the empty-state binding, secondary is the
                    // RecyclerView and tertiary is the toolbar; the casts below depend on this
                    // order.
                    binding = new BindingHolder(root, emptyBinding, recyclerView, toolbar, 22);
                    setContentView(root);
        
                    ((MaterialToolbar) binding.tertiary).setNavigationOnClickListener(new ClickHandler(this, 6));
        
                    // 初始化RecyclerView
                    ((RecyclerView) binding.secondary).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.secondary).getContext()));
                    // The adapter must exist before refreshList runs, because refreshList calls
                    // notifyDataSetChanged on it whenever files are found.
                    adapter = new ToolboxAdapter(this, 29);
                    ((RecyclerView) binding.secondary).setAdapter(adapter);
        
                    // 扫描文件
                    refreshList();
                    return;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        refreshList();
    }
    
    /**
     * Rebuilds files as a new list on every call. The folder path must stay the same as the one
     * startExtract writes to, or saved files will not appear.
     */
    public final void refreshList() {
        // 获取存储目录
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS),
                "奇妙工具箱/提取的音频");
                
        // 扫描目录中的文件
        files = new ArrayList<>();
        // A missing folder, a path that is not a folder, or a null result from listFiles all leave
        // the list empty.
        if (storageDir.exists() && storageDir.isDirectory()) {
            File[] fileArray = storageDir.listFiles(new AudioFileFilter(1));
            if (fileArray != null) {
                files.addAll(Arrays.asList(fileArray));
            }
        }
        
        // 更新列表显示
        if (files.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) binding.primary).primary).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.secondary).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) ((CallbackHolder) binding.primary).primary).setVisibility(View.GONE);
            ((RecyclerView) binding.secondary).setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }
    

}
