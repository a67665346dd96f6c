/*
 * Routes Android Handler messages to one of several unrelated targets, chosen by an integer type
 * fixed at construction, while the public target field holds the object each mode casts and acts
 * on. dispatchMessage intercepts type 8 before normal dispatch, and every other type reaches
 * handleMessage, which switches on type and then on message.what. The modes cover parsing payment
 * and authorization results, a game view's notices, an assist activity's timeout, login results, a
 * network-gated task, wheel scrolling, result delivery, dialog buttons and emoji search results.
 * Type 7 runs a staged TBS core install whose progress is stored through DialogConfig, so an
 * interrupted run can resume. That install is guarded by two ReentrantLocks and a cross-process
 * file lock.
 */
package alipay;

import app.account.DialogBinding;
import app.account.LoginCallback;
import app.adapter2.MultiTypeAdapter;
import app.browse2.ActionHolder;
import app.cache.ActivityFunctionAddBinding;
import app.cache2.ClickAction;
import app.cache2.ContextHolder;
import app.cache2.DialogConfig;
import app.cache2.TbsCallbacks;
import app.cache2.TbsCleaner;
import app.cache2.TbsEnv;
import app.cache2.TbsInstaller;
import app.cache2.TbsResult;
import app.common.ExecutorProvider;
import app.compat2.ReleasingRunnable;
import app.favor.ui.FavoritesSpanSizeLookup;
import app.media.CallbackDispatcher;
import app.pay.PayResultListener;
import app.runner.TaskDispatcher;
import app.storage.StorageInfo;
import app.tabs.TabLayoutBinder;
import app.task2.TaskAction;
import app.ui.colorconverter.SearchTextWatcher;
import app.ui3.DialogManager;
import app.util.ActivityUtil;
import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.contrarywind.view.WheelView;
import game.BlackWhiteView;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.connect.common.AssistActivity;
import com.tencent.smtt.sdk.TbsDownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import android.view.View;

/**
 * Each constructor fixes type for the handler's lifetime, while target stays public and writable,
 * so a mode can be rebound to a new object without a new handler.
 */
public final class AlipayCallback extends Handler {
    // Selects which kind of target this handler serves.
    public final int type;
    /**
     * The object the active mode acts on. It is cast per type: WheelView for 5, TbsInstaller for
     * 7, a WeakReference to a dialog for 9, PaySession for 0, and so on. A wrong pairing of type
     * and target fails with a ClassCastException when a message arrives.
     */
    public Object target;

    /**
     * Defaults to type 9, the dialog-message mode, with target left null. The button branch of
     * that mode reads target as a WeakReference, so target must be set before such messages
     * arrive.
     */
    public AlipayCallback() {
        super();
        type = 9;
    }

    /**
     * Binds to the calling thread's Looper, as the no-argument Handler constructor does, so it
     * must be created on a thread that has a Looper.
     */
    public AlipayCallback(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Takes an explicit Looper, so messages run on that looper's thread rather than the creating
     * thread, for example a worker thread for the install mode.
     */
    public AlipayCallback(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Shorthand for type 5 with the wheel as target.
     */
    public AlipayCallback(WheelView wheelView) {
        super();
        type = 5;
        target = wheelView;
    }

    /**
     * Used when the core-unzip file lock could not be taken: a null stream is ignored, and a close
     * failure is only printed, so the caller needs no try block.
     */
    private static void closeLockStream(FileOutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type-7 worker: what 1 installs a core, 2 copies one, 3 runs the extended install and 4
     * unzips into the temporary folder. Any other what is ignored. Each case unpacks message.obj
     * as an Object[] whose layout depends on what.
     */
    private final void handleInstallMessage(Message message) {
        switch (message.what) {
            case 1: {
                AppUtils.logInfo("TbsInstaller", "TbsInstaller--handleMessage--MSG_INSTALL_TBS_CORE");
                // args holds the context, the apk path (which may be null on a resumed install)
                // and the target version as an Integer. A null Integer would fail on unboxing.
                Object[] args = (Object[]) message.obj;
                final TbsInstaller installer = (TbsInstaller) this.target;
                final Context context = (Context) args[0];
                String tbsApkPath = (String) args[1];
                final int targetVersion = (Integer) args[2];
                // -501 is the first interrupt code. Each later stage overwrites it, so the last
                // stored code shows how far the latest attempt got.
                TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-501);
                // errorCode and callback are shared by the three early exits (-502, -503 and
                // -505), which all fall through to the single dispatch at the end of this case.
                int errorCode;
                ActionHolder callback;
                if (TbsInstaller.isTbsLocalInstalled(context)) {
                    AppUtils.logInfoFlagged("TbsInstaller", "isTbsLocalInstalled --> no installation!", true);
                    TbsDownloadConfig downloadConfig = TbsDownloadConfig.getInstance(context);
                    errorCode = -502;
                    downloadConfig.setInstallInterruptCode(-502);
                    AppUtils.logInfoFlagged("QbSdk", "onInstallFinish errCode is -502", true);
                    TbsEnv.installing = false;
                    callback = TbsCallbacks.callbackHolder;
                    // With no callback registered, the early exit ends here with only the
                    // interrupt code recorded. Otherwise control falls to the shared dispatch
                    // below.
                    if (callback == null) {
                        return;
                    }
                } else {
                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread tbsApkPath=" + tbsApkPath);
                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread tbsCoreTargetVer=" + targetVersion);
                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-continueInstallTbsCore currentProcessName="
                            + context.getApplicationInfo().processName);
                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread currentProcessId="
                            + android.os.Process.myPid());
                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread currentThreadName="
                            + Thread.currentThread().getName());
                    // Mode 4 is Context.MODE_MULTI_PROCESS. The default of -1 means no version is
                    // disabled unless the target version is itself -1.
                    if (context.getSharedPreferences("tbs_preloadx5_check_cfg_file", 4)
                            .getInt("tbs_precheck_disable_version", -1) == targetVersion) {
                        AppUtils.logError("TbsInstaller", "TbsInstaller-installTbsCoreInThread -- version:" + targetVersion
                                + " is disabled by preload_x5_check!");
                        TbsDownloadConfig downloadConfig = TbsDownloadConfig.getInstance(context);
                        errorCode = -503;
                        downloadConfig.setInstallInterruptCode(-503);
                        AppUtils.logInfoFlagged("QbSdk", "onInstallFinish errCode is -503", true);
                        TbsEnv.installing = false;
                        callback = TbsCallbacks.callbackHolder;
                        if (callback == null) {
                            return;
                        }
                    } else {
                        // Unlike the other early exits, the storage check dispatches code 210
                        // directly and returns without going through the shared dispatch.
                        if (!ActivityUtil.hasEnoughRom(context)) {
                            long availableRom = StorageInfo.getAvailableRom();
                            long requiredRom = TbsDownloadConfig.getInstance(context).getDownloadMinFreeSpace();
                            TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-504);
                            String romMessage = "rom is not enough when installing tbs core! curAvailROM=" + availableRom
                                    + ",minReqRom=" + requiredRom;
                            ContextHolder.getInstance(context).report(210, romMessage);
                            AppUtils.logInfo("TbsInstaller", romMessage);
                            AppUtils.logInfoFlagged("QbSdk", "onInstallFinish errCode is 210", true);
                            TbsEnv.installing = false;
                            ActionHolder romCallback = TbsCallbacks.callbackHolder;
                            if (romCallback != null) {
                                romCallback.dispatchAction(210);
                            }
                            return;
                        }
                        // When canInstall is false, control skips to the -505 exit further down,
                        // which logs a failed file lock.
                        if (installer.canInstall(context)) {
                            ReentrantLock unzipLock = TbsInstaller.unzipLock;
                            // tryLock, not lock: if another unzip holds unzipLock, this attempt
                            // gives up with -519 instead of waiting. installLock is then taken
                            // with a blocking lock, and both are released in the finally block.
                            boolean locked = unzipLock.tryLock();
                            AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread locked =" + locked);
                            TbsDownloadConfig downloadConfig = TbsDownloadConfig.getInstance(context);
                            if (locked) {
                                downloadConfig.setInstallInterruptCode(-507);
                                ReentrantLock installLock = TbsInstaller.installLock;
                                installLock.lock();
                                try {
                                    // The getInstance result is only used to call getClass and is
                                    // then dropped. The static DialogConfig read that follows does
                                    // not use it.
                                    DialogConfig.getInstance(context).getClass();
                                    int copyVersion = DialogConfig.readInt("copy_core_ver");
                                    DialogConfig.getInstance(context).getClass();
                                    int installVersion = DialogConfig.readInt("install_core_ver");
                                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread tbsCoreCopyVer =" + copyVersion);
                                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread tbsCoreInstallVer =" + installVersion);
                                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread tbsCoreTargetVer =" + targetVersion);
                                    // Cleans a stale core when the target is newer than a recorded
                                    // positive install or copy version. Example: installVersion
                                    // 100 and target 120 gives a clean; installVersion 0 means
                                    // nothing is recorded, so that side is skipped.
                                    if (installVersion > 0 && targetVersion > installVersion
                                            || copyVersion > 0 && targetVersion > copyVersion) {
                                        TbsInstaller.cleanTbsCore(context);
                                    }
                                    DialogConfig.getInstance(context).getClass();
                                    // The stored status drives resumption. saveVersion with 0
                                    // marks an unzip in progress, 1 means unlzma finished and 2
                                    // means dexopt finished. Stages whose status is already
                                    // reached are skipped below.
                                    int installStatus = DialogConfig.readStatus("install_status");
                                    int installedVersion = TbsInstaller.getInstalledVersion(context);
                                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread installStatus1=" + installStatus);
                                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread tbsCoreInstalledVer=" + installedVersion);
                                    boolean retry;
                                    // Status 0 or 1 means an earlier run stopped midway. That sets
                                    // retry, which makes each remaining stage check and bump its
                                    // retry counter. Example: status 1 skips unzip and resumes at
                                    // dexopt.
                                    if (installStatus >= 0 && installStatus < 2) {
                                        AppUtils.logInfoFlagged("TbsInstaller", "TbsInstaller-installTbsCoreInThread -- retry.....", true);
                                        retry = true;
                                    } else if (installStatus == 3 && installedVersion >= 0
                                            && (targetVersion > installedVersion || targetVersion == 88888888)) {
                                        TbsInstaller.cleanTbsCore(context);
                                        AppUtils.logInfoFlagged("TbsInstaller", "TbsInstaller-installTbsCoreInThread -- update TBS.....", true);
                                        retry = false;
                                        installStatus = -1;
                                    } else {
                                        retry = false;
                                    }
                                    TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-508);
                                    AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread installStatus2=" + installStatus);
                                    int versionCode;
                                    // Unzip and unlzma run for a fresh install (below 0) or a
                                    // retry from status 0.
                                    if (installStatus < 1) {
                                        AppUtils.logInfoFlagged("TbsInstaller", "STEP 2/2 begin installation.....", true);
                                        TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-509);
                                        if (retry) {
                                            DialogConfig.getInstance(context).getClass();
                                            // The counter is checked before it is incremented.
                                            // Stored values 0 to 10 proceed, and 11 aborts with
                                            // report 201 and -510, so at most eleven retried
                                            // unzips happen.
                                            int unzipRetries = DialogConfig.readInt("unzip_retry_num");
                                            if (unzipRetries > 10) {
                                                ContextHolder.getInstance(context).report(201, "exceed unzip retry num!");
                                                TbsInstaller.cleanTmpFolder(context);
                                                TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-510);
                                                return;
                                            }
                                            DialogConfig.getInstance(context).getClass();
                                            DialogConfig.writeInt("unzip_retry_num", unzipRetries + 1);
                                        }
                                        String apkPath;
                                        // A resumed run may receive no path. It then falls back to
                                        // the install_apk_path saved by the earlier attempt, and
                                        // aborts with 202 and -511 if none was saved.
                                        if (tbsApkPath == null) {
                                            DialogConfig.getInstance(context).getClass();
                                            Properties properties = DialogConfig.loadProperties();
                                            if (properties != null && properties.getProperty("install_apk_path") != null) {
                                                apkPath = properties.getProperty("install_apk_path");
                                            } else {
                                                apkPath = null;
                                            }
                                            if (apkPath == null) {
                                                ContextHolder.getInstance(context).report(202, "apk path is null!");
                                                TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-511);
                                                return;
                                            }
                                        } else {
                                            apkPath = tbsApkPath;
                                        }
                                        AppUtils.logInfo("TbsInstaller", "TbsInstaller-installTbsCoreInThread apkPath =".concat(apkPath));
                                        // The archive's versionCode is read without installing it.
                                        // An unreadable archive gives null, which is treated as
                                        // version 0 and aborts with 203 and -512.
                                        PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
                                        if (packageArchiveInfo != null) {
                                            versionCode = packageArchiveInfo.versionCode;
                                        } else {
                                            versionCode = 0;
                                        }
                                        if (versionCode == 0) {
                                            TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-512);
                                            ContextHolder.getInstance(context).report(203, "apk version is 0!");
                                            return;
                                        }
                                        DialogConfig.getInstance(context).getClass();
                                        // The path and status 0 are persisted before unzipping, so
                                        // a crash from here on leads the next run into the retry
                                        // path with the saved apk path.
                                        DialogConfig.writeString("install_apk_path", apkPath);
                                        DialogConfig.getInstance(context).getClass();
                                        DialogConfig.saveVersion(versionCode, 0);
                                        TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-548);
                                        // On unzip failure the status stays at 0, so a later run
                                        // retries the unzip under the counter.
                                        if (!TbsInstaller.unzipTbsApk(context, new File(apkPath))) {
                                            ContextHolder.getInstance(context).report(207, "unzipTbsApk failed");
                                            return;
                                        }
                                        if (retry) {
                                            DialogConfig.getInstance(context).getClass();
                                            // The unlzma retry count is kept under unlzma_status
                                            // and capped above 5. Past the cap, the temporary
                                            // folder and download state are cleared, and
                                            // tbs_needdownload and request_full_package are both
                                            // committed as true.
                                            int unlzmaRetries = DialogConfig.readStatus("unlzma_status");
                                            if (unlzmaRetries > 5) {
                                                ContextHolder.getInstance(context).report(223, "exceed unlzma retry num!");
                                                TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-553);
                                                TbsInstaller.cleanTmpFolder(context);
                                                TbsCleaner.clearDownloadState(context);
                                                HashMap configMap = (HashMap) TbsDownloadConfig.getInstance(context).mSyncMap;
                                                Boolean requestDownload = Boolean.TRUE;
                                                configMap.put("tbs_needdownload", requestDownload);
                                                ((HashMap) TbsDownloadConfig.getInstance(context).mSyncMap)
                                                        .put("request_full_package", requestDownload);
                                                TbsDownloadConfig.getInstance(context).commit();
                                                return;
                                            }
                                            DialogConfig.getInstance(context).getClass();
                                            DialogConfig.writeInt("unlzma_status", unlzmaRetries + 1);
                                        }
                                        AppUtils.logInfo("TbsInstaller", "unlzma begin");
                                        TbsDownloadConfig sharedConfig;
                                        // The context-free singleton is fetched under the class
                                        // monitor. The stored response code defaults to 0 and is
                                        // passed to the unlzma call.
                                        synchronized (TbsDownloadConfig.class) {
                                            sharedConfig = TbsDownloadConfig.getInstance();
                                        }
                                        int responseCode = sharedConfig.mPreferences.getInt("tbs_responsecode", 0);
                                        // Decompression runs only when a core is already installed
                                        // and the can_unlzma call returns Boolean true. Otherwise
                                        // this step is skipped and counted as finished.
                                        if (TbsInstaller.getInstalledVersion(context) != 0) {
                                            Object canUnlzma = TbsCallbacks.invoke(context, "can_unlzma", null);
                                            // A null or non-Boolean answer counts as false.
                                            if (canUnlzma != null && canUnlzma instanceof Boolean
                                                    ? ((Boolean) canUnlzma).booleanValue() : false) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("responseCode", responseCode);
                                                // With decoupled core sharing, the target is a
                                                // core_share_decouple folder under the share
                                                // directory. If it is missing and can't be created,
                                                // null is passed as the path.
                                                if (TbsEnv.isCoreShareDecouple(context)) {
                                                    File shareDir = TbsCallbacks.getCoreShareDir(context);
                                                    File decoupleDir = new File(shareDir, "core_share_decouple");
                                                    bundle.putString("unzip_temp_path",
                                                            !decoupleDir.isDirectory() && !decoupleDir.mkdir()
                                                                    ? null : decoupleDir.getAbsolutePath());
                                                } else {
                                                    bundle.putString("unzip_temp_path",
                                                            TbsInstaller.getTmpFolder(0, context).getAbsolutePath());
                                                }
                                                Object unlzmaResult = TbsCallbacks.invoke(context, "unlzma", bundle);
                                                boolean unlzmaSucceeded;
                                                // Boolean true or any Bundle counts as success.
                                                // Boolean false, null, a Throwable (which is
                                                // reported with its stack) or any other type counts
                                                // as failure. Failure returns before status 1 is
                                                // saved, so the next run repeats unzip and unlzma.
                                                if (unlzmaResult != null) {
                                                    if (unlzmaResult instanceof Boolean) {
                                                        if (!(Boolean) unlzmaResult) {
                                                            AppUtils.logInfo("TbsInstaller", "unlzma return false");
                                                            ContextHolder.getInstance(context).report(222, "unlzma return false");
                                                            unlzmaSucceeded = false;
                                                        } else {
                                                            AppUtils.logInfo("TbsInstaller", "unlzma success");
                                                            unlzmaSucceeded = true;
                                                        }
                                                    } else if (!(unlzmaResult instanceof Bundle)) {
                                                        if (unlzmaResult instanceof Throwable) {
                                                            AppUtils.logInfo("TbsInstaller", "unlzma failure because Throwable"
                                                                    + Log.getStackTraceString((Throwable) unlzmaResult));
                                                            ContextHolder.getInstance(context).reportError(222, (Throwable) unlzmaResult);
                                                        }
                                                        unlzmaSucceeded = false;
                                                    } else {
                                                        unlzmaSucceeded = true;
                                                    }
                                                } else {
                                                    AppUtils.logInfo("TbsInstaller", "unlzma return null");
                                                    ContextHolder.getInstance(context).report(222, "unlzma is null");
                                                    unlzmaSucceeded = false;
                                                }
                                                if (!unlzmaSucceeded) {
                                                    return;
                                                }
                                            }
                                        }
                                        AppUtils.logInfo("TbsInstaller", "unlzma finished");
                                        DialogConfig.getInstance(context).getClass();
                                        // Recording status 1 lets a later retry skip unzip and
                                        // unlzma.
                                        DialogConfig.saveVersion(versionCode, 1);
                                    } else {
                                        // A run resuming from status 1 never reads the archive, so
                                        // versionCode stays 0, and that value is what the dexopt
                                        // stage saves.
                                        versionCode = 0;
                                    }
                                    // Dexopt runs for a fresh install and for any retry from
                                    // status 0 or 1.
                                    if (installStatus < 2) {
                                        if (retry) {
                                            DialogConfig.getInstance(context).getClass();
                                            // This cap matches the unzip one: a stored count above
                                            // 10 aborts with report 208 and -514 after cleaning
                                            // the temporary folder.
                                            int dexoptRetries = DialogConfig.readInt("dexopt_retry_num");
                                            if (dexoptRetries > 10) {
                                                ContextHolder.getInstance(context).report(208, "exceed dexopt retry num!");
                                                TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-514);
                                                TbsInstaller.cleanTmpFolder(context);
                                                return;
                                            }
                                            DialogConfig.getInstance(context).getClass();
                                            DialogConfig.writeInt("dexopt_retry_num", dexoptRetries + 1);
                                        }
                                        TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-549);
                                        // A dexopt failure leaves the status below 2, so the next
                                        // run retries dexopt.
                                        if (!TbsInstaller.dexoptTbs(context)) {
                                            TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-515);
                                            return;
                                        }
                                        DialogConfig.getInstance(context).getClass();
                                        DialogConfig.saveVersion(versionCode, 2);
                                        AppUtils.logInfoFlagged("TbsInstaller", "STEP 2/2 installation completed! you can restart!", true);
                                        AppUtils.logInfo("TbsInstaller", "STEP 2/2 installation completed! you can restart! version:" + targetVersion);
                                        TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-516);
                                        // Resets the preload counters and records the installed
                                        // target version. A write failure only changes the final
                                        // interrupt code from -517 to -518 and does not stop the
                                        // success report.
                                        SharedPreferences sharedPreferences = context.getSharedPreferences("tbs_preloadx5_check_cfg_file", 4);
                                        try {
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putInt("tbs_preload_x5_counter", 0);
                                            editor.putInt("tbs_preload_x5_recorder", 0);
                                            editor.putInt("tbs_preload_x5_version", targetVersion);
                                            editor.commit();
                                            TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-517);
                                        } catch (Throwable e) {
                                            AppUtils.logError("TbsInstaller", "Init tbs_preload_x5_counter#1 exception:"
                                                    + Log.getStackTraceString(e));
                                            TbsDownloadConfig.getInstance(context).setInstallInterruptCode(-518);
                                        }
                                        // Only the special target 88888888 passes the supplied apk
                                        // path to prepareApkFile.
                                        if (targetVersion == 88888888) {
                                            TbsInstaller.prepareApkFile(context, tbsApkPath);
                                        }
                                        ContextHolder reporter;
                                        int resultCode;
                                        String resultMessage;
                                        // With skipCore set, the downloaded apk is kept. Otherwise
                                        // it is deleted. Both branches report the success code
                                        // from getSuccessCode.
                                        if (installer.skipCore) {
                                            reporter = ContextHolder.getInstance(context);
                                            resultCode = TbsInstaller.getSuccessCode(context);
                                            resultMessage = "continueInstallWithout core success";
                                        } else {
                                            if (tbsApkPath != null) {
                                                ActivityUtil.deleteFile(new File(tbsApkPath), false, false);
                                            }
                                            reporter = ContextHolder.getInstance(context);
                                            resultCode = TbsInstaller.getSuccessCode(context);
                                            resultMessage = "success";
                                        }
                                        reporter.report(resultCode, resultMessage);
                                        // A fresh or resumed install reports success here without
                                        // dispatching the finish callback. Code 200 goes to the
                                        // callback only in the branch below, when the run started
                                        // at status 2.
                                        return;
                                    }
                                    // The core was already fully installed when this message
                                    // arrived, so only the leftover apk is removed, the installing
                                    // flag is cleared and 200 is dispatched.
                                    if (installStatus == 2) {
                                        if (tbsApkPath != null) {
                                            ActivityUtil.deleteFile(new File(tbsApkPath), false, false);
                                        }
                                        AppUtils.logInfoFlagged("QbSdk", "onInstallFinish errCode is 200", true);
                                        TbsEnv.installing = false;
                                        ActionHolder finishCallback = TbsCallbacks.callbackHolder;
                                        if (finishCallback != null) {
                                            finishCallback.dispatchAction(200);
                                        }
                                    }
                                } finally {
                                    // The locks are released in reverse order of acquisition.
                                    // deinit has its own try block, so it runs even if an unlock
                                    // throws.
                                    try {
                                        installLock.unlock();
                                        unzipLock.unlock();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        installer.deinit();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return;
                            }
                            // Reached when another thread holds the unzip lock: -519 is recorded
                            // and the installer is deinitialized, with no callback dispatched.
                            downloadConfig.setInstallInterruptCode(-519);
                            installer.deinit();
                            return;
                        }
                        // canInstall returned false: -505 is recorded, and the callback, if any,
                        // receives -505 through the shared dispatch.
                        TbsDownloadConfig downloadConfig = TbsDownloadConfig.getInstance(context);
                        errorCode = -505;
                        downloadConfig.setInstallInterruptCode(-505);
                        AppUtils.logInfo("TbsInstaller", "getInstalling file lock failed,return!");
                        AppUtils.logInfoFlagged("QbSdk", "onInstallFinish errCode is -505", true);
                        TbsEnv.installing = false;
                        callback = TbsCallbacks.callbackHolder;
                        if (callback == null) {
                            return;
                        }
                    }
                }
                // The single dispatch point for the -502, -503 and -505 exits. Each of them has
                // already cleared TbsEnv.installing and confirmed the callback is non-null.
                callback.dispatchAction(errorCode);
                return;
            }
            case 2: {
                AppUtils.logInfo("TbsInstaller", "TbsInstaller--handleMessage--MSG_COPY_TBS_CORE");
                // args holds two Contexts and an Integer version, passed to copyTbsCore in that
                // order.
                Object[] args = (Object[]) message.obj;
                ((TbsInstaller) this.target).copyTbsCore((Context) args[0], (Context) args[1], (Integer) args[2]);
                return;
            }
            case 3: {
                AppUtils.logInfo("TbsInstaller", "TbsInstaller--handleMessage--MSG_INSTALL_TBS_CORE_EX");
                // args holds a Context and a Bundle for installTbsCoreEx.
                Object[] args = (Object[]) message.obj;
                ((TbsInstaller) this.target).installTbsCoreEx((Context) args[0], (Bundle) args[1]);
                return;
            }
            case 4: {
                AppUtils.logInfo("TbsInstaller", "TbsInstaller--handleMessage--MSG_UNZIP_TBS_CORE");
                // args holds the context, the apk File and the core version as an Integer.
                Object[] args = (Object[]) message.obj;
                Context context = (Context) args[0];
                File file = (File) args[1];
                int coreVersion = (Integer) args[2];
                // core_unzip.lock is a file lock, so it also excludes other processes. If it is
                // held elsewhere, the unzip is skipped and only the stream is closed.
                FileOutputStream stream = ActivityUtil.openLockFile(context, "core_unzip.lock");
                FileLock lock = ActivityUtil.tryLockFile(stream);
                if (lock != null) {
                    try {
                        AppUtils.logInfo("TbsInstaller", "unzipTbsCoreToThirdAppTmpInThread #1");
                        boolean unzipped = TbsInstaller.unzipTbsApk(context, file);
                        AppUtils.logInfo("TbsInstaller", "unzipTbsCoreToThirdAppTmpInThread result is " + unzipped);
                        // Only a successful unzip marks the temporary folder core readable and
                        // records status 2 for coreVersion. A failed unzip leaves the stored
                        // status unchanged.
                        if (unzipped) {
                            TbsInstaller.getInstance().getClass();
                            AppUtils.logInfo("TbsInstaller", "setTmpFolderCoreToRead call #01 ");
                            TbsInstaller.setTmpFolderCoreToRead(context, true);
                            DialogConfig.getInstance(context).getClass();
                            DialogConfig.saveVersion(coreVersion, 2);
                        }
                    } finally {
                        // Releases the file lock and its stream even when unzipping throws.
                        ActivityUtil.releaseFileLock(lock, stream);
                    }
                } else {
                    AppUtils.logInfo("TbsInstaller", "can not get Core unzip FileLock,skip!!!");
                    closeLockStream(stream);
                }
                super.handleMessage(message);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Type 8 refreshes the tab binder on every message, whatever its what, and skips normal
     * dispatch entirely, so posted Runnables and handleMessage never run for that type. The other
     * types keep Handler's usual order: the message's Runnable if present, otherwise
     * handleMessage.
     */
    @Override
    public void dispatchMessage(Message message) {
        switch (this.type) {
            case 8:
                ((TabLayoutBinder) this.target).refresh();
                return;
            default:
                super.dispatchMessage(message);
                return;
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (this.type) {
            // Shows the emoji search results held by the watcher's activity. A non-empty list gets
            // a three-column grid with a custom span lookup and a refreshed adapter, and hides
            // view 2131362693. An empty list shows that view and hides the grid.
            case 10: {
                super.handleMessage(message);
                SearchTextWatcher watcher = (SearchTextWatcher) this.target;
                int size = ((emojiChooseActivity) watcher.context).filteredEmojis.size();
                emojiChooseActivity activity = (emojiChooseActivity) watcher.context;
                if (size != 0) {
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    layoutManager.setSpanSizeLookup(new FavoritesSpanSizeLookup(this, 2));
                    activity.emojiRecyclerView.setLayoutManager(layoutManager);
                    MultiTypeAdapter adapter = activity.searchController;
                    // The adapter's extra field is pointed at the filtered list before
                    // notifyDataSetChanged, so the redraw uses the current results.
                    adapter.extra = activity.filteredEmojis;
                    adapter.notifyDataSetChanged();
                    activity.findViewById(2131362693).setVisibility(View.INVISIBLE);
                    activity.emojiRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(2131362693).setVisibility(View.VISIBLE);
                    activity.emojiRecyclerView.setVisibility(View.INVISIBLE);
                }
                return;
            }

            // what -1, -2 and -3 are DialogInterface's positive, negative and neutral button ids.
            // obj is then the OnClickListener, and it is called with the dialog taken from the
            // weak reference, which is null if that dialog has been collected. what 1 carries the
            // dialog itself in obj and dismisses it. Any other what is ignored.
            case 9: {
                int what = message.what;
                if ((what != -1) && (what != -2) && (what != -3)) {
                    if (what != 1)
                        return;
                    ((DialogInterface) message.obj).dismiss();
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            }

            case 7:
                handleInstallMessage(message);
                return;
            // what 600 delivers a TbsResult to the holder with arg1 as an extra value. A
            // non-TbsResult obj is ignored, and exceptions thrown during delivery are printed and
            // swallowed. what 601 flushes pending work. Any other what does nothing.
            case 6: {
                int what = message.what;
                ContextHolder contextHolder = (ContextHolder) this.target;
                if (what == 600) {
                    Object obj = message.obj;
                    if (!(obj instanceof TbsResult)) {
                        return;
                    }
                    try {
                        TbsResult state = (TbsResult) obj;
                        ContextHolder.deliverResult(contextHolder, message.arg1, state);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (what == 601)
                    contextHolder.flushPending();
                return;
            }

            // what 1000 redraws the wheel, 2000 starts a fling scroll, and 3000 posts the
            // selection dispatch 200 ms later, but only while an item-selected listener is set.
            // Any other what is ignored.
            case 5: {
                int what = message.what;
                WheelView wheelView = (WheelView) this.target;
                if (what != 1000) {
                    if (what != 2000) {
                        if (what == 3000 && wheelView.onItemSelectedListener != null) {
                            wheelView.postDelayed(new TaskDispatcher(wheelView, 24), 200L);
                        }
                    } else {
                        wheelView.smoothScroll(WheelView.ACTION.FLING);
                    }
                } else {
                    wheelView.invalidate();
                }
                return;
            }

            // Only what 1001 does work: the binding's executor runs the task when the application
            // context reports a network. The getClass calls only throw if binding is null.
            case 4: {
                int what = message.what;
                ActivityFunctionAddBinding binding = (ActivityFunctionAddBinding) this.target;
                if (what != 1000) {
                    if (what == 1001) {
                        binding.getClass();
                        Context appContext = app.compat2.ContextHolder.appContext;
                        if (app.compat2.ContextHolder.isNetworkAvailable(appContext == null ? null : appContext))
                            ((ReleasingRunnable) binding.executor).execute(new TaskDispatcher(binding, 15));
                    }
                } else {
                    binding.getClass();
                }
                super.handleMessage(message);
                return;
            }

            // what 0 means success, and obj is passed to onComplete as-is. Any other what becomes
            // the error code, with obj cast to String as the message, so a non-String obj fails
            // here.
            case 3: {
                int what = message.what;
                ClickAction action = (ClickAction) this.target;
                if (what == 0) {
                    ((LoginCallback) action.primary).onComplete(message.obj);
                    return;
                }
                ((LoginCallback) action.primary).onError(new TaskAction(what, (String) message.obj, null));
                return;
            }

            // A timeout message (what 0) finishes the assist activity unless it is already
            // finishing. Other what values are ignored.
            case 2:
                if (message.what != 0)
                    return;
                Activity assistActivity = (AssistActivity) this.target;
                if (!assistActivity.isFinishing()) {
                    CallbackDispatcher.logWarn("openSDK_LOG.AssistActivity", "-->finish by timeout");
                    assistActivity.finish();
                }
                return;

            // what 1 and what 2 each show a different fixed notice through the game view: one for
            // a missed black block and one for tapping a white block. Any other what shows
            // nothing.
            case 1: {
                super.handleMessage(message);
                int what = message.what;
                BlackWhiteView gameHelper = (BlackWhiteView) this.target;
                if (what != 1) {
                    if (what == 2)
                        BlackWhiteView.showMessage(gameHelper, "不小心点到白色块啦");
                } else
                    BlackWhiteView.showMessage(gameHelper, "不小心漏了黑块啦，下次努力");
                return;
            }

            // what 2 carries an authorization result map, and what 1 carries a payment result.
            // Other what values are ignored.
            case 0: {
                int what = message.what;
                if (what != 1) {
                    if (what == 2) {
                        Map resultMap = (Map) message.obj;
                        String resultStatus = null;
                        String resultCode;
                        String authCode;
                        if (resultMap == null) {
                            resultCode = null;
                            authCode = null;
                        } else {
                            String result = null;
                            String status = null;
                            // Only the resultStatus and result keys are kept. The memo value is
                            // read but not used.
                            for (String key : (Set<String>) resultMap.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    status = (String) resultMap.get(key);
                                    continue;
                                }
                                if (TextUtils.equals(key, "result")) {
                                    result = (String) resultMap.get(key);
                                    continue;
                                }
                                if (TextUtils.equals(key, "memo")) {
                                    String memo = (String) resultMap.get(key);
                                }
                            }
                            // result is an &-separated list of key=value pairs. Each substring
                            // offset skips the key plus its equals sign. Example: "auth_code=abc"
                            // gives substring(10), which is "abc", and that is then decoded.
                            String[] parts = result.split("&");
                            authCode = null;
                            String code = null;
                            for (String part : parts) {
                                if (part.startsWith("alipay_open_id")) {
                                    ExecutorProvider.decode(part.substring(15, part.length()));
                                } else if (part.startsWith("auth_code")) {
                                    authCode = ExecutorProvider.decode(part.substring(10, part.length()));
                                } else if (part.startsWith("result_code")) {
                                    code = ExecutorProvider.decode(part.substring(12, part.length()));
                                }
                            }
                            resultCode = code;
                            resultStatus = status;
                        }
                        // Authorization counts as successful only when resultStatus is "9000" and
                        // result_code is "200". The auth code is logged only while debug logging
                        // is on.
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                            if (PaySession.debugLog) {
                                Log.v("pay_sdk", "授权成功\n".concat("authCode:" + authCode));
                            }
                        } else {
                            Log.v("pay_sdk", "授权失败");
                        }
                    }
                } else {
                    DialogBinding payResult;
                    // arg1 1 means obj is a ';'-separated string, and each part is tested against
                    // all three prefixes. Otherwise obj is a Map read by exact key. A null map or
                    // an empty string leaves every field of the result unset.
                    if (message.arg1 == 1) {
                        String text = (String) message.obj;
                        payResult = new DialogBinding(2);
                        if (!TextUtils.isEmpty(text)) {
                            for (String part : text.split(";")) {
                                if (part.startsWith("resultStatus"))
                                    payResult.resultStatus = DialogBinding.extractValue(part, "resultStatus");
                                if (part.startsWith("result"))
                                    payResult.result = DialogBinding.extractValue(part, "result");
                                if (part.startsWith("memo"))
                                    payResult.memo = DialogBinding.extractValue(part, "memo");
                            }
                        }
                    } else {
                        Map resultMap = (Map) message.obj;
                        payResult = new DialogBinding(2);
                        if (resultMap != null) {
                            for (String key : (Set<String>) resultMap.keySet()) {
                                if (TextUtils.equals(key, "resultStatus")) {
                                    payResult.resultStatus = (String) resultMap.get(key);
                                    continue;
                                }
                                if (TextUtils.equals(key, "result")) {
                                    payResult.result = (String) resultMap.get(key);
                                    continue;
                                }
                                if (TextUtils.equals(key, "memo"))
                                    payResult.memo = (String) resultMap.get(key);
                            }
                        }
                    }
                    if (PaySession.debugLog)
                        Log.v("pay_sdk", "支付结果:" + payResult);
                    // The session's callback must be a PayResultListener whose target is a
                    // rechargeActivity. With no callback, the result is only logged.
                    PaySession session = (PaySession) this.target;
                    if ((PayResultListener) session.callback != null) {
                        String status = payResult.resultStatus;
                        // "9000" dismisses the loading dialog and sets payPending. "8000" only
                        // shows a pending toast and leaves the dialog open. "6001" (cancel) and
                        // every other status clear payPending, dismiss the dialog and show a
                        // cancel or failure toast.
                        if (TextUtils.equals(status, "9000")) {
                            PayResultListener listener = (PayResultListener) session.callback;
                            listener.getClass();
                            DialogManager.getInstance().dismissLoadingDialog();
                            ((rechargeActivity) listener.target).payPending = true;
                        } else if (TextUtils.equals(status, "8000")) {
                            AppUtils.showFadingToast(((rechargeActivity) ((PayResultListener) session.callback).target).context, "支付确认中");
                        } else if (TextUtils.equals(status, "6001")) {
                            rechargeActivity activity = (rechargeActivity) ((PayResultListener) session.callback).target;
                            activity.payPending = false;
                            DialogManager.getInstance().dismissLoadingDialog();
                            AppUtils.showFadingToast(activity.context, "支付取消");
                        } else {
                            rechargeActivity activity = (rechargeActivity) ((PayResultListener) session.callback).target;
                            activity.payPending = false;
                            DialogManager.getInstance().dismissLoadingDialog();
                            AppUtils.showFadingToast(activity.context, "支付失败");
                        }
                    }
                }
                return;
            }

            // Types with no case of their own here, including type 8 if it ever reaches this
            // method, fall back to Handler's default handleMessage.
            default:
                super.handleMessage(message);
                return;
        }
    }
}
