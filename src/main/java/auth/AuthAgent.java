package auth;

import android.os.Bundle;

import java.lang.ref.Reference;

/**
 * The QQ sign-in agent of one session: names the secure library copied out of the assets, keeps
 * the activity a sign-in was started from, and builds the parameters the sign-in pages are
 * opened with.
 */
public class AuthAgent {
    public static String assetName = "libwbsafeedit";
    public static String libFileName = "libwbsafeedit.so";

    public final AuthResult session;
    public final int kind;
    public Reference activityRef;

    public AuthAgent(AuthResult session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    /** The app id and, while the session holds a valid token, the token and open id. */
    public Bundle composeParams() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        bundle.putString("status_os", android.os.Build.VERSION.RELEASE);
        bundle.putString("status_machine", android.os.Build.MODEL);
        bundle.putString("sdkp", "a");
        if (this.session != null) {
            bundle.putString("appid", (String) this.session.appId);
            if (this.session.isValid()) {
                bundle.putString("access_token", (String) this.session.accessToken);
                bundle.putString("oauth_consumer_key", (String) this.session.appId);
                bundle.putString("openid", (String) this.session.openId);
            }
        }
        return bundle;
    }
}
