/*
 * Runs one of twenty-nine small jobs, chosen by the integer kind, against a single target object
 * that each case casts to the type it expects. Kind and target are fixed at construction, so a
 * caller that pairs a kind with the wrong target type gets a ClassCastException only when run()
 * executes. Most cases update views: they toggle loading, error and empty layouts, show the soft
 * keyboard, or dismiss the shared loading dialog and show a failure Snackbar. Cases 16, 24 and 25,
 * and the default case, do file, database or network work on whatever thread calls run(). Cases
 * 16, 24 and 25 then hand their results back through runOnUiThread or the activity's Handler. The
 * default case handles every kind outside 0 to 28: it reads and deletes an event log file and
 * reports each event it finds.
 */
package app.tasks3;

import app.async.CameraSessionTask;
import app.async.UiTaskRunnable;

import app.library.WebsiteTabFragment;
import app.library.ChipClickListener;
import app.library.ChipClickListener2;
import app.library.WebsiteListFragment;

import app.todo.TodoListFragment;
import app.todo.TodoEditDialog;

import app.ui3.DialogManager;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import app.imagesearch.TaskThread;

import app.ui.longclick.ListStateHolder;
import app.ui.longclick.RankClickListener;

import ui.support.CallbackHolder;

import app.browse.MultiActionHandler;

import app.adapter.ResponseHandler;

import sync.SyncTask;

import app.callbacks4.CallbackAdapter;

import app.gallery.BrowsePagerAdapter;
import app.gallery.PicturePageChangeListener;

import app.list.ClickDispatcher;
import app.list.ToolboxAdapter;

import app.hotlist.HotListFragment;

import app.pdfconvert.ActionTask;

import app.companyquery.CompanyDetailUpdater;

import app.util.AppUtils;

import history.HistoryClickListener;

import sorting.HolidaySortComparator;

import eventlog.EventLogTask;

import logging.LogFileNames;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.functions.chinesedictionary.ChineseDictionaryActivity;
import com.elderex.toolbox.functions.brirerio.BrireRioActivity;
import com.elderex.toolbox.functions.cointoss.CoinTossActivity;
import com.elderex.toolbox.functions.coloridentify.ColorIdentifyActivity;
import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;
import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;
import com.elderex.toolbox.functions.highereducation.HigherEducationActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.icprecord.IcpRecordActivity;
import com.elderex.toolbox.functions.cydalix.CydaLixActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.phonefortune.PhoneFortuneActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionResultActivity;
import com.elderex.toolbox.functions.velmerio.VelmeRioActivity;
import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;
import com.elderex.toolbox.functions.trademark.TrademarkSearchActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import http.HttpClient;

/**
 * Carries no state beyond the two final fields, so one instance can be run any number of times,
 * and each run repeats the same job against the same target.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch case. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls through to the event-log default.
     */
    public final int kind;
    /**
     * Object the selected case works on. Some cases unwrap it first: kind 4 reads
     * ResponseHandler.target, kind 7 reads CallbackAdapter.payload and kind 19 reads
     * TaskThread.target.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, which is the reverse of the field order above.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // Every case ends in return, so exactly one job runs per call and no case falls through
        // into the next.
        switch (kind) {
            case 0: {
                TextRecognitionResultActivity activity = (TextRecognitionResultActivity) target;
                // 清空叠加层
                ((ConstraintLayout) activity.binding.content).removeAllViews();
                
                // 添加每个识别结果的文本标注
                for (RecognitionRecord item : activity.results) {
                    // blocks holds four corner points as x,y pairs: x values at the even indexes
                    // 0, 2, 4 and 6, and y values at the odd indexes 1, 3, 5 and 7. A record with
                    // fewer than eight values gets no overlay at all.
                    if (item.blocks.size() >= 8) { // 确保有足够的坐标点
                        // 获取文本框的边界
                        int left = Math.min(Math.min(item.blocks.get(0), item.blocks.get(2)),
                                Math.min(item.blocks.get(4), item.blocks.get(6)));
                        // The four min/max pairs form the axis-aligned box around the corners. For
                        // example, corners (10,20), (110,25), (108,60) and (8,55) give left 8, top
                        // 20, right 110 and bottom 60.
                        int top = Math.min(Math.min(item.blocks.get(1), item.blocks.get(3)),
                                Math.min(item.blocks.get(5), item.blocks.get(7)));
                        
                        int right = Math.max(Math.max(item.blocks.get(0), item.blocks.get(2)),
                                Math.max(item.blocks.get(4), item.blocks.get(6)));
                        int bottom = Math.max(Math.max(item.blocks.get(1), item.blocks.get(3)),
                                Math.max(item.blocks.get(5), item.blocks.get(7)));
                        
                        // 创建文本视图
                        android.widget.TextView textView = new android.widget.TextView(activity);
                        textView.setText(item.text);
                        textView.setTextColor(android.graphics.Color.WHITE);
                        textView.setBackgroundColor(android.graphics.Color.parseColor("#80000000"));
                        textView.setPadding(8, 4, 8, 4);

                        // 当文字过长时显示为省略号
                        textView.setMaxLines(3);
                        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                        
                        // 设置点击事件 - 使用ClickDispatcher处理点击事件
                        textView.setOnClickListener(new ClickDispatcher(activity, item, textView, 16));

                        // 计算图片缩放比例
                        int imageWidth = ((ImageView) activity.binding.loader).getWidth();
                        // The view size is read at run time, so the ImageView must already be laid
                        // out. If it has zero width or height, the scale becomes 0 and every box
                        // collapses to the minimum size at the view's offset.
                        int imageHeight = ((ImageView) activity.binding.loader).getHeight();
                        int originalWidth = activity.sourceBitmap.getWidth();
                        int originalHeight = activity.sourceBitmap.getHeight();
                        
                        float scaleX = (float) imageWidth / originalWidth;
                        float scaleY = (float) imageHeight / originalHeight;
                        // Taking the smaller of the two ratios matches a centered fit. Example: a
                        // 1080x1500 view and a 2160x2000 bitmap give scaleX 0.5 and scaleY 0.75,
                        // so scale is 0.5 and the drawn image is 1080x1000.
                        float scale = Math.min(scaleX, scaleY);
                        
                        // 计算图片在ImageView中的偏移
                        int offsetX = (imageWidth - (int) (originalWidth * scale)) / 2;
                        // Continuing the example, offsetX = (1080 - 1080) / 2 = 0 and offsetY =
                        // (1500 - 1000) / 2 = 250, which is the letterbox band above the image.
                        int offsetY = (imageHeight - (int) (originalHeight * scale)) / 2;
                        
                        // 转换坐标
                        int width = (int) ((right - left) * scale);
                        // Width and height are computed from the raw box before left and top are
                        // overwritten, and the order matters. For the example box, width = (110 -
                        // 8) * 0.5 = 51 and height = (60 - 20) * 0.5 = 20, and then left = 4 + 0 =
                        // 4 and top = 10 + 250 = 260.
                        int height = (int) ((bottom - top) * scale);
                        left = (int) (left * scale) + offsetX;
                        top = (int) (top * scale) + offsetY;

                        // 设置最小文本框尺寸
                        float density = activity.getResources().getDisplayMetrics().density;
                        // The + 0.5f rounds to the nearest pixel. At density 3, MIN_HEIGHT = (int)
                        // 60.5 = 60 and MIN_WIDTH = (int) 45.5 = 45.
                        int MIN_HEIGHT = (int) (20 * density + 0.5f);
                        int MIN_WIDTH = (int) (15 * density + 0.5f);

                        // 如果检测框过小，调整高度和位置
                        if (height < MIN_HEIGHT) {
                            // 计算需要补偿的高度
                            int heightDiff = MIN_HEIGHT - height;
                            // 将文本框向上移动一半补偿的高度，使其仍然居中
                            top -= heightDiff / 2;
                            // In the example, height 20 grows by 40 to 60 and top moves up by 20
                            // to 240, so the box stays centered on the original. MIN_HEIGHT is
                            // about 20dp, which is below 25dp, so an enlarged box is held to one
                            // line.
                            height = MIN_HEIGHT;

                            // 当框高度变小时，限制最大行数
                            if (MIN_HEIGHT < 25 * density) { // 如果高度小于25dp对应的像素
                                textView.setMaxLines(1);
                            } else if (MIN_HEIGHT < 40 * density) { // 如果高度小于40dp对应的像素
                                textView.setMaxLines(2);
                            }
                        }
                        // The example width of 51 is already at least 45, so it stays unchanged. A
                        // narrower box is widened around its center in the same way as the height.
                        if (width < MIN_WIDTH) {
                            // 计算需要补偿的宽度
                            int widthDiff = MIN_WIDTH - width;
                            // 将文本框向左移动一半补偿的宽度，使其仍然居中
                            left -= widthDiff / 2;
                            width = MIN_WIDTH;
                        }

                        // 设置层参数
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
                        params.leftMargin = left;
                        params.topMargin = top;
                        // 0 is ConstraintLayout's parent id, so the margins are measured from the
                        // overlay's start and top edges, which line up with the ImageView's
                        // coordinates.
                        params.startToStart = 0;
                        params.topToTop = 0;
                        textView.setLayoutParams(params);
                        
                        // 居中显示文字
                        textView.setGravity(android.view.Gravity.CENTER);

                        // This check uses the height after the minimum was applied. In the
                        // example, 60 is below 25 * 3 = 75, so the view becomes single-line with
                        // tighter padding and no font padding.
                        if (height < 25 * density) { // 如果高度小于25dp对应的像素
                            textView.setSingleLine(true);
                            textView.setPadding(4, 1, 4, 1); // 减小padding
                            textView.setIncludeFontPadding(false); // 移除字体padding

                        } else {
                            textView.setPadding(8, 4, 8, 4); // 恢复正常padding
                        }



// 动态调整字体大小
                        float fontSize;
                        // Despite its name, this holds the plain display density, the same value
                        // as density above.
                        float scaledDensity = activity.getResources().getDisplayMetrics().density;
                        float textLength = item.text.length();
                        int minFontSize = 8; // 最小字体大小
                        int maxFontSize = 24; // 最大字体大小

                        // 根据文本框的宽高比和呈现行数数调整
                        if (width < height) { // 垂直文本框
                            // In the example, width 51 is less than height 60, so the vertical
                            // branch applies: for four characters, min(51 / 10, 60 / 6) = 5.1.
                            // These are pixel sizes, yet the result is applied in dp units.
                            fontSize = Math.min(width / 10f, height / (textLength * 1.5f));
                        } else { // 水平文本框
                            fontSize = Math.min(width / (textLength * 1.2f), height / 1.8f);
                        }

                        // 确保字体大小在合理范围内
                        fontSize = Math.max(minFontSize, Math.min(fontSize, maxFontSize));

                        // 特殊情况处理
                        if (height < scaledDensity * 30) { // 非常小的文本框
                            fontSize = minFontSize;
                            textView.setIncludeFontPadding(false);
                            textView.setLineSpacing(0, 0.8f); // 压缩行间距
                        }
                        // The size is set in dip, so the value from the pixel-based formula is
                        // scaled by density once more when rendered.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
                        textView.setGravity(android.view.Gravity.CENTER); // 优化文本对齐方式
                        textView.setEllipsize(android.text.TextUtils.TruncateAt.END); // 确保文本过长时显示省略号
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); // 设置文本水平居中

                        ((ConstraintLayout) activity.binding.content).addView(textView);
                    }
                }
                return;
            }
            case 1: {
                // Leaves the name input INVISIBLE, so it keeps its layout space, removes the
                // progress bar with GONE, shows the toolbar and attaches a ChipClickListener of
                // kind 3 to the switch toggle.
                WebsiteTabFragment fragment = (WebsiteTabFragment) target;
                ((ConstraintLayout) fragment.binding.nameInput).setVisibility(View.INVISIBLE);
                ((ProgressBar) fragment.binding.tagChip).setVisibility(View.GONE);
                ((ConstraintLayout) fragment.binding.toolbar).setVisibility(View.VISIBLE);
                ((MaterialButton) fragment.binding.switchToggle).setOnClickListener(new ChipClickListener(fragment, 3));
                return;
            }
            case 2: {
                // Does the same job as kind 1, but through a WebsiteListFragment's mainBinding and
                // with ChipClickListener2.
                WebsiteListFragment fragment = (WebsiteListFragment) target;
                ((ConstraintLayout) fragment.mainBinding.nameInput).setVisibility(View.INVISIBLE);
                ((ProgressBar) fragment.mainBinding.tagChip).setVisibility(View.GONE);
                ((ConstraintLayout) fragment.mainBinding.toolbar).setVisibility(View.VISIBLE);
                ((MaterialButton) fragment.mainBinding.switchToggle).setOnClickListener(new ChipClickListener2(fragment, 3));
                return;
            }
            case 3: {
                // Content is made INVISIBLE so it keeps its space, progress is GONE and the error
                // view is VISIBLE. The retry listener is attached again each time.
                ListStateHolder holder = (ListStateHolder) target;
                ((ConstraintLayout) holder.binding.emptyView.primary).setVisibility(View.INVISIBLE);
                holder.binding.progressBar.setVisibility(View.GONE);
                ((ConstraintLayout) holder.binding.errorLayout.target).setVisibility(View.VISIBLE);
                ((MaterialButton) holder.binding.errorLayout.source).setOnClickListener(new RankClickListener(holder, 2));
                return;
            }
            case 4: {
                // The ResponseHandler only wraps the holder. Its target field is the
                // ListStateHolder whose views are updated here.
                ListStateHolder holder = (ListStateHolder) ((ResponseHandler) target).target;
                holder.binding.contentLayout.setVisibility(View.VISIBLE);
                holder.binding.recyclerView.q();
                holder.binding.progressBar.setVisibility(View.INVISIBLE);
                // Stops the pull-to-refresh indicator before the layout is shown again, so a
                // finished load never leaves the spinner running.
                holder.binding.swipeRefreshLayout.setRefreshing(false);
                holder.binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                // The adapter is notified before the empty check. The empty view is shown only
                // when userList is empty and hidden otherwise.
                holder.adapter.notifyDataSetChanged();
                if (holder.userList.isEmpty()) {
                    ((ConstraintLayout) holder.binding.emptyView.primary).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((ConstraintLayout) holder.binding.emptyView.primary).setVisibility(View.INVISIBLE);
                    return;
                }
            }
            case 5: {
                ((CameraSessionTask) target).releaseSurface();
                return;
            }
            case 6: {
                ChineseDictionaryActivity t = (ChineseDictionaryActivity) target;
                ((InputMethodManager) t.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((TextInputEditText) t.binding.topLeftSize, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 7: {
                VelmeRioActivity activity = (VelmeRioActivity) ((CallbackAdapter) target).payload;
                // Skips the update when the binding is null or the activity is destroyed, so a
                // late callback never touches views of a finished screen.
                if (activity.binding != null && !activity.isDestroyed()) {
                    activity.binding.textView.setText(activity.statusText);
                    activity.binding.progressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 8: {
                HigherEducationActivity activity = (HigherEducationActivity) target;
                // Dismisses the app-wide loading dialog before showing the failure message. Kinds
                // 12, 21, 22 and 28 follow the same two steps for their own screens.
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 9: {
                String[] strArr = CydaLixActivity.digitsSimplified;
                CydaLixActivity activity = (CydaLixActivity) target;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only asks for the keyboard when the system service is available. A null manager
                // means nothing happens.
                if (imm != null) {
                    imm.showSoftInput(activity.binding.input, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 10: {
                ((SyncTask) target).execute();
                return;
            }
            case 11: {
                AdvancedFileBrowserActivity activity = (AdvancedFileBrowserActivity) target;
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
                // Only one of the empty layout or the list is made visible here, and the other
                // keeps its current visibility. The empty layout is the one the permission prompt
                // also shows (the plain file browser calls the same view emptyLayout).
                if (activity.fileItems.isEmpty()) {
                    ((LinearLayout) activity.binding.permissionLayout).setVisibility(View.VISIBLE);
                } else {
                    ((RecyclerView) activity.binding.fileRecycler).setVisibility(View.VISIBLE);
                }
                // Clears the select-all flag each time the list is shown here, and only then
                // refreshes the adapter and the toolbar.
                activity.allSelected = false;
                activity.fileAdapter.notifyDataSetChanged();
                activity.updateToolbar();
                return;
            }
            case 12: {
                BrireRioActivity activity = (BrireRioActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                
                return;
            }
            case 13: {
                galleryPicturesBrowseActivity t = (galleryPicturesBrowseActivity) target;
                t.updateTitle();
                // A new BrowsePagerAdapter of kind 1 replaces any previous one, and the pager is
                // given this adapter before setCurrentItem so the index refers to the new pages.
                t.adapter = new BrowsePagerAdapter(t, 1);
                ((NoScrollViewPager) t.binding.cache).setAdapter(t.adapter);
                ((NoScrollViewPager) t.binding.cache).setScroll(true);
                ((NoScrollViewPager) t.binding.cache).setOffscreenPageLimit(1);
                ((NoScrollViewPager) t.binding.cache).setCurrentItem(t.currentIndex, false);
                ((NoScrollViewPager) t.binding.cache).addOnPageChangeListener(new PicturePageChangeListener(t, 1));
                ((ConstraintLayout) t.binding.primary).setBackgroundColor(Color.TRANSPARENT);
                return;
            }
            case 14: {
                MediaPlayer mediaPlayer = ((CoinTossActivity) target).landSound;
                // The land sound may be null, and then this case does nothing.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    return;
                }
                return;
            }
            case 15: {
                ((HotListFragment) target).showError();
                return;
            }
            case 16: {
                RequestTestActivity activity = (RequestTestActivity) target;
                
                try {
                    // 获取 Download 目录
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // 创建一个新的文件夹
                    File appDir = new File(downloadDir, "万能助手/请求结果");
                    if (!appDir.exists()) {
                        // mkdirs creates the nested two-level folder in one call. Its result is
                        // not checked, and a failure surfaces as an exception from the
                        // FileOutputStream below.
                        appDir.mkdirs();
                    }
                    
                    // 生成文件名（使用当前时间戳）
                    String fileName = "request_result_" + System.currentTimeMillis() + ".txt";
                    File file = new File(appDir, fileName);
                    
                    // 写入文件
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // getBytes() uses the platform default charset, which is UTF-8 on Android.
                        fos.write(activity.lastResponse.getBytes());
                    }
                    
                    // 如果是Android 10及以上版本，需要使用MediaStore API
                    Uri savedUri = null;
                    // On API 29 and later, a MediaStore row is inserted with RELATIVE_PATH so the
                    // copy appears under Download. The bytes are then copied over and the direct
                    // file is deleted.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        android.content.ContentValues values = new android.content.ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/万能助手/请求结果");
                        
                        Uri uri = activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                        if (uri != null) {
                            try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
                                // 将文件内容写入到MediaStore
                                try (FileInputStream fis = new FileInputStream(file)) {
                                    // Copies in 1024-byte chunks, and writes only the length each
                                    // read returns, so the final partial chunk adds no stale
                                    // bytes.
                                    byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = fis.read(buffer)) != -1) {
                                        os.write(buffer, 0, length);
                                    }
                                }
                                file.delete(); // 删除临时文件
                            }
                            // If insert returns null, savedUri stays null and the directly written
                            // file is kept.
                            savedUri = uri;
                        }
                    } else {
                        savedUri = Uri.fromFile(file);
                    }
                    
                    // 保存成功后在主线程显示提示
                    final Uri finalUri = savedUri;
                    // The path shown to the user is the relative MediaStore path on API 29 and
                    // later, and the absolute file path below that, matching where the file ends
                    // up in each branch.
                    String displayPath = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ?
                            "Download/万能助手/请求结果/" + fileName :
                            file.getAbsolutePath();
                    // The success message goes through UiTaskRunnable kind 15 on the UI thread,
                    // because the writes above run on the calling thread.
                    activity.runOnUiThread(new UiTaskRunnable(activity, displayPath, finalUri, 15));
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, I/O or MediaStore, is reported through ActionTask kind 1 on the
                    // UI thread.
                    activity.runOnUiThread(new ActionTask(1, activity, e));
                }
                return;
            }
            case 17: {
                String[] strArr = PdfToImageSAFActivity.OUTPUT_MODES;
                PdfToImageSAFActivity activity = (PdfToImageSAFActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, "已将PDF转换为长图并保存到相册");
                // Resets the dialog flag before finish(), so the activity is not marked as showing
                // a dialog while it closes.
                activity.dialogShowing = false;
                activity.finish();
                return;
            }
            case 18: {
                todayHistoryActivity activity = (todayHistoryActivity) target;
                // The progress bar becomes INVISIBLE rather than GONE, the error content is shown,
                // and a HistoryClickListener of kind 1 is attached to its button.
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
                ((ConstraintLayout) activity.binding.contentHolder.target).setVisibility(View.VISIBLE);
                ((com.google.android.material.button.MaterialButton) activity.binding.contentHolder.source).setOnClickListener(new HistoryClickListener(activity, 1));
                return;
            }
            case 19: {
                todayHistoryActivity activity = (todayHistoryActivity) ((TaskThread) target).target;
                // A new ToolboxAdapter of kind 11 and a vertical LinearLayoutManager are installed
                // each time this kind runs, replacing any earlier pair.
                activity.adapter = new ToolboxAdapter(activity, 11);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                activity.binding.recyclerView.setLayoutManager(layoutManager);
                activity.binding.recyclerView.setAdapter(activity.adapter);
                activity.binding.progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 20: {
                ((ColorIdentifyActivity) target).buildGrid();
                return;
            }
            case 21: {
                IcpRecordActivity activity = (IcpRecordActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                
                return;
            }
            case 22: {
                PhoneFortuneActivity activity = (PhoneFortuneActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                // This screen anchors the Snackbar on a CoordinatorLayout held in topRightCorner,
                // not on a rootLayout field.
                Snackbar.make((CoordinatorLayout) activity.binding.topRightCorner, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 23: {
                TodoEditDialog dialog = (TodoEditDialog) target;
                // 让编辑框获取焦点并显示键盘
                ((EditText) dialog.binding.holder).requestFocus();
                // 将光标移动到文本末尾
                if (((EditText) dialog.binding.holder).getText().length() > 0) {
                    EditText titleInput = (EditText) dialog.binding.holder;
                    titleInput.setSelection(titleInput.getText().length());
                }
                // 显示软键盘
                InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput((EditText) dialog.binding.holder, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 24: {
                TodoListFragment fragment = (TodoListFragment) target;
                List<TodoItem> filteredTodos = new ArrayList<>();     
                List<TodoItem> allTodos = new ArrayList<>();
                // 根据标签筛选待办事项
                if ("全部".equals(fragment.tag)) {
                    allTodos = LitePal.where("parentId = ?", "0").find(TodoItem.class);
                } else if (fragment.tag != null && !fragment.tag.isEmpty()) {
                    // 通过标签名称查找标签ID
                    List<TodoTag> tags = LitePal.where("name = ?", fragment.tag).find(TodoTag.class);
                    if (!tags.isEmpty()) {
                        // 查询具有该标签的待办事项
                        allTodos = LitePal.where("tagId = ? and parentId = ?", String.valueOf(tags.get(0).getId()), "0")
                                .find(TodoItem.class);
                        // When no item has the tag id, the lookup falls back to the text tag
                        // column. Each match is given the tag id and saved, so the next load finds
                        // it by id.
                        if (allTodos.isEmpty()) {
                            // 兼容旧数据
                            allTodos = LitePal.where("tag = ? and parentId = ?", (fragment.tag), "0")
                                    .find(TodoItem.class);
                            for (TodoItem e : allTodos) {
                                e.setTagId(tags.get(0).getId());
                                e.save();
                            }
                        }
                    }
                } else {
                    // 无标签的待办事项
                    allTodos = LitePal.where("(tag IS NULL OR tag = '') AND parentId = ?", "0").find(TodoItem.class);
                }
                // 加载子待办事项并进行数据完整性检查
                for (TodoItem todoItem : allTodos) {
                    // This runs one query per top-level item to load its children.
                    List<TodoItem> subTodos = LitePal.where("parentId = ?", String.valueOf(todoItem.getId()))
                            .find(TodoItem.class);
                    todoItem.setSubTodos(subTodos);
                    // 计算子待办事项完成数量
                    int completedSubTodoCount = 0;
                    for (TodoItem subTodo : subTodos) {
                        if (subTodo.isCompleted()) {
                            completedSubTodoCount++;
                        }
                    }
                    todoItem.setCompletedSubTodoCount(completedSubTodoCount);
                    todoItem.setSubTodoCount(subTodos.size());
                    // 数据完整性检查：如果所有子待办事项都完成，但父待办事项未标记为完成，则更新父待办事项状态
                    if (subTodos.size() > 0 && completedSubTodoCount == subTodos.size() && !todoItem.isCompleted()) {
                        todoItem.setCompleted(true);
                        todoItem.save();
                    }
                    // 如果有未完成的子待办事项但父待办事项已完成，则更新父待办事项状态
                    else if (completedSubTodoCount < subTodos.size() && todoItem.isCompleted()) {
                        todoItem.setCompleted(false);
                        todoItem.save();
                    }
                }
                // 根据筛选条件过滤待办事项
                Date now = new Date();
                for (TodoItem todoItem : allTodos) {
                    // Filters on status: all, completed, not completed, or overdue. Overdue means
                    // not completed with a due date before now. Any other selectedTag value keeps
                    // no items.
                    if ("全部".equals(fragment.selectedTag)) {
                        filteredTodos.add(todoItem);
                    } else if ("已完成".equals(fragment.selectedTag) && todoItem.isCompleted()) {
                        filteredTodos.add(todoItem);
                    } else if ("未完成".equals(fragment.selectedTag) && !todoItem.isCompleted()) {
                        filteredTodos.add(todoItem);
                    } else if ("已逾期".equals(fragment.selectedTag) && !todoItem.isCompleted() &&
                            todoItem.getDueDate() != null && todoItem.getDueDate().before(now)) {
                        filteredTodos.add(todoItem);
                    }
                }
                // 排序：已完成的待办事项排在最后
                List<TodoItem> todos = new ArrayList<>();
                List<TodoItem> completedTodos = new ArrayList<>();
                List<TodoItem> todosWithDueDate = new ArrayList<>();
                List<TodoItem> todosWithoutDueDate = new ArrayList<>();
                // Splits items into three groups, so the list shows open items with a due date
                // first, then open items without one, then completed items. Each group is sorted
                // with its own HolidaySortComparator, of kinds 3, 4 and 5.
                for (TodoItem todoItem : filteredTodos) {
                    if (todoItem.isCompleted()) {
                        completedTodos.add(todoItem);
                    } else if (todoItem.getDueDate() != null) {
                        todosWithDueDate.add(todoItem);
                    } else {
                        todosWithoutDueDate.add(todoItem);
                    }
                }
                // 对每组待办事项分别排序
                Collections.sort(todosWithDueDate, new HolidaySortComparator(3));
                Collections.sort(todosWithoutDueDate, new HolidaySortComparator(4));
                Collections.sort(completedTodos, new HolidaySortComparator(5));
                // 合并三个列表
                todos.addAll(todosWithDueDate);
                todos.addAll(todosWithoutDueDate);
                todos.addAll(completedTodos);
                // 在主线程中更新UI
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ActionTask(10, fragment, todos));
                }
                return;
            }
            case 25: {
                CompanyDetailActivity activity = (CompanyDetailActivity) target;
                Handler handler = activity.handler;
                try {
                    // A null keyword is sent as an empty string. The keyword is URL-encoded as
                    // UTF-8, and companyId is appended as is.
                    String apiUrl = "https://api.queryservice.example/api5/searchCompany?keyword=" + java.net.URLEncoder.encode(activity.keyword != null ? activity.keyword : "", "UTF-8") + "&id=" + activity.companyId + "&type=info&page=1";
                    String response = HttpClient.getInstance().get(apiUrl);
                    org.json.JSONObject jsonResponse = new org.json.JSONObject(response);
                    // Only code 200 passes the data object on, with CompanyDetailUpdater kind 0.
                    // Any other code passes the whole response with kind 1.
                    if (jsonResponse.getInt("code") == 200) {
                        org.json.JSONObject data = jsonResponse.getJSONObject("data");
                        handler.post(new CompanyDetailUpdater(activity, data, 0));
                    } else {
                        handler.post(new CompanyDetailUpdater(activity, jsonResponse, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network errors, malformed JSON and a missing code or data key all end here.
                    // All three outcomes are posted through the activity's handler.
                    handler.post(new ActionTask(16, activity, e));
                }
                return;
            }
            case 26: {
                ((TextView) target).setAlpha(1.0f);
                return;
            }
            case 27: {
                CompanyQueryActivity activity = (CompanyQueryActivity) target;
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 28: {
                TrademarkSearchActivity activity = (TrademarkSearchActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                
                return;
            }
            default: {
                EventLogTask task = (EventLogTask) target;
                ArrayList events = new ArrayList();
                ArrayList eventParamsList = new ArrayList();
                String filePath;
                Context context = task.context;
                // With no context, nothing is read, and the reporting loop below runs zero times.
                if (context != null && (filePath = context.getExternalCacheDir() + File.separator + LogFileNames.eventFileName) != null) {
                    java.io.File file = new java.io.File(filePath);
                    java.io.BufferedReader reader = null;
                    try {
                        java.io.FileInputStream inputStream = new java.io.FileInputStream(file);
                        java.io.InputStreamReader inputStreamReader = new java.io.InputStreamReader(inputStream);
                        reader = new java.io.BufferedReader(inputStreamReader);
                        String line;
                        String currentEvent = "";
                        java.util.Map currentParams = new java.util.HashMap();
                        while ((line = reader.readLine()) != null) {
                            // An Event code line closes the event before it, pairing that event
                            // with the map gathered since. Key lines that come before the first
                            // code are not flushed, so they end up in the first event's map.
                            if (line.startsWith("Event code: ")) {
                                if (!currentEvent.isEmpty()) {
                                    events.add(currentEvent);
                                    eventParamsList.add(currentParams);
                                    // A new map for each event keeps one event's params from
                                    // leaking into the next.
                                    currentParams = new java.util.HashMap(); // Reset currentParams
                                }
                                currentEvent = line.substring("Event code: ".length());
                            } else if (line.contains(": ")) {
                                // The split limit of 2 keeps later ": " sequences inside the
                                // value. For example, "url: a: b" stores key url with value "a:
                                // b". Lines without ": " are ignored.
                                String[] parts = line.split(": ", 2);
                                currentParams.put(parts[0], parts[1]);
                            }
                        }
                        // The last event has no following code line, so it is added here. Example:
                        // the lines Event code: open, screen: main, Event code: close give events
                        // open and close, with maps {screen=main} and {}.
                        if (!currentEvent.isEmpty()) {
                            events.add(currentEvent);
                            eventParamsList.add(currentParams);
                        }
                    } catch (java.io.IOException e) {
                        android.util.Log.e("FileUtils", "Error reading event from file", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (java.io.IOException e) {
                                android.util.Log.e("FileUtils", "Error closing BufferedReader", e);
                            }
                        }
                        // The file is deleted in finally, whether reading succeeded or not, so the
                        // same events are never read and reported twice.
                        if (file.exists() && !file.delete()) {
                            android.util.Log.e("FileUtils", "Error deleting file");
                        }
                    }
                }
                // events and eventParamsList are filled in step, so index i pairs each code with
                // its own params.
                for (int i = 0; i < events.size(); i++) {
                    // Reporting happens only after the file is closed and deleted, and it goes
                    // through the task's reportEvent with each code and its own map.
                    task.reportEvent((String) events.get(i), (java.util.Map) eventParamsList.get(i));
                }
                return;
            }
        }

    }
}
