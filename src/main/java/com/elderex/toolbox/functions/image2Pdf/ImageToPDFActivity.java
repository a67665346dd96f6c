/*
 * Collects image URIs into a shared list, shows them in a three-column grid and offers export and
 * preview dialogs. The list `selectedUris` is the central state: `onActivityResult` appends to it,
 * `updateViewState` pushes it to the adapter and toggles the empty view, grid, button and menu
 * items, and `openPreview` converts it into media entries for a dialog. Clicks, menu items and
 * dialog buttons go to callback objects built with this activity and an integer selector.
 * `onCreate` must create the adapter before its first `updateViewState` call so the initial empty
 * list reaches the grid.
 */
package com.elderex.toolbox.functions.image2Pdf;

import app.adapter2.MultiTypeAdapter;

import app.dialog.AlertDialogBuilder;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringUtils;

import app.util.AppUtils;

import app.dialog.AlertParams;

import app.image.DialogBuilder;

import app.callback2.ActionHandler;

import app.habit.DialogClickListener;

import app.news.CategoryEditTouchCallback;

import app.pdfconvert2.PdfActivityCallbacks;

import app.pdfconvert2.PdfActionClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.R;

import java.util.ArrayList;

public class ImageToPDFActivity extends ThemedActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so any method that dereferences it may only run
     * between those two calls.
     */
    public ActivityFunctionAddBinding binding;
    public MultiTypeAdapter imageAdapter;
    /**
     * Final so the adapter and callbacks always see the same list instance. URIs are appended with
     * no duplicate check, so an image picked twice appears twice.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public ActivityResultLauncher pickImagesLauncher;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFunctionAddBinding.inflateImageToPdf(getLayoutInflater());
        setContentView((ConstraintLayout) binding.root);

        // Registered inside onCreate because AndroidX requires result launchers to be registered
        // before the activity reaches STARTED.
        pickImagesLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PdfActivityCallbacks(this));


        ((MaterialToolbar) binding.toolbar).setTitle("图片转PDF");
        ((ExtendedFloatingActionButton) binding.fab).setText("开始转换");
        ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.recyclerView).getContext(), 3));
        imageAdapter = new MultiTypeAdapter();
        ((RecyclerView) binding.recyclerView).setAdapter(imageAdapter);
        // The touch helper is attached to the grid and also stored in the adapter's extra field,
        // so adapter code can reach it.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new CategoryEditTouchCallback(this, 1));
        itemTouchHelper.attachToRecyclerView((RecyclerView) binding.recyclerView);
        imageAdapter.extra = itemTouchHelper;
        // Runs with an empty list here, so the empty layout is shown and the grid, button and edit
        // and clean menu items start hidden.
        updateViewState();

        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new PdfActionClickListener(this, 0));
        ((LinearLayout) binding.emptyLayout).setOnClickListener(new PdfActionClickListener(this, 1));
        ((ExtendedFloatingActionButton) binding.fab).setOnClickListener(new PdfActionClickListener(this, 2));
        ((MaterialToolbar) binding.toolbar).setOnMenuItemClickListener(new PdfActivityCallbacks(this));
        imageAdapter.host = new PdfActivityCallbacks(this);
    }


    /**
     * Each URI becomes a LocalMedia whose path is the URI string, in list order. These entries are
     * handed to the dialog as its selected items.
     */
    public final void openPreview() {
        ArrayList<LocalMedia> localMediaList = new ArrayList<>();
        if (!selectedUris.isEmpty()) {
            for (Uri uri : selectedUris) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(uri.toString());
                localMediaList.add(localMedia);
            }
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        builder.setMaxCount(9);
        builder.selected = localMediaList;
        // The dialog's result goes to an ActionHandler with selector 4, not back into this method.
        builder.listener = new ActionHandler(this, 4);
        builder.build().show();
    }

    /**
     * Shows two single-choice options with index 0 preselected. No per-item listener is set; the
     * confirm button's DialogClickListener with selector 7 handles the choice.
     */
    public final void showExportDialog() {
        final String[] exportOptions = {"导出A4页", "导出紧凑页"};
        AlertDialogBuilder builder = new AlertDialogBuilder(this, DEFAULT_ZERO).setTitle("选择导出方式");
        // 单选列表，默认选中第一项
        AlertParams params = builder.params;
        params.items = exportOptions;
        params.onClickListener = null;
        params.checkedItem = 0;
        params.isSingleChoice = true;
        builder.setPositiveButton("确定", new DialogClickListener(this, 7));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Must be called after every change to selectedUris. For example, with an empty list the empty
     * layout is visible, and the grid, button and menu items are hidden. With one URI all of that
     * is reversed.
     */
    public final void updateViewState() {
        boolean hasImages = !selectedUris.isEmpty();
        ((LinearLayout) binding.emptyLayout).setVisibility(hasImages ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.recyclerView).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        ((ExtendedFloatingActionButton) binding.fab).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        // Guarded because the adapter field is assigned in onCreate and may still be null if this
        // runs earlier.
        if (imageAdapter != null) {
            imageAdapter.setItems(selectedUris);
        }
        StringUtils.setItemVisible((MaterialToolbar) binding.toolbar, R.id.edit, hasImages);
        StringUtils.setItemVisible((MaterialToolbar) binding.toolbar, R.id.clean, hasImages);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Passed as the second constructor argument of AlertDialogBuilder in showExportDialog.
     */
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1001 that came back with RESULT_OK and carry data are
        // processed; anything else is ignored after the super call.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // A multi-selection arrives as ClipData and a single pick as getData. ClipData is
                // checked first, so when both are present only the clip items are added.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        // A persistable grant keeps the URI readable across process and device
                        // restarts. It throws SecurityException if the grant is not offered; if
                        // the third of five items fails, the first two stay in the list, but
                        // updateViewState is skipped.
                        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        selectedUris.add(uri);
                    }
                } else if (data.getData() != null) {
                    Uri uri = data.getData();
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    selectedUris.add(uri);
                }
                updateViewState();
            } catch (SecurityException e) {
                e.printStackTrace();
                // Shown after any SecurityException from a permission grant.
                AppUtils.showFadingToast(self, "获取图片权限失败，请重试");
            }
        }
    }
}
