/*
 * Runs a once-only Bugly setup from the TBS core share directory, then always starts TBS through
 * TbsCoreUtils.initTbs with the callback. The setup runs only when BuglyGate allows it for the
 * context. It clears BuglyGate.started, then, under the BuglyFileChecker lock, loads
 * TBSBuglyManager from tbs_bugly_dex.jar via ProxyInvoker and calls its initBugly by reflection.
 * Each attempt logs one outcome message, and a failed attempt leaves loaded false so a later call
 * tries again.
 */
package app.cache2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.reflect.Method;

import loader.ProxyInvoker;
import app.util.AppUtils;

public final class BuglyInitializer {

    public final Context context;
    public final InitCallback callback;

    public BuglyInitializer(Context context, InitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void initBugly() {
        if (BuglyGate.isEnabled(context)) {
            int tbsCoreVersion =
                    SubTodoDeleteListener
                    .getInstance(context)
                    .version;
            BuglyGate.started = false;

            BuglyFileChecker checker = BuglyFileChecker.getInstance();

            // The checker comes from getInstance, so locking on it makes calls from separate
            // BuglyInitializer objects wait for each other. Testing and setting loaded inside the
            // block keeps two threads from both loading the jar.
            synchronized (checker) {
               if (!checker.loaded) {
                   String msg;
                   // Without the bugly_switch.txt file only the refusal message is logged; loaded
                   // stays false, so the check repeats on the next call.
                   if (!checker.hasSwitchFile(context, "bugly_switch.txt")) {
                       msg = "bugly is forbiden!!";
                   }
                   else {
                       // 检测core内核bugly文件
                       File coreShareDir =
                           TbsPaths.getInstance().getTbsCoreShareDir(context);
                       if (coreShareDir != null) {
                           // listFiles returns null when the path is not a readable directory, and
                           // an empty directory is rejected as well.
                           if (coreShareDir.listFiles() != null &&
                                   coreShareDir.listFiles().length > 0) {
                               String coreShareDirPath =
                                   coreShareDir.getAbsolutePath();
                               if (!TextUtils.isEmpty(coreShareDirPath)) {
                                   File optimizedDirectory =
                                       TbsPaths.getInstance().getTbsCoreShareDir(context);
                                   if (optimizedDirectory != null) {
                                       // bugly from core
                                       File file = new File(coreShareDirPath, "tbs_bugly_dex.jar");
                                       try {
                                           // If the jar or the named class cannot be loaded, the
                                           // throwable reaches the outer catch. Its stack trace
                                           // goes into the logged message and loaded stays false.
                                           Class buglyManagerClass =
                                               new ProxyInvoker(
                                                   file.getParent(),
                                                   context,
                                                   new String[]{file.getAbsolutePath()},
                                                   optimizedDirectory.getAbsolutePath(),
                                                   TbsCoreUtils.extras)
                                               .loadClass("com.tencent.smtt.tbs.bugly.TBSBuglyManager");
                                           Class[] parameterTypes = new Class[]{
                                                   Context.class,
                                                   String.class,
                                                   String.class,
                                                   String.class
                                           };
                                           Context ctx = WebView.k;
                                           // Order must match parameterTypes: the context, the
                                           // share directory path, then two numbers as strings,
                                           // the second being TbsCoreUtils.getVersion for the
                                           // context.
                                           Object[] arguments = new Object[]{
                                                   context,
                                                   coreShareDirPath,
                                                   String.valueOf(44286),
                                                   String.valueOf(TbsCoreUtils.getVersion(context))
                                           };
                                           // 开始初始化Bugly
                                           try {
                                               // Any failure of the lookup or of the call is
                                               // swallowed here, so once the class has loaded the
                                               // attempt counts as a success and loaded becomes
                                               // true.
                                               Method initMethod = buglyManagerClass.getMethod("initBugly", parameterTypes);
                                               initMethod.setAccessible(true);
                                               initMethod.invoke(null, arguments);
                                           } catch (Throwable ignored) {
                                           }

                                           // bugly success
                                           checker.loaded = true;
                                           msg = "initTbsBuglyIfNeed success!";
                                       } catch (Throwable th) {
                                           msg = "bugly init ,try init bugly failed(need new core):" + Log.getStackTraceString(th);
                                       }
                                   } else {
                                       msg = "bugly init ,optDir is null";
                                   }
                               } else {
                                   msg = "bugly init ,corePath is null";
                               }
                           } else {
                               msg = "getTbsCoreShareDir is empty!";
                           }
                       } else {
                           msg = "getTbsCoreShareDir is null";
                       }
                   }
                   AppUtils.logInfo("TbsExtensionFunMana", msg);
               }
           }
        }
        // Runs on every call, whether the gate was closed, the setup was skipped, or it failed.
        TbsCoreUtils.initTbs(context, callback);
    }
}
