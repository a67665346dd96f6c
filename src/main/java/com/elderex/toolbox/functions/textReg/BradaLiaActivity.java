/*
 * Builds an OCR results screen from an intent that carries either a Uri list or a photo list, and
 * turns each input into one BradaLiaInfo in input order. onCreate binds the views, styles the
 * system bars, creates a fixed thread pool and a text analyzer set to language "zh", then fills
 * the thumbnail adapter from recogInfos. It shows the first item through showInfo and finally
 * queues one ActivityActionRunnable per item. showInfo records the selected item in currentInfo
 * and refreshes the text field, and the preview too when the image toggle is checked. onDestroy
 * stops the analyzer and shuts the pool down.
 */
package com.elderex.toolbox.functions.textReg;

import app.ThemedActivity;

import app.adapter.MultiTypeAdapter;

import app.broadcast.IntentExtras;

import app.namecheck.ActivityActionRunnable;

import app.bradalia.BradaLiaClickListener;

import app.util.CommonUtils;

import views.ViewFinder;

import app.databinding.ActivityImageToBase64Binding;

import app.ui3.DialogManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.elderex.toolbox.entity.PhotoInfo;
import com.elderex.toolbox.entity.SinglePhotoInfo;
import com.elderex.toolbox.entity.BradaLiaInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shows OCR results for a batch of images, one BradaLiaInfo per image, with a horizontal
 * thumbnail strip and a text field for the selected item. Recognition is submitted to a thread
 * pool as soon as the screen is built.
 */
public class BradaLiaActivity extends ThemedActivity {

    /**
     * Starts empty and is replaced in onCreate only when one of the two known extras is present;
     * with neither extra the strip stays empty, no dialog appears and no task is queued.
     */
    public ArrayList<BradaLiaInfo> recogInfos = new ArrayList<>();
    public ActivityImageToBase64Binding binding;
    public MultiTypeAdapter adapter;
    /**
     * Item most recently passed to showInfo; it stays null when the batch is empty.
     */
    public BradaLiaInfo currentInfo;
    /**
     * Created in onCreate with one more thread than the device has processors (for example 9
     * threads on an 8-core device), so several images are recognised at once; it is cleared in
     * onDestroy after shutdown.
     */
    public ThreadPoolExecutor executor;
    /**
     * Valid only between its creation in onCreate and onDestroy, which stops it and sets the field
     * back to null.
     */
    public MLTextAnalyzer textAnalyzer;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Always replaces the result text with the item's text, but reloads the preview only while
     * imageToggleButton is checked; with the toggle off, the preview keeps the image it last
     * showed.
     */
    public final void showInfo(BradaLiaInfo info) {
        currentInfo = info;
        ((TextInputEditText) binding.resultText).setText(info.getText());
        if (binding.imageToggleButton.isChecked()) {
            // Target.SIZE_ORIGINAL makes Glide decode at the source resolution instead of the
            // view's size, so large photos cost more memory here.
            Glide.with(self).load(info.getUri()).override(Target.SIZE_ORIGINAL).into(binding.previewImage);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each lookup first stores its ID in missingId, so a null result falls through the nested
        // ifs to the exception at the end, and that exception names exactly the view that was
        // absent.
        View view = getLayoutInflater().inflate(2131558638, null, false);
        int missingId = 2131362109;
        MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362109);
        if (primaryButton != null) {
            missingId = 2131362124;
            MaterialButton imageToggleButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362124);
            if (imageToggleButton != null) {
                missingId = 2131362129;
                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362129);
                if (secondaryButton != null) {
                    missingId = 2131362482;
                    // This view and the two others checked the same way only have to exist; they
                    // are not passed to the binding.
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131362482) != null) {
                        missingId = 2131362629;
                        View divider = ViewFinder.findChildViewById(view, 2131362629);
                        if (divider != null) {
                            missingId = 2131362654;
                            TextInputEditText resultText = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362654);
                            if (resultText != null) {
                                missingId = 2131362937;
                                Group contentGroup = (Group) ViewFinder.findChildViewById(view, 2131362937);
                                if (contentGroup != null) {
                                    missingId = 2131363237;
                                    ShapeableImageView previewImage = (ShapeableImageView) ViewFinder.findChildViewById(view, 2131363237);
                                    if (previewImage != null) {
                                        missingId = 2131364035;
                                        RecyclerView thumbnailList = (RecyclerView) ViewFinder.findChildViewById(view, 2131364035);
                                        if (thumbnailList != null) {
                                            missingId = 2131364069;
                                            if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131364069) != null) {
                                                missingId = 2131364469;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                if (toolbar != null) {
                                                    missingId = 2131364751;
                                                    if ((TextView) ViewFinder.findChildViewById(view, 2131364751) != null) {
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new ActivityImageToBase64Binding(root, primaryButton,
                                                                imageToggleButton, secondaryButton, divider, resultText,
                                                                contentGroup, previewImage, thumbnailList, toolbar);
                                                        // setContentView runs only after every lookup has
                                                        // succeeded, so a layout with a view missing is
                                                        // never shown.
                                                        setContentView(root);

                                                        // Opaque black status and navigation bars
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        immersionBar.getBarParams().navigationBarColor = -16777216;
                                                        immersionBar.statusBarDarkFont(!this.darkMode, 0.2F);
                                                        immersionBar.getBarParams().statusBarColor = -16777216;
                                                        immersionBar.navigationBarDarkIcon(!this.darkMode, 0.2F);
                                                        immersionBar.fitsSystemWindows(true);
                                                        // init applies every setting made above, so any
                                                        // further bar change has to be made before this
                                                        // call.
                                                        immersionBar.init();

                                                        // The pool exists before the tasks at the end of
                                                        // onCreate are queued; the cast holds because
                                                        // newFixedThreadPool returns a ThreadPoolExecutor.
                                                        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

                                                        new MLLocalTextSetting.Factory()
                                                                .setOCRMode(1)
                                                                .setLanguage("zh")
                                                                .create();

                                                        // The analyzer uses the activity as its context and
                                                        // is built before any task is queued, so it already
                                                        // exists when the first task is submitted.
                                                        textAnalyzer = new MLTextAnalyzer.Factory(self)
                                                                .setLanguage("zh")
                                                                .setLocalOCRMode(1)
                                                                .create();

                                                        Intent intent = getIntent();
                                                        // UriList takes precedence: when both extras are
                                                        // present, PhotoInfoList is ignored.
                                                        if (intent.hasExtra("UriList")) {
                                                            ArrayList<Uri> uris;
                                                            // On API 34 and above the class-typed helper is
                                                            // used; older releases use the untyped getter.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                                                uris = IntentExtras.getParcelableArrayListExtra(intent, "UriList", Uri.class);
                                                            } else {
                                                                uris = intent.getParcelableArrayListExtra("UriList");
                                                            }
                                                            recogInfos = new ArrayList<>(CommonUtils.size_of(uris));
                                                            // A null list adds nothing and leaves recogInfos
                                                            // empty, so later steps skip selection, the dialog
                                                            // and all tasks.
                                                            if (uris != null) {
                                                                // 使用uris
                                                                System.out.println("uris.size() = " + uris.size());
                                                                for (int i = 0; i < uris.size(); i++) {
                                                                    Uri uri = uris.get(i);
                                                                    BradaLiaInfo info = new BradaLiaInfo(uri);
                                                                    // Both branches add one BradaLiaInfo per input in
                                                                    // input order, so thumbnail positions follow the
                                                                    // source list.
                                                                    recogInfos.add(info);
                                                                }
                                                            }
                                                        } else if (intent.hasExtra("PhotoInfoList")) {
                                                            ArrayList<PhotoInfo> photoInfos;
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                                                photoInfos = IntentExtras.getParcelableArrayListExtra(intent, "PhotoInfoList", SinglePhotoInfo.class);
                                                            } else {
                                                                photoInfos = intent.getParcelableArrayListExtra("PhotoInfoList");
                                                            }
                                                            recogInfos = new ArrayList<>(CommonUtils.size_of(photoInfos));
                                                            if (photoInfos != null) {
                                                                for (PhotoInfo info : photoInfos) {
                                                                    // Photo entries become file-scheme Uris built from
                                                                    // their file, while UriList entries are used as
                                                                    // given.
                                                                    Uri uri = Uri.fromFile(info.getBradaLiaFile());
                                                                    BradaLiaInfo i = new BradaLiaInfo(uri);
                                                                    recogInfos.add(i);
                                                                }
                                                            }
                                                        }


                                                        // One listener class serves all four controls. The
                                                        // integer passed with this activity selects the
                                                        // action, and each control gets its own tag from 0
                                                        // to 3.
                                                        binding.toolbar.setNavigationOnClickListener(new BradaLiaClickListener(this, 0));
                                                        binding.primaryButton.setOnClickListener(new BradaLiaClickListener(this, 1));
                                                        binding.imageToggleButton.setOnClickListener(new BradaLiaClickListener(this, 2));
                                                        binding.secondaryButton.setOnClickListener(new BradaLiaClickListener(this, 3));


                                                        adapter = new MultiTypeAdapter(this);
                                                        RecyclerView recyclerView = binding.thumbnailList;
                                                        // A horizontal, non-reversed layout puts position 0,
                                                        // the first input, at the start of the strip.
                                                        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                                                        recyclerView.setAdapter(adapter);
                                                        // The adapter gets its own copy of the list, so
                                                        // later changes to recogInfos do not reach it unless
                                                        // items is reassigned. The BradaLiaInfo objects
                                                        // themselves are shared.
                                                        adapter.items = new ArrayList<>(recogInfos);
                                                        // items was assigned as a field rather than through
                                                        // an adapter method, so the RecyclerView has to be
                                                        // told to redraw.
                                                        adapter.notifyDataSetChanged();

                                                        // The first item is shown before any work starts, so
                                                        // the text field shows whatever text that
                                                        // BradaLiaInfo holds when it is created.
                                                        if (!recogInfos.isEmpty()) {
                                                            currentInfo = recogInfos.get(0);
                                                            showInfo(currentInfo);
                                                        }


                                                        if (!recogInfos.isEmpty()) {
                                                            // The loading dialog is shown only when there is
                                                            // work to do, and it is shown before any task is
                                                            // queued.
                                                            DialogManager.getInstance().showLoadingDialog(self, "识别中");
                                                        }
                                                        // One task per item, each given this activity and
                                                        // its item. With several pool threads, nothing here
                                                        // fixes the order in which they finish.
                                                        for (BradaLiaInfo info : recogInfos) {
                                                            executor.execute(new ActivityActionRunnable(2, this, info));
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource name used in the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (textAnalyzer != null) {
            try {
                // stop() declares IOException; a failure is only logged, so the executor below is
                // still shut down.
                textAnalyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
            textAnalyzer = null;
        }
        if (executor != null) {
            // shutdown() refuses new tasks but lets queued and running recognition tasks finish;
            // it neither waits for them nor interrupts them.
            executor.shutdown();
            executor = null;
        }
    }
}
