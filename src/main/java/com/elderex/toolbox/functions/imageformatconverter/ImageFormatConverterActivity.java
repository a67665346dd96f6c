/*
 * Lets the user pick up to nine images, previews one of them with a position counter, and starts
 * an ImageConvertTask on a new thread. onCreate binds the views, registers a permission launcher,
 * draws the initial state through updateViews and wires the click listeners. updateViews shows
 * either the empty state or the preview, counter, options and convert button, depending on whether
 * imageUris is empty. imageUris and currentIndex are the state that updateViews reads;
 * startConversion checks imageUris before it starts the task.
 */
package com.elderex.toolbox.functions.imageformatconverter;

import app.binding.ActivityDownloadBinding;

import app.ThemedActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.core.content.ContextCompat;

import app.image.DialogBuilder;

import app.callbacks3.CallbackDispatcher;

import app.pickers.PickerCallback;

import views.ViewFinder;

import imageformat.ImageConvertTask;
import imageformat.ImageFormatClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class ImageFormatConverterActivity extends ThemedActivity {

    public static final int defaultIndex = 0;
    /**
     * Set in onCreate and set to null in onDestroy, so updateViews and setupListeners may only run
     * in between.
     */
    public ActivityDownloadBinding binding;
    /**
     * Empty means only the empty state is shown; otherwise updateViews previews the entry at
     * currentIndex.
     */
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * Zero-based index into imageUris; the counter shows it plus one.
     */
    public int currentIndex = 0;
    public ActivityResultLauncher pickImageLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558561, null, false);
        // missingId is set to each id just before its lookup, so a null result makes the exception
        // below name exactly the view that was not found.
        int missingId = 2131362504;
        ExtendedFloatingActionButton convertButton =
                (ExtendedFloatingActionButton) ViewFinder.findChildViewById(root, 2131362504);
        if (convertButton != null) {
            missingId = 2131362696;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362696);
            if (emptyLayout != null) {
                missingId = 2131362889;
                RadioButton firstFormatButton = (RadioButton) ViewFinder.findChildViewById(root, 2131362889);
                if (firstFormatButton != null) {
                    missingId = 2131362890;
                    // This radio button and the RadioGroup checked below must exist, but neither
                    // is kept or passed to the binding.
                    if ((RadioButton) ViewFinder.findChildViewById(root, 2131362890) != null) {
                        missingId = 2131362891;
                        RadioButton secondFormatButton = (RadioButton) ViewFinder.findChildViewById(root, 2131362891);
                        if (secondFormatButton != null) {
                            missingId = 2131362892;
                            if ((RadioGroup) ViewFinder.findChildViewById(root, 2131362892) != null) {
                                missingId = 2131362893;
                                LinearLayout optionLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362893);
                                if (optionLayout != null) {
                                    missingId = 2131362894;
                                    RadioButton thirdFormatButton =
                                            (RadioButton) ViewFinder.findChildViewById(root, 2131362894);
                                    if (thirdFormatButton != null) {
                                        missingId = 2131363021;
                                        TextView counterText = (TextView) ViewFinder.findChildViewById(root, 2131363021);
                                        if (counterText != null) {
                                            missingId = 2131363666;
                                            CardView previewCard = (CardView) ViewFinder.findChildViewById(root, 2131363666);
                                            if (previewCard != null) {
                                                missingId = 2131363668;
                                                ImageView previewImage =
                                                        (ImageView) ViewFinder.findChildViewById(root, 2131363668);
                                                if (previewImage != null) {
                                                    missingId = 2131364469;
                                                    MaterialToolbar toolbar =
                                                            (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                                    if (toolbar != null) {
                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                        // Reached only after all twelve lookups succeed; the
                                                        // binding receives ten of the found views plus the
                                                        // root.
                                                        binding = new ActivityDownloadBinding(rootLayout, convertButton,
                                                                emptyLayout, firstFormatButton, secondFormatButton,
                                                                optionLayout, thirdFormatButton, counterText,
                                                                previewCard, previewImage, toolbar);
                                                        setContentView(rootLayout);

                                                        // 初始化
                                                        pickImageLauncher = registerForActivityResult(
                                                                new ActivityResultContracts.RequestPermission(),
                                                                new CallbackDispatcher(this, 13)
                                                        );
                                                        // imageUris is still empty here, so this call shows
                                                        // only the empty state and skips the Glide load.
                                                        updateViews();

                                                        // 设置监听器
                                                        setupListeners();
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
        // getResourceName gives the full package:type/entry name of the id whose lookup failed.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Requires binding to be set and, whenever imageUris has entries, currentIndex between 0 and
     * size − 1; otherwise get(currentIndex) throws.
     */
    public final void updateViews() {
        boolean hasImages = !imageUris.isEmpty();

        ((LinearLayout) binding.emptyState).setVisibility(hasImages ? View.GONE : View.VISIBLE);
        ((CardView) binding.previewCard).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.optionLayout).setVisibility(hasImages ? View.VISIBLE : View.GONE);
        ((ExtendedFloatingActionButton) binding.convertButton).setVisibility(hasImages ? View.VISIBLE : View.GONE);

        // Glide loads the current URI center-cropped into the preview. The counter is one-based,
        // so currentIndex 2 with five images reads "3/5"; the digits are formatted in the default
        // locale.
        if (hasImages) {
            ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                    .load(imageUris.get(currentIndex))
                    .centerCrop())
                    .into((ImageView) binding.previewImage);

            String counter = String.format(
                    Locale.getDefault(),
                    "%d/%d",
                    currentIndex + 1,
                    imageUris.size()
            );
            ((TextView) binding.counterText).setText(counter);
        }
    }

    /**
     * Each ImageFormatClickListener carries an int that tells the four views apart: 0 navigation,
     * 1 empty state, 2 preview image, 3 convert button.
     */
    private void setupListeners() {
        // 返回按钮
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new ImageFormatClickListener(this, 0));

        // 空状态按钮
        ((LinearLayout) binding.emptyState).setOnClickListener(new ImageFormatClickListener(this, 1));

        // 预览图片点击
        ((ImageView) binding.previewImage).setOnClickListener(new ImageFormatClickListener(this, 2));

        // 转换按钮
        ((ExtendedFloatingActionButton) binding.convertButton).setOnClickListener(new ImageFormatClickListener(this, 3));
    }

    public final void showImagePicker() {
        // Limits the selection to nine images; the result is delivered to a PickerCallback built
        // with this activity and 15.
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        builder.setMaxCount(9);
        builder.listener = new PickerCallback(
                this,
                15
        );
        builder.build().show();
    }

    /**
     * Does nothing without images. On API 29 and below it first needs WRITE_EXTERNAL_STORAGE; if
     * that is not granted, it requests it through pickImageLauncher and this call ends without
     * converting.
     */
    public final void startConversion() {
        if (imageUris.isEmpty()) return;

        // Android 10及以下需要写入权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                pickImageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        ((ExtendedFloatingActionButton) binding.convertButton).setEnabled(false);
        ((ExtendedFloatingActionButton) binding.convertButton).setText("转换中...");

        // The button is disabled and relabeled before the thread starts, so further taps can't
        // launch another task while this one runs. The task, built with this activity and 0, runs
        // off the main thread.
        new Thread(new ImageConvertTask(
                this,
                0
        )).start();
    }
}
