package app.ui.callbacks;

import android.app.Activity;

import app.permission.BaseCallback;

import java.util.ArrayList;

/** Hook around a permission request: told when permissions are granted or refused (shape: only the members implemented). */
public interface ActionCallback {
    void onAction(Activity context, ArrayList items, ArrayList dialogs, boolean message, BaseCallback listener);

    void onShow(Activity context, ArrayList items, ArrayList dialogs, boolean message, BaseCallback listener);
}
