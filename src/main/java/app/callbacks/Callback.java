package app.callbacks;

import android.util.Log;

import app.favor.ui.FavorSyncCallback;
import app.net.HttpCallback;
import app.ui3.DialogActionCallback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback of fire-and-forget requests and of notice dialogs, which need no screen: kind 10
 * creating a favourite group on the server, 12 renaming one, 13 reporting a website, 23 removing
 * a collected website, 24 the favourites upload; kinds 17, 19 and 26 are one-button notices,
 * whose buttons only close the dialog. Outcomes are logged.
 */
public final class Callback implements DialogActionCallback, HttpCallback, FavorSyncCallback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick() {
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void onFailure(IOException e) {
        Log.e("Callback", "请求失败(" + this.kind + "): " + e.getMessage());
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        Log.d("Callback", "请求完成(" + this.kind + "): " + response.body().string());
    }

    @Override
    public final void onSuccess(String response) {
        Log.d("Callback", "同步成功(" + this.kind + "): " + response);
    }

    @Override
    public final void onError(String error) {
        Log.e("Callback", "同步失败(" + this.kind + "): " + error);
    }
}
