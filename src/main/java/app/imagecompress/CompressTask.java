/*
 * Compresses every queued image to JPEG, saves the results that come out smaller to the shared
 * Pictures collection, and reports back on the UI thread. The one class plays three roles by kind:
 * 1 is the worker loop, 0 is the completion step that loop posts when it is done, and any other
 * value shows a load-failure toast. The loop reads the activity's uris and the adapter's host set.
 * It hands each outcome to ResultUpdateTask, ErrorReportTask, SaveErrorTask or another
 * CompressTask through runOnUiThread, so the worker itself never touches views.
 */
package app.imagecompress;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;

import app.util.AppUtils;

import app.format.CountFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Set;

/**
 * 图片压缩任务：kind 为 1 时在后台压缩全部图片，为 0 时恢复按钮并提示完成，其余取值提示图片加载失败
 */
public final class CompressTask implements Runnable {
    public final int kind;
    public final ImageCompressorActivity activity;

    public CompressTask(ImageCompressorActivity imageCompressorActivity, int kind) {
        this.kind = kind;
        this.activity = imageCompressorActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // This completion step re-enables the action button and restores its label. The toast
            // appears whatever number of images were saved or failed.
            case 0:
                ((com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) this.activity.binding.delegate).setEnabled(true);
                ((com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) this.activity.binding.delegate).setText("开始压缩");
                AppUtils.showFadingToast(this.activity.self, "压缩完成，已保存到相册");
                return;
            case 1:
                // This does blocking file and MediaStore work, and every UI change inside it goes
                // through runOnUiThread.
                compressAll();
                return;
            default:
                AppUtils.showFadingToast(this.activity.self, "图片加载失败");
                return;
        }
    }

    private void compressAll() {
//压缩图片
        ImageCompressorActivity imageCompressActivity = this.activity;
        // Each uri is handled inside its own try, so one failure is reported and the loop moves on
        // to the next uri.
        Iterator it = imageCompressActivity.uris.iterator();
        while (true) {
            if (it.hasNext()) {
                Uri uri = (Uri) it.next();
                try {
                    // Skips uris whose adapter entry is already in the host set. ResultUpdateTask
                    // adds entries there after a successful save, so a repeated run leaves them
                    // alone.
                    if (!((Set) imageCompressActivity.adapter.host).contains(uri)) {
                        long originalSize;
                        // A null path, or a file that is missing or unreadable, falls back to the
                        // content resolver's file descriptor to get the size.
                        String realPath = CountFormatter.getPath(imageCompressActivity, uri);
                        ParcelFileDescriptor fileDescriptor;
                        if (realPath != null) {//尝试从文件路径获取文件大小
                            java.io.File file = new java.io.File(realPath);
                            if (file.exists() && file.canRead()) {
                                originalSize = file.length();
                            } else {
                                // If openFileDescriptor returns null, getStatSize throws a
                                // NullPointerException. The null check below lets it pass through
                                // to the outer catch as a compression failure.
                                fileDescriptor = imageCompressActivity.getContentResolver().openFileDescriptor(uri, "r");
                                try {
                                    // getStatSize returns -1 when the descriptor is not a regular
                                    // file. That size picks quality 85 and scale 1.0, and since no
                                    // JPEG can be smaller than -1 bytes, the image is never saved.
                                    originalSize = fileDescriptor.getStatSize();
                                } catch (Throwable statError) {
                                    // Closes the descriptor before rethrowing and keeps any close
                                    // failure as a suppressed exception. Every stream below uses
                                    // the same pattern.
                                    if (fileDescriptor != null) {
                                        try {
                                            fileDescriptor.close();
                                        } catch (Throwable closeError) {
                                            statError.addSuppressed(closeError);
                                        }
                                    }
                                    throw statError;
                                }
                                fileDescriptor.close();
                            }
                        } else {//直接从文件描述符获取大小
                            // Same measurement as the fallback above, used when no filesystem path
                            // is known.
                            fileDescriptor = imageCompressActivity.getContentResolver().openFileDescriptor(uri, "r");
                            try {
                                originalSize = fileDescriptor.getStatSize();
                            } catch (Throwable statError) {
                                if (fileDescriptor != null) {
                                    try {
                                        fileDescriptor.close();
                                    } catch (Throwable closeError) {
                                        statError.addSuppressed(closeError);
                                    }
                                }
                                throw statError;
                            }
                            fileDescriptor.close();
                        }
                        //加载图片
                        Bitmap bitmap;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(imageCompressActivity.getContentResolver(), uri);
                        } catch (Exception loadError) {
                            // A decode failure is reported as an unloadable image, and continue
                            // moves straight on to the next uri.
                            imageCompressActivity.runOnUiThread(new ErrorReportTask(imageCompressActivity, loadError, 1));
                            continue;
                        }
                        if (bitmap == null) {
                            // A null bitmap gets the load-failure toast; nothing is written and
                            // the loop goes on.
                            imageCompressActivity.runOnUiThread(new CompressTask(imageCompressActivity, 2));
                        } else {
                            //根据文件大小设置质量
                            int quality = (originalSize <= 1048576) ? 85 :
                                    (originalSize <= 5242880) ? 75 :
                                            (originalSize <= 10485760) ? 65 : 55;
                            // Quality uses inclusive limits: up to 1 MiB gives 85, up to 5 MiB
                            // gives 75, up to 10 MiB gives 65, and anything above gives 55. A file
                            // of exactly 5,242,880 bytes therefore still gets 75.
                            Bitmap compressedBitmap;
                            //根据文件大小和图片尺寸计算缩放比例
                            float scale;
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            // Scale uses strict comparisons, so a file of exactly 1,048,576 bytes
                            // keeps scale 1.0.
                            if (originalSize > 10485760) scale = 0.5f; // 10MB以上缩放到50%

                            else if (originalSize > 5242880) scale = 0.6f; // 5-10MB缩放到60%

                            else if (originalSize > 1048576) scale = 0.7f; // 1-5MB缩放到70%

                            else scale = 1.0f;
                            // 对于特别大的图片额外缩放
                            float maxDimension = 1920f;
                            // Caps the longer side at 1920 px. A 3 MB image of 4000x3000 gives
                            // ratios 0.48 and 0.64, so scale drops from 0.7 to 0.48 and the output
                            // is 1920x1440. When both sides are within 1920, the ratio is at least
                            // 1 and the size-based scale stands.
                            float widthRatio = maxDimension / width;
                            float heightRatio = maxDimension / height;
                            float dimensionRatio = Math.min(widthRatio, heightRatio);
                            if (dimensionRatio < 1) scale = Math.min(scale, dimensionRatio);
                            // Scale stays 1.0 only for files of 1 MiB or less that also fit within
                            // 1920 px. A mutable copy is made in that case so the decoded bitmap
                            // can be recycled on both paths.
                            if (scale >= 1.0f) {
                                compressedBitmap = bitmap.copy(bitmap.getConfig(), true);
                            } else {//计算新的尺寸
                                int newWidth = Math.round(width * scale);
                                int newHeight = Math.round(height * scale);
                                //创建缩放后的位图
                                compressedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                            }
                            bitmap.recycle();
                            // The temporary JPEG sits in the cache directory under a millisecond
                            // timestamp name. It is deleted on a write failure or after the size
                            // comparison.
                            java.io.File tempFile = new java.io.File(imageCompressActivity.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
                            try {
                                java.io.FileOutputStream fileOutputStream = new java.io.FileOutputStream(tempFile);
                                try {//压缩图片
                                    compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                                    fileOutputStream.flush();
                                } catch (Throwable writeError) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Throwable closeError) {
                                        writeError.addSuppressed(closeError);
                                    }
                                    throw writeError;
                                }
                                fileOutputStream.close();
                            } catch (IOException writeFailure) {
                                // An IOException from opening, writing, flushing or closing the
                                // temporary file discards the file and reports a compression
                                // failure. The finally block still recycles compressedBitmap
                                // before continue takes effect.
                                tempFile.delete();
                                imageCompressActivity.runOnUiThread(new SaveErrorTask(imageCompressActivity, writeFailure, 1));
                                continue;
                            } finally {
                                compressedBitmap.recycle();
                            }

                            //计算压缩后的大小
                            long compressedSize = tempFile.length();
                            //仅在压缩后文件更小时保存
                            if (compressedSize < originalSize) {
                                //生成相册文件路径
                                ContentValues contentValues = new ContentValues();
                                // Reached only when the JPEG is strictly smaller than the
                                // original, for example 3,000,000 bytes in and 900,000 out. An
                                // equal or larger result is dropped without any message. The
                                // gallery name gets its own fresh timestamp, separate from the
                                // temp file's.
                                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "compressed_" + System.currentTimeMillis() + ".jpg");
                                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MagicalBox");
                                // IS_PENDING 1 keeps the new row hidden from other apps until the
                                // update below sets it back to 0.
                                contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
                                // When insert returns null, writing and reporting are skipped, but
                                // the temp file is still deleted.
                                Uri savedUri = imageCompressActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                if (savedUri != null) {
                                    try {
                                        OutputStream outputStream = imageCompressActivity.getContentResolver().openOutputStream(savedUri);
                                        try {
                                            FileInputStream fileInputStream = new FileInputStream(tempFile);
                                            try {
                                                if (outputStream != null) {
                                                    // Copies the temp file in 8 KiB chunks until read
                                                    // returns -1.
                                                    byte[] buffer = new byte[8192];
                                                    while (true) {
                                                        int read = fileInputStream.read(buffer);
                                                        if (read == -1) break;
                                                        outputStream.write(buffer, 0, read);
                                                    }
                                                    //完成相册文件保存
                                                    contentValues.clear();
                                                    // An I/O error before this point deletes the pending
                                                    // gallery entry.
                                                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                                                    // The pending flag is cleared only after the whole
                                                    // file is copied. The source uri and both sizes are
                                                    // then posted so the list row can show the result.
                                                    imageCompressActivity.getContentResolver().update(savedUri, contentValues, null, null);
                                                    //更新UI通知
                                                    imageCompressActivity.runOnUiThread(new ResultUpdateTask(imageCompressActivity, uri, originalSize, compressedSize, savedUri));
                                                }
                                            } catch (Throwable copyError) {
                                                try {
                                                    fileInputStream.close();
                                                } catch (Throwable closeError) {
                                                    copyError.addSuppressed(closeError);
                                                }
                                                throw copyError;
                                            }
                                            fileInputStream.close();
                                        } catch (Throwable streamError) {
                                            if (outputStream != null) {
                                                try {
                                                    outputStream.close();
                                                } catch (Throwable closeError) {
                                                    streamError.addSuppressed(closeError);
                                                }
                                            }
                                            throw streamError;
                                        }
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    } catch (IOException saveError) {
                                        // Deletes the row by the same savedUri, then SaveErrorTask
                                        // kind 0 shows the save-failure toast with the exception
                                        // message.
                                        imageCompressActivity.getContentResolver().delete(savedUri, null, null);
                                        imageCompressActivity.runOnUiThread(new SaveErrorTask(imageCompressActivity, saveError, 0));
                                    }
                                }
                                // Runs whether the copy succeeded or failed with an IOException.
                                tempFile.delete();
                            } else {
                                //压缩后文件更大则跳过，删除临时文件
                                tempFile.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any other Exception, including a failure to measure the original size, is
                    // reported as a compression failure, and the loop goes on with the next uri.
                    imageCompressActivity.runOnUiThread(new ErrorReportTask(imageCompressActivity, e, 0));
                }
            } else {//全部压缩完成
                // Posted once the iterator is exhausted; with an empty list it is posted at once.
                imageCompressActivity.runOnUiThread(new CompressTask(imageCompressActivity, 0));
                return;
            }
        }

    }
}
