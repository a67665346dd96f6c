/*
 * Handles a choice from a two-option menu about one built-in function identified by its title.
 * Option 0 toggles a local favorite record and starts a favorites upload. Option 1 draws a tinted
 * icon into a cache file and starts CreateShortcutActivity with the details needed to pin a
 * launcher shortcut to that function. The title and favorited flag are fixed at construction, so
 * the action reflects the state when the menu was built; ToolCatalog supplies the function intent
 * and icon, and any other position is ignored.
 */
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

public final class FavoriteShortcutAction implements OptionListener {
    public final Context context;
    public final String title;
    /**
     * Whether the title was already a favorite when the menu was opened; it decides whether option
     * 0 removes or adds.
     */
    public final boolean favorited;

    public FavoriteShortcutAction(Context context, String title, boolean favorited) {
        this.context = context;
        this.title = title;
        this.favorited = favorited;
    }

    @Override
    public final void onOptionSelected(int position, String option) {
        Context context = this.context;
        String title = this.title;

        if (position == 0) {
            if (!UserSession.isLoggedIn()) {
                FontConfig.promptLogin(context);
                return;
            }

            // LitePal reads the first element as the WHERE clause and the rest as its bound
            // arguments, so this removes every MyFavor row whose name equals the title.
            String[] whereArgs = new String[]{"name = ?", title};
            // Deleting in both branches means an unfavorite needs no further step, and a new
            // favorite never leaves a second row with the same name.
            LitePal.deleteAll(MyFavor.class, whereArgs);

            if (this.favorited) {
                AppUtils.showFadingToast(context, "取消收藏成功");
            } else {
                MyFavor myFavor = new MyFavor();
                myFavor.setType("app");
                myFavor.setName(title);
                myFavor.setCreatetime(System.currentTimeMillis());
                // Both createtime and the website ID come from the clock, read in two separate
                // calls.
                myFavor.setWebsiteID(String.valueOf(System.currentTimeMillis()));
                myFavor.save();
                AppUtils.showFadingToast(context, "已收藏");
            }

            // The getClass() result is unused; the call only dereferences the singleton, so a null
            // instance would throw here before the upload starts.
            FavorSyncManager.getInstance().getClass();

            FavorSyncManager.uploadFavorData(new FavorSyncManager(23));
            return;
        }
        if (position != 1) {
            return;
        }

        // Below Android O the pin-support check is skipped and the flow goes straight to building
        // the shortcut intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            if (!shortcutManager.isRequestPinShortcutSupported()) {
                AppUtils.showFadingToast(context, "请先授予创建快捷方式权限");
                return;
            }
        }

        // A null intent means the title did not resolve to a launchable function; the else branch
        // then offers to open settings.
        Intent functionIntent = ToolCatalog.createFunctionIntent(context, title);
        if (functionIntent != null) {
            try {
                // The icon resource comes from the same title lookup in ToolCatalog; an exception
                // from here on is caught below and shown as a toast.
                int icon = ToolCatalog.findFunction(title).getIcon();

                Drawable drawable = context.getResources().getDrawable(icon, context.getTheme());

                float density = context.getResources().getDisplayMetrics().density;

                // Sizes are in density-independent units: at density 2.0 the bitmap is 300 px
                // square and the icon 240 px.
                int bitmapSize = (int) (150 * density);

                int iconSize = (int) (120 * density);

                Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                // Opaque white, so the PNG has no transparent background.
                canvas.drawColor(Color.WHITE);

                // Tint the function icon and center it on a white square
                Drawable tintedIcon = drawable.mutate();
                // mutate() gives this drawable its own state so the color filter does not tint
                // other users of the same resource; SRC_IN keeps the icon's shape and replaces its
                // colors with #4070DB.
                tintedIcon.setColorFilter(Color.parseColor("#4070DB"), PorterDuff.Mode.SRC_IN);

                int margins = bitmapSize - iconSize;
                // Half the margin on each side centers the icon: with 300 and 240 px, margins is
                // 60 and the bounds run from 30 to 270 on both axes.
                int left = margins / 2;
                int top = margins / 2;
                tintedIcon.setBounds(left, top, left + iconSize, top + iconSize);
                tintedIcon.draw(canvas);

                // The title's hash makes the file name stable, so repeated requests for the same
                // title overwrite one cache file instead of adding new ones.
                File file = new File(context.getCacheDir(), "function_shortcut_" + title.hashCode() + ".png");

                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 has no effect; try-with-resources
                    // closes the stream even if compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }

                Intent intent = new Intent(context, CreateShortcutActivity.class);
                String action = functionIntent.getAction();

                if (action == null) {
                    // Falls back to the VIEW action when the function intent has none, so the
                    // action extra is never null.
                    action = "android.intent.action.VIEW";
                }

                intent.putExtra("action", action);

                Uri data = functionIntent.getData();

                if (data != null) {
                    intent.putExtra("data", data.toString());
                }

                intent.putExtra("appName", title);

                ComponentName componentName = functionIntent.getComponent();

                if (componentName != null) {
                    intent.putExtra("packageName", componentName.getPackageName());
                    intent.putExtra("className", componentName.getClassName());
                } else {
                    // Empty strings, not missing extras, mark a function intent with no explicit
                    // component.
                    intent.putExtra("packageName", "");
                    intent.putExtra("className", "");
                }

                // The icon travels as an absolute path into the cache directory rather than as
                // bitmap data inside the intent.
                intent.putExtra("iconPath", file.getAbsolutePath());

                Bundle extras = functionIntent.getExtras();

                PrintStream printStream = System.out;

                printStream.println("=== FunctionMenuUtils: 准备传递功能Extra数据 ===");

                printStream.println("功能标题: " + title);

                // The function's extras are copied after the fixed keys, so an extra named action,
                // data, appName, packageName, className or iconPath would overwrite the value set
                // above.
                if (extras != null) {
                    printStream.println("原始Intent中的Extra数据:");

                    // Copy the supported extra types of the function intent to the shortcut intent
                    Iterator<String> it = extras.keySet().iterator();

                    while (it.hasNext()) {
                        String key = it.next();

                        Object value = extras.get(key);

                        PrintStream printStream2 = System.out;

                        StringBuilder sb = new StringBuilder("原始Extra - Key: ");
                        sb.append(key);

                        sb.append(", Value: ");
                        sb.append(value);

                        sb.append(", Type: ");
                        sb.append(value != null ? value.getClass().getSimpleName() : "null");

                        printStream2.println(sb.toString());

                        // Only String, Integer, Boolean, Long, Float, Double, String[] and
                        // ArrayList values are copied; a value of any other type, or null, is
                        // logged and dropped.
                        if (value instanceof String) {
                            intent.putExtra(key, (String) value);

                            System.out.println("已传递String: " + key + " = " + value);
                        } else if (value instanceof Integer) {
                            intent.putExtra(key, (Integer) value);

                            System.out.println("已传递Integer: " + key + " = " + value);
                        } else if (value instanceof Boolean) {
                            intent.putExtra(key, (Boolean) value);

                            System.out.println("已传递Boolean: " + key + " = " + value);
                        } else if (value instanceof Long) {
                            intent.putExtra(key, (Long) value);

                            System.out.println("已传递Long: " + key + " = " + value);
                        } else if (value instanceof Float) {
                            intent.putExtra(key, (Float) value);

                            System.out.println("已传递Float: " + key + " = " + value);
                        } else if (value instanceof Double) {
                            intent.putExtra(key, (Double) value);

                            System.out.println("已传递Double: " + key + " = " + value);
                        } else if (value instanceof String[]) {
                            intent.putExtra(key, (String[]) value);

                            System.out.println("已传递String[]: " + key + " = " + Arrays.toString((String[]) value));
                        } else if (value instanceof ArrayList) {
                            intent.putExtra(key, (ArrayList) value);

                            System.out.println("已传递ArrayList: " + key + " = " + value);
                        }
                    }
                } else {
                    System.out.println("原始Intent中没有Extra数据");
                }

                System.out.println("=== FunctionMenuUtils: Extra数据传递完成 ===");

                // Nothing is pinned here; control passes to CreateShortcutActivity with everything
                // gathered above.
                context.startActivity(intent);
            } catch (Exception e) {
                // A failure while drawing, writing the file or building the intent ends in a toast
                // with the exception message appended.
                AppUtils.showFadingToast(context, StringUtils.messageBuilder(e, "创建快捷方式失败：").append(e.getMessage()).toString());
            }
        } else {
            DialogManager dialogManager = DialogManager.getInstance();

            ActionHandler actionHandler = new ActionHandler(context, 14);
            dialogManager.getClass();

            // The alert offers a jump to settings and a cancel button; its button handling is the
            // ActionHandler built with code 14.
            DialogManager.showAlertOnMainThread(actionHandler, context, "提示", "创建快捷方式失败，请检查是否授予权限", "跳转设置", "取消", "", true);
        }
    }
}
