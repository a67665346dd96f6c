/*
 * Runs one step of the denoising flow, chosen by an action code. Step 0 shows the loading dialog.
 * Step 1 decodes the selected image and filters it off the main thread. Step 2 and any other value
 * close the dialog and show an error toast. Step 1 never touches the UI itself; it posts step 2,
 * or a ResultRunnable with code 27 on success or 28 on an exception, to the activity's main
 * handler.
 */
package torrorex;

import android.os.Handler;

import app.callbacks2.ResultRunnable;
import app.util.AppUtils;

import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;

public final class TorroRexTask implements Runnable {
    public final int action;
    public final torroRexActivity activity;

    public TorroRexTask(torroRexActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                torroRexActivity activity = this.activity;
                activity.permissionHelper.showLoadingDialog(activity.self, "\u6b63\u5728\u5904\u7406");
                break;
            case 1:
                torroRexActivity activity2 = this.activity;
                Handler handler = activity2.mainHandler;
                try {
                    android.content.ContentResolver contentResolver = activity2.getContentResolver();
                    java.io.InputStream inputStream = contentResolver.openInputStream(activity2.selectedImageUri);
                    // decodeStream returns null for data it cannot decode, and that case goes to
                    // step 2 instead of being filtered.
                    android.graphics.Bitmap inputBitmap = android.graphics.BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    if (inputBitmap == null) {
                        handler.post(new TorroRexTask(activity2, 2));
                    } else {
                        // The bitmap from the activity's static medianFilter reaches the main
                        // thread through ResultRunnable code 27.
                        android.graphics.Bitmap resultBitmap = torroRexActivity.medianFilter(inputBitmap);
                        handler.post(new ResultRunnable(27, activity2, resultBitmap));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new ResultRunnable(28, activity2, e));
                }
                break;
            case 2:
                torroRexActivity activity3 = this.activity;
                activity3.permissionHelper.dismissLoadingDialog();
                AppUtils.showFadingToast(activity3.self, "\u56fe\u7247\u5904\u7406\u5931\u8d25\uff1a\u65e0\u6cd5\u89e3\u7801\u56fe\u50cf");
                break;
            default:
                torroRexActivity activity4 = this.activity;
                activity4.permissionHelper.dismissLoadingDialog();
                AppUtils.showFadingToast(activity4.self, "\u5904\u7406\u5931\u8d25");
                break;
        }
    }
}
