package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

import preview.ViewTransform;

/**
 * Reaches PreviewView's package-private preview state from outside this package: its active
 * stream state observer, its display rotation flag, its implementation kind and its transform.
 */
public final class PreviewViewAccess {
    private PreviewViewAccess() {
    }

    public static AtomicReference activeStreamStateObserver(PreviewView previewView) {
        return previewView.mActiveStreamStateObserver;
    }

    public static void setUseDisplayRotation(PreviewView previewView, boolean useDisplayRotation) {
        previewView.mUseDisplayRotation = useDisplayRotation;
    }

    public static boolean usesSurfaceView(PreviewView previewView) {
        return previewView.mImplementation instanceof SurfaceViewImplementation;
    }

    /** Completes when the preview shows its next frame. */
    public static ListenableFuture waitForNextFrame(PreviewView previewView) {
        return previewView.mImplementation.waitForNextFrame();
    }

    /** Redraws the preview, as PreviewView does when its size changes. */
    public static void redrawPreview(PreviewView previewView) {
        previewView.redrawPreview();
    }

    /** Gives the preview its new transformation and redraws it. */
    public static void applyTransform(PreviewView previewView, ViewTransform transform) {
        previewView.mPreviewTransform.setTransformationInfo(
                SurfaceRequest.TransformationInfo.of(transform.cropRect, transform.rotationDegrees,
                        transform.targetRotation, true, transform.sensorToBuffer, transform.mirrored),
                transform.resolution, transform.isFullScreen);
        previewView.updateDisplayRotationIfNeeded();
        previewView.redrawPreview();
    }
}
