package app.wallpaper;

import callbacks.TaskRunnable;

import com.elderex.toolbox.entity.wallpaper.WallpaperCategory;
import com.elderex.toolbox.entity.wallpaper.WallpaperCategoryResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.gson.GsonHolder;
import app.net.HttpCallback;
import okhttp3.Response;

/**
 * The wallpaper categories: the list under res.category goes to the fragment as TaskRunnable 26.
 * A failed request or an unreadable body posts an empty list, so the spinners stop and the empty
 * view shows.
 */
public final class CategoryCallback implements HttpCallback {
    public final CategoryFragment fragment;

    public CategoryCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
        fragment.handler.post(new TaskRunnable(26, this, new ArrayList<WallpaperCategory>()));
    }

    @Override
    public final void onResponse(Response response) {
        ArrayList<WallpaperCategory> categories = new ArrayList<>();
        try {
            String jsonData = response.body().string();
            WallpaperCategoryResponse categoryResponse = GsonHolder.getGson().fromJson(jsonData, WallpaperCategoryResponse.class);
            if (categoryResponse != null && categoryResponse.getRes() != null && categoryResponse.getRes().getCategory() != null) {
                categories.addAll(categoryResponse.getRes().getCategory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.handler.post(new TaskRunnable(26, this, categories));
    }
}
