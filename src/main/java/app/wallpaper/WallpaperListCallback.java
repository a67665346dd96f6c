package app.wallpaper;

import app.adapter.ResultUpdater;

import com.elderex.toolbox.entity.wallpaper.Wallpaper;
import com.elderex.toolbox.entity.wallpaper.WallpaperResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.gson.GsonHolder;
import app.net.HttpCallback;
import okhttp3.Response;

/**
 * One page of the newest wallpapers: the wallpapers under res.vertical go to the fragment as
 * ResultUpdater kind 10. A failed request or an unreadable body posts no list, which the update
 * treats as an empty page, so the fragment's loading flag is cleared either way.
 */
public final class WallpaperListCallback implements HttpCallback {
    public final WallpaperListFragment2 fragment;
    public final boolean refresh;

    public WallpaperListCallback(WallpaperListFragment2 fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
        fragment.mainHandler.post(new ResultUpdater(this, null, refresh, 10));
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
        fragment.mainHandler.post(new ResultUpdater(this, wallpapers, refresh, 10));
    }
}
