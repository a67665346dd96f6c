/*
 * Takes the bitmap held in image and either rounds its corners or cuts it to a circle, then shows
 * the result as a preview or saves it as a PNG to the media store. onCreate inflates and checks
 * the layout, then attaches listeners built with this activity to the toolbar, button, card, both
 * radio buttons and the radius field. updatePreview and saveImage read the same state: the image
 * field, whether the circle radio button is checked, and the radius text, which falls back to 100
 * when it is not a whole number. Both use the static helpers, which return new ARGB_8888 bitmaps
 * and leave the source for onDestroy to recycle.
 */
package com.elderex.toolbox.functions.roundedimage;

import app.ThemedActivity;

import app.binding.HomeScreenBinding;

import views.ViewFinder;

import app.image.BitmapUtils;

import app.util.AppUtils;

import app.callbacks3.CallbackDispatcher;

import app.brateno.FunctionTextWatcher;

import app.roundedimage.RoundedImageCheckListener;

import app.roundedimage.RoundedImageClickListener;

import app.roundedimage.RoundedImageRadiusTask;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import callbacks.TaskRunnable;

public class RoundedImageActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built from the nine views found in onCreate; each field is cast to its view type where it is
     * used, and the cast, not the field name, shows which view is meant.
     */
    public HomeScreenBinding binding;
    /**
     * Launcher registered with the RequestPermission contract; saveImage passes it the storage
     * write permission name, and the grant result goes to the CallbackDispatcher registered in
     * onCreate.
     */
    public ActivityResultLauncher imagePicker;
    /**
     * Source bitmap for preview and save; null until assigned, and recycled and cleared in
     * onDestroy.
     */
    public Bitmap image;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558643, null, false);
        // 逐个查找布局中的视图，缺失时抛出异常
        int missingId = 2131362025;
        // missingId is advanced before each lookup, so when a lookup returns null the throw at the
        // end names exactly that view; views found but not kept in the binding are only checked
        // for presence.
        if (ViewFinder.findChildViewById(root, 2131362025) != null) {
            missingId = 2131362397;
            RadioButton firstOption = (RadioButton) ViewFinder.findChildViewById(root, 2131362397);
            if (firstOption != null) {
                missingId = 2131362520;
                EditText radiusInput = (EditText) ViewFinder.findChildViewById(root, 2131362520);
                if (radiusInput != null) {
                    missingId = 2131363667;
                    CardView imageCard = (CardView) ViewFinder.findChildViewById(root, 2131363667);
                    if (imageCard != null) {
                        missingId = 2131363668;
                        ImageView previewImage = (ImageView) ViewFinder.findChildViewById(root, 2131363668);
                        if (previewImage != null) {
                            missingId = 2131363687;
                            ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(root,
                                    2131363687);
                            if (actionButton != null) {
                                missingId = 2131364020;
                                if ((RadioGroup) ViewFinder.findChildViewById(root, 2131364020) != null) {
                                    missingId = 2131364023;
                                    LinearLayout optionsLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131364023);
                                    if (optionsLayout != null) {
                                        missingId = 2131364024;
                                        RadioButton secondOption = (RadioButton) ViewFinder.findChildViewById(root, 2131364024);
                                        if (secondOption != null) {
                                            missingId = 2131364469;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                            if (toolbar != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                this.binding = new HomeScreenBinding(rootLayout, firstOption, radiusInput, imageCard,
                                                        previewImage, actionButton, optionsLayout, secondOption, toolbar);
                                                setContentView(rootLayout);
                                                // Registered during onCreate, before the activity is
                                                // started, as registerForActivityResult requires.
                                                this.imagePicker = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackDispatcher(this, 22));
                                                ((MaterialToolbar) this.binding.avatarImage).setNavigationOnClickListener(new RoundedImageClickListener(this, DEFAULT_INDEX));
                                                ((ExtendedFloatingActionButton) this.binding.toolbar).setOnClickListener(new RoundedImageClickListener(this, 1));
                                                ((CardView) this.binding.actionButton).setOnClickListener(new RoundedImageClickListener(this, 2));
                                                ((RadioButton) this.binding.switchToggle).setOnCheckedChangeListener(new RoundedImageCheckListener(this, DEFAULT_INDEX));
                                                ((RadioButton) this.binding.emailInput).setOnCheckedChangeListener(new RoundedImageCheckListener(this, 1));
                                                ((EditText) this.binding.rootView).addTextChangedListener(new FunctionTextWatcher(this, 28));
                                                ((CardView) this.binding.actionButton).post(new RoundedImageRadiusTask(this, DEFAULT_INDEX));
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
        // getResourceName gives the package:type/entry form of the missing id, so the message
        // names the view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    public final void saveImage() {
        // With no image there is nothing to save, so the method shows a toast and stops.
        if (this.image == null) {
            AppUtils.showFadingToast(this.self, "请先选择图片");
            return;
        }
        // On API 29 and lower, writing to shared storage needs WRITE_EXTERNAL_STORAGE; without it
        // the request is launched and this call returns without saving, so the save waits for a
        // later call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            this.imagePicker.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        Bitmap roundedImage;
        // A checked circle option takes priority over any radius typed in.
        if (((RadioButton) this.binding.switchToggle).isChecked()) {
            roundedImage = createCircleBitmap(this.image);
        } else {
            // Fallback when the field is empty or not an int: "" or "12.5" throw
            // NumberFormatException and leave 100, while "-5" parses and is passed on unchanged.
            int radius = 100;
            try {
                radius = Integer.parseInt(((EditText) this.binding.rootView).getText().toString());
            } catch (NumberFormatException e) {
            }
            roundedImage = createRoundedBitmap(this.image, radius);
        }
        String fileName = "rounded_" + System.currentTimeMillis() + ".png";
        // PNG keeps the alpha channel, so the transparent corners left by the mask survive the
        // save.
        BitmapUtils.saveImageToMediaStore(this.self, roundedImage, fileName, Bitmap.CompressFormat.PNG);
        AppUtils.showFadingToast(this.self, "图片已保存到相册");
    }

    /**
     * Does nothing while image is null; otherwise it builds the same bitmap that saveImage would
     * save.
     */
    public final void updatePreview() {
        Bitmap preview;
        if (this.image != null) {
            // The circle output is square and is shown with CENTER_CROP; the rounded output keeps
            // the source's aspect and is shown with FIT_CENTER, which shows all of it.
            if (((RadioButton) this.binding.switchToggle).isChecked()) {
                preview = createCircleBitmap(this.image);
                ((ImageView) this.binding.nameInput).setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                int radius = 100;
                try {
                    radius = Integer.parseInt(((EditText) this.binding.rootView).getText().toString());
                } catch (NumberFormatException e) {
                }
                preview = createRoundedBitmap(this.image, radius);
                ((ImageView) this.binding.nameInput).setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            ((ImageView) this.binding.nameInput).post(new TaskRunnable(22, this, preview));
        }
    }

    /**
     * Crops the largest centred square, then masks it to a circle whose diameter is that side.
     * Example: a 400x300 source gives min 300 and a crop origin of ((400-300)/2, 0) = (50, 0),
     * producing a 300x300 output with radius 150.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        Bitmap circleBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        float radius = min / 2.0f;
        // The opaque circle drawn first marks the pixels to keep; SRC_IN then draws the crop only
        // where that circle has alpha, with anti-aliased edges, so the order of these two draws
        // matters.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, paint);
        // Bitmap.createBitmap can return the source object itself when the crop covers all of it,
        // as with an already square input; this check keeps the caller's bitmap from being
        // recycled.
        if (createBitmap != bitmap) {
            createBitmap.recycle();
        }
        return circleBitmap;
    }

    /**
     * The output has the input's size and is always ARGB_8888. radius is used as both the x and
     * the y corner radius, in pixels. The input is not recycled.
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // The rounded rectangle covering the whole bitmap is the mask; SRC_IN below keeps source
        // pixels only inside it. A radius of 0 gives square corners.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, width, height), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return roundedBitmap;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Bitmap bitmap = this.image;
        // The isRecycled check avoids a second recycle; image is cleared only when this branch
        // runs.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.image.recycle();
            this.image = null;
        }
    }
}
