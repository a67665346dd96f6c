/*
 * Lets the user pick up to nine pictures, shows them in a three-column grid that can be reordered
 * by dragging, and joins them side by side or top to bottom into one JPEG. selectedUris is the
 * shared state: the picker preselects from it, the grid displays it, onActivityResult appends to
 * it, and joinImages reads it in order. startImageJoining disables the join button and starts a
 * new thread. joinImages loads, scales and draws the pictures, then saves the result to the
 * MediaStore gallery, the public Pictures folder, or the app-specific Pictures folder, in that
 * order of preference. Outcomes are posted back to the UI thread with runOnUiThread.
 */
package com.elderex.toolbox.functions.qualarix;

import app.ThemedActivity;

import app.adapter2.MultiTypeAdapter;

import app.binding.QualaRixBinding;

import app.callback2.CallbackDispatcher;

import app.camera.UiUpdateTask;

import app.image.DialogBuilder;

import app.news.CategoryEditTouchCallback;

import app.qualarix.QualaRixCallbacks;

import app.qualarix.QualaRixClickListener;

import app.qualarix.QualaRixResultTask;

import app.util.ToastUtils;

import app.text.StringUtils;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import callbacks.TaskRunnable;

/**
 * 图片拼接Activity
 * 支持多选图片、方向选择和拼接处理
 */
public class QualaRixActivity extends ThemedActivity {
    public static final int NONE = 0;

    private static final String TAG = "QualaRixActivity";
    public static final int DEFAULT_VALUE = 0;
    // 全局变量
    public QualaRixBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * The order of this list is the order in which pictures are drawn, left to right or top to
     * bottom. updateViewState hands this same list to the adapter each time.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public ActivityResultLauncher pickerLauncher;
    // 状态控制
    public boolean joinInProgress;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate: 开始初始化ImageJoinerActivity");

        // 初始化视图绑定
        binding = QualaRixBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // 注册Activity Result Launcher
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new QualaRixCallbacks(this));

        // 初始化视图
        initViews();

        // 设置监听器
        setupListeners();

        Log.d(TAG, "onCreate: QualaRixActivity初始化完成");
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        Log.d(TAG, "initViews: 开始初始化视图");
        // 设置RecyclerView
        binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.recyclerView.getContext(), 3));
        adapter = new MultiTypeAdapter();
        binding.recyclerView.setAdapter(adapter);

        // 绑定拖拽排序
        ItemTouchHelper categoryEditHelper = new ItemTouchHelper(
                new CategoryEditTouchCallback(this, 3)
        );
        categoryEditHelper.attachToRecyclerView(binding.recyclerView);
        adapter.extra = categoryEditHelper;

        // 初始状态
        updateViewState();
        Log.d(TAG, "initViews: 视图初始化完成");
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        Log.d(TAG, "setupListeners: 开始设置监听器");
        // 返回按钮
        binding.toolbar.setNavigationOnClickListener(new QualaRixClickListener(this,0));

        // 选择图片卡片
        binding.selectImageCard.setOnClickListener(new QualaRixClickListener(this,1));

        // 拼接按钮
        binding.joinButton.setOnClickListener(new QualaRixClickListener(this,2));

        // 工具栏菜单
        binding.toolbar.setOnMenuItemClickListener(new QualaRixCallbacks(this));

        // 图片点击回调
        adapter.host=new QualaRixCallbacks(this);
        Log.d(TAG, "setupListeners: 监听器设置完成");

    }

    /**
     * 打开图片选择器
     */
    public final void openImagePicker() {
        Log.d(TAG, "openImagePicker: 开始打开图片选择器");

        // 准备已选择的图片数据
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Each already chosen URI is passed to the picker as a LocalMedia whose path is the URI
        // string, so the current selection is preselected when the picker reopens.
        if (!selectedUris.isEmpty()) {
            for (Uri uri : selectedUris) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(uri.toString());
                selectList.add(localMedia);
            }
        }

        // 打开图片选择器
        DialogBuilder builder=new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        builder.setMaxCount(9); // 限制最多选择9张图片
        builder.selected = selectList; // 已选择的图片
        // Picker results are delivered through a CallbackDispatcher created with code 19.
        builder.listener = new CallbackDispatcher(this,19);
        builder.build().start();
    }

    /**
     * 保存到应用私有目录
     */
    public final void saveToPrivateDirectory(String fileName, Bitmap bitmap) throws IOException {
        Log.d(TAG, "saveToPrivateDirectory: 保存到应用私有目录");
        // Uses the app-specific external Pictures directory with a subfolder. The mkdirs result is
        // not checked, so a failure only shows up when the FileOutputStream is opened.
        File privateDir = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "奇妙工具箱");
        if (!privateDir.exists()) {
            privateDir.mkdirs();
        }

        File imageFile = new File(privateDir, fileName);
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.flush();

            Log.d(TAG, "图片保存到私有目录成功: " + imageFile.getAbsolutePath());
            // This method is called from the worker thread, so success is reported through
            // runOnUiThread with TaskRunnable code 3 and the saved file.
            runOnUiThread(new TaskRunnable(3, this,imageFile));

        } catch (IOException e) {
            Log.e(TAG, "保存到私有目录失败", e);
            // The exception is rewrapped with the original message, so callers only see an
            // IOException.
            throw new IOException("无法保存图片：" + e.getMessage());
        }

    }

    /**
     * 开始图片拼接处理
     */
    public final void startImageJoining(boolean isHorizontal) {
        Log.d(TAG, "startImageJoining: 开始图片拼接，方向: " + (isHorizontal ? "横向" : "纵向"));
        // The button is disabled before the thread starts, which blocks a second join while one is
        // running. Nothing in this method enables it again.
        binding.joinButton.setEnabled(false);
        binding.joinButton.setText("拼接中...");

        new Thread(new UiUpdateTask(this, 14, isHorizontal)).start();
    }

    /**
     * 拼接图片
     */
    public final void joinImages(boolean isHorizontal) {
        // Runs off the UI thread, and every piece of user feedback goes through runOnUiThread.
        // Result codes for QualaRixResultTask: 0 means saved to the gallery, 1 means saved to the
        // public Pictures folder, 2 means out of memory, 3 means no loadable images.
        Log.d(TAG, "拼接线程开始执行");

        try {
            // 加载所有图片
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            int totalWidth = 0;
            int totalHeight = 0;
            int maxWidth = 0;
            int maxHeight = 0;

            // Each picture is loaded inside its own try, so an unreadable URI or a null bitmap is
            // logged and skipped. The output can therefore contain fewer pictures than were
            // selected.
            for (int i = 0; i < selectedUris.size(); i++) {
                Uri imageUri = selectedUris.get(i);
                Log.d(TAG, "处理第" + (i + 1) + "张图片: " + imageUri);

                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    if (bitmap != null) {
                        Log.d(TAG, "图片" + (i + 1) + "加载成功，尺寸: " + bitmap.getWidth() + "x" + bitmap.getHeight());
                        bitmaps.add(bitmap);

                        // Horizontal joins keep the tallest height; vertical joins the widest
                        // width.
                        if (isHorizontal) {
                            maxHeight = Math.max(maxHeight, bitmap.getHeight());
                        } else {
                            maxWidth = Math.max(maxWidth, bitmap.getWidth());
                        }
                    } else {
                        Log.w(TAG, "图片" + (i + 1) + "加载失败，bitmap为null");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "加载图片" + (i + 1) + "失败", e);
                }
            }

            // Each picture is drawn scaled to that height (or width), rounded as the draw loops
            // round, so the scaled sizes add up to the canvas. For example, 1000x800 and 500x400
            // joined horizontally give totalWidth 2000 and maxHeight 800.
            for (Bitmap bitmap : bitmaps) {
                if (isHorizontal) {
                    totalWidth += Math.round(bitmap.getWidth() * ((float) maxHeight / bitmap.getHeight()));
                } else {
                    totalHeight += Math.round(bitmap.getHeight() * ((float) maxWidth / bitmap.getWidth()));
                }
            }

            // When every load failed, all sizes are still 0. Returning here avoids
            // Bitmap.createBitmap, which throws for a zero width or height.
            if (bitmaps.isEmpty()) {
                Log.w(TAG, "没有可用的图片进行拼接");
                runOnUiThread(new QualaRixResultTask(this,3));
                return;
            }

            Log.d(TAG, "图片加载完成，开始创建拼接图片");
            Log.d(TAG, "拼接参数 - 总宽度: " + totalWidth + ", 总高度: " + totalHeight + ", 最大宽度: " + maxWidth + ", 最大高度: " + maxHeight);

            // 创建拼接后的图片
            Bitmap result;
            if (isHorizontal) {
                Log.d(TAG, "创建结果Bitmap，尺寸: " + totalWidth + "x" + maxHeight);
                // 检查内存使用情况
                long memoryNeeded = (long) totalWidth * maxHeight * 4; // ARGB_8888占用4字节
                // This is the maximum heap minus the heap currently in use, i.e. maxMemory -
                // (totalMemory - freeMemory).
                long memoryAvailable = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
                Log.d(TAG, "内存检查 - 需要: " + (memoryNeeded / 1024 / 1024) + "MB, 可用: " + (memoryAvailable / 1024 / 1024) + "MB");

                if (memoryNeeded > memoryAvailable) {
                    Log.w(TAG, "内存不足，尝试压缩图片");
                    // 如果内存不足，按比例缩小图片
                    float scale = (float) Math.sqrt((double) memoryAvailable / memoryNeeded * 0.8);
                    int scaledWidth = Math.round(totalWidth * scale);
                    int scaledHeight = Math.round(maxHeight * scale);
                    totalWidth = scaledWidth;
                    maxHeight = scaledHeight;
                    Log.d(TAG, "压缩后尺寸: " + totalWidth + "x" + maxHeight);
                }

                result = Bitmap.createBitmap(totalWidth, maxHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                int xOffset = 0;

                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    Log.d(TAG, "绘制第" + (i + 1) + "张图片");

                    // 缩放图片到统一高度
                    float scale = (float) maxHeight / bitmap.getHeight();
                    int scaledWidth = Math.round(bitmap.getWidth() * scale);
                    int scaledHeight = Math.round(bitmap.getHeight() * scale);
                    Log.d(TAG, "图片" + (i + 1) + "缩放: " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + scaledWidth + "x" + scaledHeight);

                    // createScaledBitmap can return the source object itself when the size does
                    // not change. The identity check below keeps the same bitmap from being
                    // recycled twice.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    canvas.drawBitmap(scaledBitmap, xOffset, 0, null);
                    // xOffset accumulates the scaled widths, so the pictures sit edge to edge from
                    // the left in list order.
                    xOffset += scaledWidth;

                    if (scaledBitmap != bitmap) {
                        scaledBitmap.recycle();
                    }
                    // Each source is recycled as soon as it has been drawn, to keep the memory
                    // peak down. Entries in bitmaps cannot be used after this.
                    bitmap.recycle();
                }
            } else {
                Log.d(TAG, "创建结果Bitmap，尺寸: " + maxWidth + "x" + totalHeight);
                // 检查内存使用情况
                long memoryNeeded = (long) maxWidth * totalHeight * 4; // ARGB_8888占用4字节
                long memoryAvailable = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() + Runtime.getRuntime().freeMemory();
                Log.d(TAG, "内存检查 - 需要: " + (memoryNeeded / 1024 / 1024) + "MB, 可用: " + (memoryAvailable / 1024 / 1024) + "MB");

                if (memoryNeeded > memoryAvailable) {
                    Log.w(TAG, "内存不足，尝试压缩图片");
                    // 如果内存不足，按比例缩小图片
                    float scale = (float) Math.sqrt((double) memoryAvailable / memoryNeeded * 0.8);
                    int scaledWidth = Math.round(maxWidth * scale);
                    int scaledHeight = Math.round(totalHeight * scale);
                    maxWidth = scaledWidth;
                    totalHeight = scaledHeight;
                    Log.d(TAG, "压缩后尺寸: " + maxWidth + "x" + totalHeight);
                }

                result = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                int yOffset = 0;

                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    Log.d(TAG, "绘制第" + (i + 1) + "张图片");

                    // 缩放图片到统一宽度
                    float scale = (float) maxWidth / bitmap.getWidth();
                    int scaledWidth = Math.round(bitmap.getWidth() * scale);
                    int scaledHeight = Math.round(bitmap.getHeight() * scale);
                    Log.d(TAG, "图片" + (i + 1) + "缩放: " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + scaledWidth + "x" + scaledHeight);

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    canvas.drawBitmap(scaledBitmap, 0, yOffset, null);
                    // yOffset accumulates the scaled heights, stacking the pictures from the top
                    // in list order.
                    yOffset += scaledHeight;

                    if (scaledBitmap != bitmap) {
                        scaledBitmap.recycle();
                    }
                    bitmap.recycle();
                }
            }

            Log.d(TAG, "图片拼接完成，开始保存");

            // 首先尝试保存到临时文件
            File tempFile = new File(getCacheDir(), "joined_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                result.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                fos.flush();
                Log.d(TAG, "临时文件保存成功: " + tempFile.getAbsolutePath());
            }

            // 保存拼接后的图片到相册
            ContentValues values = new ContentValues();
            String fileName = "joined_" + System.currentTimeMillis() + ".jpg";
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

            Log.d(TAG, "准备保存到相册，文件名: " + fileName);
            Uri imageUri = null;

            Log.d(TAG, "当前Android版本: " + android.os.Build.VERSION.SDK_INT + " (API " + android.os.Build.VERSION_CODES.O + ")");

            // On Android 10 and later, RELATIVE_PATH puts the image in a Pictures subfolder.
            // IS_PENDING set to 1 hides the entry from other apps until the write is finished.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                try {
                    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/奇妙工具箱");
                    values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

                    Log.d(TAG, "尝试使用RELATIVE_PATH创建URI，ContentValues: " + values.toString());

                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Log.d(TAG, "RELATIVE_PATH方式URI创建结果: " + imageUri);

                } catch (Exception e) {
                    Log.w(TAG, "RELATIVE_PATH方式失败，尝试传统方式", e);
                    // On failure, values is reset to only the display name and MIME type, so the
                    // fallback insert below carries no Android 10+ columns.
                    values.clear();
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                }
            }

            // Reached on versions before Android 10, and on later versions when the first insert
            // returned null or threw.
            if (imageUri == null) {
                try {
                    Log.d(TAG, "尝试传统方式创建URI");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Log.d(TAG, "传统方式URI创建结果: " + imageUri);
                } catch (Exception e) {
                    Log.w(TAG, "传统方式也失败", e);
                }
            }

            if (imageUri != null) {
                Log.d(TAG, "相册URI创建成功: " + imageUri);
                try (java.io.OutputStream out = getContentResolver().openOutputStream(imageUri)) {
                    if (out != null) {
                        result.compress(Bitmap.CompressFormat.JPEG, 95, out);
                        out.flush();

                        // IS_PENDING is still in values only when the Android 10+ branch added it
                        // and did not reset it. Writing 0 publishes the finished entry.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && values.containsKey(MediaStore.Images.ImageColumns.IS_PENDING)) {
                            values.clear();
                            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                            getContentResolver().update(imageUri, values, null, null);
                        }

                        Log.d(TAG, "图片保存到相册成功");
                        runOnUiThread(new QualaRixResultTask(this,0));
                    } else {
                        Log.e(TAG, "无法打开输出流");
                        // This is thrown inside the try, so the catch below rewraps it. The outer
                        // catch then reports it through TaskRunnable code 1.
                        throw new IOException("无法打开输出流");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "保存到相册时发生错误", e);
                    // A failed write to an existing gallery URI is not retried through the file
                    // fallbacks.
                    throw new IOException("保存到相册失败：" + e.getMessage());
                }
            } else {
                Log.e(TAG, "无法创建相册URI，尝试使用File方式保存到Pictures目录");
                // Without a gallery URI, Android 10 and later go straight to the app-specific
                // folder. Older versions first try the public Pictures folder.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    saveToPrivateDirectory(fileName, result);
                } else {
                    try {
                        Log.d(TAG, "Android 10以下版本，使用File方式保存到Pictures目录");
                        File picturesDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
                        Log.d(TAG, "Pictures目录路径: " + picturesDir.getAbsolutePath());
                        File appDir = new File(picturesDir, "奇妙工具箱");
                        if (!appDir.exists()) {
                            boolean created = appDir.mkdirs();
                            Log.d(TAG, "创建应用目录: " + (created ? "成功" : "失败"));
                        }

                        File destFile = new File(appDir, fileName);
                        Log.d(TAG, "准备保存图片到: " + destFile.getAbsolutePath());

                        try (FileOutputStream out = new FileOutputStream(destFile)) {
                            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
                            out.flush();
                            Log.d(TAG, "图片保存到Pictures目录成功: " + destFile.getAbsolutePath());

                            try {
                                // Asks the media scanner to index the new file so that gallery
                                // apps list it. If sending the broadcast fails, the save itself
                                // still counts as done.
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri fileUri = Uri.fromFile(destFile);
                                mediaScanIntent.setData(fileUri);
                                sendBroadcast(mediaScanIntent);
                                Log.d(TAG, "媒体库刷新广播已发送");
                            } catch (Exception e) {
                                Log.w(TAG, "刷新媒体库失败", e);
                            }

                            runOnUiThread(new QualaRixResultTask(this,1));
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "保存到Pictures目录失败", e);
                        // A write failure in the public folder falls back to the app-specific
                        // folder. If that also fails, its IOException reaches the outer catch.
                        saveToPrivateDirectory(fileName, result);
                    }
                }
            }

            // 清理临时文件
            tempFile.delete();

            // 释放资源
            result.recycle();

            Log.d(TAG, "拼接任务完成，资源已清理");

        } catch (IOException e) {
            Log.e(TAG, "拼接失败", e);
            // I/O failures go to TaskRunnable code 1 together with the exception.
            runOnUiThread(new TaskRunnable(1,this,e));
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "内存不足错误", e);
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to reach
            // the UI with code 2.
            runOnUiThread(new QualaRixResultTask(this,2));
        } catch (Exception e) {
            Log.e(TAG, "拼接过程中发生未知错误", e);
            // Any other exception is reported through TaskRunnable code 2.
            runOnUiThread(new TaskRunnable(2,this,e));
        }
    }



    /**
     * 更新视图状态
     */
    public final void updateViewState() {
        // Called after every change to the selection, so the empty-state card and the grid are
        // never visible at the same time.
        boolean hasImages = !selectedUris.isEmpty();
        Log.d(TAG, "updateViewState: 更新视图状态，有图片: " + hasImages + ", 图片数量: " + selectedUris.size());

        if (hasImages) {
            binding.selectImageCard.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.joinButton.setVisibility(View.VISIBLE);
        } else {
            binding.selectImageCard.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.joinButton.setVisibility(View.GONE);
        }

        // 更新RecyclerView
        if (adapter != null) {
            // The adapter null check covers calls that arrive before initViews has created it.
            adapter.setItems(selectedUris);
        }

        // 更新标题栏按钮状态
        StringUtils.setMenuItemVisible(binding.toolbar, R.id.nav_add_image, hasImages);
        StringUtils.setMenuItemVisible(binding.toolbar, R.id.nav_clear_images, hasImages);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handles request code 1001 with RESULT_OK and non-null data. Any other result is
        // passed to super and otherwise ignored.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            try {
                Log.d(TAG, "onActivityResult: 处理图片选择结果");

                // ClipData holds multi-select results and is checked first. getData is used only
                // when there is no ClipData.
                if (data.getClipData() != null) {
                    // 多选图片 - 使用永久权限
                    int count = data.getClipData().getItemCount();
                    Log.d(TAG, "多选图片，数量: " + count);

                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        Log.d(TAG, "处理多选图片URI: " + imageUri);

                        // 尝试获取永久权限
                        try {
                            // A persistable grant keeps read access to the URI beyond this
                            // activity's lifetime. Providers that do not offer one throw
                            // SecurityException, which is only logged.
                            getContentResolver().takePersistableUriPermission(imageUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Log.d(TAG, "成功获取URI永久权限: " + imageUri);
                        } catch (SecurityException e) {
                            Log.w(TAG, "获取URI永久权限失败: " + imageUri, e);
                        }

                        // URIs are appended with no duplicate check, so a picture chosen twice is
                        // joined twice.
                        selectedUris.add(imageUri);
                    }
                } else if (data.getData() != null) {
                    // 单选图片 - 使用永久权限
                    Uri imageUri = data.getData();
                    Log.d(TAG, "单选图片URI: " + imageUri);

                    // 尝试获取永久权限
                    try {
                        getContentResolver().takePersistableUriPermission(imageUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Log.d(TAG, "成功获取URI永久权限: " + imageUri);
                    } catch (SecurityException e) {
                        Log.w(TAG, "获取URI永久权限失败: " + imageUri, e);
                    }

                    selectedUris.add(imageUri);
                }

                // Refreshes the visibility, the grid and the menu items after the new URIs are
                // added.
                updateViewState();

            } catch (SecurityException e) {
                Log.e(TAG, "获取图片权限失败", e);
                ToastUtils.showFadingToast(self, "获取图片权限失败，请重试");
            }
        }
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy: QualaRixActivity销毁");
        super.onDestroy();
        // Cleared after super.onDestroy so the activity no longer holds the view tree through
        // binding.
        binding = null;
    }
}
