package app.picker;

import android.app.Activity;

import app.permission.BaseCallback;

/**
 * A permission request made in two parts (RippleRunnable kind 1): the activity it is made for and
 * the callback that hears the outcome of all its permissions (see SubTodoDeleteListener's second
 * role).
 */
public final class DatePickerBuilder {
    public Activity activity;
    public BaseCallback callback;
}
