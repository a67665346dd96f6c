/*
 * Carries out the brush editor's toolbar actions on a BrushActivity, picking one by the mode fixed
 * at construction. It works directly on the activity's shared editing state: the display and mask
 * bitmaps, their canvases, and paired undo and redo stacks where the top of each undo stack is the
 * current state. Display and mask entries are pushed and popped together, so both stacks of a pair
 * stay the same size. Saving writes both bitmaps to files under the app's external temp directory
 * and returns their paths to the caller before finishing.
 */
package app.dispatch8;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.BrushActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

import app.dialog.AlertDialogBuilder;
import app.update.DialogClickListener;
import app.util.AppUtils;
import weldefen.listeners.BrushSizeChangeListener;

/**
 * 画笔编辑器点击事件监听器
 * 处理所有UI组件的点击事件
 */
public final class BrushClickListener implements View.OnClickListener {
    
    /**
     * 处理取消按钮点击事件
     */

    private static final int MODE_CANCEL = 0;
    
    /**
     * 处理撤销按钮点击事件
     */
    private static final int MODE_UNDO = 1;
    
    /**
     * 处理重做按钮点击事件
     */
    private static final int MODE_REDO = 2;
    
    /**
     * 处理大小按钮点击事件
     */
    private static final int MODE_SIZE = 3;
    
    /**
     * 处理清空按钮点击事件
     */
    private static final int MODE_CLEAR = 4;
    
    /**
     * 处理保存按钮点击事件
     */
    private static final int MODE_SAVE = 5;
    
    /**
     * 当前模式
     */
    private final int mode;
    
    /**
     * Activity引用，用于访问Activity的成员变量和方法
     */
    private final BrushActivity activity;

    /**
     * 构造函数
     * @param activity Activity引用
     * @param mode 点击模式
     */
    public BrushClickListener(BrushActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * 处理各种UI组件的点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        switch (mode) {
            case MODE_CANCEL:
                // 取消按钮：关闭画笔编辑器
                activity.finish();
                break;

            case MODE_UNDO:
                // 撤销操作：回到上一步的编辑状态
                Stack<Bitmap> undoStack = activity.displayUndoStack;
                // More than one entry is needed because the top is the state on screen and the one
                // beneath it is what gets restored; with undo stack [A, B, C], undo pushes copies
                // of the current bitmaps to redo, pops C and shows a copy of B.
                if (undoStack.size() > 1) {
                    // 保存当前状态到重做栈
                    activity.displayRedoStack.push(activity.displayBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    activity.maskRedoStack.push(activity.maskBitmap.copy(Bitmap.Config.ARGB_8888, true));

                    // 移除当前状态和遮罩
                    undoStack.pop();
                    activity.maskUndoStack.pop();

                    // 恢复上一个状态
                    activity.displayBitmap = undoStack.peek().copy(Bitmap.Config.ARGB_8888, true);
                    activity.maskBitmap = activity.maskUndoStack.peek().copy(Bitmap.Config.ARGB_8888, true);
                    // The canvases are rebuilt because a Canvas stays bound to the bitmap it was
                    // made with; keeping the old ones would draw onto the replaced bitmaps.
                    activity.displayCanvas = new Canvas(activity.displayBitmap);
                    activity.maskCanvas = new Canvas(activity.maskBitmap);
                    activity.binding.imageView.setImageBitmap(activity.displayBitmap);
                    activity.updateButtonStates();
                }
                break;

            case MODE_REDO:
                // 重做操作：恢复被撤销的编辑状态
                Stack<Bitmap> redoStack = activity.displayRedoStack;
                // Only the display redo stack is checked, so this step relies on the mask redo
                // stack holding an entry whenever the display one does.
                if (!redoStack.isEmpty()) {
                    // 恢复重做栈中的状态，并放回历史记录顶部
                    Bitmap redone = redoStack.pop();
                    Bitmap redoneMask = activity.maskRedoStack.pop();
                    // The popped snapshots go back on the undo stacks unchanged and become the new
                    // current state, while the activity draws on fresh copies of them.
                    activity.displayUndoStack.push(redone);
                    activity.maskUndoStack.push(redoneMask);
                    activity.displayBitmap = redone.copy(Bitmap.Config.ARGB_8888, true);
                    activity.maskBitmap = redoneMask.copy(Bitmap.Config.ARGB_8888, true);
                    activity.displayCanvas = new Canvas(activity.displayBitmap);
                    activity.maskCanvas = new Canvas(activity.maskBitmap);
                    activity.binding.imageView.setImageBitmap(activity.displayBitmap);
                    activity.updateButtonStates();
                }
                break;

            case MODE_SIZE:
                // 调整笔刷大小：显示滑块对话框

                // 创建带滑块的自定义视图
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_slider, null);

                // 计算当前笔刷大小在多倍数缩放后的值
                float currentMultiple = activity.brushSize / (activity.getBrushScale() * 30f);

                // 初始化滑块和显示
                Slider slider = dialogView.findViewById(R.id.slider);
                TextView sizeText = dialogView.findViewById(R.id.sizeText);
                // currentMultiple converts the brush size back to the slider's scale: brushSize 60
                // with getBrushScale() 2 gives 60 / 60 = 1.0, shown as 1.0; Material Slider throws
                // if this value lies outside the range or step set in dialog_slider.
                slider.setValue(currentMultiple);
                sizeText.setText(String.format("%.1f", currentMultiple));

                // 监听滑块变化
                slider.addOnChangeListener(new BrushSizeChangeListener(activity, sizeText, 1));

                // 显示对话框
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity, 
                        0)
                        .setTitle("调整笔刷大小")
                        .setView(dialogView);
                // Slider changes go to BrushSizeChangeListener with code 1 and sizeText, while the
                // two buttons only carry DialogClickListener codes 7 and 8.
                dialogBuilder.setPositiveButton("确定", new DialogClickListener(7));
                dialogBuilder.setNegativeButton("取消", new DialogClickListener(8));
                dialogBuilder.show();
                break;

            case MODE_CLEAR:
                // 清空画布：清除所有绘制内容

                // 清空路径
                activity.points.clear();
                activity.currentPath = null;

                // 清空遮罩（恢复为全黑）
                activity.maskCanvas.drawColor(Color.BLACK);

                // 恢复显示图像为原始图像
                activity.displayBitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                activity.displayCanvas = new Canvas(activity.displayBitmap);
                activity.binding.imageView.setImageBitmap(activity.displayBitmap);
                // This call comes after the bitmaps are reset, so the state it sees is the cleared
                // canvas.
                activity.pushUndoState();

                // 清空重做记录
                activity.displayRedoStack.clear();
                // Both redo stacks are emptied together so they stay the same size.
                activity.maskRedoStack.clear();
                activity.updateButtonStates();

                break;

            case MODE_SAVE:
            default:
                // 保存编辑结果：保存遮罩和显示图像，并返回它们的路径

                // 保存遮罩到临时文件
                try {
                    // The mask and display writes have separate try blocks, so a failed mask write
                    // does not stop the display write; a failure only logs and shows a toast with
                    // the exception message.
                    File maskFile = new File(activity.getExternalFilesDir("temp"),
                            "mask_" + System.currentTimeMillis() + ".png");

                    // 确保临时目录存在
                    if (!maskFile.getParentFile().exists()) {
                        maskFile.getParentFile().mkdirs();
                    }

                    // 保存遮罩图像
                    FileOutputStream maskOut = new FileOutputStream(maskFile);
                    // The finally block closes the stream even when compress or flush fails; PNG
                    // is lossless, so compress ignores the quality of 100.
                    try {
                        activity.maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, maskOut);
                        maskOut.flush();
                    } finally {
                        maskOut.close();
                    }

                    // 设置遮罩路径
                    activity.maskFilePath = maskFile.getAbsolutePath();

                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(activity.context, "保存掩码失败: " + e.getMessage());
                }

                // 保存显示图像到临时文件
                try {
                    File displayFile = new File(activity.getExternalFilesDir("temp"),
                            "display_" + System.currentTimeMillis() + ".jpg");

                    // 确保临时目录存在
                    if (!displayFile.getParentFile().exists()) {
                        displayFile.getParentFile().mkdirs();
                    }

                    // 保存显示图像
                    FileOutputStream displayOut = new FileOutputStream(displayFile);
                    try {
                        // The display image is JPEG at quality 95, so unlike the mask this file is
                        // lossy.
                        activity.displayBitmap.compress(Bitmap.CompressFormat.JPEG, 95, displayOut);
                        displayOut.flush();
                    } finally {
                        displayOut.close();
                    }

                    // 设置显示图像路径
                    activity.displayFilePath = displayFile.getAbsolutePath();

                } catch (IOException e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(activity.context, "保存显示图像失败: " + e.getMessage());
                }

                // 返回结果给调用方
                Intent resultIntent = new Intent();
                // The result is RESULT_OK even after a failed write, in which case the matching
                // path field keeps its earlier value; mask_path is put unconditionally,
                // display_image_path only when displayFilePath is non-null.
                resultIntent.putExtra("mask_path", activity.maskFilePath);
                if (activity.displayFilePath != null) {
                    resultIntent.putExtra("display_image_path", activity.displayFilePath);
                }

                // 设置结果并结束Activity
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                break;
        }
    }


}
