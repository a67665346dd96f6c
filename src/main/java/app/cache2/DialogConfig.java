package app.cache2;

import app.favor.ui.FavorSyncCallback;
import app.net.HttpCallback;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;

import com.tencent.smtt.sdk.QbSdk;

import java.io.IOException;

import okhttp3.Response;

/**
 * Serves many callers from one class; type picks the branch. 12: the callback of the X5 web core
 * set-up that the Application starts once the privacy policy is agreed; 6, 7, 15, 25, 26, 27: dialogs
 * whose buttons only close them (the BMI result, the direct link disclaimer, ...); 9, 10: the outcome of uploading the favorites, which is only
 * logged; 16: the (unused) interceptor of a permission request; 17: the account deletion request,
 * whose answer is only logged.
 */
public final class DialogConfig implements QbSdk.PreInitCallback, DialogActionCallback, DialogController, HttpCallback, FavorSyncCallback {
    public final int type;

    public DialogConfig(int type) {
        this.type = type;
    }

    @Override
    public final void onCoreInitFinished() {
    }

    @Override
    public final void onViewInitFinished(boolean isX5Core) {
        // Type 12: false means the X5 core did not load and the system WebView is used.
        System.out.println("X5 core loaded: " + isX5Core);
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Response response) throws IOException {
        System.out.println("注销账号 = " + response.body().string());
    }

    @Override
    public void onSuccess(String response) {
        System.out.println("上传数据成功 = " + response);
    }

    @Override
    public void onError(String error) {
        System.out.println("上传数据失败 = " + error);
    }
}
