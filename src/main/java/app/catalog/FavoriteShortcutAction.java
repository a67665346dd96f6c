package app.catalog;

import app.ui3.DialogManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.callback2.ActionHandler;
import app.favor.ui.FavorSyncManager;
import app.ui3.OptionListener;
import app.util.AppUtils;
import app.util.UserSession;

import app.text.StringUtils;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.font.FontConfig;

import org.litepal.LitePal;

/**
 * Handles a function's menu. Option 0 toggles the favorite and option 1 pins a home-screen
 * shortcut. Any other index is ignored.
 */
public final class FavoriteShortcutAction implements OptionListener {
    public final Context context;
    public final String title;
    public final boolean favorited;

    public FavoriteShortcutAction(Context context, String title, boolean favorited) {
        this.context = context;
        this.title = title;
        this.favorited = favorited;
    }

    @Override
    public final void onOptionSelected(int i, String str) {
        Context context = this.context;
        String str2 = this.title;

        if (i == 0) {
            if (!UserSession.isLoggedIn()) {
                FontConfig.promptLogin(context);
                return;
            }

            // All rows with this name are deleted first in both branches. Unfavoriting removes
            // them, and favoriting re-inserts exactly one, so repeated taps never create
            // duplicates.
            String[] strArr = new String[]{"name = ?", str2};
            LitePal.deleteAll(MyFavor.class, strArr);

            if (this.favorited) {
                AppUtils.showFadingToast(context, "取消收藏成功");
            } else {
                MyFavor myFavor = new MyFavor();
                myFavor.setType("app");
                myFavor.setName(str2);
                myFavor.setCreatetime(System.currentTimeMillis());
                // The id is the current time in milliseconds as a string. It comes from a second
                // clock read, so it can differ slightly from createtime.
                myFavor.setWebsiteID(String.valueOf(System.currentTimeMillis()));
                myFavor.save();
                AppUtils.showFadingToast(context, "已收藏");
            }

            FavorSyncManager.getInstance().getClass();

            // Runs after both add and remove, so the change is uploaded either way.
            FavorSyncManager.uploadFavorData(new FavorSyncManager(23));
            return;
        }
        if (i != 1) {
            return;
        }

        // The pin-support check exists only on API 26 and above. Older devices go straight to
        // building the shortcut request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            if (!shortcutManager.isRequestPinShortcutSupported()) {
                AppUtils.showFadingToast(context, "请先授予创建快捷方式权限");
                return;
            }
        }

        // A null intent means the title did not resolve to a launchable function, and the settings
        // alert below is shown instead.
        Intent intentCreateFunctionIntent = ToolCatalog.createFunctionIntent(context, str2);
        if (intentCreateFunctionIntent != null) {
            try {
                int icon = ToolCatalog.findFunction(str2).getIcon();

                Drawable drawable = context.getResources().getDrawable(icon, context.getTheme());

                float f = context.getResources().getDisplayMetrics().density;

                // Sizes scale with density. At density 3.0 the bitmap is 450 px and the icon 360
                // px, leaving a (450 - 360) / 2 = 45 px margin on each side.
                int i4 = (int) (150 * f);

                int i5 = (int) (120 * f);

                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(i4, i4, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmapCreateBitmap);
                // -1 is 0xFFFFFFFF, opaque white, so the PNG has no transparent background.
                canvas.drawColor(-1);

                // Tint the function icon and center it on a white square
                Drawable drawableMutate = drawable.mutate();
                // mutate() gives this drawable its own state, so the tint does not leak to other
                // places that load the same icon resource.
                drawableMutate.setColorFilter(Color.parseColor("#4070DB"), PorterDuff.Mode.SRC_IN);

                int i6 = i4 - i5;
                int i7 = i6 / 2;
                int i8 = i6 / 2;
                drawableMutate.setBounds(i7, i8, i7 + i5, i8 + i5);
                drawableMutate.draw(canvas);

                // The name depends only on the title's hashCode. The same title overwrites its
                // previous file, and the hash may be negative, adding a '-' to the name.
                File file = new File(context.getCacheDir(), "function_shortcut_" + str2.hashCode() + ".png");

                // try-with-resources closes the stream even if compress throws. That exception
                // then reaches the catch below and is shown as a toast.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmapCreateBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }

                Intent intent = new Intent(context, CreateShortcutActivity.class);
                String action = intentCreateFunctionIntent.getAction();

                if (action == null) {
                    // Falls back to VIEW so the "action" extra is never null.
                    action = "android.intent.action.VIEW";
                }

                intent.putExtra("action", action);

                Uri data = intentCreateFunctionIntent.getData();

                if (data != null) {
                    intent.putExtra("data", data.toString());
                }

                intent.putExtra("appName", str2);

                ComponentName componentName = intentCreateFunctionIntent.getComponent();

                if (componentName != null) {
                    intent.putExtra("packageName", componentName.getPackageName());
                    intent.putExtra("className", componentName.getClassName());
                } else {
                    // Empty strings are written instead of leaving the keys out, so the receiving
                    // activity always finds both keys.
                    intent.putExtra("packageName", "");
                    intent.putExtra("className", "");
                }

                intent.putExtra("iconPath", file.getAbsolutePath());

                Bundle extras = intentCreateFunctionIntent.getExtras();

                PrintStream printStream = System.out;

                printStream.println("=== FunctionMenuUtils: 准备传递功能Extra数据 ===");

                printStream.println("功能标题: " + str2);

                if (extras != null) {
                    printStream.println("原始Intent中的Extra数据:");

                    // Copy the supported extra types of the function intent to the shortcut intent
                    Iterator<String> it = extras.keySet().iterator();

                    while (it.hasNext()) {
                        String next = it.next();

                        Object obj = extras.get(next);

                        PrintStream printStream2 = System.out;

                        StringBuilder sb = new StringBuilder("原始Extra - Key: ");
                        sb.append(next);

                        sb.append(", Value: ");
                        sb.append(obj);

                        sb.append(", Type: ");
                        sb.append(obj != null ? obj.getClass().getSimpleName() : "null");

                        printStream2.println(sb.toString());

                        if (obj instanceof String) {
                            intent.putExtra(next, (String) obj);

                            System.out.println("已传递String: " + next + " = " + obj);
                        } else if (obj instanceof Integer) {
                            intent.putExtra(next, (Integer) obj);

                            System.out.println("已传递Integer: " + next + " = " + obj);
                        } else if (obj instanceof Boolean) {
                            intent.putExtra(next, (Boolean) obj);

                            System.out.println("已传递Boolean: " + next + " = " + obj);
                        } else if (obj instanceof Long) {
                            intent.putExtra(next, (Long) obj);

                            System.out.println("已传递Long: " + next + " = " + obj);
                        } else if (obj instanceof Float) {
                            intent.putExtra(next, (Float) obj);

                            System.out.println("已传递Float: " + next + " = " + obj);
                        } else if (obj instanceof Double) {
                            intent.putExtra(next, (Double) obj);

                            System.out.println("已传递Double: " + next + " = " + obj);
                        } else if (obj instanceof String[]) {
                            intent.putExtra(next, (String[]) obj);

                            System.out.println("已传递String[]: " + next + " = " + Arrays.toString((String[]) obj));
                        } else if (obj instanceof ArrayList) {
                            // No ArrayList overload exists, so this resolves to putExtra(String,
                            // Serializable).
                            intent.putExtra(next, (ArrayList) obj);

                            System.out.println("已传递ArrayList: " + next + " = " + obj);
                        }
                    }
                } else {
                    System.out.println("原始Intent中没有Extra数据");
                }

                System.out.println("=== FunctionMenuUtils: Extra数据传递完成 ===");

                context.startActivity(intent);
            } catch (Exception e) {
                AppUtils.showFadingToast(context, StringUtils.messageBuilder(e, "创建快捷方式失败：").append(e.getMessage()).toString());
            }
        } else {
            DialogManager dialogManager = DialogManager.getInstance();

            ActionHandler actionHandler = new ActionHandler(context, 14);
            dialogManager.getClass();

            DialogManager.showAlertOnMainThread(actionHandler, context, "提示", "创建快捷方式失败，请检查是否授予权限", "跳转设置", "取消", "", true);
        }
    }
}
