/*
 * Encodes the selected bitmap into a Base64 text file, saves the bitmap to the gallery, or shows
 * one of several failure messages, with one Runnable class whose constructor mode picks the job.
 * Mode 0 does blocking work (scaling, JPEG compression, file writes) and reports back only by
 * posting to the activity's mainHandler: another ImageTask for compression failure or low memory,
 * an ExceptionNotifier for other exceptions, or a UiTaskRunnable carrying the saved path and Uri.
 * Modes 1 to 8 touch views and toasts, so they are meant for the main thread, and 1 to 4 also
 * re-enable the convert and decode buttons. Any other mode, such as the 9 sent by the save button,
 * writes the bitmap to the gallery and posts the outcome.
 */
package app.textwatch;

import app.async.UiTaskRunnable;
import app.camera.UiUpdateTask;
import app.image.BitmapUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageTask implements Runnable {
    public final int mode;
    public final ImageToBase64Activity activity;

    public ImageTask(ImageToBase64Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ImageToBase64Activity imageToBase64Activity = this.activity;
        switch (mode) {
            case 0:
                // The handler is read once up front because every outcome of this branch, success
                // or failure, is delivered through it.
                Handler handler = imageToBase64Activity.mainHandler;
                // Both streams are declared outside the try so the finally block can close
                // whichever were opened, even after an early return or an error.
                ByteArrayOutputStream byteArrayOutputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    // A null selectedBitmap throws on getWidth and ends in the generic Exception
                    // branch below.
                    Bitmap bitmap = imageToBase64Activity.selectedBitmap;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Caps the longer side at 1024 and keeps the aspect ratio. For example,
                    // 3000x2000 gives aspectRatio=1.5 and becomes 1024x682, and 1500x3000 gives aspectRatio=0.5 and
                    // becomes 512x1024. A square image has aspectRatio=1.0, which goes to the else branch
                    // and becomes 1024x1024.
                    if (width > 1024 || height > 1024) {
                        float aspectRatio = (float) width / height;
                        if (aspectRatio > 1.0f) {
                            width = 1024;
                            height = (int) (1024 / aspectRatio);
                        } else {
                            height = 1024;
                            width = (int) (1024 * aspectRatio);
                        }
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                    // A scaled copy is recycled right after compressing and before the failure
                    // check, so its pixels are freed on both paths; the original selectedBitmap is
                    // not recycled here.
                    if (bitmap != imageToBase64Activity.selectedBitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (!compressed) {
                        // Returning here still runs the finally block, which closes the byte
                        // stream.
                        handler.post(new ImageTask(imageToBase64Activity, 1));
                        return;
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String fileName = "base64_" + System.currentTimeMillis() + ".txt";
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/Base64");
                    // The result of mkdirs is not checked; if the folder cannot be made, the
                    // FileOutputStream below throws and the error goes to ExceptionNotifier mode
                    // 0.
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File textFile = new File(folder, fileName);
                    fileOutputStream = new FileOutputStream(textFile);
                    // Write the Base64 text in slices of about 512 KiB of the source bytes, each a
                    // multiple of 3 bytes so that no padding appears between slices
                    int offset = 0;
                    while (offset < byteArray.length) {
                        // Each slice is encoded on its own with NO_WRAP, so no line
                        // breaks are written. The last slice is whatever remains: 1,200,000 bytes
                        // give slices of 524286, 524286 and 151428.
                        fileOutputStream.write(Base64.encodeToString(byteArray, offset, Math.min(524286, byteArray.length - offset), Base64.NO_WRAP).getBytes());
                        try {
                            // A 10 ms pause follows every slice; an interrupt is swallowed, which
                            // clears the thread's interrupt flag, and the loop carries on.
                            Thread.sleep(10L);
                        } catch (InterruptedException ignored) {
                        }
                        // The step equals the slice length, so consecutive slices cover the array
                        // without gap or overlap; after the last slice the offset passes the
                        // length and the loop ends.
                        offset += 524286;
                    }
                    // The stream is closed here, before the file is read back for the MediaStore
                    // copy, so all bytes are on disk; the second close in finally has no further
                    // effect.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Uri fileUri;
                    String savedPath;
                    // On Q (API 29) and later the file is copied into the shared Downloads
                    // collection through MediaStore; earlier versions keep it at the direct path
                    // and report a file Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Copy the file into the shared Downloads collection and remove the original
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "text/plain");
                        contentValues.put("relative_path", "Download/奇妙工具箱/Base64");
                        // insert returns the new entry's Uri, or null if it could not be made; the
                        // copy and delete run only for a non-null Uri.
                        fileUri = imageToBase64Activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), contentValues);
                        if (fileUri != null) {
                            // try-with-resources closes the MediaStore stream even if the copy
                            // throws; bytes move 1 KiB at a time.
                            try (OutputStream outputStream = imageToBase64Activity.getContentResolver().openOutputStream(fileUri)) {
                                FileInputStream fileInputStream = new FileInputStream(textFile);
                                byte[] buffer = new byte[1024];
                                int read;
                                while ((read = fileInputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                }
                                fileInputStream.close();
                                textFile.delete();
                            }
                        }
                        // On this branch the reported path is relative to shared storage, not
                        // absolute.
                        savedPath = "Download/奇妙工具箱/Base64/" + fileName;
                    } else {
                        fileUri = Uri.fromFile(textFile);
                        savedPath = textFile.getAbsolutePath();
                    }
                    byteArrayOutputStream.close();
                    System.gc();
                    handler.post(new UiTaskRunnable(imageToBase64Activity, savedPath, fileUri, 29));
                } catch (OutOfMemoryError e) {
                    handler.post(new ImageTask(imageToBase64Activity, 2));
                    e.printStackTrace();
                } catch (Exception e) {
                    handler.post(new ExceptionNotifier(imageToBase64Activity, e, 0));
                    e.printStackTrace();
                } finally {
                    // Closing is repeated here for the paths that return early or throw before the
                    // explicit closes.
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            // Modes 1 to 4 close out a conversion by enabling the convert and decode buttons again
            // and dismissing the dialog; mode 1 follows a false return from compress in mode 0.
            case 1:
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(imageToBase64Activity.context, "图片压缩失败");
                return;
            // Posted by mode 0's OutOfMemoryError catch.
            case 2:
                DialogManager.getInstance().dismissLoadingDialog();
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                AppUtils.showFadingToast(imageToBase64Activity.context, "内存不足，无法处理过大的图片");
                return;
            case 3:
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(imageToBase64Activity.context, "无效的Base64编码格式");
                return;
            case 4:
                DialogManager.getInstance().dismissLoadingDialog();
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.decodeButton.setEnabled(true);
                AppUtils.showFadingToast(imageToBase64Activity.context, "内存不足，无法处理过大的图片数据");
                return;
            // Modes 5 to 8 only dismiss the dialog and show a message; the buttons are left as
            // they are.
            case 5:
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(imageToBase64Activity.context, "无法打开图片");
                return;
            case 6:
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(imageToBase64Activity.context, "图片尺寸过大，请选择较小的图片");
                return;
            case 7:
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(imageToBase64Activity.context, "图片解码失败");
                return;
            case 8:
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(imageToBase64Activity.context, "内存不足，请选择较小的图片");
                return;
            default:
                // Every mode not matched above lands here, including the 9 from the save button;
                // the boolean from saveImageToGallery is passed to a UiUpdateTask posted to the
                // main thread.
                String imageName = "base64_image_" + System.currentTimeMillis() + ".jpg";
                boolean saved = BitmapUtils.saveImageToGallery(imageToBase64Activity.context, imageToBase64Activity.selectedBitmap, imageName);
                imageToBase64Activity.mainHandler.post(new UiUpdateTask(imageToBase64Activity, 15, saved));
                return;
        }
    }
}
