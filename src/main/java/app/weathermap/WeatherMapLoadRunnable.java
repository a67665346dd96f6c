/*
 * Does the weather map's image work, split by action value. Action 0 runs on a worker thread: it
 * downloads the URL in title with a blocking OkHttp call, decodes it into a Bitmap and saves it to
 * the gallery. It then posts the outcome to the main thread as a UiUpdateTask, as another instance
 * of this class (3 for an undecodable image, 4 for a failed download), or as a
 * WeatherMapErrorRunnable for an exception. Actions 1 to 4 are main-thread steps: showing the
 * loaded map, showing a fetch error, and hiding the progress bar with a toast.
 */
package app.weathermap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;

import app.camera.UiUpdateTask;
import app.image.BitmapUtils;
import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import android.view.View;

public final class WeatherMapLoadRunnable implements Runnable {
    public final int action;
    public final WeatherMapActivity activity;

    public WeatherMapLoadRunnable(WeatherMapActivity weatherMapActivity, int action) {
        this.action = action;
        this.activity = weatherMapActivity;
    }

    @Override
    public final void run() {
        WeatherMapActivity weatherMapActivity = this.activity;
        switch (this.action) {
            case 0:
                try {
                    // A new OkHttpClient is built for each save, and execute() blocks, so this
                    // branch must stay off the main thread.
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder builder = new Request.Builder();
                    builder.url(weatherMapActivity.title);
                    // try-with-resources closes the response and its body stream on every exit,
                    // including the early returns below.
                    try (Response response = client.newCall(builder.build()).execute()) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // decodeStream returns null for data that isn't a decodable image,
                            // which leads to action 3.
                            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                            if (bitmap != null) {
                                // The file name carries the current time in milliseconds so
                                // repeated saves get distinct names, and saveToGallery's boolean
                                // result is handed to UiUpdateTask with action 18 on the main
                                // thread.
                                boolean saved = BitmapUtils.saveToGallery(weatherMapActivity, bitmap,
                                        "weather_map_" + System.currentTimeMillis() + ".jpg");
                                weatherMapActivity.runOnUiThread(new UiUpdateTask(weatherMapActivity, 18, saved));
                                return;
                            }
                            weatherMapActivity.runOnUiThread(new WeatherMapLoadRunnable(weatherMapActivity, 3));
                            return;
                        }
                    }
                    // Reached when the status is outside 200–299 or the body is null; both count
                    // as a download failure.
                    weatherMapActivity.runOnUiThread(new WeatherMapLoadRunnable(weatherMapActivity, 4));
                    }
                } catch (Exception e) {
                    // Any exception from the request, the decode or the save, including a
                    // malformed URL, is reported through WeatherMapErrorRunnable action 0.
                    weatherMapActivity.runOnUiThread(new WeatherMapErrorRunnable(weatherMapActivity, e, 0));
                }
                return;
            case 1:
                // The activity may have been destroyed while the data was fetched, and in that
                // case nothing is touched; this also keeps Glide, which rejects destroyed
                // activities, from being called.
                if (weatherMapActivity.binding != null && !weatherMapActivity.isDestroyed()) {
                    ((TextView) weatherMapActivity.binding.messageText).setText("\u66f4\u65b0\u65f6\u95f4: " + weatherMapActivity.message);
                    ((TextView) weatherMapActivity.binding.messageText).setVisibility(View.VISIBLE);
                    // Glide loads the title URL asynchronously into the image view, and the view
                    // is made visible straight away rather than when the image arrives.
                    com.bumptech.glide.Glide.with(weatherMapActivity).load(weatherMapActivity.title)
                            .into((ImageView) weatherMapActivity.binding.imageView);
                    ((ImageView) weatherMapActivity.binding.imageView).setVisibility(View.VISIBLE);
                    ((ProgressBar) weatherMapActivity.binding.progressBar).setVisibility(View.GONE);
                }
                return;
            case 2:
                weatherMapActivity.showError("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                return;
            case 3:
                ((ProgressBar) weatherMapActivity.binding.progressBar).setVisibility(View.GONE);
                AppUtils.showToast(weatherMapActivity.context, "\u56fe\u7247\u89e3\u6790\u5931\u8d25");
                return;
            default:
                ((ProgressBar) weatherMapActivity.binding.progressBar).setVisibility(View.GONE);
                AppUtils.showToast(weatherMapActivity.context, "\u4e0b\u8f7d\u56fe\u7247\u5931\u8d25");
                return;
        }
    }
}
