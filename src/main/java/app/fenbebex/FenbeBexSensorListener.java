/*
 * Turns linear-acceleration, gravity and gyroscope or magnetic-field events into the values
 * TiltIndicatorView draws, writing straight into the view's public fields. start() looks up the
 * sensors, picks which device axes count as vertical and horizontal from the view's orientation,
 * registers this listener and schedules a second registration five seconds later; stop() cancels
 * that and unregisters. Acceleration is integrated into damped velocity and position, gravity
 * gives the tilt angle and row weighting, and the gyroscope rate or a difference-based estimate
 * gives the turn speed.
 */
package app.fenbebex;

import app.math.DecimalMath;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import com.elderex.toolbox.functions.fenbebex.FenbeBexService;

// 晕车模式：将加速度积分平滑，并从重力向量求出俯仰角，后驱动 TiltIndicatorView 动画呈现。
public final class FenbeBexSensorListener implements SensorEventListener {
    public final FenbeBexService context;
    public final TiltIndicatorView view;
    /**
     * Nanosecond timestamp of the last linear-acceleration event; 0 means none yet, so the next
     * event only seeds state instead of integrating.
     */
    public long mLastT = 0L;
    /**
     * Timestamp of the last magnetic-field event, used the same way to get the time step between
     * roll readings.
     */
    public long mLastGyroTime = 0;

    public final Handler mainHandler;

    public int deviceOrientation = Configuration.ORIENTATION_PORTRAIT;
    // vAxis/hAxis 决定哪个加速度/陀螺分量按屏幕方向映射为俯仰与水平分量。
    public int vAxis = 0;
    public int hAxis = 1;

    /**
     * Last position pair pushed to the view, so the view is only invalidated when one of them
     * changes.
     */
    public double mPrevAngle = 0, mPrevDelta = 0;
    public SensorManager sensorManager;
    public Sensor gyroscopeSensor;
    public Sensor magneticFieldSensor;
    public Sensor linearAccelerationSensor;
    public Sensor gravitySensor;
    public boolean running = false;

    /**
     * Per-axis integrated velocity, position and smoothed acceleration, indexed by device axis.
     */
    public final float[] mVel = new float[3];
    public final float[] mPos = new float[3];
    public final float[] mPosAvg = new float[3];
    /**
     * Latest gravity vector, later passed to getRotationMatrix; each slot holds -100000 until the
     * first gravity event arrives.
     */
    public final float[] gV = {-100000f, -100000f, -100000f};

    // 平滑时使用的原始加速度分量；已按屏幕方向映射并限幅。
    public final float[] ra = new float[3];
    public long lastEventTime = 0;

    /**
     * Weights set by the gravity branch that blend the horizontal and z positions into the view's
     * dy; they start as all z.
     */
    public double sX = 1;
    public double sY = 0;
    /**
     * -100000 marks "no previous sample". The value is horizontal gravity in the
     * no-rotation-sensor estimate, or the roll angle in the magnetic path; only one of these runs,
     * because the estimate needs the magnetic sensor to be absent.
     */
    public double previousAccelX = -100000;

    public FenbeBexSensorListener(FenbeBexService context, final TiltIndicatorView view) {
        this.context = context;
        this.view = view;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 把“设备正拿着”时的 Display 旋转量映射到 ORIENTATION_LANDSCAPE/PORTRAIT，供 view 比对。
    public static int resolveOrientation(FenbeBexService ctx) {
        // Returns LANDSCAPE when rotation and configuration together show a naturally landscape
        // device: rotation 0 with a landscape configuration, or rotation 90 with a portrait one.
        // Rotation 0 with a portrait configuration gives PORTRAIT.
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Configuration cfg = ctx.getResources().getConfiguration();

        int rot = wm.getDefaultDisplay().getRotation();
        boolean defaultIsLandscape = rot == Surface.ROTATION_0 || rot == Surface.ROTATION_180;

        if (defaultIsLandscape && cfg.orientation == Configuration.ORIENTATION_LANDSCAPE)
            return Configuration.ORIENTATION_LANDSCAPE;
        if (!defaultIsLandscape && cfg.orientation == Configuration.ORIENTATION_PORTRAIT)
            return Configuration.ORIENTATION_LANDSCAPE;
        return Configuration.ORIENTATION_PORTRAIT;
    }

    // 注册线性加速度与重力传感器；有陀螺仪时用陀螺仪，否则用磁场传感器。
    public void registerSensors() {
        // Before start() there is no SensorManager, so nothing is registered; the delayed call
        // from start() registers the same sensors again.
        if (sensorManager == null)
            return;
        if (linearAccelerationSensor != null)
            sensorManager.registerListener(this, linearAccelerationSensor, SensorManager.SENSOR_DELAY_FASTEST);
        if (gravitySensor != null)
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_FASTEST);
        // Only one turn-rate source is registered; the magnetic sensor is used only when there is
        // no gyroscope.
        if (gyroscopeSensor != null) {
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_FASTEST);
        } else if (magneticFieldSensor != null) {
            sensorManager.registerListener(this, magneticFieldSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null)
            return;

        lastEventTime = System.currentTimeMillis();

        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            long t = mLastT;
            float[] va = mVel;
            float[] vp = mPos;
            float[] vpa = mPosAvg;
            // The first event (mLastT still 0) zeroes velocity and position and seeds the average
            // with the raw clamped values, so smoothing does not start from zero.
            if (t != 0) {
                ra[vAxis] = clamp(event.values[vAxis], -100f, 100f);
                ra[hAxis] = clamp(event.values[hAxis], -100f, 100f);
                ra[2] = clamp(event.values[2], -100f, 100f);

                // Each raw component is clamped to ±100, then blended into the running average
                // with factor 0.85.
                final float alpha = 0.85f;
                vpa[0] = DecimalMath.smooth(ra[0], vpa[0], alpha, vpa[0]);
                vpa[1] = DecimalMath.smooth(ra[1], vpa[1], alpha, vpa[1]);
                vpa[2] = DecimalMath.smooth(ra[2], vpa[2], alpha, vpa[2]);
                // Timestamps are in nanoseconds, so the step is in seconds; a 10 ms gap gives
                // 0.01.
                final float delta_time = (1e-9f * (event.timestamp - mLastT));

                for (int i = 0; i < 3; i++) {
                    float avg_accel = vpa[i];

                    final float drag = 0.05f;
                    // Velocity gains acceleration times dt and loses 5% per event, so it decays to
                    // zero once acceleration stops. A NaN or infinite result is reset to 0 so it
                    // cannot spread into position.
                    va[i] += avg_accel * delta_time - va[i] * drag;
                    if (Float.isNaN(va[i]) || Float.isInfinite(va[i])) {
                        va[i] = 0f;
                    }

                    // Position adds velocity scaled by 20000 and loses 10% per event, then is
                    // clamped to ±1000; velocity 0.01 with dt 0.01 adds 2.
                    vp[i] += va[i] * 20000 * delta_time - vp[i] * 0.1f;
                    vp[i] = clamp(vp[i], -1000f, 1000f);
                }
            } else {
                vp[0] = va[0] = 0;
                vp[1] = va[1] = 0;
                vp[2] = va[2] = 0;

                vpa[vAxis] = clamp(event.values[vAxis], -100f, 100f);
                vpa[2] = clamp(event.values[2], -100f, 100f);
                vpa[hAxis] = clamp(event.values[hAxis], -100f, 100f);
            }

            mLastT = event.timestamp;

            final double angle = mPos[vAxis];
            // The vertical-axis position drives dx (negated), and a gravity-weighted mix of the
            // horizontal and z positions drives dy.
            final double delta = (mPos[hAxis] * sY) + (mPos[2] * sX);
            if (angle != mPrevAngle || delta != mPrevDelta) {
                mPrevAngle = angle;
                mPrevDelta = delta;
                view.velocityX = va[vAxis];
                // maxVelocity is a running maximum of absolute velocity and is never lowered here.
                if (Math.abs(view.velocityX) > view.maxVelocity) {
                    view.maxVelocity = Math.abs(view.velocityX);
                }
                view.dx = -mPrevAngle;
                view.dy = mPrevDelta;
                view.invalidate();
            }
            view.acceleration = vpa[2];
        } else if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // 用 z 轴与水平轴的重力分量互相归一化，估计当前姿态里水平/垂直的主导程度。
            float gz = event.values[2];
            // sX and sY give the z and horizontal gravity components as shares from 0 to 1. Lying
            // flat (horizontal 0, z 9.8) gives sX 1 and sY 0.
            sX = clamp(gz / (event.values[hAxis] + gz), 0f, 1f);
            float gh = event.values[hAxis];
            sY = clamp(gh / (event.values[2] + gh), 0f, 1f);

            // Gravity along the vertical axis is divided by 9.8, scaled by π/2 and clamped to ±1.1
            // radians. 4.9 gives about 0.785, while 9.8 gives π/2 ≈ 1.571, which is clamped to
            // 1.1.
            float tilt = event.values[vAxis] / 9.8f;
            boolean negative = event.values[hAxis] < 0;
            // When the view's orientation differs from the resolved one, the sign flips unless
            // horizontal gravity is negative.
            if (deviceOrientation != resolveOrientation(context)) {
                if (!negative) {
                    tilt = -tilt;
                }
            }
            view.angleRadians = Math.max(Math.min(Math.PI * tilt / 2, 1.1), -1.1);
            view.tilt = sY;

            // With no rotation sensor, turn speed is estimated from the change in horizontal
            // gravity between events, in g times 10.
            if (gyroscopeSensor == null && magneticFieldSensor == null) {
                if (previousAccelX != -100000) {
                    view.turnSpeedRadians = (event.values[hAxis] - previousAccelX) / 9.8f * 10.0;
                }
                previousAccelX = event.values[hAxis];
            }
            gV[0] = event.values[0];
            gV[1] = event.values[1];
            gV[2] = event.values[2];

        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The gyroscope rate around the horizontal axis, in radians per second, is passed
            // through unchanged.
            view.turnSpeedRadians = event.values[hAxis];
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            long t = mLastGyroTime;
            // Needs a previous magnetic timestamp for dt and uses the last stored gravity vector.
            // Turn speed is updated only when getRotationMatrix succeeds: the change in roll
            // (getOrientation index 2) divided by dt.
            if (t != 0) {
                final float dt = (event.timestamp - mLastGyroTime) * 1e-9f;
                float[] rotation = new float[9];
                float[] I = new float[9];
                float[] values = new float[3];
                if (SensorManager.getRotationMatrix(rotation, I, gV, event.values)) {
                    SensorManager.getOrientation(rotation, values);

                    // 首帧没有上一时刻的参考值可用。
                    if (previousAccelX != -100000) {
                        view.turnSpeedRadians = (values[2] - previousAccelX) / dt;
                    }
                    previousAccelX = values[2];
                }
            }
            mLastGyroTime = event.timestamp;
        }
    }

    /**
     * Must run before any event is handled. It creates the sensor manager and fixes the axis
     * mapping: vertical axis 0 when the view orientation equals the resolved one, axis 1
     * otherwise.
     */
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        registerSensors();
        view.getMaxDistanceMm();
        deviceOrientation = view.getOrientation();
        if (deviceOrientation == resolveOrientation(context)) {
            vAxis = 0;
            hAxis = 1;
        } else {
            vAxis = 1;
            hAxis = 0;
        }
        running = true;
        lastEventTime = System.currentTimeMillis();
        // Registers the same sensors a second time, five seconds later, on the main thread.
        mainHandler.postDelayed(() -> registerSensors(), 5000);
    }

    public void stop() {
        running = false;
        // Removing pending callbacks keeps the delayed registration from re-attaching the listener
        // after stop.
        mainHandler.removeCallbacksAndMessages(null);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, linearAccelerationSensor);
            sensorManager.unregisterListener(this, gravitySensor);
            if (gyroscopeSensor != null)
                sensorManager.unregisterListener(this, gyroscopeSensor);
            if (magneticFieldSensor != null)
                sensorManager.unregisterListener(this, magneticFieldSensor);
        }
    }

}
