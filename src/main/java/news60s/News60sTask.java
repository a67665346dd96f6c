/*
 * Bundles the news activity's image work into one Runnable, selected by a code. Code 5 performs
 * the download: it fetches imageUrl with a new OkHttpClient, decodes the bytes into a Bitmap and
 * passes it to saveBitmap. On failure it posts another News60sTask or a News60sFailureTask to the
 * activity's mainHandler. The remaining codes are those follow-ups: dismissing the loading dialog
 * with a toast, showing the save success dialog, or showing a data error snackbar.
 */
package news60s;

import app.ui3.DialogManager;
import app.util.AppUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.elderex.toolbox.functions.news60s.News60sActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class News60sTask implements Runnable {
    public final int action;
    public final News60sActivity activity;

    public News60sTask(News60sActivity news60sActivity, int i) {
        this.action = i;
        this.activity = news60sActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(this.activity.self, "图片解析失败");
                return;
            case 1:
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(this.activity.self, "图片下载失败");
                return;
            case 2:
                // This case shows the success dialog only when a DialogManager instance is
                // available, after dismissing its loading dialog.
                if (DialogManager.getInstance() != null) {
                    DialogManager.getInstance().dismissLoadingDialog();
                    this.activity.showSaveSuccessDialog();
                    return;
                }
                return;
            case 3:
                // Codes 3 and 4 only show a snackbar and leave any loading dialog as it is.
                this.activity.showSnackbar("数据解析失败");
                return;
            case 4:
                this.activity.showSnackbar("数据解析异常");
                return;
            case 5:
                // Downloads the image and saves it; failures are reported on the main thread
                News60sActivity news60sActivity = this.activity;
                // Failures are posted through this handler instead of touching the UI directly,
                // because this case runs the blocking call below.
                Handler handler = news60sActivity.mainHandler;
                // A new client is created for each download; nothing is shared between calls.
                OkHttpClient httpClient = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(news60sActivity.imageUrl);
                Request request = requestBuilder.build();
                try {
                    // execute() blocks until the response arrives, so code 5 has to run off the
                    // main thread, where Android rejects network calls.
                    Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            byte[] bytes = body.bytes();
                            // decodeByteArray returns null for bytes it cannot decode, including
                            // an empty body, which leads to code 0 and its image parse failure
                            // toast.
                            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            if (decodeByteArray != null) {
                                // saveBitmap is called on this same background thread, and
                                // reporting its outcome is left to it.
                                news60sActivity.saveBitmap(decodeByteArray);
                                return;
                            } else {
                                handler.post(new News60sTask(news60sActivity, 0));
                                return;
                            }
                        }
                    }
                    // Reached for a non-2xx status or a null body: for example, an HTTP 404 closes
                    // the response and posts code 1, the download failure toast.
                    if (response.body() != null) {
                        response.close();
                    }
                    handler.post(new News60sTask(news60sActivity, 1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new News60sFailureTask(news60sActivity, e, 0));
                    return;
                }
            default:
                // Any code outside 0 to 5 dismisses the dialog and reports the image data as
                // invalid.
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(this.activity.self, "图片数据无效");
                return;
        }
    }
}
