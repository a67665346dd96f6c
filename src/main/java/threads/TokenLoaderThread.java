package threads;

import android.content.SharedPreferences;
import android.util.Base64;

import app.compat2.ContextHolder;

import auth.AuthResult;

import org.json.JSONObject;

/**
 * Loads the stored QQ sign-in session of an app id in the background, off the thread that
 * creates the SDK. A session is stored under the Base64 app id + "_spkey" as JSON with
 * access_token, expires_in (seconds left) and openid; with none stored the session stays expired.
 */
public class TokenLoaderThread extends Thread {
    public final Object target;
    public final int kind;

    public TokenLoaderThread(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        AuthResult authResult = (AuthResult) this.target;
        try {
            SharedPreferences preferences = AuthResult.getPreferences();
            String stored = preferences.getString(Base64.encodeToString(ContextHolder.toBytes((String) authResult.appId), 2) + "_spkey", null);
            if (stored == null) {
                return;
            }
            JSONObject session = new JSONObject(stored);
            authResult.setAccessToken(session.optString("access_token", null), session.optString("expires_in", null));
            authResult.setOpenId(session.optString("openid", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
