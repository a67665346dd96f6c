/*
 * Collects image Uris, lists them and starts compression. The uris list is the shared state.
 * onActivityResult appends picked Uris and rolls back a batch that fails. checkStoragePermission
 * turns the current Uris into preselected LocalMedia for a DialogBuilder picker. refreshList
 * copies the list into the adapter and switches between the empty view and the list. startCompress
 * disables the button and runs CompressTask on a new thread. onCreate must set binding and adapter
 * before refreshList runs, because refreshList reads both.
 */
package com.elderex.toolbox.functions.imagecompressor;

import views.ViewFinder;

import app.ThemedActivity;

import app.adapter2.MultiTypeAdapter;

import app.dispatch6.CallbackDispatcher;

import app.image.DialogBuilder;

import app.imagecompress.ClickHandler;
import app.imagecompress.CompressTask;
import app.imagecompress.MenuPermissionHandler;

import app.util.AppUtils;

import app.widget.holder.ComponentHolder;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.R;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class ImageCompressorActivity extends ThemedActivity {
    public static final int defaultFlags = 0;
    public ActivityResultLauncher pickLauncher;
    /**
     * Holds Uris in a raw list; it stays the same object for the activity's life, and the adapter
     * only ever receives copies of it.
     */
    public final ArrayList uris = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public ComponentHolder binding;

    /**
     * Each Uri's string form becomes a LocalMedia path, so the picker opens with the current
     * images preselected, capped at 9. Its result goes to CallbackDispatcher with selector 11.
     */
    public final void checkStoragePermission() {
        ArrayList list = new ArrayList<>();
        if (!this.uris.isEmpty()) {
            for (Uri mUri : (ArrayList<Uri>) uris) {
                LocalMedia media = new LocalMedia();
                media.setPath(mUri.toString());
                list.add(media);
            }
        }
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        // 构建配置
        builder.setMaxCount(9);
        builder.selected = list;

        builder.listener = new CallbackDispatcher(this, 11);
        // build() returns a DialogBuilder, and show is called on that returned object.
        DialogBuilder builtBuilder = builder.build();
        builtBuilder.show();
    }

    public final void startCompress() {
        ((ExtendedFloatingActionButton) this.binding.delegate).setEnabled(false);
        ((ExtendedFloatingActionButton) this.binding.delegate).setText("压缩中...");
        // Compression runs off the UI thread; the button is not re-enabled here.
        new Thread(new CompressTask(this, 1)).start();
    }

    public final void refreshList() {
        ArrayList uris = this.uris;
        // 8 is View.GONE and 0 is View.VISIBLE. With an empty list the empty layout shows and the
        // list and button are hidden; with one or more Uris it is the reverse.
        boolean hasItems = !uris.isEmpty();

        ((ConstraintLayout) this.binding.primary).setVisibility(
                hasItems ? 8 : 0);
        ((RecyclerView) this.binding.secondary).setVisibility(
                hasItems ? 0 : 8);
        ((ExtendedFloatingActionButton) this.binding.delegate).setVisibility(
                hasItems ? 0 : 8);

        // extra gets one empty string per item so both adapter lists stay the same length; three
        // Uris give three "" entries. The copies mean later edits to uris reach the adapter only
        // on the next refresh.
        if (this.adapter != null) {
            this.adapter.items = new ArrayList<>(uris);
            this.adapter.extra = new ArrayList<>(Collections.nCopies(uris.size(), ""));
            this.adapter.notifyDataSetChanged();
        }
        // The clear and save-all menu items are shown only while there are items.
        StringUtils.setMenuItemVisible((MaterialToolbar) this.binding.tertiary, R.id.action_clear, hasItems);
        StringUtils.setMenuItemVisible((MaterialToolbar) this.binding.tertiary, R.id.save_all, hasItems);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定布局
        View view = getLayoutInflater().inflate(2131558558, null, false);
        // Same pattern as elsewhere: missingId is set to the ID about to be looked up, so the
        // exception names the first view not found.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildView(view, 2131361955) != null) {
            missingId = 2131362472;
            ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) ViewFinder.findChildView(view, 2131362472);
            if (button != null) {
                missingId = 2131362696;
                ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findChildView(view, 2131362696);
                if (emptyLayout != null) {
                    missingId = 2131363945;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, 2131363945);
                    if (recyclerView != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, 2131364469);
                        if (toolbar != null) {
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            this.binding = new ComponentHolder(root, button, emptyLayout, recyclerView, toolbar, 10);
                            setContentView(root);
                            this.pickLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                    new MenuPermissionHandler(this));
                            ((RecyclerView) this.binding.secondary).setLayoutManager(new LinearLayoutManager(this));
                            // The adapter's lists are set before it is attached and before
                            // refreshList runs, so neither ever sees them null.
                            MultiTypeAdapter adapter = new MultiTypeAdapter(7);
                            adapter.items = new ArrayList<>();
                            adapter.extra = new ArrayList<>();
                            adapter.host = new HashSet<>();
                            this.adapter = adapter;
                            ((RecyclerView) this.binding.secondary).setAdapter(adapter);
                            // Shows the empty state at start, since uris is still empty.
                            this.refreshList();
                            ((MaterialToolbar) this.binding.tertiary).setNavigationOnClickListener(new ClickHandler(this, 0));
                            ((ConstraintLayout) this.binding.primary).setOnClickListener(new ClickHandler(this, 1));
                            ((ExtendedFloatingActionButton) this.binding.delegate).setOnClickListener(new ClickHandler(this, 2));
                            ((MaterialToolbar) this.binding.tertiary).setOnMenuItemClickListener(new MenuPermissionHandler(this));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the reference to the view hierarchy once the activity is destroyed.
        this.binding = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1001 that come back OK with data are handled; any other result
        // is ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // Marks where this batch starts so a failed batch can be removed.
            int sizeBefore = this.uris.size();
            try {
                // 从ClipData中获取URI
                ClipData clipData = data.getClipData();
                // A multi-select result arrives as ClipData; otherwise a single Uri comes from
                // getData.
                if (clipData != null) {
                    // 多选模式
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        // This keeps read and write access across restarts. It throws
                        // SecurityException unless the Uri was granted as persistable. Uris added
                        // before the throw are removed again in the catch block.
                        getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        this.uris.add(uri);
                    }
                } else if (data.getData() != null) {
                    // 单选模式
                    Uri uri = data.getData();
                    getContentResolver().takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    this.uris.add(uri);
                }

                // Runs only when every permission call succeeded.
                refreshList();
            } catch (SecurityException e) {
                // For example, with 2 Uris already present and a failure on the third of three
                // picked, subList(2, 4) is cleared, leaving the original 2. In single mode nothing
                // was added before the throw, so the range is empty.
                this.uris.subList(sizeBefore, this.uris.size()).clear();
                e.printStackTrace();
                AppUtils.showFadingToast(self, "获取图片权限失败，请重试");
            }
        }

    }
}
