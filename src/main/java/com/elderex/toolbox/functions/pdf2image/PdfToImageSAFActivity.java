/*
 * Converts a PDF chosen through the system document picker into JPEG images saved to the gallery,
 * either one per page or stitched into a single tall image. onCreate opens the picker only on
 * first creation. onActivityResult stores the Uri, then either requests the write permission on
 * Android 10 and below when it is missing, or shows a two-option dialog. Both conversion methods
 * render each page with PdfRenderer at twice its size, post progress, completion and error tasks
 * to the main looper, and release the page, renderer and descriptor through closeQuietly. fileUri
 * survives recreation through the saved instance state.
 */
package com.elderex.toolbox.functions.pdf2image;

import app.dispatch2.TaskDispatcher;

import app.tasks3.DispatchRunnable;

import app.pdfconvert.ActionTask;

import app.dispatch4.ProgressTask;

import app.ThemedActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;


import app.dispatch4.PdfErrorRunnable;

import app.dispatch4.ListenerDispatcher;

import app.image.BitmapUtils;

import app.habit.DialogClickListener;

import app.zalvalix.ZalvalixDismissListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PDF转图片SAF版本Activity
 * 通过SAF选择PDF文件并转换为图片
 */
public class PdfToImageSAFActivity extends ThemedActivity {

    public Uri fileUri;
    /**
     * Launches a WRITE_EXTERNAL_STORAGE permission request rather than a file picker; the grant
     * result goes to ListenerDispatcher(this, 0).
     */
    public ActivityResultLauncher pickFileLauncher;
    /**
     * A single-thread executor created in onCreate and shut down in onDestroy.
     */
    public ExecutorService executor;

    // 输出模式常量
    public static final String[] OUTPUT_MODES = {"多张图片输出", "长图输出"};

    // 对话框状态管理
    public boolean dialogShowing = false;

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApplicationContext().getApplicationContext().getAssets();
        // 初始化线程池
        executor = Executors.newSingleThreadExecutor();

        // 初始化ActivityResultLauncher
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ListenerDispatcher(this, 0)
        );

        // On recreation the picker is not reopened. If a Uri was saved, the output dialog is shown
        // again; otherwise neither the picker nor the dialog appears.
        if (savedInstanceState != null) {
            // This reads the key written by onSaveInstanceState, so both places must use
            // "fileUri".
            fileUri = savedInstanceState.getParcelable("fileUri");
            if (fileUri != null) {
                showOutputChoiceDialog();
            }
            return;
        }

        // 直接启动文件选择
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picker offers only openable documents of type application/pdf, and the Uri it
        // returns is later opened with openFileDescriptor in read mode.
        intent.setType("application/pdf");
        // The picker opens when the screen is first created. Its result arrives in
        // onActivityResult under 1001, which must match the check there.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This may store null when no file has been picked yet, and onCreate then shows nothing on
        // restore.
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Each close has its own try, so one failure cannot skip the others, and null arguments are
     * skipped. The order page, renderer, descriptor is the reverse of the order of opening. The
     * conversion methods null out anything they have already closed, so this call only closes what
     * an exception left open.
     */
    private static void closeQuietly(PdfRenderer.Page page, PdfRenderer renderer, ParcelFileDescriptor fileDescriptor) {
        try { if (page != null) page.close(); } catch (Exception ignored) { }
        try { if (renderer != null) renderer.close(); } catch (Exception ignored) { }
        try { if (fileDescriptor != null) fileDescriptor.close(); } catch (Exception ignored) { }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, a cancelled picker or missing data all fall to the else branch
        // and finish the activity.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            fileUri = data.getData();
            // The permission check applies only up to API 29 (Q). When the permission is
            // requested, this method does not show the output dialog itself.
            if (fileUri != null) {
                // 在Android 10及以下版本，可能需要WRITE_EXTERNAL_STORAGE权限来保存文件
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                    // 请求写入存储权限
                    pickFileLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // 显示输出方式选择对话框
                    showOutputChoiceDialog();
                }
            } else {
                // A successful result without a Uri closes the screen after the toast.
                AppUtils.showFadingToast(self, "未能获取PDF文件");
                finish();
            }
        } else {
            // 用户取消了文件选择
            finish();
        }
    }

    /**
     * 显示输出模式选择对话框
     */
    public final void showOutputChoiceDialog() {

        if (dialogShowing) return;

        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, 0);
        builder.setTitle("选择输出方式");
        // Index 0 of OUTPUT_MODES, multiple images, is preselected, and index 1 is the long image.
        // The clicked index reaches DialogClickListener(this, 3), so reordering the array changes
        // what each index means there.
        builder.setSingleChoiceItems(OUTPUT_MODES, 0, new DialogClickListener(this, 3));
        // The dismiss listener runs whenever the dialog is dismissed, whatever the path.
        builder.setOnDismissListener(new ZalvalixDismissListener(this, 1));
        builder.show();
    }

    /**
     * 转换为长图
     */
    public final void convertToLongImage() {
        // All page bitmaps stay in memory until they are stitched. For example, three 600 by 800
        // pages render at 1200 by 1600, which is 7,680,000 bytes each in ARGB_8888. totalHeight
        // becomes 4800 and maxWidth 1200, so the long image adds another 23,040,000 bytes on top
        // of the 23,040,000 already held in pageBitmaps.
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            fileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
            if (fileDescriptor == null) {
                throw new IOException("无法打开PDF文件");
            }

            renderer = new PdfRenderer(fileDescriptor);
            int pageCount = renderer.getPageCount();

            // 存储所有页面的Bitmap
            java.util.ArrayList<Bitmap> pageBitmaps = new java.util.ArrayList<>();
            int totalHeight = 0;
            int maxWidth = 0;

            // 渲染每页并计算总尺寸
            for (int i = 0; i < pageCount; i++) {
                final int currentPage = i + 1;
                android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
                // Progress is posted before each page is opened, with a 1-based page number, so
                // the first update reads 1 of pageCount. The last argument is 1 here and 0 in
                // convertToMultipleImages.
                mainHandler.post(new ProgressTask(currentPage, pageCount, 1));

                page = renderer.openPage(i);

                // Each page renders at twice its reported width and height.
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                        page.getWidth() * 2, page.getHeight() * 2,
                        android.graphics.Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Filling with white first keeps any transparent page areas white in the saved
                // JPEG.
                canvas.drawColor(android.graphics.Color.WHITE);

                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                pageBitmaps.add(bitmap);
                totalHeight += bitmap.getHeight();
                maxWidth = Math.max(maxWidth, bitmap.getWidth());

                page.close();
                // Nulling after close stops closeQuietly from closing the same page again if a
                // later page throws. The renderer and descriptor are nulled below for the same
                // reason.
                page = null;
            }

            renderer.close();
            renderer = null;
            fileDescriptor.close();
            // All pixels are already in pageBitmaps, so the file is released before the large
            // allocation. With zero pages, maxWidth and totalHeight stay 0, createBitmap throws,
            // and the catch below reports the failure.
            fileDescriptor = null;

            // 创建长图Bitmap
            android.graphics.Bitmap longImage = android.graphics.Bitmap.createBitmap(
                    maxWidth, totalHeight, android.graphics.Bitmap.Config.ARGB_8888);
            // Pages narrower than maxWidth are drawn at x = 0, which leaves white on their right
            // side.
            Canvas longCanvas = new Canvas(longImage);
            longCanvas.drawColor(android.graphics.Color.WHITE);

            // 将所有页面拼接到长图上
            int currentY = 0;
            for (android.graphics.Bitmap pageBitmap : pageBitmaps) {
                longCanvas.drawBitmap(pageBitmap, 0, currentY, null);
                currentY += pageBitmap.getHeight();
            }

            // 保存长图到图库
            TaskDispatcher dispatcher = new TaskDispatcher(4, false);
            dispatcher.second = this;
            dispatcher.first = fileUri;
            // The document's display name is used when queryDisplayName returns one; otherwise the
            // name is the current time in milliseconds.
            String fileName = dispatcher.queryDisplayName();
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // Only a lowercase .pdf suffix is removed. For example, "report.pdf" becomes
            // "report_long.jpg", while "REPORT.PDF" becomes "REPORT.PDF_long.jpg".
            if (fileName != null && fileName.endsWith(".pdf")) {
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            fileName = fileName + "_long.jpg";

            BitmapUtils.saveImageToGallery(self, longImage, fileName);

            // 在主线程中通知转换完成
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // The completion task is posted only after saveImageToGallery returns without
            // throwing.
            mainHandler.post(new DispatchRunnable(this, 17));

        } catch (Exception e) {
            Log.e("PdfToImageSAFActivity", "转换PDF为长图失败", e);
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // PdfErrorRunnable receives mode 0 here and mode 2 from convertToMultipleImages.
            mainHandler.post(new PdfErrorRunnable(this, e, 0));
        } finally {
            closeQuietly(page, renderer, fileDescriptor);
        }
    }

    /**
     * 转换为多张图片
     */
    public final void convertToMultipleImages() {
        // Saves one JPEG per page, named base_page_N.jpg with N starting at 1. Each page is saved
        // and recycled as soon as it is rendered, so only one page bitmap is held at a time.
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            fileDescriptor = getContentResolver().openFileDescriptor(fileUri, "r");
            if (fileDescriptor == null) {
                throw new IOException("无法打开PDF文件");
            }

            renderer = new PdfRenderer(fileDescriptor);
            int pageCount = renderer.getPageCount();
            // 保存图片到图库
            TaskDispatcher dispatcher = new TaskDispatcher(4, false);
            dispatcher.second = this;
            dispatcher.first = fileUri;
            // The base name is worked out once, before the loop, with the same fallback and suffix
            // rule as the long image. For example, "scan.pdf" with 3 pages saves scan_page_1.jpg,
            // scan_page_2.jpg and scan_page_3.jpg.
            String baseFileName = dispatcher.queryDisplayName();
            if (baseFileName == null) {
                baseFileName = String.valueOf(System.currentTimeMillis());
            }
            if (baseFileName != null && baseFileName.endsWith(".pdf")) {
                baseFileName = baseFileName.substring(0, baseFileName.length() - 4);
            }
            ArrayList<Bitmap> imagePathList = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                final int currentPage = i + 1;
                // 在主线程中更新进度
                android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
                mainHandler.post(new ProgressTask(currentPage, pageCount, 0));

                page = renderer.openPage(i);

                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                        page.getWidth() * 2, page.getHeight() * 2,
                        android.graphics.Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(android.graphics.Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);

                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                BitmapUtils.saveImageToGallery(self, bitmap, baseFileName + "_page_" + currentPage + ".jpg");
                // Recycling must come after the save, because saving reads the bitmap's pixels.
                bitmap.recycle();
                imagePathList.add(bitmap);

                page.close();
                page = null;
            }

            // The renderer and descriptor are closed before completion is posted, so the main
            // thread is notified only after the file is released.
            renderer.close();
            renderer = null;
            fileDescriptor.close();
            fileDescriptor = null;

            // 在主线程中通知调用者转换成功
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            // The list of saved, now recycled, page bitmaps is handed to the completion task on
            // the main thread, which reads only its size.
            mainHandler.post(new ActionTask(3, this, imagePathList));

        } catch (Exception e) {
            Log.e("PdfToImageSAFActivity", "转换PDF为多张图片失败", e);
            android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
            mainHandler.post(new PdfErrorRunnable(this, e, 2));
        } finally {
            closeQuietly(page, renderer, fileDescriptor);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets any task that was already submitted run to the end but accepts no new
        // ones, so the worker thread stays alive until that task finishes.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
}
