/*
 * Shows an image the user picks and keeps the decoded bitmap for this screen. onCreate inflates
 * the layout, checks that every required view exists and builds the binding. It also adds a hidden
 * 150×150 previewImage to the root and wires the click, touch and menu listeners, then starts in
 * the empty state. The result listener registered on pickImageLauncher feeds a Uri into loadImage.
 * loadImage switches to the image state, recycles the previous bitmaps and decodes the new one
 * into currentBitmap and cropImage. onDestroy detaches previewImage and drops references, so
 * binding, currentBitmap and previewImage are only valid between onCreate and onDestroy.
 */
package com.elderex.toolbox.functions.ColorPicker;

import ui.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.touch2.ActivityTouchListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import menus.MenuHelper;

import app.colorpicker.listeners.ColorPickerClickListener;
import app.colorpicker.listeners.ColorPickerResultListener;
import app.colorpicker.listeners.TouchInterceptListener;

import views.ViewFinder;

import app.report.ErrorReporter;

import java.io.InputStream;

public class ColorPickerActivity extends ThemedActivity {
    public static final int defaultValue = 0;


    /**
     * Stays null until every required view is found in onCreate, and is set back to null at the
     * end of onDestroy, so methods that use it must run only in between.
     */
    public ActivityImageToBase64Binding binding;
    public ActivityResultLauncher<Object> pickImageLauncher;
    /**
     * Holds the bitmap last decoded by loadImage. The next load recycles it before decoding again,
     * and onDestroy only clears the reference.
     */
    public Bitmap currentBitmap;
    /**
     * Created in onCreate with fixed 150×150 layout parameters, added to the root and hidden.
     * loadImage hides it again and recycles any bitmap it shows.
     */
    public ImageView previewImage;

    public Paint bitmapPaint;
    public Paint strokePaint;

    /**
     * Draws an opaque white circle of radius 75 centred at (75, 75) on a transparent ARGB_8888
     * bitmap the same size as the input, then paints the input through it. For a 150×150 input the
     * result is the inscribed disc. For a 300×300 input only the disc in the top-left 150×150 area
     * survives and the rest is transparent. The input bitmap is not modified.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xffffffff;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        // The fixed 75 px centre and radius match the 150 px size given to previewImage in
        // onCreate, not the input's size.
        canvas.drawCircle(75f, 75f, 75f, paint);

        // SRC_IN keeps a source pixel only where the destination already has alpha, so the input
        // shows only inside the circle drawn above.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * Walks up from imageContainer through each ViewParent until it reaches a NestedScrollView or
     * runs out of parents. It does nothing if there is none, and it needs binding to be set first.
     */
    public final void setParentScrollEnabled(boolean enabled) {
        // 向上遍历找到父NestedScrollView
        ViewParent parent = binding.imageContainer.getParent();
        while (parent != null && !(parent instanceof NestedScrollView)) {
            parent = parent.getParent();
        }
        if (parent instanceof NestedScrollView) {
            ((NestedScrollView) parent).setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * Runs in a fixed order: switch the views to the image state, clear the old images, then open
     * the Uri three times. The first open only checks the stream, the second reads only the bounds
     * and the third decodes the full bitmap.
     */
    public final void loadImage(Uri uri) {
        // 更新 UI
        binding.emptyLayout.setVisibility(View.GONE);
        binding.imageContainer.setVisibility(View.VISIBLE);
        binding.panel.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.GONE);

        // setOnTouchListener replaces any earlier listener, so each load installs a fresh
        // TouchInterceptListener on the container.
        binding.imageContainer.setOnTouchListener(new TouchInterceptListener(0));


        // Once an image is loaded, the toolbar menu item with this id is made visible.
        MenuHelper.setMenuItemVisible(binding.toolbar, 2131361856, true);
        // 清除图片
        binding.cropImage.setImageDrawable(null);

        //清除之前的图片
        if (previewImage != null) {
            // Only a BitmapDrawable has its bitmap recycled here; any other drawable type is left
            // as is.
            if (previewImage.getDrawable() instanceof BitmapDrawable) {
                Bitmap oldBitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                    oldBitmap.recycle();
                }
                previewImage.setImageBitmap(null);
            }
        }
        // cropImage was cleared a few lines above, so recycling the bitmap it used to show leaves
        // no view drawing a recycled bitmap.
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        try {
            InputStream checkStream = getContentResolver().openInputStream(uri);
            // If the resolver returns a null stream, nothing more happens and cropImage stays
            // empty while the image state stays visible.
            if (checkStream != null) {
                checkStream.close();

                // The placeholder resource is set before the synchronous decode below. It remains
                // on screen only if a later step throws.
                binding.cropImage.setImageResource(2131231902);

                // 获取图片的大小信息
                BitmapFactory.Options options = new BitmapFactory.Options();
                // In this pass only the image dimensions are written into options; no pixel memory
                // is allocated.
                options.inJustDecodeBounds = true;
                InputStream boundsStream = getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(boundsStream, null, options);
                boundsStream.close();

                // 加载图片
                InputStream inputStream = getContentResolver().openInputStream(uri);
                // Decodes at the image's full size with no sampling. If the data cannot be
                // decoded, the result is null, and then currentBitmap and cropImage both end up
                // empty.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                // 检查Activity状态
                if (isFinishing() || isDestroyed()) {
                    // If the activity is finishing or destroyed after the decode, the new bitmap
                    // is recycled right away and is never stored or shown.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return;
                }

                // 保存新的Bitmap引用
                currentBitmap = bitmap;

                // 显示新图片
                binding.cropImage.setImageBitmap(bitmap);
            }

        } catch (Exception e) {
            // Any failure in opening, reading or decoding lands here and is reported with a
            // prefixed message. The views keep the image state set at the start of the method.
            e.printStackTrace();
            ErrorReporter.showError(e, new StringBuilder("加载图片失败: "), self);
        }
    }

    /**
     * Required views are checked in a labeled block. The first missing id breaks out with id still
     * holding it, leaving binding null. The launcher is registered here because
     * registerForActivityResult has to be called before the activity is started.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131558481, null, false);
        int id;
        // 绑定布局中的控件，缺少控件时抛出异常
        missingId:
        {
            id = 2131361955;
            // This id and one more below are only checked for presence; their views are not passed
            // to the binding.
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362025;
            ConstraintLayout panel = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = 2131362435;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131362437;
            ShapeableImageView colorImage = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (colorImage == null) {
                break missingId;
            }
            id = 2131362438;
            TextView colorText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (colorText == null) {
                break missingId;
            }
            id = 2131362512;
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = 2131362696;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = 2131363667;
            FrameLayout imageContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = 2131363668;
            ShapeableImageView cropImage = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            binding = new ActivityImageToBase64Binding((CoordinatorLayout) rootView, panel, colorImage, colorText, fab,
                    emptyLayout, imageContainer, cropImage, toolbar);
        }
        // binding is null only when a break ran, and then id holds the missing view, whose
        // resource name goes into the message.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        setContentView(rootView);

        // 创建并配置 ImageView
        previewImage = new ImageView(this);
        CoordinatorLayout layout = binding.root;
        int width = layout.getWidth();
        int height = layout.getHeight();
        // 设置布局参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                150,  // 宽度
                150   // 高度
        );

        previewImage.setLayoutParams(params);

        // The preview is added straight to the CoordinatorLayout root with the 150×150 parameters
        // above and hidden until it is needed.
        layout.addView(previewImage);
        previewImage.setVisibility(View.GONE);

        // 初始化画笔
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Makes bitmaps smoother when they are drawn scaled.
        bitmapPaint.setFilterBitmap(true); // 开启位图过滤，使缩放更平滑

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2);

        // 设置工具栏
        binding.toolbar.setNavigationOnClickListener(new ColorPickerClickListener(this, 2));
        binding.fab.setOnClickListener(new ColorPickerClickListener(this, 3));
        binding.emptyLayout.setOnClickListener(new ColorPickerClickListener(this, 4));

        // 设置触摸监听
        setParentScrollEnabled(true);
        binding.cropImage.setOnTouchListener(new ActivityTouchListener(this, 7));

        // 工具栏菜单点击
        binding.toolbar.setOnMenuItemClickListener(new ColorPickerResultListener(this));

        // 注册图片选择器
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ColorPickerResultListener(this));
        // A view keeps only its last click listener, so this code-1 listener replaces the code-4
        // listener set on emptyLayout earlier, and it is the one that runs.
        binding.emptyLayout.setOnClickListener(new ColorPickerClickListener(this, 1));
        binding.imageContainer.setOnClickListener(new ColorPickerClickListener(this, 0));

        // 初始显示空状态
        binding.imageContainer.setVisibility(View.GONE);
        // Starts in the empty state; loadImage sets the opposite visibility on these same four
        // views.
        binding.panel.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        // binding can be null here if onCreate threw before building it.
        if (binding != null) {
            // 清理ImageView
            binding.cropImage.setImageDrawable(null);
        }
        if (previewImage != null){
            previewImage.setImageDrawable(null);

            // getParent is null if the view was never added or was already removed, and then
            // nothing is removed.
            ViewGroup parent = (ViewGroup) previewImage.getParent();
            if (parent != null) {
                parent.removeView(previewImage);
            }
        }


        // 手动释放资源
        currentBitmap = null;
        previewImage = null;

        // The references are cleared before super.onDestroy, while binding is cleared only after
        // it.
        super.onDestroy();
        binding = null;
    }

}
