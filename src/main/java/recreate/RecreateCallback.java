package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated. activity holds the token of the recreation in progress;
 * once the old instance is destroyed without having been started again, its stop is queued
 * through ActivityRecreateHelper.
 */
public final class RecreateCallback implements Application.ActivityLifecycleCallbacks {
    public Object activity;

    public Activity recreatingActivity;

    public final int recreatingHashCode;

    public boolean started;

    public boolean destroyed;

    public boolean stopQueued;

    public RecreateCallback(Activity aboutToRecreate) {
        this.recreatingActivity = aboutToRecreate;
        this.recreatingHashCode = aboutToRecreate.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (recreatingActivity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (destroyed && !stopQueued && !started
                && ActivityRecreateHelper.queueOnStopIfNecessary(activity, recreatingHashCode, a)) {
            stopQueued = true;
            activity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (recreatingActivity == a) {
            recreatingActivity = null;
            destroyed = true;
        }
    }
}
