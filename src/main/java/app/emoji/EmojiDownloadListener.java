package app.emoji;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.exception.AppException;
import app.media4.PlaybackListener;

import emoji.EmojiDownloadItem;

/**
 * Follows the download of one emoji pack started from its row: the row's status line shows the
 * progress, a finished pack is marked installed and its row redrawn, and a failure brings the
 * download button back. The download reports from its own thread, so every change is posted to
 * the main thread.
 */
public final class EmojiDownloadListener implements PlaybackListener {
    public final ContentAdapter adapter;
    public final EmojiViewHolder holder;
    public final EmojiDownloadItem item;
    public final int position;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EmojiDownloadListener(ContentAdapter adapter, EmojiViewHolder holder, EmojiDownloadItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onStateChanged(AppException exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((TextView) holder.binding.statusText).setText("下载失败");
                ((MaterialButton) holder.binding.first).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onProgress2(final long currentPosition, final long duration) {
        if (duration <= 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((TextView) holder.binding.statusText).setText("下载中 " + (currentPosition * 100 / duration) + "%");
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                item.installed = true;
                adapter.notifyItemChanged(position);
            }
        });
    }
}
