// Stand-in for otaliastudios GIFCompressor (com.otaliastudios.gif), written for this app.
package com.otaliastudios.gif;

public interface GIFListener {
    void onGIFCompressionProgress(double progress);

    void onGIFCompressionCompleted();

    void onGIFCompressionCanceled();

    void onGIFCompressionFailed(Throwable exception);
}
