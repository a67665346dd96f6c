/*
 * Lets the user choose a fill color and a width and height, shows the color in preview views, and
 * saves a PNG of that size filled with it to the gallery. onCreate inflates the layout, looks up
 * each required child view, wraps them in a TypeDeserializer holder, seeds the previews and
 * sliders from the color, width and height fields, and attaches the listeners. saveImage reads
 * those same three fields when it draws, so their values at the moment of saving decide the
 * output.
 */
package com.elderex.toolbox.functions.solidColorMaker;

import app.toolbox.colormaker.ColorMakerClickListener;
import app.toolbox.colormaker.QRSliderListener;

import app.ThemedActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import app.typeloader.TypeDeserializer;

import app.image.BitmapUtils;

import app.toolbox.colormaker.ColorMakerResultListener;

import views.ViewFinder;

public class SolidColorMakerActivity extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;
    public TypeDeserializer binding;
    public ActivityResultLauncher resultLauncher;
    /**
     * The starting state is black at 500 by 500 pixels; the sliders are seeded from width and
     * height, and a Material Slider rejects values outside its range, so both defaults must lie
     * within the ranges set in the layout.
     */
    public int color = Color.BLACK;
    public int width = 500;
    public int height = 500;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558658, null, false);
        // 逐个查找必需的视图，缺失时抛出异常
        int missingId = 2131362436;
        ShapeableImageView colorImage = (ShapeableImageView) ViewFinder.findChildViewById(view, 2131362436);
        if (colorImage != null) {
            missingId = 2131362437;
            View colorPreview = ViewFinder.findChildViewById(view, 2131362437);
            if (colorPreview != null) {
                missingId = 2131362917;
                MaterialButton saveButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362917);
                if (saveButton != null) {
                    missingId = 2131362953;
                    Slider heightSlider = (Slider) ViewFinder.findChildViewById(view, 2131362953);
                    if (heightSlider != null) {
                        missingId = 2131363149;
                        ConstraintLayout colorPickerLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131363149);
                        if (colorPickerLayout != null) {
                            missingId = 2131364469;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                missingId = 2131364895;
                                Slider widthSlider = (Slider) ViewFinder.findChildViewById(view, 2131364895);
                                if (widthSlider != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The views are handed over in lookup order and read back
                                    // below through the holder's fields with casts, so each cast
                                    // must match the view stored in that field.
                                    binding = new TypeDeserializer(root, colorImage, colorPreview, saveButton,
                                            heightSlider, colorPickerLayout, toolbar, widthSlider, 19);
                                    setContentView(root);

                                    // 注册结果回调
                                    resultLauncher = registerForActivityResult(
                                            new ActivityResultContracts.RequestPermission(),
                                            new ColorMakerResultListener(this)
                                    );

                                    // 设置初始值
                                    ((View) binding.secondary).setBackgroundColor(color);
                                    ((ShapeableImageView) binding.primary).setBackgroundColor(color);
                                    ((Slider) binding.cache).setValue(width);
                                    ((Slider) binding.holder).setValue(height);

                                    ((MaterialToolbar) binding.listing).setNavigationOnClickListener(new ColorMakerClickListener(SolidColorMakerActivity.this, 0));

                                    ((ConstraintLayout) binding.loader).setOnClickListener(new ColorMakerClickListener(SolidColorMakerActivity.this, 1));

                                    ((Slider) binding.cache).addOnChangeListener(new QRSliderListener(SolidColorMakerActivity.this, 0));

                                    ((Slider) binding.holder).addOnChangeListener(new QRSliderListener(SolidColorMakerActivity.this, 1));

                                    ((MaterialButton) binding.tertiary).setOnClickListener(new ColorMakerClickListener(SolidColorMakerActivity.this, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void saveImage() {
        // ARGB_8888 uses 4 bytes per pixel, so the default 500 by 500 image takes 1,000,000 bytes;
        // createBitmap throws if width or height is not positive.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        // The rectangle spans the whole bitmap, so every pixel gets the chosen color.
        canvas.drawRect(0, 0, width, height, paint);

        // The file name carries the current millis and the size, for example
        // solid_color_<millis>_500x500.png, and the toast reports the boolean returned by the
        // gallery helper.
        if (BitmapUtils.saveImageToGallery(this, bitmap,
                String.format("solid_color_%d_%dx%d.png",
                        System.currentTimeMillis(), width, height))) {
            AppUtils.showFadingToast(self, "图片已保存到相册");
        } else {
            AppUtils.showFadingToast(self, "保存图片失败");
        }

        // The bitmap is not used after saving, so its pixel memory is released right away.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
