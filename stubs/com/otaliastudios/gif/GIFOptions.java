// Stand-in for otaliastudios GIFCompressor (com.otaliastudios.gif), written for this app.
// What to convert: the GIF sources, the output MP4 path and who hears about progress.
package com.otaliastudios.gif;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class GIFOptions {
    String outPath;
    final List<Context> contexts = new ArrayList<>();
    final List<Uri> sources = new ArrayList<>();
    GIFListener listener;
    Handler listenerHandler;

    private GIFOptions() {
    }

    public static class Builder {
        private final GIFOptions options = new GIFOptions();

        Builder(String outPath) {
            options.outPath = outPath;
        }

        public Builder addDataSource(Context context, Uri uri) {
            options.contexts.add(context);
            options.sources.add(uri);
            return this;
        }

        public Builder setListener(GIFListener listener) {
            options.listener = listener;
            return this;
        }

        public Builder setListenerHandler(Handler handler) {
            options.listenerHandler = handler;
            return this;
        }

        public GIFOptions build() {
            if (options.listener == null) {
                throw new IllegalStateException("listener can't be null");
            }
            if (options.sources.isEmpty()) {
                throw new IllegalStateException("we need at least one data source");
            }
            if (options.listenerHandler == null) {
                Looper looper = Looper.myLooper();
                options.listenerHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
            }
            return options;
        }

        public Future<Void> compress() {
            return GIFCompressor.getInstance().compress(build());
        }
    }
}
