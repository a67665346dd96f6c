/*
 * Handles the avatar-category HTTP result off the UI thread and passes every outcome to the
 * activity's handler, so all view work happens in posted runnables. A response that parses with
 * code 0 and a non-null res posts its category list through a TaskRunnable. A bad response, a read
 * or parse exception, and a transport failure each post an AvatarCategoryErrorPoster with its own
 * kind.
 */
package app.avatar;

import com.elderex.toolbox.entity.avatar.AvatarCategory;
import com.elderex.toolbox.entity.avatar.AvatarCategoryResponse;
import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;

import app.gson.GsonHolder;
import app.iplocation.listeners.TaskRunnable;
import app.net.HttpCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

public final class AvatarCategoryCallback implements HttpCallback {
    public final AvatarCategoryActivity activity;

    public AvatarCategoryCallback(AvatarCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        // Transport failures post kind 2, which the error poster handles in its default branch.
        activity.handler.post(new AvatarCategoryErrorPoster(this, 2));
    }

    @Override
    public final void onResponse(Response response) {
        final AvatarCategoryActivity act = this.activity;
        try {
            String json = response.body().string();
            System.out.println("头像分类 = " + json);
            AvatarCategoryResponse resp = GsonHolder.getGson().fromJson(json, AvatarCategoryResponse.class);
            // A null parse result, a nonzero code or a missing res object all count as a bad
            // response and post kind 0.
            if (resp != null && resp.getCode() == 0 && resp.getRes() != null) {
                final List<AvatarCategory> categories = resp.getRes().getCategory();
                act.handler.post(new TaskRunnable(16, this, categories));
            } else {
                act.handler.post(new AvatarCategoryErrorPoster(this, 0));
            }
        } catch (Exception e) {
            // Any exception from reading or parsing the body, including a null body, ends up here
            // and posts kind 1.
            e.printStackTrace();
            act.handler.post(new AvatarCategoryErrorPoster(this, 1));
        }
    }
}
