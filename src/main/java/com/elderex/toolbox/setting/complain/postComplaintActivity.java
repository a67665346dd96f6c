/*
 * Builds the complaint-posting screen: a text field, a submit button, a toolbar and a three-column
 * grid of chosen media. onCreate inflates and checks the layout, stores the views in a
 * ComponentHolder, and seeds selectedMedia with a single marker entry. The grid adapter reads that
 * same list object, and an ItemTouchHelper on the grid lets its items be dragged. chooseImageView
 * first asks for media permissions through a dialog if they are missing. Once they are granted, it
 * removes the last list entry and opens a PictureSelector gallery preloaded with the remaining
 * items, handing the result to a CallbackDispatcher.
 */
package com.elderex.toolbox.setting.complain;

import views.ViewFinder;

import app.browse2.ActionHolder;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.download.ui.DragSwipeCallback;
import app.download.ui.PhotoGridAdapter;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.image.BitmapUtils;

import app.callback4.MultiCallback;

import dispatch.CallbackDispatcher;

import app.toolbox.upload.ToolboxCallbackHolder;

import app.brateno.FunctionTextWatcher;

import complaint.listeners.ComplaintClickListener;
import complaint.listeners.NonScrollableGridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.widget.holder.ComponentHolder;

import java.util.ArrayList;

public class postComplaintActivity extends ThemedActivity
{
    public static final int DEFAULT_MODE = 0;


    public final Handler mainHandler = new Handler();

    public ComponentHolder binding;
    public final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * The marker entry built in onCreate. It has num 10000 and the real path "添加", and it is
     * placed at the end of selectedMedia.
     */
    public LocalMedia addMedia;

    public PhotoGridAdapter imageAdapter;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Without both the image and video read permissions, it shows a consent dialog and returns. In
     * that case selectedMedia is left untouched, so the marker entry stays in the grid.
     */
    public void chooseImageView(View view)
    {

        if (!DialogManager.hasPermissions(self, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO))
        {
            DialogManager
                    .getInstance().showAlertOnMainThread(
                            new ActionHolder(25, this, view),
                            self,
                            "访问照片、视频权限申请",
                            "用于发布图片、下载图片、浏览相册功能，需要您同意并授权",
                            "同意并授权",
                            "取消",
                            "", true
                    );
            return;
        }

        // Drops the last entry, which is the marker entry while the list still ends with it, so
        // the picker's preselection holds only real media. This assumes the list is not empty,
        // since calling remove(-1) on an empty list throws.
        selectedMedia.remove(selectedMedia.size() - 1);

        // The picker shows images in three columns and allows up to 20 selections, with mixed
        // video and image picking enabled. Camera captures are saved as .jpeg or .mp4, and the
        // permission check and the result are each routed to a separate callback object.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(BitmapUtils.buildPickerStyle(self))
                .setImageEngine(BitmapUtils.lruCache)
                .setImageSpanCount(3)
                .setPermissionsInterceptListener(new MultiCallback(this, 27))
                .setSelectedData(selectedMedia)
                .setRecyclerAnimationMode(-1)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setMaxSelectNum(20)
                .isWithSelectVideoImage(true)
                .setMaxVideoSelectNum(50)
                .forResult(new CallbackDispatcher(this, 1));


    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each required view is looked up in turn, and missingId is moved to the next ID just
        // before its lookup. When a lookup returns null, missingId therefore names the view that
        // was not found, and the exception at the end reports it.
        View root = getLayoutInflater().inflate(2131558486, null, false);
        int missingId = 2131362135;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(root, 2131362135);
        if (button != null)
        {
            missingId = 2131363942;
            EditText editText = (EditText) ViewFinder.findChildViewById(root, 2131363942);
            if (editText != null)
            {
                missingId = 2131363965;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, 2131363965);
                if (recyclerView != null)
                {
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    // These three views are only checked for presence and are not kept. Their else
                    // branches set missingId themselves, because missingId was not moved ahead of
                    // these checks.
                    if ((LinearLayout) ViewFinder.findChildViewById(root, 2131364014) != null)
                    {
                        if ((NestedScrollView) ViewFinder.findChildViewById(root, 2131364069) != null)
                        {
                            if ((TextInputLayout) ViewFinder.findChildViewById(root, 2131364400) != null)
                            {
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364469);
                                if (toolbar != null)
                                {
                                    // Judging by the casts below, the holder keeps the button as
                                    // delegate, the text field as primary, the grid as secondary
                                    // and the toolbar as tertiary.
                                    binding = new ComponentHolder(rootLayout, button, editText, recyclerView, toolbar, 8);
                                    setContentView(rootLayout);
                                    ((Toolbar) binding.tertiary).setNavigationOnClickListener(new ComplaintClickListener(this, 0));
                                    addMedia = new LocalMedia();
                                    addMedia.setNum(10000);
                                    addMedia.setRealPath("添加");
                                    selectedMedia.add(addMedia);
                                    // 设置RecyclerView
                                    NonScrollableGridLayoutManager layoutManager = new NonScrollableGridLayoutManager(3);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    ((RecyclerView) binding.secondary).setLayoutManager(layoutManager);
                                    ToolboxCallbackHolder imageCallback = new ToolboxCallbackHolder(this, 29);
                                    imageAdapter = new PhotoGridAdapter();
                                    // The adapter is given the same list object, not a copy. Any
                                    // later add or remove on selectedMedia is therefore the data
                                    // the grid shows once it is notified.
                                    imageAdapter.items = selectedMedia;
                                    imageAdapter.context = self;
                                    imageAdapter.listener = imageCallback;
                                    imageAdapter.cornerRadius = android.support.v4.media.session.UiHelpers.dpToPx(self, 7.0F);
                                    DragSwipeCallback callback = new DragSwipeCallback(imageAdapter);
                                    itemTouchHelper = new ItemTouchHelper(callback);
                                    itemTouchHelper.attachToRecyclerView((RecyclerView) binding.secondary);
                                    // The adapter also gets the touch helper, which it can then
                                    // use to start drags itself. The helper has already been
                                    // attached to the grid before the adapter is set.
                                    imageAdapter.touchHelper = itemTouchHelper;
                                    ((RecyclerView) binding.secondary).setAdapter(imageAdapter);

                                    ((MaterialButton) binding.delegate).setOnClickListener(new ComplaintClickListener(this, 1));

                                    // 文本输入监听
                                    ((EditText) binding.primary).addTextChangedListener(new FunctionTextWatcher(this, 7));
                                    return;
                                }
                                missingId = 2131364469;
                            }
                            else
                            {
                                missingId = 2131364400;
                            }
                        }
                        else
                        {
                            missingId = 2131364069;
                        }
                    }
                    else
                    {
                        missingId = 2131364014;
                    }
                }
            }
        }
        // This is reached from every failed lookup. getResourceName turns the recorded ID into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
