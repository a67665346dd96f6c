/*
 * Lets the user resize a bitmap to a typed width and height and save the result to the gallery.
 * onCreate inflates the layout, checks that each required view exists, builds the binding, and
 * wires a permission launcher, three click listeners and two text watchers, each given this
 * activity and a number. saveResizedImage reads sourceBitmap and the two number fields, validates
 * the size, then scales, saves and reports the outcome as a toast. Nothing in this class assigns
 * sourceBitmap. onDestroy recycles it.
 */
package com.elderex.toolbox.functions.imageresize;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import app.image.BitmapUtils;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.callbacks3.CallbackDispatcher;

import app.imageresize.ImageResizeClickListener;

import app.imageresize.ImageResizeTextWatcher;

public class ImageResizeActivity extends ThemedActivity {

    public HomeScreenBinding binding;
    public ActivityResultLauncher pickImageLauncher;
    /**
     * The bitmap every resize starts from. While it is null, saveResizedImage only asks the user
     * to pick an image. onDestroy recycles it and sets it back to null.
     */
    public Bitmap sourceBitmap;

    /**
     * These four public fields keep their initial values (0, 0, 1.0f, false) within this class,
     * which neither reads nor writes them again.
     */
    public int originalWidth = 0;
    public int originalHeight = 0;
    public float scaleFactor = 1.0f;
    public boolean keepAspectRatio = false;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and attachToRoot false, so the tree stays detached until
        // setContentView(root). The root is later cast to ConstraintLayout, so the layout's top
        // view must be one.
        View view = getLayoutInflater().inflate(2131558567, null, false);
        // 逐个查找必需的视图，缺失时抛出异常
        int missingId = 2131362955;
        TextInputEditText widthInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362955);
        if (widthInput != null) {
            missingId = 2131362956;
            if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362956) != null) {
                missingId = 2131363068;
                FrameLayout imageContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131363068);
                if (imageContainer != null) {
                    missingId = 2131363069;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363069);
                    if (imageView != null) {
                        missingId = 2131363512;
                        TextView infoText = (TextView) ViewFinder.findChildViewById(view, 2131363512);
                        if (infoText != null) {
                            missingId = 2131363577;
                            TextView detailText = (TextView) ViewFinder.findChildViewById(view, 2131363577);
                            if (detailText != null) {
                                missingId = 2131363979;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363979) != null) {
                                    missingId = 2131364051;
                                    ExtendedFloatingActionButton saveButton = (ExtendedFloatingActionButton) ViewFinder
                                            .findChildViewById(view, 2131364051);
                                    if (saveButton != null) {
                                        missingId = 2131364469;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view,
                                                2131364469);
                                        if (toolbar != null) {
                                            missingId = 2131364897;
                                            TextInputEditText heightInput = (TextInputEditText) ViewFinder
                                                    .findChildViewById(view, 2131364897);
                                            if (heightInput != null) {
                                                missingId = 2131364898;
                                                if ((TextInputLayout) ViewFinder.findChildViewById(view,
                                                        2131364898) != null) {
                                                    // Reached only when all eleven lookups returned a
                                                    // view.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new HomeScreenBinding(root, widthInput, imageContainer,
                                                            imageView, infoText, detailText, saveButton, toolbar,
                                                            heightInput);
                                                    setContentView(root);
                                                    // The launcher requests one runtime permission, and
                                                    // its result goes to a CallbackDispatcher built with
                                                    // this activity and the number 21.
                                                    this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                                            new CallbackDispatcher(this, 21));
                                                    ((MaterialToolbar) this.binding.toolbar)
                                                            .setNavigationOnClickListener(
                                                                    new ImageResizeClickListener(this, 0));
                                                    ((ExtendedFloatingActionButton) this.binding.nameInput)
                                                            .setOnClickListener(new ImageResizeClickListener(this, 1));
                                                    ((FrameLayout) this.binding.switchToggle)
                                                            .setOnClickListener(new ImageResizeClickListener(this, 2));
                                                    ((TextInputEditText) this.binding.tagChip)
                                                            .addTextChangedListener(new ImageResizeTextWatcher(this, 1));
                                                    ((TextInputEditText) this.binding.rootView)
                                                            .addTextChangedListener(new ImageResizeTextWatcher(this, 0));
                                                    // Returning here is the only way to skip the throw
                                                    // below.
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
        // getResourceName turns the numeric id into its resource name for the message, and the
        // NullPointerException aborts onCreate.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Validation runs in a fixed order: number parsing, then both sides positive, then each side
     * at most 4096, then the total pixel count. For example, 5000 x 100 stops at the 4096 check
     * even though it has only 500000 pixels, and "0" stops at the positive check.
     */
    public final void saveResizedImage() {
        if (this.sourceBitmap != null) {
            try {
                // rootView is read as the width and tagChip as the height, as the loader fills them.
                // Empty or non-numeric text throws NumberFormatException, which is caught below.
                int width = Integer.parseInt(((TextInputEditText) this.binding.rootView).getText().toString());
                int height = Integer.parseInt(((TextInputEditText) this.binding.tagChip).getText().toString());
                if (width <= 0 || height <= 0) {
                    AppUtils.showFadingToast(this.self, "宽度和高度必须大于0");
                    return;
                }
                if (width > 4096 || height > 4096) {
                    AppUtils.showFadingToast(this.self, "尺寸过大，最大尺寸为4096");
                    return;
                }
                // Widened to long before multiplying so the product is computed without int
                // overflow.
                long totalPixels = (long) width * height;
                if (totalPixels > 16777216L) {
                    AppUtils.showFadingToast(this.self, "图片像素过多，请减小尺寸");
                    return;
                }
                // This toast is shown before the scaling, which then runs on the calling thread.
                AppUtils.showFadingToast(this.self, "正在处理图片...");
                Bitmap bitmap = null;
                try {
                    // The last argument true turns on filtering while scaling. For example, a 2000
                    // x 1000 source with 500 and 250 typed in becomes a 500 x 250 copy.
                    bitmap = Bitmap.createScaledBitmap(this.sourceBitmap, width, height, true);
                    // The file name is resize_ followed by the current millisecond time, so saves
                    // made at different milliseconds get different names.
                    String fileName = "resize_" + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveImageToGallery(this.self, bitmap, fileName);
                    AppUtils.showFadingToast(this.self, "图片已保存到相册");
                } finally {
                    if (bitmap != null && bitmap != this.sourceBitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            } catch (NumberFormatException nfe) {
                AppUtils.showFadingToast(this.self, "请输入有效的数字");
            } catch (OutOfMemoryError oome) {
                AppUtils.showFadingToast(this.self, "内存不足，请减小图片尺寸");
            } catch (Exception ex) {
                ex.printStackTrace();
                ThemedActivity context = this.self;
                ErrorReporter.showErrorToast(ex, new StringBuilder("保存图片失败: "), context);
            }
        } else {
            AppUtils.showFadingToast(this.self, "请先选择图片");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if it has not been already, and the reference is dropped
        // afterwards. System.gc is only a request for a collection.
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        System.gc();
    }
}
