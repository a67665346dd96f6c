package app.session;

import androidx.camera.view.PreviewViewAccess;

import com.google.common.util.concurrent.ListenableFuture;

import futures.Transformer;

/**
 * A step of a preview stream's start: waits for the preview's next frame.
 */
public class SessionCallback implements Transformer {
    public final SessionController controller;

    public SessionCallback(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return PreviewViewAccess.waitForNextFrame(controller.previewView);
    }
}
