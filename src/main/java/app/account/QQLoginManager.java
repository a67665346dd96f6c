package app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import callbacks.ResponseDispatcher;

import org.json.JSONObject;

/**
 * QQ sign-in for the login screens. init makes the one manager with the SDK object (target);
 * the screen then sets the listener that hears the answer. The SDK stand-in signs no one in, so
 * each sign-in started by init is answered as cancelled once the caller's current step is done.
 * The QQ app's own answer arrives through handleActivityResult (request code 11101).
 */
public final class QQLoginManager {
    public static QQLoginManager instance;

    public final ResponseDispatcher target;
    public Object listener;

    private QQLoginManager(ResponseDispatcher target) {
        this.target = target;
    }

    public static void init(Activity activity) {
        if (ResponseDispatcher.instance == null) {
            ResponseDispatcher.instance = new ResponseDispatcher(activity.getApplicationContext());
        }
        instance = new QQLoginManager(ResponseDispatcher.instance);
        final LoginCallback callback = new LoginCallback(instance, 0);
        // Posted, so the listener the caller sets right after init hears the cancel.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (instance == null || requestCode != 11101) {
            return;
        }
        LoginCallback callback = new LoginCallback(instance, 0);
        String response = data != null ? data.getStringExtra("key_response") : null;
        if (resultCode != Activity.RESULT_OK || response == null) {
            callback.onCancel();
            return;
        }
        try {
            callback.onComplete(new JSONObject(response));
        } catch (org.json.JSONException e) {
            callback.onCancel();
        }
    }
}
