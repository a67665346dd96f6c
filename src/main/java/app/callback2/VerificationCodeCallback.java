package app.callback2;

import app.idphoto.listeners.TaskRunnable;
import app.net.HttpCallback;

import com.elderex.toolbox.setting.EmailBindingActivity;

import java.io.IOException;

import okhttp3.Response;

/**
 * Reply to the e-mail verification-code request of EmailBindingActivity (target). Each outcome is
 * posted to the activity's UI handler as a TaskRunnable: 8 a failed request, 9 the reply body, 10
 * a body that could not be read.
 */
public final class VerificationCodeCallback implements HttpCallback {
    public final Object target;

    public VerificationCodeCallback(EmailBindingActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        ((EmailBindingActivity) this.target).uiHandler.post(new TaskRunnable(8, this, e));
    }

    @Override
    public final void onResponse(Response response) {
        EmailBindingActivity activity = (EmailBindingActivity) this.target;
        try {
            activity.uiHandler.post(new TaskRunnable(9, this, response.body().string()));
        } catch (Exception e) {
            activity.uiHandler.post(new TaskRunnable(10, this, e));
        }
    }
}
