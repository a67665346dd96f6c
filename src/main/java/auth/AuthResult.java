package auth;

import android.content.SharedPreferences;

import app.compat2.ContextHolder;

/**
 * The QQ sign-in session: app id, open id, access token and the time (ms) the token expires at.
 * The session is valid while a token is held and that time is still ahead.
 */
public class AuthResult {

    private static SharedPreferences preferences;

    public Object appId;
    public Object openId;
    public Object accessToken;
    public long expireTime;

    public boolean isValid() {
        return accessToken != null && System.currentTimeMillis() < expireTime;
    }

    /** expiresIn is the token's lifetime in seconds; null leaves the session expired. */
    public void setAccessToken(String token, String expiresIn) {
        expireTime = 0L;
        if (expiresIn != null) {
            expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        accessToken = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Where the session is kept between runs. */
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = ContextHolder.appContext.getSharedPreferences("token_info_file", 0);
        }
        return preferences;
    }
}
