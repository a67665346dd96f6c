package com.elderex.toolbox.testing;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.util.UserSession;

import com.elderex.toolbox.R;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import http.HttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signs in as a user would: the login screen's e-mail dialog, answered by the stand-in server. */
public final class SignIn {

    private SignIn() {
    }

    /** Opens the login screen, agrees to the terms and sends the e-mail dialog; whether the session was stored. */
    public static boolean withEmail(String email, String password) throws InterruptedException {
        MMKV.defaultMMKV().encode("policy", 1);
        fastLoginActivity activity = Robolectric.buildActivity(fastLoginActivity.class).setup().get();
        ((View) activity.viewBinding.agreeButton).performClick();
        shadowOf(activity).clickMenuItem(R.id.email);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(2131362666)).setText(email);
        ((EditText) dialog.findViewById(2131362667)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Until the reply's handler has stored the whole session (it runs on the HTTP client's thread, which counts
        // the call as running until it returns), or the refusal's toast shows.
        ScreenReader.await(() -> HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0
                && (UserSession.isLoggedIn() || ShadowToast.getLatestToast() != null));
        return UserSession.isLoggedIn();
    }
}
