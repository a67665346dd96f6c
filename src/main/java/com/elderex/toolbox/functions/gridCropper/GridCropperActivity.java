/*
 * Takes a bitmap returned by a UCrop crop, previews it under a dashed grid drawn on a copy, and
 * splits it into gridSize by gridSize tiles saved to the gallery. The cropped bitmap is kept in
 * sourceBitmap: onActivityResult sets it, drawGridPreview and saveGridTiles read it, and onDestroy
 * recycles it. On Android 10 and below, saving first needs the storage write permission, requested
 * through a launcher that onCreate registers.
 */
package com.elderex.toolbox.functions.gridCropper;

import app.raltavo.GridCropperClickListener;

import app.ThemedActivity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.yalantis.ucrop.UCrop;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;
import app.util.ActivityBrowserBinding;

import app.permission.PermissionChecker;

import app.raltavo.GridCropperCallback;

import app.image.BitmapUtils;

import views.ViewFinder;

import java.util.ArrayList;

public class GridCropperActivity extends ThemedActivity {
    public static final int INITIAL_INDEX = 0;
    public ActivityBrowserBinding binding;
    public Bitmap sourceBitmap;
    /**
     * Must be at least 1, since saveGridTiles divides by it and zero throws ArithmeticException.
     */
    public int gridSize = 3; // 默认每行每列 3 格
    /**
     * Registered in onCreate with RequestPermission, so launching it asks for the permission
     * string passed in; the result goes to GridCropperCallback.
     */
    public ActivityResultLauncher pickImageLauncher;



    /**
     * Cuts sourceBitmap into gridSize rows of gridSize tiles, saves each one, then recycles the
     * tiles; with no image loaded it only shows a toast.
     */
    public final void saveGridTiles() {
        if (sourceBitmap == null) {
            AppUtils.showFadingToast(context, "请先选择图片");
            return;
        }

        // 检查权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != 0) {
            // Only the permission is requested here; no tiles are saved in this call, and what
            // follows a grant is up to GridCropperCallback.
            pickImageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // Integer division drops the remainder: a 1000×700 image with gridSize 3 gives 333×233
        // tiles, so pixel column 999 and row 699 appear in no tile. If gridSize exceeds a side,
        // the size is 0 and Bitmap.createBitmap throws IllegalArgumentException.
        int pieceWidth = width / gridSize;
        int pieceHeight = height / gridSize;
        ArrayList<Bitmap> pieces = new ArrayList<>();

        // 分割图片
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                Bitmap piece = Bitmap.createBitmap(
                        sourceBitmap,
                        col * pieceWidth,
                        row * pieceHeight,
                        pieceWidth,
                        pieceHeight
                );
                // Tiles are added row by row, so index i is row i / gridSize, column i % gridSize;
                // with gridSize 3, index 5 is row 1, column 2.
                pieces.add(piece);
            }
        }

        // 保存所有分片到相册
        for (int i = 0; i < pieces.size(); i++) {
            // The clock is read again for each tile, so one save may yield different timestamps;
            // the trailing index keeps names apart within the same millisecond.
            String filename = String.format("grid_%d_%d.jpg",
                    System.currentTimeMillis(), i);
            BitmapUtils.saveImageToGallery(context, pieces.get(i), filename);
        }
        
        AppUtils.showFadingToast(context, "裁剪完成，已保存到相册");
        
        // 释放资源
        for (Bitmap piece : pieces) {
            // Recycling happens only after every tile has been passed to saveImageToGallery;
            // sourceBitmap itself stays intact for later saves or previews.
            piece.recycle();
        }
    }

    /**
     * Draws the grid on a fresh ARGB_8888 copy and shows that copy, so sourceBitmap stays unmarked
     * and saved tiles carry no grid lines.
     */
    public final void drawGridPreview() {
        if (sourceBitmap == null) return;

        // 创建一个新的 Bitmap 用于绘制网格
        Bitmap gridBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(gridBitmap);

        // 绘制原始图片
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        // 设置网格线样式
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF); // 白色
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0)); // 虚线效果

        // 计算每个格子的宽度和高度
        float cellWidth = (float) gridBitmap.getWidth() / gridSize;
        float cellHeight = (float) gridBitmap.getHeight() / gridSize;

        // 绘制纵向网格线
        for (int i = 1; i < gridSize; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, gridBitmap.getHeight(), paint);
        }

        // 绘制横向网格线
        for (int i = 1; i < gridSize; i++) {
            canvas.drawLine(0, i * cellHeight, gridBitmap.getWidth(), i * cellHeight, paint);
        }

        // 显示带网格的图片
        ((ImageView) binding.preview).setImageBitmap(gridBitmap);
        ((ImageView) binding.preview).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying UCrop's request code loads a new image; other
        // successful results are ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                try {
                    // If getBitmap throws, sourceBitmap keeps its previous value and only a toast
                    // is shown.
                    sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    drawGridPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(context, "图片加载失败");
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            AppUtils.showFadingToast(context, "裁剪失败: " + cropError.getMessage());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resetting to null makes the null checks in saveGridTiles and drawGridPreview treat the
        // image as absent.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558543, null, false);
        // missingId is advanced before each lookup so the exception names the first missing view;
        // the first ConstraintLayout and ImageView checked must exist but are not passed to the
        // binding.
        int missingId = 2131362025;
        if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131362025) != null) {
            missingId = 2131362537;
            ExtendedFloatingActionButton actionButton =
                    (ExtendedFloatingActionButton) ViewFinder.findChildViewById(root, 2131362537);
            if (actionButton != null) {
                missingId = 2131362929;
                TextView textView = (TextView) ViewFinder.findChildViewById(root, 2131362929);
                if (textView != null) {
                    missingId = 2131362930;
                    if ((ImageView) ViewFinder.findChildViewById(root, 2131362930) != null) {
                        missingId = 2131362931;
                        Chip chip = (Chip) ViewFinder.findChildViewById(root, 2131362931);
                        if (chip != null) {
                            missingId = 2131363667;
                            FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(root, 2131363667);
                            if (frame != null) {
                                missingId = 2131363668;
                                ImageView preview = (ImageView) ViewFinder.findChildViewById(root, 2131363668);
                                if (preview != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar =
                                            (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        binding = new ActivityBrowserBinding(rootLayout, actionButton, textView,
                                                chip, frame, preview, toolbar);
                                        setContentView(rootLayout);
                                        // 注册权限请求
                                        pickImageLauncher = registerForActivityResult(
                                                new ActivityResultContracts.RequestPermission(),
                                                new GridCropperCallback(this)
                                        );

                                        // 设置点击事件
                                        ((ExtendedFloatingActionButton) binding.actionButton)
                                                .setOnClickListener(new GridCropperClickListener(this, 0));
                                        ((MaterialToolbar) binding.toolbar)
                                                .setNavigationOnClickListener(new GridCropperClickListener(this, 1));
                                        ((Chip) binding.chip).setOnClickListener(new GridCropperClickListener(this, 2));
                                        ((FrameLayout) binding.frame).setOnClickListener(new GridCropperClickListener(this, 3));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
