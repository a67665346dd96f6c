package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.View;

import app.catalog.FavoriteShortcutAction;
import app.catalog.WebsiteMenuAction;
import app.ui3.OptionSheet;
import app.ui3.OptionsScreen;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

/**
 * The long-press menus of the tool and website lists, and the home screen shortcut of a website.
 */
public final class Preconditions {

    /** Named, not linked, so that the menus do not pull the browser page into their callers' build. */
    private static final String BROWSER_ACTIVITY = "com.elderex.toolbox.browse.urlBrowseActivity";

    private Preconditions() {
    }

    /**
     * The menu of a tool: add it to or remove it from the favorites, or pin it to the home screen.
     * FavoriteShortcutAction carries out the choice.
     */
    public static void onFunctionLongClick(Context context, String title) {
        boolean favorited = !LitePal.where("name = ?", title).find(MyFavor.class).isEmpty();
        ArrayList options = new ArrayList();
        options.add(favorited ? "取消收藏" : "收藏此应用");
        options.add("创建快捷方式");
        new OptionSheet(context, options, new FavoriteShortcutAction(context, title, favorited)).show();
    }

    /**
     * The menu of a website: favorite or unfavorite it, pin it to the home screen, edit it or
     * delete it. WebsiteMenuAction carries out the choice; its snackbar shows on the anchor.
     */
    public static void onWebsiteLongClick(Activity activity, Website website, View anchor) {
        boolean favorited = !LitePal.where("websiteId = ?", website.getWebsiteID()).find(MyFavor.class).isEmpty();
        MyFavor favor = new MyFavor();
        favor.setType("website");
        favor.setName(website.getWebsiteTitle());
        favor.setWebsiteID(website.getWebsiteID());
        favor.setWebsiteUrl(website.getWebsiteUrl());
        favor.setIcon(website.getWebsiteIcon());
        favor.setUrl(website.getWebsiteIcon());
        favor.setCreatetime(System.currentTimeMillis());
        ArrayList options = new ArrayList();
        options.add(favorited ? "取消收藏" : "收藏此网站");
        options.add("创建快捷方式");
        options.add("编辑网站");
        options.add("删除网站");
        AtomicReference iconUrl = new AtomicReference(website.getWebsiteIcon());
        new OptionsScreen(activity, options, new WebsiteMenuAction(activity, favorited, website, favor, anchor, iconUrl)).show();
    }

    public static void showWebsiteMenu(Activity activity, Website website, View anchor) {
        onWebsiteLongClick(activity, website, anchor);
    }

    /**
     * Pins a shortcut that opens the website in the app's browser, with the site's icon when one
     * was loaded, else the app's icon. Pinning exists from API 26.
     */
    public static void createShortcut(Activity activity, Website website, Bitmap icon) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(activity, BROWSER_ACTIVITY);
        intent.putExtra("title", website.getWebsiteTitle());
        intent.putExtra("url", website.getWebsiteUrl());
        String title = website.getWebsiteTitle();
        ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, "website_" + website.getWebsiteID())
                .setShortLabel(title)
                .setLongLabel(title)
                .setIcon(icon != null ? Icon.createWithBitmap(icon)
                        : Icon.createWithResource(activity, activity.getApplicationInfo().icon))
                .setIntent(intent)
                .build();
        shortcutManager.requestPinShortcut(shortcut, null);
    }
}
