/*
 * Receives the avatar-list HTTP result on the callback thread and posts all further work to the
 * activity's handler. A readable body goes unparsed to a ResultUpdater with code 14. A transport
 * failure posts error kind 0, and a body read failure posts kind 1. The loadMore flag is passed
 * through so the handlers can tell a first load from a page append.
 */
package app.avatar;

import com.elderex.toolbox.functions.avatar.AvatarListActivity;

import app.adapter.ResultUpdater;
import app.net.HttpCallback;

import java.io.IOException;

import okhttp3.Response;

public final class AvatarListCallback implements HttpCallback {
    public final AvatarListActivity activity;
    public final boolean loadMore;

    public AvatarListCallback(AvatarListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFailure(IOException e) {
        activity.handler.post(new AvatarListErrorPoster(this, this.loadMore, 0));
    }

    @Override
    public final void onResponse(Response response) {
        boolean isLoadMore = this.loadMore;
        final AvatarListActivity act = this.activity;
        try {
            String bodyStr = response.body().string();
            act.handler.post(new ResultUpdater(this, bodyStr, isLoadMore, 14));
        } catch (IOException e) {
            e.printStackTrace();
            act.handler.post(new AvatarListErrorPoster(this, isLoadMore, 1));
        }
    }
}
