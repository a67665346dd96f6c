/*
 * Opens the device's legacy Camera once, binds it to a preview surface and configures it. On the
 * first open it reads the screen size, turns it to landscape and picks the supported preview size
 * closest to it, storing the results in the PreviewConfig it shares with the PreviewFrameHandler.
 * Every open then applies that preview size, flash settings, a zoom limit and a 90-degree display
 * orientation. getFramingRect depends on openCamera having run, because it needs both the camera
 * and the stored screen resolution.
 */
package app.camera2;

import android.app.Application;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import android.content.Context;

public final class CameraManager2 {
    /**
     * Frame size and top offset are static and start at -1; getFramingRect uses the width and
     * height as given.
     */
    public static int frameWidth = -1;
    public static int frameHeight = -1;
    /**
     * A frameTop of -1 tells getFramingRect to centre the frame vertically.
     */
    public static int frameTop = -1;
    public static CameraManager2 instance;
    /**
     * Parsed from the Build.VERSION.SDK string, falling back to 10000 when it is not a number, so
     * an unreadable version never matches the sdkInt == 3 check in openCamera.
     */
    public static final int sdkInt;
    public Camera camera;
    public final PreviewConfig configManager;
    public final PreviewFrameHandler focusManager;
    public final AutoFocusHandler autoFocusCallback;
    /**
     * Makes the preview-size detection run only once per manager, even if the camera is opened
     * again later.
     */
    public boolean configured;
    public boolean previewing;
    public Rect framingRect;
    public final boolean supportsAutoFocus;

    static {
        int sdk = 10000;
        try {
            sdk = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // keep the fallback value
        }
        sdkInt = sdk;
    }

    public CameraManager2(Application application) {
        this.configManager = new PreviewConfig(application);
        boolean supported;
        // Auto focus is treated as supported above SDK 3; unlike the static block, a non-numeric
        // SDK string throws here.
        if (Integer.parseInt(Build.VERSION.SDK) > 3) {
            supported = true;
        } else {
            supported = false;
        }
        this.supportsAutoFocus = supported;
        // Both objects share the same PreviewConfig, so sizes detected in openCamera are visible
        // to the frame handler.
        this.focusManager = new PreviewFrameHandler(this.configManager, supported);
        this.autoFocusCallback = new AutoFocusHandler();
    }

    /**
     * The frame is centred horizontally. With a 1080x1920 screen, a 600x600 frame and frameTop -1,
     * left is 240 and top is 660, giving Rect(240, 660, 840, 1260); any exception yields null.
     */
    public final Rect getFramingRect() {
        try {
            Point point = this.configManager.screenResolution;
            if (this.camera == null) {
                return null;
            }
            int left = (point.x - frameWidth) / 2;
            int top = frameTop;
            if (top == -1) {
                top = (point.y - frameHeight) / 2;
            }
            return new Rect(left, top, frameWidth + left, frameHeight + top);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing while a camera is already held; if Camera.open returns null, IOException is
     * thrown and the field stays null.
     */
    public final void openCamera(SurfaceHolder holder) throws IOException {
        if (this.camera == null) {
            Camera opened = Camera.open();
            this.camera = opened;
            if (opened == null) {
                throw new IOException();
            }
            opened.setPreviewDisplay(holder);
            PreviewConfig config = this.configManager;
            if (!this.configured) {
                this.configured = true;
                Camera current = this.camera;
                Camera.Parameters parameters = current.getParameters();
                config.previewFormat = parameters.getPreviewFormat();
                config.previewFormatName = parameters.get("preview-format");
                Log.d("b", "Default preview format: " + config.previewFormat + "/" + config.previewFormatName);
                Display display = ((WindowManager) config.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                config.screenResolution = new Point(display.getWidth(), display.getHeight());
                Log.d("b", "Screen resolution: " + config.screenResolution);
                // landscape-oriented copy of the screen size
                Point screen = new Point();
                Point resolution = config.screenResolution;
                screen.x = resolution.x;
                screen.y = resolution.y;
                int x = resolution.x;
                int y = resolution.y;
                // Preview sizes are matched in landscape, so a 1080x1920 portrait screen becomes
                // 1920x1080 for the comparison.
                if (x < y) {
                    screen.x = y;
                    screen.y = resolution.x;
                }
                Log.i("#########", "screenX:" + screen.x + "   screenY:" + screen.y);
                String sizeValues = parameters.get("preview-size-values");
                // Older key used when the plural parameter is absent.
                if (sizeValues == null) {
                    sizeValues = parameters.get("preview-size-value");
                }
                Point bestSize;
                if (sizeValues != null) {
                    Log.d("b", "preview-size-values parameter: ".concat(sizeValues));
                    String[] sizes = PreviewConfig.COMMA.split(sizeValues);
                    int bestDiff = Integer.MAX_VALUE;
                    int bestX = 0;
                    int bestY = 0;
                    // Each WIDTHxHEIGHT entry is scored by the sum of its width and height
                    // differences; for screen 1920x1080, 1280x720 scores 1000 and 1920x1088 scores
                    // 8, so the latter wins, and a score of 0 stops the search.
                    for (String size : sizes) {
                        String trimmed = size.trim();
                        int separator = trimmed.indexOf('x');
                        // Entries without an 'x', or with non-numeric parts, are logged and
                        // skipped.
                        if (separator < 0) {
                            Log.w("b", "Bad preview-size: ".concat(trimmed));
                        } else {
                            int width;
                            int height;
                            try {
                                width = Integer.parseInt(trimmed.substring(0, separator));
                                height = Integer.parseInt(trimmed.substring(separator + 1));
                            } catch (NumberFormatException e) {
                                Log.w("b", "Bad preview-size: ".concat(trimmed));
                                continue;
                            }
                            int widthDiff = Math.abs(width - screen.x);
                            int diff = Math.abs(height - screen.y) + widthDiff;
                            if (diff == 0) {
                                bestY = height;
                                bestX = width;
                                break;
                            }
                            if (diff < bestDiff) {
                                bestY = height;
                                bestDiff = diff;
                                bestX = width;
                            }
                        }
                    }
                    // Zero means no entry parsed, so the fallback below is used.
                    if (bestX > 0 && bestY > 0) {
                        bestSize = new Point(bestX, bestY);
                    } else {
                        bestSize = null;
                    }
                } else {
                    bestSize = null;
                }
                // The fallback rounds each screen side down to a multiple of 8 by shifting right
                // and left by 3, e.g. 1085 becomes 1080.
                config.cameraResolution = bestSize == null ? new Point(screen.x >> 3 << 3, screen.y >> 3 << 3) : bestSize;
                Log.d("b", "Camera resolution: " + config.screenResolution);
            }
            Camera current = this.camera;
            Camera.Parameters parameters = current.getParameters();
            Log.d("b", "Setting preview size: " + config.cameraResolution);
            Point previewSize = config.cameraResolution;
            parameters.setPreviewSize(previewSize.x, previewSize.y);
            // flash-value is 1 only for that model on SDK 3 and 2 otherwise; flash-mode is then
            // set to off either way.
            if (Build.MODEL.contains("Behold II") && sdkInt == 3) {
                parameters.set("flash-value", 1);
            } else {
                parameters.set("flash-value", 2);
            }
            parameters.set("flash-mode", "off");
            String zoomSupported = parameters.get("zoom-supported");
            // Zoom is adjusted when the camera reports zoom support or does not report it at all.
            if (zoomSupported == null || Boolean.parseBoolean(zoomSupported)) {
                // zoom is kept in tenths
                String maxZoom = parameters.get("max-zoom");
                // Zoom is kept in tenths, so 27 means 2.7x; a max-zoom of "2.0" lowers it to 20.
                int zoom = 27;
                if (maxZoom != null) {
                    try {
                        int tenMaxZoom = (int) (Double.parseDouble(maxZoom) * 10.0);
                        if (27 > tenMaxZoom) {
                            zoom = tenMaxZoom;
                        }
                    } catch (NumberFormatException e) {
                        Log.w("b", "Bad max-zoom: ".concat(maxZoom));
                    }
                }
                String pictureZoomMax = parameters.get("taking-picture-zoom-max");
                if (pictureZoomMax != null) {
                    try {
                        // This limit is compared as an integer against the tenths value without
                        // scaling.
                        int pictureMax = Integer.parseInt(pictureZoomMax);
                        if (zoom > pictureMax) {
                            zoom = pictureMax;
                        }
                    } catch (NumberFormatException e) {
                        Log.w("b", "Bad taking-picture-zoom-max: ".concat(pictureZoomMax));
                    }
                }
                String motZoomValues = parameters.get("mot-zoom-values");
                // The labelled block lets an unparsable entry abandon the list and keep the
                // current zoom.
                zoomValues: {
                    if (motZoomValues != null) {
                        String[] values = PreviewConfig.COMMA.split(motZoomValues);
                        int bestZoom = 0;
                        for (String value : values) {
                            String trimmed = value.trim();
                            double parsed;
                            try {
                                parsed = Double.parseDouble(trimmed);
                            } catch (NumberFormatException e) {
                                break zoomValues;
                            }
                            // Each listed value is scaled to tenths and compared with the target,
                            // and bestZoom keeps the closest one seen so far.
                            double diff = Math.abs(zoom - parsed * 10.0);
                            int bestDiff = Math.abs(zoom - bestZoom);
                            int tenValue = (int) (parsed * 10.0);
                            if (diff < bestDiff) {
                                bestZoom = tenValue;
                            }
                        }
                        zoom = bestZoom;
                    }
                }
                String motZoomStep = parameters.get("mot-zoom-step");
                if (motZoomStep != null) {
                    try {
                        int step = (int) (Double.parseDouble(motZoomStep.trim()) * 10.0);
                        if (step > 1) {
                            // Rounds down to a multiple of the step; zoom 27 with step "0.5" (5 in
                            // tenths) becomes 25.
                            zoom -= zoom % step;
                        }
                    } catch (NumberFormatException e) {
                        // ignore an unparsable step
                    }
                }
                if (maxZoom != null || motZoomValues != null) {
                    // Written back in camera units, so 25 becomes "2.5".
                    parameters.set("zoom", String.valueOf(zoom / 10.0));
                }
                if (pictureZoomMax != null) {
                    parameters.set("taking-picture-zoom", zoom);
                }
            }
            // Rotates the preview 90 degrees for portrait display before the parameters are
            // applied.
            current.setDisplayOrientation(90);
            current.setParameters(parameters);
            Object service = FlashlightHelper.service;
            // Only when FlashlightHelper holds a service is its invoke called, with setFlashMethod
            // and the argument false.
            if (service != null) {
                Object[] args = {Boolean.FALSE};
                FlashlightHelper.invoke(service, FlashlightHelper.setFlashMethod, args);
            }
        }
    }
}
