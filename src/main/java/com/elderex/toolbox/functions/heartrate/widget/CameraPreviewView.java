/*
 * Drives a legacy android.hardware.Camera preview onto this SurfaceView and delivers NV21 frames
 * to a caller-supplied callback through three reusable buffers. startPreview() opens a camera,
 * preferring a rear one, and sets previewing. The preview itself starts right away if the surface
 * is already valid, or later from surfaceCreated, and surfaceChanged restarts it with fresh
 * orientation and parameters. cameraLock guards the camera and the state derived from it, while
 * previewing is read outside the lock as a quick gate. surfaceDestroyed only stops frames, so
 * releaseCamera must be called to free the device and reset everything.
 */
package com.elderex.toolbox.functions.heartrate.widget;

import app.camera.preview.PreviewCallbackWrapper;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreviewView";
    /**
     * Largest allowed gap between a preview size's width/height ratio and the ratio of the view's
     * long side to its short side for chooseBestPreviewSize to count them as matching.
     */
    private static final double ASPECT_TOLERANCE = 0.1;
    private static final int PREVIEW_FORMAT = ImageFormat.NV21;

    public final SurfaceHolder holder;
    /**
     * Set true once a camera is opened and set false only in releaseCamera; stopPreview leaves it
     * true so the surface callbacks can restart the preview.
     */
    public final AtomicBoolean previewing = new AtomicBoolean(false);
    /**
     * Guards camera, previewSize, previewBuffers and cameraId; methods that call each other while
     * holding it rely on Java monitors being reentrant.
     */
    public final Object cameraLock = new Object();
    public final boolean useCallbackBuffer = true; // Always use buffered mode

    public int cameraId = -1;
    public Camera camera;
    public int displayRotation = -1;
    
    public Camera.PreviewCallback previewCallback;
    public Camera.Size previewSize;
    public byte[][] previewBuffers;
    public final int previewFormat = PREVIEW_FORMAT;

    /**
     * Registers the view as its own surface callback, so the surface lifecycle decides when an
     * opened camera's preview actually starts or stops.
     */
    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Returns the largest size of at most 20,000,000 pixels, starting from the first entry, so the
     * list must not be empty. An entry replaces the current pick if it is under the cap and either
     * larger or the current pick is over the cap. For example, [6000x4000, 4000x3000, 3264x2448]
     * gives 4000x3000: the first is over the cap, the second displaces it, and the third is
     * smaller. If every size is over the cap, the first is returned.
     */
    public static Camera.Size pickLargestSize(List<Camera.Size> sizes) {
        Camera.Size result = sizes.get(0);
        for (Camera.Size size : sizes) {
            int resultArea = result.width * result.height;
            int newArea = size.width * size.height;
            if (newArea <= 20000000 && (newArea > resultArea || resultArea > 20000000)) { // Cap at 20MP
                result = size;
            }
        }
        return result;
    }

    /**
     * Camera sizes are landscape, so they are compared against the view's longer and shorter
     * sides. For a 720x1280 view the target ratio is 1280/720 ≈ 1.78. Both 1920x1080 and 1280x720
     * match within the tolerance, and 1280x720 wins because its height is 0 away from 720 rather
     * than 360. Ties keep the earlier entry because the comparison is strict. Returns null only
     * when the camera lists no sizes.
     */
    public final Camera.Size chooseBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) return null;

        Camera.Size bestSize = null;
        int w = Math.max(getWidth(), getHeight());
        int h = Math.min(getWidth(), getHeight());
        double targetRatio = (double) w / h;
        double minDiff = Double.MAX_VALUE;

        // Try to find a size that matches the aspect ratio and is closest to target height
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (!(Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)) {
                if (Math.abs(size.height - h) < minDiff) {
                    bestSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }

        // If no match found, pick the smallest
        if (bestSize == null && !sizes.isEmpty()) {
             bestSize = sizes.get(0);
             for (Camera.Size size : sizes) {
                 if (size.width * size.height < bestSize.width * bestSize.height) {
                     bestSize = size;
                 }
             }
        }

        return bestSize;
    }

    public final void turnOffFlash() {
        synchronized (cameraLock) {
            // Flash changes are skipped unless a camera is open and previewing; failures are
            // logged, not thrown.
            if (camera == null || !previewing.get()) {
                return;
            }
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            } catch (Exception e) {
                Log.e(TAG, "Error turning off flash", e);
            }
        }
    }

    public final void turnOnFlash() {
        synchronized (cameraLock) {
            if (camera == null || !previewing.get()) {
                return;
            }
            try {
                Camera.Parameters params = camera.getParameters();
                // Torch mode keeps the light on continuously while the preview runs.
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
            } catch (Exception e) {
                Log.e(TAG, "Error turning on flash", e);
            }
        }
    }

    public final void releaseCamera() {
        synchronized (cameraLock) {
            if (camera != null) {
                try {
                    if (useCallbackBuffer) {
                        camera.setPreviewCallbackWithBuffer(null);
                    } else {
                        camera.setPreviewCallback(null);
                    }
                    camera.stopPreview();
                    camera.release();
                } catch (Exception e) {
                    Log.e(TAG, "Error releasing camera", e);
                } finally {
                    // The finally block clears camera, previewing, size, buffers and id even if
                    // stopPreview or release throws, so the next startPreview begins from scratch
                    // and picks a new preview size.
                    camera = null;
                    previewing.set(false);
                    previewSize = null;
                    previewBuffers = null;
                    cameraId = -1;
                }
            }
        }
    }

    /**
     * Keeps the current cameraId if it is itself rear-facing, so a reopen returns the same camera.
     * Otherwise it returns the first rear camera, then the first front camera, and finally -1. For
     * example, with rear ids 0 and 2, a cameraId of 2 gives 2 and a cameraId of -1 gives 0.
     */
    public final int findCameraId() {
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Sized to the camera count so it can hold every id; only the first rearFacingIdIndex
        // slots are filled.
        int[] rearFacingIdArray = new int[cameraCount];
        int rearFacingIdIndex = 0;

        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                rearFacingIdArray[rearFacingIdIndex++] = i;
            }
        }

        if (rearFacingIdIndex > 0) { // have rear facing camera
            if (cameraId >= 0) {
                for (int i = 0; i < rearFacingIdIndex; i++) {
                    if (rearFacingIdArray[i] == cameraId) {
                        return cameraId;
                    }
                }
            }
            return rearFacingIdArray[0];
        } else {
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void applyCameraParameters() {
        synchronized (cameraLock) {
            if (camera == null || !previewing.get()) {
                return;
            }
            try {
                Camera.Parameters params = camera.getParameters();
                
                // Prefer continuous focus, fall back to auto focus
                List<String> focusModes = params.getSupportedFocusModes();
                // Continuous picture focus is preferred over auto focus; if neither is supported,
                // the focus mode is left as it was.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                // Set picture size to largest
                List<Camera.Size> picSizes = params.getSupportedPictureSizes();
                if (picSizes != null && !picSizes.isEmpty()) {
                    Camera.Size picSize = pickLargestSize(picSizes);
                    params.setPictureSize(picSize.width, picSize.height);
                }
                
                if (params.isVideoStabilizationSupported()) {
                    params.setVideoStabilization(true);
                }

                camera.setParameters(params);
                
                // Trigger autofocus
                try {
                     // Has its own try so an autofocus failure is logged without undoing the
                     // parameters already applied.
                     camera.autoFocus(null);
                } catch (Exception afe) {
                    Log.e(TAG, "Error starting autofocus", afe);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error setting camera parameters", e);
            }
        }
    }
    
    /**
     * Takes no lock itself; both callers in this class already hold cameraLock. A cameraId of -1
     * falls back to camera 0. Only the sensor's mounting orientation is used: a back camera at 90
     * gives 90, and a front camera at 270 gives (360 - 270) % 360 = 90.
     */
    public final void updateDisplayOrientation() {
        if (camera == null) return;
        
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (cameraId == -1) cameraId = 0;
        Camera.getCameraInfo(cameraId, info);
        
        int rotation = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation % 360);
            rotation = (360 - rotation) % 360; // compensate
        } else {
            rotation = (info.orientation + 360) % 360;
        }
        camera.setDisplayOrientation(rotation);
    }

    public final void addPreviewBuffers() {
        if (camera != null && previewSize != null) {
            Camera.Parameters params = camera.getParameters();
            int imageFormat = params.getPreviewFormat();
            int bitsPerPixel = ImageFormat.getBitsPerPixel(imageFormat);
            // The size follows the current preview format's bits per pixel. NV21 uses 12, so
            // 640x480 needs 640*480*12/8 = 460,800 bytes.
            int bufferSize = (previewSize.width * previewSize.height * bitsPerPixel) / 8;
            
            // Allocate three callback buffers
            byte[][] buffers = new byte[3][bufferSize];
            previewBuffers = buffers;
            for (byte[] buffer : buffers) {
                if (camera != null) {
                    camera.addCallbackBuffer(buffer);
                }
            }
        }
    }

    /**
     * Opens the camera findCameraId picks and sets previewing, then starts the preview once the
     * surface exists (surfaceCreated starts it otherwise). Does nothing while already previewing
     * or when the device has no camera.
     */
    public final void startPreview() {
        synchronized (cameraLock) {
            if (previewing.get()) return;
            int id = findCameraId();
            // If opening the camera fails, camera stays unassigned and previewing stays false, so
            // the call can be retried.
            if (id < 0) return;
            try {
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                Log.e(TAG, "Error opening camera", e);
                return;
            }
            cameraId = id;
            previewing.set(true);
            updateDisplayOrientation();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                startPreview(holder);
                applyCameraParameters();
            }
        }
    }

    /**
     * Starts a preview from the current camera.
     */
    public final void startPreview(SurfaceHolder holder) {
        // Returns early unless startPreview() has opened a camera.
        if (!previewing.get()) return;
        
        synchronized (cameraLock) {
            if (camera != null) {
                try {
                    Camera.Parameters params = camera.getParameters();
                    // The preview size is chosen once per opened camera. Later restarts, including
                    // those after surface size changes, reuse it until releaseCamera clears it.
                    if (previewSize == null) {
                        previewSize = chooseBestPreviewSize(params);
                        if (previewSize != null) {
                            params.setPreviewSize(previewSize.width, previewSize.height);
                        }
                    }
                    // The format is set on the camera before addPreviewBuffers reads it back to
                    // size the buffers.
                    params.setPreviewFormat(previewFormat);
                    camera.setParameters(params);
                    camera.setPreviewDisplay(holder);
                    
                    // With no callback set yet, the preview runs without frame delivery;
                    // setPreviewCallback installs one later.
                    if (previewCallback != null) {
                        if (useCallbackBuffer) {
                            addPreviewBuffers();
                            camera.setPreviewCallbackWithBuffer(previewCallback);
                        } else {
                            camera.setPreviewCallback(previewCallback);
                        }
                    }
                    
                    camera.startPreview();
                } catch (IOException e) {
                    Log.e(TAG, "Error while START preview for camera", e);
                } catch (RuntimeException e) {
                    Log.e(TAG, "RuntimeException while starting camera preview", e);
                }
            }
        }
    }

    /**
     * Stops the preview from the current camera.
     */
    public final void stopPreview() {
        // Leaves the camera open and previewing true, so only the preview and frame delivery stop,
        // and surfaceCreated or surfaceChanged can restart them.
        if (!previewing.get()) return;
        
        synchronized (cameraLock) {
            if (camera != null) {
                try {
                    if (useCallbackBuffer) {
                        camera.setPreviewCallbackWithBuffer(null);
                    } else {
                        camera.setPreviewCallback(null);
                    }
                    camera.stopPreview();
                } catch (Exception e) {
                    Log.e(TAG, "Error while STOP preview for camera", e);
                }
            }
        }
    }
    
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        // The callback is stored even when no camera is open; startPreview(SurfaceHolder) installs
        // it later in that case.
        this.previewCallback = useCallbackBuffer ? new PreviewCallbackWrapper(callback) : callback;
        
        synchronized (cameraLock) {
            if (camera != null && previewing.get()) {
                try {
                    if (useCallbackBuffer) {
                        // Buffers already queued by startPreview(SurfaceHolder) are kept; new ones
                        // are added only if none exist.
                        if (previewBuffers == null) {
                            addPreviewBuffers();
                        }
                        camera.setPreviewCallbackWithBuffer(previewCallback);
                    } else {
                        camera.setPreviewCallback(previewCallback);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error setting preview callback", e);
                }
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Checks this view's own holder rather than the parameter, and ignores changes that come
        // before startPreview() or after releaseCamera.
        if (holder.getSurface() == null || !previewing.get()) return;
        
        synchronized (cameraLock) {
            if (camera != null) {
                updateDisplayOrientation();
                Log.d(TAG, "Restart preview display[SURFACE-CHANGED]");
                // The preview is stopped and restarted so the new surface and orientation take
                // effect; the chosen preview size is kept.
                stopPreview();
                startPreview(holder);
                applyCameraParameters();
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (previewing.get()) {
            // Starts a preview that startPreview() requested before the surface existed.
            startPreview(surfaceHolder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only stops the preview; the camera stays open until releaseCamera.
        stopPreview();
    }
}
