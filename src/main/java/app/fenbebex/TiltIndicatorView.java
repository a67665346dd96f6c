/*
 * Draws a translucent band whose top edge slopes with angleRadians and shifts with tilt and dy.
 * Five rows of dots sit along that slope and scroll sideways by turnDistance, all in a full-screen
 * overlay window that ignores touch. The sensor listener writes the public fields and calls
 * invalidate, and each onDraw adds turn speed over the time since the previous frame. attach()
 * must run before drawing, since it creates the paint and path and reads the screen metrics.
 */
package app.fenbebex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/************************
 * 接收 sensorListener 的输出值（倾斜角、转速、平移等）并以动画曲线渲染。
 ************************/
public final class TiltIndicatorView extends View {
    /**
     * Both are the same blue; the faint one, with alpha 0x33, fills the band, and the opaque
     * accent colours the dots.
     */
    public static final int FAINT_COLOR = 0x332196f3;
    public static final int ACCENT_COLOR = 0xff2196f3;
    public int screenHeightPx;
    public double pixelsPerMm;
    public WindowManager windowManager;
    public Paint paint;
    public Path path;
    public double angleRadians = 0;
    public double turnSpeedRadians = 0;
    public double turnDistance = 0;
    public double tilt = 0;
    public double dx;
    public double dy;
    public double acceleration = 0;
    public double velocityX = 0, maxVelocity = 0;
    /**
     * Multiplier on dot radius, kept between 1 and 5 by drawWaveRow.
     */
    public float particleTipping;
    public int orientation;
    public boolean attached;
    /**
     * -1 means no frame has been drawn since attach or detach.
     */
    public long lastFrameTime = -1;

    static {
        Color.parseColor("#FFFFFF");
    }

    public int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 2.75, 150 dp gives 413 px.
        return (int) (dp * scale + 0.5f);
    }

    public void drawWaveRow(Canvas canvas, double baseY, double maxDeflectionPx, int width,
            double waveLengthPx, double xOffsetPx,
            float dotRadiusDp, float shade) {
        // One dot per wavelength, plus one before the left edge and one past the right edge, so
        // scrolling by the offset leaves no gap.
        int numberOfWaves = (int) Math.ceil(width / waveLengthPx) + 1;
        for (int i = -1; i <= numberOfWaves; i++) {
            // Dots lie on a line matching the band's edge: at x=0 it is baseY+dy+maxDeflection,
            // and at x=width it is baseY+dy-maxDeflection.
            double x = i * waveLengthPx + xOffsetPx;
            float alpha = 0.8f * shade;

            // particleTipping changes once per dot drawn. Above 0.8 it rises by (acceleration -
            // 0.8)/1000, up to 5; otherwise it falls by 0.001, to no less than 1, so its initial 0
            // becomes 1 on the first fall.
            if (acceleration > 0.8) {
                particleTipping += ((float) acceleration - 0.8f) / 1000;
                particleTipping = Math.min(particleTipping, 5);
            } else {
                particleTipping -= 0.001f;
                particleTipping = Math.max(particleTipping, 1);
            }
            // 基准波的垂直位置。
            double dotY = baseY + dy - (2 * x * maxDeflectionPx / width - maxDeflectionPx);

            int color = ACCENT_COLOR;
            int baseAlpha = Color.alpha(color);
            // On Android 12 and later the base alpha is raised by 25% and capped at 255, which
            // leaves the opaque accent at 255. Shades 1, 0.7 and 0.5 give alpha 0.8, 0.56 and 0.4,
            // all strictly between 0 and 1, so the middle row gets alpha 204.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                baseAlpha = Math.min((int) (baseAlpha * 1.25f), 255);
            }
            if (!(alpha <= 0 || alpha >= 1)) {
                color = Color.argb((int) (baseAlpha * alpha), Color.red(color), Color.green(color), Color.blue(color));
            }
            paint.setColor(color);

            // For the middle row this is 13 dp in pixels, times 0.8, times particleTipping.
            float radius = dotRadiusDp * alpha * (particleTipping);
            canvas.drawCircle((float) x, (float) dotY, radius, paint);
        }
    }

    public TiltIndicatorView(Context context) {
        super(context);
    }

    public double getMaxDistanceMm() {
        // Half the screen height in millimetres, using values read in attach(); 2400 px at 420
        // ydpi (about 16.5 px/mm) gives about 72.6 mm.
        return screenHeightPx / pixelsPerMm / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first frame after attach or detach adds no turn distance.
        long elapsed = lastFrameTime == -1 ? 0 : System.currentTimeMillis() - lastFrameTime;

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Tilt 0 puts the centre row at two thirds of the height; tilt 1 puts it at one third.
        double grayY = height / 3;
        double yOffset = grayY * (1 - tilt);
        double dotY = yOffset + grayY;
        // Each side of the edge moves by tan(angle) times a quarter of the width. Angle 0.785 (tan
        // ≈ 1) at width 1080 gives -270.
        double maxDeflection = -(Math.tan(angleRadians) * (width / 2)) / 2;

        paint.setColor(FAINT_COLOR);
        path.reset();
        path.setLastPoint(width, height);
        path.lineTo(width, (float) (dotY + dy - maxDeflection));
        path.lineTo(0, (float) (dotY + dy + maxDeflection));
        path.lineTo(0, height);
        canvas.drawPath(path, paint);

        // Turn speed times elapsed milliseconds, scaled so that 1 rad/s over 16 ms at width 1080
        // scrolls about 34.6 px.
        turnDistance += (turnSpeedRadians * elapsed) * 2.0 * width / 1000.0;

        // 由当前配置实时计算出一个波形周期。
        int waveSpacingPx = dpToPx(150);
        // The sloped row length divided by 150 dp, rounded up, sets how many waves fit, and the
        // width is split evenly among them.
        double distanceBetweenDotCenters = Math.sqrt(Math.pow(maxDeflection * 2, 2) + Math.pow(width, 2));
        int waveCount = (int) Math.ceil(distanceBetweenDotCenters / waveSpacingPx);
        double galacticSpacePxPerWave = (double) width / waveCount;
        // Wraps the accumulated distance into one spacing and keeps its sign.
        double xOffset = turnDistance > 0
                ? turnDistance % galacticSpacePxPerWave
                : -(-turnDistance % galacticSpacePxPerWave);

        int distanceBetweenWaves = dpToPx(130);

        // 5 行圆点：中间一行，上下各 2 行。
        drawWaveRow(canvas, dotY,
                maxDeflection, width, galacticSpacePxPerWave, xOffset, dpToPx(13), 1.0f);
        drawWaveRow(canvas, dotY - distanceBetweenWaves,
                maxDeflection, width, galacticSpacePxPerWave, xOffset, dpToPx(8), .7f);
        drawWaveRow(canvas, dotY - 2 * distanceBetweenWaves,
                maxDeflection, width, galacticSpacePxPerWave, xOffset, dpToPx(5), .5f);

        drawWaveRow(canvas, dotY + distanceBetweenWaves,
                maxDeflection, width, galacticSpacePxPerWave, xOffset, dpToPx(8), .7f);
        drawWaveRow(canvas, dotY + 2 * distanceBetweenWaves,
                maxDeflection, width, galacticSpacePxPerWave, xOffset, dpToPx(5), .5f);

        lastFrameTime = System.currentTimeMillis();

    }

    // 以全屏悬浮窗的方式挂载本 View。
    public synchronized void attach(int orientation) {
        // Calling attach again while attached does nothing.
        if (attached)
            return;
        this.orientation = orientation;
        paint = new Paint();
        path = new Path();
        paint.setColor(FAINT_COLOR);

        new Matrix();

        // The overlay covers the screen, takes no focus and lets touches pass through; before
        // Android O the older system-alert window type is used.
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            wl.alpha = 0.79f;
        }

        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // If addView throws, the exception is swallowed and attached stays false, so a later
        // attach can retry. Screen metrics are read only after the view is added.
        try {
            windowManager.addView(this, wl);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            screenHeightPx = outMetrics.heightPixels;
            pixelsPerMm = outMetrics.ydpi / 25.4;
            attached = true;
        } catch (Exception e) {
        }
    }

    public synchronized void detach() {
        if (!attached)
            return;
        try {
            windowManager.removeView(this);
            attached = false;
            // Resetting the frame time keeps the next attach from adding the whole detached period
            // to turnDistance.
            lastFrameTime = -1;
        } catch (Exception ignored) {

        }
    }

    public double getDX() {
        return dx;
    }

    public double getDY() {
        return dy;
    }

    public double getAngleRadians() {
        return angleRadians;
    }

    public int getOrientation() {
        return orientation;
    }

    public double getTurnSpeedRadians() {
        return turnSpeedRadians;
    }

    public double getTilt() {
        return tilt;
    }

    public double getAcceleration() {
        return acceleration;
    }

    public double getTurnDistance() {
        return turnDistance;
    }

    public double getVelocityX() {
        return velocityX;
    }

    public double getMaxVelocity() {
        return maxVelocity;
    }

    /**
     * Reports visibility from the attached flag rather than from the view hierarchy.
     */
    @Override
    public boolean isShown() {
        return attached;
    }
}
