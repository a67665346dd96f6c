package download;

import http.HttpClient;

import network.FileDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image to a file off the main thread. The callback gets the written file, or the
 * error; it is called on OkHttp's thread.
 */
public final class ImageDownloader {

    private ImageDownloader() {
    }

    /**
     * The icon of a weather code of the forecast service ("00" sunny, "01" cloudy, ...): the
     * drawable named weather_<code>, or 0 (no image) when the app has none for it.
     */
    public static int getWeatherIcon(String code) {
        android.content.Context context = com.elderex.toolbox.Application.context;
        if (context == null || code == null) {
            return 0;
        }
        return context.getResources().getIdentifier("weather_" + code, "drawable", context.getPackageName());
    }

    public static void download(String url, String filePath, FileDownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        HttpClient.getInstance().client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(filePath);
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    callback.onDownloaded(file);
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
