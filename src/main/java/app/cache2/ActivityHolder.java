package app.cache2;

import android.app.Activity;
import android.content.Intent;

/** Starts activities on behalf of its target. Kind 26: the target is an Activity. */
public final class ActivityHolder {
    public final int kind;
    public final Object target;

    public ActivityHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void startActivity(Intent intent) {
        ((Activity) target).startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) target).startActivityForResult(intent, requestCode);
    }
}
