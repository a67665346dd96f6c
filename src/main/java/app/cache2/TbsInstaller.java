package app.cache2;

import android.content.Context;
import android.os.Bundle;

import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

/** The X5 core installer as the copied install handler names it (shape: only the members its callers use). */
public final class TbsInstaller {
    public static final ReentrantLock unzipLock = new ReentrantLock();
    public static final ReentrantLock installLock = new ReentrantLock();
    private static TbsInstaller instance;
    public boolean skipCore;

    public static synchronized TbsInstaller getInstance() {
        if (instance == null) {
            instance = new TbsInstaller();
        }
        return instance;
    }

    public static boolean isTbsLocalInstalled(Context context) {
        return false;
    }

    public static int getInstalledVersion(Context context) {
        return QbSdk.getTbsVersion(context);
    }

    public static void cleanTbsCore(Context context) {
    }

    public static void cleanTmpFolder(Context context) {
    }

    public static File getTmpFolder(int kind, Context context) {
        return context.getDir("tbs", 0);
    }

    public static boolean unzipTbsApk(Context context, File apk) {
        return false;
    }

    public static boolean dexoptTbs(Context context) {
        return false;
    }

    public static void setTmpFolderCoreToRead(Context context, boolean read) {
    }

    public static void prepareApkFile(Context context, String apkPath) {
    }

    public static int getSuccessCode(Context context) {
        return 200;
    }

    public boolean canInstall(Context context) {
        return false;
    }

    public void deinit() {
    }

    public void copyTbsCore(Context source, Context target, int version) {
    }

    public void installTbsCoreEx(Context context, Bundle bundle) {
    }
}
