/*
 * Runs the mirroring job over the activity's selected images, or shows a load-failure toast,
 * depending on the action code. With code 0, each image URI is decoded and flipped left-right or
 * top-bottom according to the activity's radio button. The result is written as a timestamped JPEG
 * to a subfolder of the picture album, and both bitmaps are then recycled. After the loop it posts
 * a BackgroundTaskRunnable to the UI thread carrying the saved count, the total and the output
 * folder path. Any other code shows the toast, and the job posts such an instance for each image
 * that fails to decode.
 */
package alvoto;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.RadioButton;

import com.elderex.toolbox.functions.alvoto.AlvoToActivity;

import app.image.BitmapUtils;

import app.dispatch8.BackgroundTaskRunnable;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageSaveTask implements Runnable {

    public final int action;
    public final AlvoToActivity activity;

    public ImageSaveTask(AlvoToActivity alvoToActivity, int action) {
        this.action = action;
        this.activity = alvoToActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                final AlvoToActivity alvoToActivity = this.activity;
                // total counts every selected URI, including ones that later fail. For example,
                // with 3 selected and 1 undecodable, the summary gets savedCount 2 and total 3
                // when the other two save.
                int total = alvoToActivity.selectedImages.size();
                int savedCount = 0;
                // Stays empty until the first successful save and is filled only once.
                String outputPath = "";
                for (Uri imageUri : alvoToActivity.selectedImages) {
                    try {
                        Bitmap bitmapFromUri = MediaStore.Images.Media.getBitmap(alvoToActivity.getContentResolver(), imageUri);
                        if (bitmapFromUri != null) {
                            Bitmap mirrorBitmap = null;
                            try {
                                Matrix matrix = new Matrix();
                                // A checked radio button mirrors left-right by scaling x by -1;
                                // otherwise y is scaled by -1 for a top-bottom flip. The same
                                // button is read again for the filename label.
                                if (((RadioButton) alvoToActivity.binding.actionButton).isChecked()) {
                                    matrix.preScale(-1.0f, 1.0f);
                                } else {
                                    matrix.preScale(1.0f, -1.0f);
                                }
                                // A failure here is printed and leaves mirrorBitmap null, so the
                                // save is skipped and only the source bitmap is recycled.
                                mirrorBitmap = Bitmap.createBitmap(bitmapFromUri, 0, 0, bitmapFromUri.getWidth(), bitmapFromUri.getHeight(), matrix, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mirrorBitmap != null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("镜像_");
                                sb.append(((RadioButton) alvoToActivity.binding.actionButton).isChecked() ? "左右镜像" : "上下镜像");
                                sb.append('_');
                                // Adds a 15-character date-and-time stamp in the default locale,
                                // with one-second resolution.
                                sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
                                sb.append(".jpg");
                                String filename = sb.toString();
                                // Only a true result from saveImageToAlbum counts as saved. The
                                // outputPath is built once under the public Pictures directory
                                // from the same two folder names as the album subfolder, and the
                                // folders are created if absent.
                                if (BitmapUtils.saveImageToAlbum(alvoToActivity.context, mirrorBitmap, filename, Bitmap.CompressFormat.JPEG, "奇妙工具箱/镜像图片")) {
                                    savedCount++;
                                    if (outputPath.isEmpty()) {
                                        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "奇妙工具箱"), "镜像图片");
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                        outputPath = file.getAbsolutePath();
                                    }
                                }
                                // Each bitmap's pixels are freed before the next URI is decoded,
                                // so no more than two full-size bitmaps are alive at a time.
                                if (!mirrorBitmap.isRecycled()) {
                                    mirrorBitmap.recycle();
                                }
                            }
                            if (!bitmapFromUri.isRecycled()) {
                                bitmapFromUri.recycle();
                            }
                        } else {
                            // A null decode posts the default-code task, which shows the
                            // load-failure toast, and the loop goes on with the next URI.
                            alvoToActivity.runOnUiThread(new ImageSaveTask(alvoToActivity, 1));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Posted only after every URI has been tried, passing code 2 to
                // BackgroundTaskRunnable together with the counts and folder path.
                alvoToActivity.runOnUiThread(new BackgroundTaskRunnable(alvoToActivity, savedCount, total, outputPath, 2));
                return;
            default:
                // Reached for any code other than 0.
                AppUtils.showToast(this.activity.context, "无法加载图片");
                return;
        }
    }
}
