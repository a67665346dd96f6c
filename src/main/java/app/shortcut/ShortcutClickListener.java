/*
 * Handles the clicks on the shortcut-creation screen, picked by mode: 0 goes back, 1 opens a
 * single-pick icon selector, 2 opens the intent editor with the current fields, and any other mode
 * builds and pins the shortcut. The build path reads the fields CreateShortcutActivity holds and
 * fills missing ones with empty strings. It then assembles the launch intent with extras, data,
 * type, flags and categories, and takes an icon through a chain of fallbacks. It pins through
 * ShortcutManager on Android 8.0 and above, or sends the legacy install broadcast below that, then
 * sets the screen's result and shows a follow-up prompt.
 */
package app.shortcut;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;
import com.elderex.toolbox.receiver.ShortcutLauncherActivity;

import java.io.File;
import java.util.Set;

import dispatch.CallbackDispatcher;
import app.callbacks.Callback;
import app.action.SimpleDialogAction;
import app.dispatch6.CallbackDispatcher2;
import app.dispatch6.CompatHelpers;
import app.image.DialogBuilder;
import shortcuts.ShortcutLauncher;
import app.text.TextInputUtil;
import app.ui3.DialogManager;
import app.util.AppUtils;

public final class ShortcutClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateShortcutActivity activity;

    public ShortcutClickListener(CreateShortcutActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final CreateShortcutActivity activity = this.activity;
        final int mode = this.mode;


        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }

            case 1: {
                // The selector allows a single pick, and its result goes to CallbackDispatcher2
                // with this activity and mode 1.
                DialogBuilder selector = new DialogBuilder(activity);
                selector.mode = 1;
                selector.type = 0;
                selector.setMaxCount(1);
                selector.listener = new CallbackDispatcher2(activity, 1);
                selector.build().show();
                return;
            }

            case 2: {
                // The editor gets the current values under the same keys it hands back.
                // versionCode travels as "flags" because this activity keeps the intent flag bits
                // in that field, as the addFlags step further down shows.
                Intent intent = new Intent(activity, IntentEditorActivity.class);
                intent.putExtra("action", activity.action);
                intent.putExtra("packageName", activity.packageName);
                intent.putExtra("className", activity.className);
                intent.putExtra("data", activity.data);
                intent.putExtra("mimeType", activity.mimeType);
                intent.putExtra("flags", activity.versionCode);
                intent.putExtra("categories", activity.categories);
                // The editor is started through the activity's pickIconLauncher, so the handler
                // that launcher was registered with receives the edited fields.
                activity.pickIconLauncher.launch(intent);
                return;
            }

            default: {


                // A blank name stops here with an error alert, and none of the fields change.
                final String shortcutName = TextInputUtil.getText(activity.nameEdit);
                if (shortcutName.isEmpty()) {
                    DialogManager.getInstance().showAlertOnMainThread(new SimpleDialogAction(19),
                            activity, "错误", "请输入快捷方式名称", "确定", "", "", true);
                } else {
                    // Missing fields become empty strings in the activity itself. This way the
                    // isEmpty checks below can't hit null, and the result intent later carries ""
                    // rather than null.
                    if (activity.packageName == null) activity.packageName = "";
                    if (activity.action == null) activity.action = "";
                    if (activity.className == null) activity.className = "";
                    if (activity.data == null) activity.data = "";
                    if (activity.mimeType == null) activity.mimeType = "";
                    if (activity.iconPath == null) activity.iconPath = "";
                    if (activity.shortcutId == null) activity.shortcutId = "";

                    // The package or the action must be set; a class name alone isn't enough. For
                    // example, package "" with action "" shows the error even if a class was
                    // entered.
                    if (activity.packageName.isEmpty() && activity.action.isEmpty()) {
                        DialogManager.getInstance().showAlertOnMainThread(new Callback(19),
                                activity, "错误", "请至少设置包名或Action", "确定", "", "", true);
                    } else {
                        // 创建快捷方式
                        Intent shortcutIntent = new Intent();
                        // ACTION_MAIN is the default, and the branches below may replace it.
                        shortcutIntent.setAction(Intent.ACTION_MAIN);

                        // 优先使用ShortcutId方法（如果可用）
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                                !activity.shortcutId.isEmpty() && !activity.packageName.isEmpty()) {
                            // On Android 7.1 and above, with both a shortcut id and a package, the
                            // shortcut opens this app's ShortcutLauncherActivity and passes the
                            // target package and id as extras. The entered class and action are
                            // not used in this case, but data, type, flags, categories and extras
                            // are still added below.
                            shortcutIntent.setAction(Intent.ACTION_MAIN);
                            shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            // setClass below sets the component, so this package only keeps the
                            // intent inside this app.
                            shortcutIntent.setPackage(activity.getPackageName());
                            shortcutIntent.setClass(activity, ShortcutLauncherActivity.class);
                            shortcutIntent.putExtra("packageName", activity.packageName);
                            shortcutIntent.putExtra("shortcutId", activity.shortcutId);
                            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            // With a package but no class and no action, the last branch starts
                            // the package's launcher activity.
                            if (!activity.packageName.isEmpty() && !activity.className.isEmpty()) {
                                // 有包名和类名，直接启动该应用
                                shortcutIntent.setComponent(new ComponentName(activity.packageName,
                                        activity.className));
                                // Package plus class gives an explicit component. NEW_TASK lets
                                // the launcher start it outside any existing task.
                                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // 如果有Action，设置一个合适的Action
                                if (!activity.action.isEmpty()) {
                                    // An entered action replaces MAIN, but CATEGORY_LAUNCHER is
                                    // added either way.
                                    shortcutIntent.setAction(activity.action);
                                } else {
                                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                                }
                                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            } else if (!activity.action.isEmpty()) {
                                // 只有Action，直接设置Action
                                shortcutIntent.setAction(activity.action);
                            } else {
                                // 只有包名，启动该应用的启动Activity
                                shortcutIntent.setPackage(activity.packageName);
                                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                        }

                        // 添加Intent Extra数据到快捷方式Intent中
                        java.lang.System.out.println("=== CreateShortcutActivity: 创建快捷方式时添加Extra数据 ===");
                        // Each entry of the activity's extra bundle is copied with a typed
                        // putExtra for String, Integer, Boolean, Long, Float, Double and String[].
                        // Any other non-null value is stored as its toString() text, and null
                        // values are skipped. The bundle itself must not be null here.
                        BaseBundle extraBundle = activity.extraBundle;
                        Set<String> keySet = extraBundle.keySet();
                        for (String key : keySet) {
                            Object value = extraBundle.get(key);
                            java.lang.System.out.println("添加到快捷方式Intent - Key: " + key + ", Value: " +
                                    value + ", Type: " + (value != null ? value.getClass().getSimpleName() : "null"));

                            if (value instanceof String) {
                                shortcutIntent.putExtra(key, (String) value);
                            } else if (value instanceof Integer) {
                                shortcutIntent.putExtra(key, (Integer) value);
                            } else if (value instanceof Boolean) {
                                shortcutIntent.putExtra(key, (Boolean) value);
                            } else if (value instanceof Long) {
                                shortcutIntent.putExtra(key, (Long) value);
                            } else if (value instanceof Float) {
                                shortcutIntent.putExtra(key, (Float) value);
                            } else if (value instanceof Double) {
                                shortcutIntent.putExtra(key, (Double) value);
                            } else if (value instanceof String[]) {
                                shortcutIntent.putExtra(key, (String[]) value);
                            } else if (value != null) {
                                // 其他类型转为字符串
                                shortcutIntent.putExtra(key, value.toString());
                            }
                        }
                        
                        // 打印最终快捷方式Intent的所有extra数据
                        BaseBundle finalExtras = shortcutIntent.getExtras();
                        // getExtras() is null when no extra was put, so this listing runs only if
                        // some key was copied or set by a branch above.
                        if (finalExtras != null) {
                            java.lang.System.out.println("=== 最终快捷方式Intent的所有Extra数据 ===");
                            Set<String> finalKeySet = finalExtras.keySet();
                            for (String key : finalKeySet) {
                                Object value = finalExtras.get(key);
                                java.lang.System.out.println("Final Intent Extra - Key: " + key + ", Value: " + 
                                        value + ", Type: " + (value != null ? value.getClass().getSimpleName() : "null"));
                            }
                        }
                        java.lang.System.out.println("=== 快捷方式Intent Extra数据添加完成 ===");

                        // 设置额外的属性
                        if (!activity.data.isEmpty()) {
                            try {
                                // Any exception while parsing is printed and the intent is left
                                // without data, so the shortcut is still created.
                                shortcutIntent.setData(Uri.parse(activity.data));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!activity.mimeType.isEmpty()) {
                            // setType会清除已设置的data，因此已有data时一起设置
                            if (shortcutIntent.getData() != null) {
                                shortcutIntent.setDataAndType(shortcutIntent.getData(), activity.mimeType);
                            } else {
                                shortcutIntent.setType(activity.mimeType);
                            }
                        }

                        // Zero means no extra flags. Otherwise the bits are ORed with any already
                        // added, so NEW_TASK from the branches above is kept.
                        if (activity.versionCode != 0) {
                            shortcutIntent.addFlags(activity.versionCode);
                        }

                        // 设置Intent类别
                        if (activity.categories != null) {
                            // A null category array is skipped. Each entry is added on top of the
                            // categories the branches above set.
                            for (String category : activity.categories) {
                                shortcutIntent.addCategory(category);
                            }
                        }

                        // 获取图标
                        Bitmap iconBitmap = null;
                        // Icon sources are tried in order: the drawable shown in iconView, the
                        // saved iconPath, the target app's icon, then a tinted default. Each later
                        // step runs only while the bitmap is still null.
                        if (activity.iconView.getDrawable() != null) {
                            if (activity.iconView.getDrawable() instanceof BitmapDrawable) {
                                iconBitmap = ((BitmapDrawable) activity.iconView.getDrawable()).getBitmap();
                            }
                        }

                        // 如果不是BitmapDrawable，将Drawable绘制为位图
                        if (iconBitmap == null && activity.iconView.getDrawable() != null) {
                            Drawable drawable = activity.iconView.getDrawable();
                            // The drawable is rendered at its intrinsic size, so it must report a
                            // positive width and height for createBitmap to succeed.
                            iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            android.graphics.Canvas canvas = new android.graphics.Canvas(iconBitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                        }

                        // 如果前面所有方法都没有获取到图标，尝试使用iconPath或包名
                        if (iconBitmap == null) {
                            // 如果已设置图标路径，尝试加载
                            if (activity.iconPath != null && !activity.iconPath.isEmpty()) {
                                // drawable://前缀表示资源ID，否则按文件路径加载
                                if (activity.iconPath.startsWith("drawable://")) {
                                    try {
                                        int resId = Integer.parseInt(activity.iconPath.substring(11));
                                        Drawable drawable = activity.getResources().getDrawable(resId);
                                        iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                        android.graphics.Canvas canvas = new android.graphics.Canvas(iconBitmap);
                                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                        drawable.draw(canvas);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (new File(activity.iconPath).exists()) {
                                    // decodeFile returns null for a file it can't decode, which
                                    // lets the app icon step run next.
                                    iconBitmap = BitmapFactory.decodeFile(activity.iconPath);
                                }
                            }

                            // 如果仍然为空，尝试使用应用图标
                            if (iconBitmap == null && !activity.packageName.isEmpty()) {
                                try {
                                    PackageManager pm = activity.getPackageManager();
                                    // A package that isn't installed makes getApplicationIcon
                                    // throw. The exception is caught and the default icon is used
                                    // instead.
                                    Drawable appIcon = pm.getApplicationIcon(activity.packageName);
                                    iconBitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(),
                                            appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                    android.graphics.Canvas canvas = new android.graphics.Canvas(iconBitmap);
                                    appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    appIcon.draw(canvas);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // 最后使用默认图标
                            if (iconBitmap == null) {
                                Drawable defaultIcon;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    defaultIcon = activity.getResources().getDrawable(R.drawable.link_20px,
                                            activity.getTheme());
                                } else {
                                    defaultIcon = activity.getResources().getDrawable(R.drawable.link_20px);
                                }
                                // mutate() gives this drawable its own state, so the color filter
                                // doesn't tint other places that load the same resource.
                                defaultIcon = defaultIcon.mutate();
                                defaultIcon.setColorFilter(android.graphics.Color.parseColor("#0B57D0"),
                                        PorterDuff.Mode.SRC_IN);
                                iconBitmap = Bitmap.createBitmap(defaultIcon.getIntrinsicWidth(),
                                        defaultIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                android.graphics.Canvas canvas = new android.graphics.Canvas(iconBitmap);
                                defaultIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                defaultIcon.draw(canvas);
                            }
                        }

                        // 判断系统版本决定使用哪种方式创建快捷方式
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Android 8.0及以上使用ShortcutManager
                            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);

                            // If pinning isn't supported, a toast is shown and the method returns
                            // before any result or prompt. Otherwise the pin request is built with
                            // both labels set to the entered name, and it carries a broadcast
                            // PendingIntent aimed at ShortcutReceiver.
                            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                                // 创建图标
                                Icon icon = Icon.createWithBitmap(iconBitmap);

                                // 创建快捷方式信息
                                ShortcutInfo shortcutInfo = ShortcutLauncher.createBuilder(activity, shortcutName)
                                        .setShortLabel(shortcutName)
                                        .setLongLabel(shortcutName)
                                        .setIcon(icon)
                                        .setIntent(shortcutIntent)
                                        .build();
                                // 创建一个PendingIntent接收成功的回调
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                                        0, new Intent(activity, ShortcutReceiver.class),
                                        PendingIntent.FLAG_UPDATE_CURRENT |
                                                PendingIntent.FLAG_IMMUTABLE);

                                // 请求固定快捷方式
                                CompatHelpers.requestPinnedShortcut(shortcutManager, shortcutInfo,
                                        pendingIntent.getIntentSender());
                            } else {
                                AppUtils.showFadingToast(activity, "此设备不支持创建快捷方式");
                                return;
                            }
                        } else {
                            // 8.0以下使用传统方式添加快捷方式
                            Intent addIntent = new Intent("com.android.launcher.action" +
                                    ".INSTALL_SHORTCUT");
                            // 设置快捷方式对应的Intent
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                            // 设置快捷方式名称
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
                            // 设置快捷方式图标
                            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
                            // 发送广播
                            activity.sendBroadcast(addIntent);
                        }

                        // 创建返回Intent
                        Intent resultIntent = new Intent();
                        // The result echoes the values actually used, after the empty-string
                        // substitutions, with the flag bits under "flags" as the editor uses them.
                        resultIntent.putExtra("shortcutName", shortcutName);
                        resultIntent.putExtra("packageName", activity.packageName);
                        resultIntent.putExtra("action", activity.action);
                        resultIntent.putExtra("className", activity.className);
                        resultIntent.putExtra("data", activity.data);
                        resultIntent.putExtra("mimeType", activity.mimeType);
                        resultIntent.putExtra("flags", activity.versionCode);
                        resultIntent.putExtra("categories", activity.categories);
                        resultIntent.putExtra("shortcutId", activity.shortcutId);
                        // 设置返回结果
                        activity.setResult(Activity.RESULT_OK, resultIntent);

                        // The prompt appears as soon as the request or broadcast is sent, without
                        // waiting for the launcher to confirm. Its buttons are handled by
                        // CallbackDispatcher with mode 3.
                        DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(activity, 3), activity, "提示", "已经尝试在桌面创建快捷方式，如未成功请检查是否授予权限", "跳转设置", "完成", "", true);

                    }
                }
                return;
            }
        }
    }
}
