/*
 * Converts every image in the activity's imageUris to the format picked by its radio buttons and
 * saves each result to the picture album; the action number chosen at construction decides what
 * run does. Action 0 decodes each URI, compresses it, counts the saves that succeed, then posts a
 * BackgroundTaskRunnable to the UI thread with the success count, the total and the save folder.
 * Any other action shows a load-failure toast, and that is the task posted back to the UI thread
 * when a URI yields no bitmap.
 */
package imageformat;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.RadioButton;

import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;

import app.dispatch8.BackgroundTaskRunnable;

import app.image.BitmapUtils;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ImageConvertTask implements Runnable {
    public final int action;
    public final ImageFormatConverterActivity activity;

    public ImageConvertTask(ImageFormatConverterActivity imageFormatConverterActivity, int action) {
        this.action = action;
        this.activity = imageFormatConverterActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ImageFormatConverterActivity imageFormatConverterActivity = this.activity;
                ArrayList<Uri> list = imageFormatConverterActivity.imageUris;
                int size = list.size();
                // Stays empty unless at least one save succeeds; it is set once, on the first
                // success, to the absolute path of the album folder.
                String savedPath = "";
                int successCount = 0;
                for (Uri uri : list) {
                    try {
                        // An IOException here skips only this URI: it is caught below, not
                        // counted, and the loop goes on to the next one.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(imageFormatConverterActivity.getContentResolver(), uri);
                        if (bitmap == null) {
                            // A copy of this task with action 1 falls to the default branch, so
                            // the user gets one toast for each image that decodes to null.
                            imageFormatConverterActivity.runOnUiThread(new ImageConvertTask(imageFormatConverterActivity, 1));
                        } else {
                            // JPEG is used when no other radio button is checked; the .bmp choice
                            // still compresses with PNG and changes only the file name.
                            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                            String extension = ".jpg";
                            if (((RadioButton) imageFormatConverterActivity.binding.radioPng).isChecked()) {
                                extension = ".png";
                                compressFormat = Bitmap.CompressFormat.PNG;
                            } else if (((RadioButton) imageFormatConverterActivity.binding.radioWebp).isChecked()) {
                                extension = ".webp";
                                compressFormat = Bitmap.CompressFormat.WEBP;
                            } else if (((RadioButton) imageFormatConverterActivity.binding.radioBmp).isChecked()) {
                                extension = ".bmp";
                                compressFormat = Bitmap.CompressFormat.PNG;
                            }
                            // The file name is IMG_ plus the current time to the second plus the
                            // chosen extension, and a false result leaves successCount and
                            // savedPath unchanged.
                            if (BitmapUtils.saveImageToAlbum(imageFormatConverterActivity.context, bitmap, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + extension, compressFormat, "奇妙工具箱/处理的图片")) {
                                successCount++;
                                if (savedPath.isEmpty()) {
                                    savedPath = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "奇妙工具箱"), "处理的图片").getAbsolutePath();
                                }
                            }
                            // Recycling frees the pixel memory before the next URI is decoded, and
                            // the check keeps an already recycled bitmap from being recycled
                            // again.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // size is the number of URIs attempted, so with three URIs of which one fails, the
                // counts passed are 2 and 3.
                imageFormatConverterActivity.runOnUiThread(new BackgroundTaskRunnable(imageFormatConverterActivity, successCount, size, savedPath, 1));
                return;
            default:
                AppUtils.showFadingToast(this.activity.context, "无法加载图片");
                return;
        }
    }
}
