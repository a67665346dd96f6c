package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import futures.DispatchRunnable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflection handles for recreating an activity below API 28 without the flicker of recreate():
 * the activity's main-thread and token fields and ActivityThread's perform-stop and relaunch
 * methods. Each is null when the platform lacks it.
 */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Class<?> activityThreadClass = getActivityThreadClass();

    public static final Field mainThreadField = getField("mMainThread");

    public static final Field tokenField = getField("mToken");

    public static final Method performStopActivity3Params = getMethod("performStopActivity", IBinder.class, boolean.class, String.class);

    public static final Method performStopActivity2Params = getMethod("performStopActivity", IBinder.class, boolean.class);

    public static final Method relaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? getMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    /**
     * When the activity still carries the token being recreated, posts the stop of it to the
     * front of the main queue. Returns whether it did.
     */
    public static boolean queueOnStopIfNecessary(Object currentlyRecreatingToken, int currentlyRecreatingHashCode, Activity activity) {
        try {
            Object token = tokenField.get(activity);
            if (token != currentlyRecreatingToken || activity.hashCode() != currentlyRecreatingHashCode) {
                return false;
            }
            Object activityThread = mainThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(new DispatchRunnable(25, activityThread, token));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private static Class<?> getActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field getField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method getMethod(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
