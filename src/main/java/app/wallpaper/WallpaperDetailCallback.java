package app.wallpaper;

import com.elderex.toolbox.entity.wallpaper.Wallpaper;
import com.elderex.toolbox.entity.wallpaper.WallpaperResponse;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;

import app.adapter.ResultUpdater;
import app.gson.GsonHolder;
import app.net.HttpCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

/**
 * One page of a wallpaper category: the wallpapers under res.vertical go to the activity as
 * ResultUpdater kind 9. A failed request or an unreadable body posts no list, which the update
 * treats as an empty page, so the activity's loading flag is cleared either way.
 */
public final class WallpaperDetailCallback implements HttpCallback {
    public final WallpaperDetailActivity activity;
    public final boolean refresh;

    public WallpaperDetailCallback(WallpaperDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
        activity.handler.post(new ResultUpdater(this, null, refresh, 9));
    }

    @Override
    public final void onResponse(Response response) {
        ArrayList<Wallpaper> wallpapers = null;
        try {
            String jsonData = response.body().string();
            WallpaperResponse wallpaperResponse = GsonHolder.getGson().fromJson(jsonData, WallpaperResponse.class);
            if (wallpaperResponse != null && wallpaperResponse.getRes() != null && wallpaperResponse.getRes().getVertical() != null) {
                wallpapers = new ArrayList<>(wallpaperResponse.getRes().getVertical());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.post(new ResultUpdater(this, wallpapers, refresh, 9));
    }
}
