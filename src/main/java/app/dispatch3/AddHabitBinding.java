package app.dispatch3;

import app.permission.BaseCallback;

import com.elderex.toolbox.functions.compass.CompassActivity;

/**
 * Holds the screen a request or permission answer belongs to (owner); kind tells which screen.
 * Kind 26: the compass's location permission; once granted, location updates start.
 */
public final class AddHabitBinding implements BaseCallback {
    public final Object owner;
    public final int kind;

    public AddHabitBinding(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            ((CompassActivity) this.owner).requestLocation();
        }
    }
}
