package app.cache2;

import app.favor.ui.FavorSyncCallback;
import app.net.HttpCallback;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;

import com.tencent.smtt.sdk.QbSdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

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

    // Type 11: the X5 core's install record (install.prop in the app's tbs folder), read by the copied installer code.
    private static DialogConfig installConfig;
    private static File installFile;
    private static Properties installProperties;

    public static synchronized DialogConfig getInstance(Context context) {
        if (installConfig == null) {
            installConfig = new DialogConfig(11);
            installFile = new File(context.getDir("tbs", 0), "install.prop");
            installProperties = new Properties();
            if (installFile.exists()) {
                try (FileInputStream in = new FileInputStream(installFile)) {
                    installProperties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return installConfig;
    }

    public static synchronized Properties loadProperties() {
        return installProperties;
    }

    public static synchronized int readInt(String key) {
        return Integer.parseInt(installProperties.getProperty(key, "0"));
    }

    public static synchronized int readStatus(String key) {
        return Integer.parseInt(installProperties.getProperty(key, "-1"));
    }

    public static synchronized void writeInt(String key, int value) {
        writeString(key, String.valueOf(value));
    }

    public static synchronized void writeString(String key, String value) {
        installProperties.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(installFile)) {
            installProperties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void saveVersion(int version, int status) {
        installProperties.setProperty("install_core_ver", String.valueOf(version));
        writeInt("install_status", status);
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
