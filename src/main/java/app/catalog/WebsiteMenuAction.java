/*
 * Handles a choice from a four-entry website menu: 0 toggles the favorite, 1 starts pinning a
 * home-screen shortcut, 2 opens the edit screen and 3 asks to confirm deletion. Favorite changes
 * write or delete LitePal rows, sync with the server and broadcast GROUP_SORT_CHANGED. The
 * shortcut path first resolves the URL held in urlRef, then either creates the shortcut at once or
 * fetches the URL asynchronously with OkHttp and hands the response to ResourceHistoryAction.
 * Indexes outside 0 to 3 do nothing.
 */
package app.catalog;

import app.ui3.DialogManager;
import app.ui3.IndexCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import app.toolbox.callbacks.ToolboxCallback;

import app.config.ApiUrls;
import app.favor.ui.FavorSyncManager;
import app.pomodoro.listeners.ActionClickListener;
import app.util.AppUtils;
import app.util.MultiTaskHandler;
import app.util.UserSession;

import app.cache2.ReportManager;

import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.litepal.LitePal;

import app.callbacks.Callback;
import views.ViewFinder;
import app.font.FontConfig;
import app.helper.Preconditions;
import http.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WebsiteMenuAction implements IndexCallback {
    public final Activity activity;
    public final boolean favorited;
    public final Website website;
    public final MyFavor favor;
    public final View anchorView;
    /**
     * Holds the website URL as a String; onSelected replaces it with the resolved form, so its
     * value changes once the shortcut option runs.
     */
    public final AtomicReference urlRef;

    public WebsiteMenuAction(Activity activity, boolean favorited, Website website, MyFavor favor, View anchorView, AtomicReference urlRef) {
        this.activity = activity;
        this.favorited = favorited;
        this.website = website;
        this.favor = favor;
        this.anchorView = anchorView;
        this.urlRef = urlRef;
    }

    @Override
    public final void onSelected(int index) {
        Activity activity = this.activity;

        Website website = this.website;

        if (index == 0) {
            if (!UserSession.isLoggedIn()) {
                FontConfig.promptLogin(activity);
                return;
            }

            boolean favorited = this.favorited;

            // Unfavoriting removes both the Website row and the MyFavor row for this website ID,
            // then asks the server to delete its copy.
            if (favorited) {
                String[] websiteWhereArgs = {"websiteId = ?", website.getWebsiteID()};

                LitePal.deleteAll(Website.class, websiteWhereArgs);
                String[] favorWhereArgs = {"websiteId = ?", website.getWebsiteID()};

                LitePal.deleteAll(MyFavor.class, favorWhereArgs);

                AppUtils.showFadingToast(activity, "已取消收藏");
                HttpClient.getInstance().get(ApiUrls.deleteCollectWebToolUrl + website.getWebsiteID(), new Callback(23));
            } else {
                MyFavor myFavor = this.favor;
                // "-1" is the group ID stored for a new favorite; the snackbar calls it the
                // default group and offers to edit it.
                myFavor.setGroupID("-1");

                myFavor.save();
                Snackbar snackbarHelper = Snackbar.make(anchorView, "已收藏至默认分组", Snackbar.LENGTH_SHORT);
                snackbarHelper.setAction("编辑分组", new ActionClickListener(activity, myFavor, website, 2));
                snackbarHelper.show();
            }

            FavorSyncManager.getInstance().getClass();

            // Two uploads start, each with its own callback object, after either branch.
            FavorSyncManager.uploadFavorData(new Callback(24));

            FavorSyncManager.getInstance().getClass();

            FavorSyncManager.uploadFavorData(new ReportManager(24));
            activity.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
            return;
        }
        if (index == 1) {
            // On versions below Android O this option does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);

                if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                    DialogManager dialogManager = DialogManager.getInstance();

                    ToolboxCallback toolboxCallback = new ToolboxCallback(activity, 13);
                    dialogManager.getClass();

                    DialogManager.showAlertOnMainThread(toolboxCallback, activity, "提示", "创建快捷方式失败，请检查是否授予权限", "跳转设置", "取消", "", true);
                    return;
                }

                AtomicReference atomicReference = this.urlRef;
                // Resolution happens before the empty check, so a URL that resolves to null or
                // empty takes the direct path.
                atomicReference.set(ViewFinder.resolveUrl((String) atomicReference.get()));

                // Without a URL the shortcut is created right away, otherwise the URL is fetched first
                if (atomicReference.get() == null || ((String) atomicReference.get()).isEmpty()) {
                    // With nothing to fetch, the shortcut is created at once with null as the
                    // third argument.
                    Preconditions.createShortcut(activity, website, null);
                    return;
                } else {
                    OkHttpClient httpClient = new OkHttpClient();

                    Request.Builder requestBuilder1 = new Request.Builder();
                    requestBuilder1.url((String) atomicReference.get());

                    // enqueue returns immediately and runs the request off the calling thread;
                    // ResourceHistoryAction gets the response along with the website and
                    // ShortcutManager, and a new OkHttpClient is built for each request.
                    httpClient.newCall(requestBuilder1.build()).enqueue(new ResourceHistoryAction(activity, website, shortcutManager));
                    return;
                }
            }
            return;
        }
        if (index == 2) {
            Intent intent = new Intent(activity, WebsiteEditActivity.class);

            // The whole Website object travels as an extra, with isEdit set to true.
            intent.putExtra("website", website);
            intent.putExtra("isEdit", true);

            activity.startActivity(intent);
            return;
        }
        if (index == 3) {
            // Deletion waits for the confirm dialog; the MultiTaskHandler built with code 3
            // receives the button result.
            DialogManager.showConfirmDialog(activity, "提示", "是否删除该网站？", "删除", "取消", "", new MultiTaskHandler(3, activity, website));
        }
    }
}
