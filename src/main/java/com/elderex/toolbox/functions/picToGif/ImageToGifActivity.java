/*
 * Collects images for a GIF: the user picks up to nine pictures, sees them in a three-column grid,
 * then opens a settings dialog. imageUris is the shared state: pickImages seeds the picker from
 * it, onActivityResult appends to it, and refreshViews mirrors it into the grid, the empty view,
 * the start button and the edit and clean menu items. showGifSettings reads the first image's
 * pixel size to prefill the dialog. The dialog's listener, like the toolbar menu, the launcher
 * callback and the adapter host, is a GifActivityCallbacks bound to this activity.
 */
package com.elderex.toolbox.functions.picToGif;

import app.adapter2.MultiTypeAdapter;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import app.gifmaker.GifActionClickListener;
import app.gifmaker.GifActivityCallbacks;
import app.gifmaker.GifSettingsDialog;

import app.image.DialogBuilder;

import androidx.activity.result.ActivityResultLauncher;

import app.news.CategoryEditTouchCallback;

import task.ActionRunnable;

import app.text.StringUtils;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 图片转GIF动图的Activity
 */
public class ImageToGifActivity extends ThemedActivity {
    public static final int NONE = 0;

    public ActivityFunctionAddBinding binding;
    /**
     * Order here is the order shown in the grid; onActivityResult only appends, so nothing in this
     * class drops duplicates.
     */
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Null until onCreate runs; refreshViews checks for that before handing it the list.
     */
    public MultiTypeAdapter adapter;
    /**
     * Registered in onCreate, since registerForActivityResult must be called before the activity
     * is started.
     */
    public ActivityResultLauncher pickImageLauncher;

    /**
     * 跳转到选择图片页面
     */
    public final void pickImages() {
        // Current selections become LocalMedia entries carrying only their path, so the picker
        // opens with them already selected.
        ArrayList<LocalMedia> media = new ArrayList<>();
        if (!imageUris.isEmpty()) {
            for (Uri uri : imageUris) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(uri.toString());
                media.add(localMedia);
            }
        }
        
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        // Caps the picker at nine images; the result is delivered to the ActionRunnable created
        // with action code 4.
        builder.setMaxCount(9);
        builder.selected = media;
        builder.listener = new ActionRunnable(this, 4);
        builder.build().start();
    }

    /**
     * 显示GIF设置对话框
     */
    public final void showGifSettings() {
        // 480 by 480 is kept when there are no images or when reading the first one throws.
        int defaultWidth = 480;
        int defaultHeight = 480;
        
        try {
            if (!imageUris.isEmpty()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes BitmapFactory read only the header and fill outWidth
                // and outHeight without allocating pixels, which is why the returned bitmap is
                // ignored.
                options.inJustDecodeBounds = true;
                // The stream is closed before the sizes are copied; an exception here skips the
                // copy and leaves the defaults.
                try (InputStream in = getContentResolver().openInputStream(imageUris.get(0))) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                defaultWidth = options.outWidth;
                defaultHeight = options.outHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        GifActivityCallbacks callbacks = new GifActivityCallbacks(this);
        GifSettingsDialog dialog = new GifSettingsDialog(this);
        // Starting values the dialog presents, alongside the size of the first image.
        dialog.frameInterval = 500;
        dialog.quality = 10;
        dialog.listener = callbacks;
        dialog.defaultWidth = defaultWidth;
        dialog.defaultHeight = defaultHeight;
        dialog.show();
    }

    /**
     * 刷新视图状态
     */
    public final void refreshViews() {
        // Must run after every change to imageUris so the views, adapter and menu items match the
        // list.
        boolean hasImages = !imageUris.isEmpty();
        ((LinearLayout) binding.emptyView).setVisibility(hasImages ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.recyclerView).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        ((ExtendedFloatingActionButton) binding.startButton).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.setItems(imageUris);
        }

        // 有图片时才显示菜单项
        StringUtils.setMenuItemVisible((MaterialToolbar) binding.toolbar, R.id.edit, hasImages);
        StringUtils.setMenuItemVisible((MaterialToolbar) binding.toolbar, R.id.clean, hasImages);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFunctionAddBinding.inflateImageToGif(getLayoutInflater());
        setContentView((ConstraintLayout) binding.root);

        // 注册图片选择结果回调
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new GifActivityCallbacks(this)
        );

        // 初始化视图
        ((MaterialToolbar) binding.toolbar).setTitle("图片转GIF");
        ((ExtendedFloatingActionButton) binding.startButton).setText("开始合成");
        ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.recyclerView).getContext(), 3));
        
        adapter= new MultiTypeAdapter();
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Touch gestures on grid items go through CategoryEditTouchCallback with code 2; the
        // helper is also stored on the adapter as extra.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new CategoryEditTouchCallback(this, 2));
        itemTouchHelper.attachToRecyclerView((RecyclerView) binding.recyclerView);
        adapter.extra = itemTouchHelper;
        // Called once the adapter exists, so the first pass hands it the list and shows the empty
        // view while no images are chosen.
        refreshViews();
        
        // 设置监听器
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new GifActionClickListener(this, 0));
        ((LinearLayout) binding.emptyView).setOnClickListener(new GifActionClickListener(this, 1));
        ((ExtendedFloatingActionButton) binding.startButton).setOnClickListener(new GifActionClickListener(this, 2));
        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new GifActivityCallbacks(this));
        // The click listeners above choose their action by code: 0 for toolbar navigation, 1 for
        // the empty view, 2 for the start button.
        adapter.host = new GifActivityCallbacks(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK and non-null data is handled; a cancelled pick changes
        // nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            try {
                // 检查多选
                if (data.getClipData() != null) {
                    // Multi-select results arrive as ClipData and are added in that order; when
                    // there is no ClipData, a single pick arrives through getData instead.
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        // Each URI gets a persistable grant before it is added. If
                        // takePersistableUriPermission throws SecurityException, URIs added before
                        // it stay in the list, but refreshViews is skipped and a toast is shown
                        // instead.
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        // 申请持久化权限
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        imageUris.add(uri);
                    }
                } else if (data.getData() != null) {
                    // 单选回退
                    Uri uri = data.getData();
                    // 申请持久化权限
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    imageUris.add(uri);
                }
                refreshViews();
            } catch (SecurityException e) {
                e.printStackTrace();
                AppUtils.showFadingToast(self, "获取图片权限失败，请重试");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the binding so the destroyed views are no longer referenced.
        binding = null;
    }
}
