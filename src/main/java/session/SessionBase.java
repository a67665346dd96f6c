package session;

import android.os.Build;
import android.os.Bundle;

import auth.AuthResult;

/**
 * An open-platform API of the QQ sign-in SDK bound to one session: builds the parameters every
 * call sends (format, device, app id, and the token and open id while the session is valid).
 */
public class SessionBase {
    public final AuthResult session;

    public SessionBase(AuthResult session) {
        this.session = session;
    }

    public Bundle buildParams() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        bundle.putString("status_os", Build.VERSION.RELEASE);
        bundle.putString("status_machine", Build.MODEL);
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
