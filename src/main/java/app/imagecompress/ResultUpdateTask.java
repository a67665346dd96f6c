/*
 * Runs either of two kinds of UI-thread update, depending on which constructor built the task. The
 * Uri constructor fixes kind 0: it writes a size summary into the matching adapter row and marks
 * that row in the host set, which CompressTask checks to skip images already saved. The general
 * constructor takes any target and kind; kind 1 and other values cast the target to ActivityHolder
 * and send a fixed command through its dispatcher.
 */
package app.imagecompress;

import android.net.Uri;

import app.adapter2.MultiTypeAdapter;

import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;

import commands.CommandCode;

import dispatch.ActionDispatcher;

import holders.ActivityHolder;

/**
 * kind 为 0 时在界面线程上显示图片的压缩结果，其余取值向分发器发送事件
 */
public final class ResultUpdateTask implements Runnable {
    public final int kind;
    /**
     * Held as Object and Comparable so that one class can carry either an activity with a Uri or
     * another target with a String.
     */
    public final Object activity;
    public final Comparable uri;
    public final long originalSize;
    public final long compressedSize;

    public ResultUpdateTask(ImageCompressorActivity imageCompressorActivity, Uri uri, long originalSize, long compressedSize, Uri savedUri) {
        this.kind = 0;
        this.activity = imageCompressorActivity;
        this.uri = uri;
        this.originalSize = originalSize;
        this.compressedSize = compressedSize;
    }

    @Override
    public final void run() {
        long compressed = this.compressedSize;
        long original = this.originalSize;
        switch (this.kind) {
            case 0: {
                ImageCompressorActivity compressorActivity = (ImageCompressorActivity) this.activity;
                // indexOf gives -1 when the uri is no longer queued, for example after the list
                // was cleared, and then nothing is updated.
                int index = compressorActivity.uris.indexOf(this.uri);
                if (index != -1) {
                    // 计算压缩信息

                    float compressRatio = ((float) (original - compressed) / original) * 100;
                    String compressInfo = String.format("%s → %s\n压缩率：%.1f%%",
                            MultiTypeAdapter.formatSize(original),
                            MultiTypeAdapter.formatSize(compressed),
                            compressRatio);

                    // 通知适配器更新
                    MultiTypeAdapter imageAdapter = compressorActivity.adapter;

                    // Checked against the adapter's own list too, because its length may differ
                    // from uris.
                    if (index >= 0 && index < ((java.util.ArrayList) imageAdapter.items).size()) {
                        ((java.util.ArrayList) imageAdapter.extra).set(index, compressInfo);
                        ((java.util.HashSet) imageAdapter.host).add(((java.util.ArrayList) imageAdapter.items).get(index));
                        // Redraws only the changed row, which now shows the summary text.
                        imageAdapter.notifyItemChanged(index);
                    }
                }
                return;
            }
            case 1: {
                ActivityHolder holder = (ActivityHolder) this.activity;
                ActionDispatcher dispatcher = holder.parent.owner.dispatcher;
                dispatcher.send(dispatcher.snapshot(), 1021, new CommandCode(28));
                return;
            }
            default: {
                ActivityHolder holder = (ActivityHolder) this.activity;
                ActionDispatcher dispatcher = holder.parent.owner.dispatcher;
                dispatcher.send(dispatcher.snapshot(), 1009, new CommandCode(27));
                return;
            }
        }
    }

    public ResultUpdateTask(Object target, String text, long first, long second, int kind) {
        this.kind = kind;
        this.activity = target;
        this.uri = text;
        this.originalSize = first;
        this.compressedSize = second;
    }
}
