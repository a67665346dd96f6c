package app.catalog;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.helper.Preconditions;
import app.iplocation.listeners.TaskRunnable;
import app.adapter2.MultiTypeAdapter;
import app.fileshare.FileInfo;
import app.fileshare.ReceivedFilesFragment;
import app.permission.BaseCallback;
import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.MultiTaskHandler;
import app.wrapper.TaskHolder;

import com.elderex.toolbox.functions.resourceParser.ParseHistory;
import com.elderex.toolbox.database.SafeBoxFile;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.wxapi.WXEntryActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import org.litepal.LitePal;

import app.callbacks4.SafeBoxUiUpdater;

/**
 * Shared callback object of several screens; kind picks the behaviour, activity and first hold
 * what it works on.
 * <p>
 * As a dialog callback: kind 5 deletes one parse record of the resource parser (the neutral
 * button all of them), kind 10 opens the permission settings for the app manager's package
 * export, kind 12 moves the picked files into the safe box, kind 18 deletes a file received by
 * file sharing (activity: the received-files page, first: its FileInfo). As a permission callback: kind 11
 * exports an app's icon once storage may be written. As an HTTP callback: kind 13 reads the
 * WeChat access token and asks for the user's profile, and the website shortcut callback
 * (made with the activity, the website and the shortcut manager) pins the shortcut with the
 * fetched icon.
 */
public final class ResourceHistoryAction implements DialogActionCallback, BaseCallback, Callback {
    /** Kind of the website shortcut callback. */
    public static final int KIND_SHORTCUT = -1;

    public final int kind;
    public Object activity;
    public Object first;
    public Object second;

    public ResourceHistoryAction(int kind) {
        this.kind = kind;
    }

    public ResourceHistoryAction(int kind, Object activity, Object first, boolean unused) {
        this.kind = kind;
        this.activity = activity;
        this.first = first;
    }

    public ResourceHistoryAction(Activity activity, Website website, ShortcutManager shortcutManager) {
        this.kind = KIND_SHORTCUT;
        this.activity = activity;
        this.first = website;
        this.second = shortcutManager;
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 5: {
                ((ParseHistory) this.first).delete();
                ((ParserResource) ((MultiTypeAdapter) this.activity).host).refreshHistory();
                return;
            }
            case 10: {
                MultiTaskHandler handler = (MultiTaskHandler) this.activity;
                DialogManager.launchFilePicker((AppManagerActivity) handler.second, (List) this.first);
                return;
            }
            case 12:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        moveIntoSafeBox((SafeBoxActivity) activity, (List) first);
                    }
                }).start();
                return;
            case 18: {
                ReceivedFilesFragment fragment = (ReceivedFilesFragment) this.activity;
                if (new File(((FileInfo) this.first).path).delete()) {
                    AppUtils.showFadingToast(fragment.requireContext(), "删除成功");
                    fragment.refreshFileList();
                } else {
                    AppUtils.showFadingToast(fragment.requireContext(), "删除失败");
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
        if (this.kind == 5) {
            LitePal.deleteAll(ParseHistory.class, new String[0]);
            ((ParserResource) ((MultiTypeAdapter) this.activity).host).refreshHistory();
        }
    }

    /** App manager (11): the icon is exported once storage may be written. */
    @Override
    public void onPermissionResult(boolean granted) {
        AppManagerActivity appManagerActivity = (AppManagerActivity) this.activity;
        if (granted) {
            appManagerActivity.exportIcon((AppInfo) this.first);
            return;
        }
        ArrayList permissions = new ArrayList();
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        DialogManager.showAlertOnMainThread(new TaskHolder(10, this, permissions, false), appManagerActivity, "权限获取失败",
                "没有存储权限，将无法导出图标。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case KIND_SHORTCUT: {
                Activity host = (Activity) this.activity;
                Website website = (Website) this.first;
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Preconditions.createShortcut(host, website, null);
                    }
                });
                return;
            }
            case 13: {
                // The code is still unused, so the token request is sent again.
                WXEntryActivity wxEntryActivity = (WXEntryActivity) this.activity;
                wxEntryActivity.handler.post(new TaskRunnable(5, this, this.first));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.kind) {
            case KIND_SHORTCUT: {
                Activity host = (Activity) this.activity;
                Website website = (Website) this.first;
                Bitmap icon;
                try (InputStream in = response.body().byteStream()) {
                    icon = BitmapFactory.decodeStream(in);
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Preconditions.createShortcut(host, website, icon);
                    }
                });
                return;
            }
            case 13: {
                WXEntryActivity wxEntryActivity = (WXEntryActivity) this.activity;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    String accessToken = json.optString("access_token", "");
                    String openId = json.optString("openid", "");
                    if (!accessToken.isEmpty() && !openId.isEmpty()) {
                        WXEntryActivity.fetchUserInfo(wxEntryActivity, accessToken, openId);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wxEntryActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showFadingToast(wxEntryActivity, "微信登录失败");
                        wxEntryActivity.finish();
                    }
                });
                return;
            }
            default:
                return;
        }
    }

    /**
     * Moves each file into the safe box folder, records it, then reloads the list. A file that
     * cannot be moved stays where it is and is named in a toast.
     */
    public static void moveIntoSafeBox(SafeBoxActivity safeBoxActivity, List paths) {
        File boxDir = new File(safeBoxActivity.boxPath);
        if (!boxDir.exists()) {
            boxDir.mkdirs();
        }
        for (Object item : paths) {
            // The file manager hands back File objects, the album paths; either gives the path.
            File source = new File(item.toString());
            if (!source.exists()) {
                continue;
            }
            String name = source.getName();
            // The time prefix keeps files of the same name apart inside the box.
            String safeBoxName = System.currentTimeMillis() + "_" + name;
            File target = new File(boxDir, safeBoxName);
            long size = source.length();
            if (!source.renameTo(target)) {
                safeBoxActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showFadingToast(safeBoxActivity.context, "移动文件失败：" + name);
                    }
                });
                continue;
            }
            int dot = name.lastIndexOf('.');
            Date now = new Date();
            SafeBoxFile record = new SafeBoxFile();
            record.setOriginalName(name);
            record.setSafeBoxName(safeBoxName);
            record.setOriginalPath(source.getAbsolutePath());
            record.setSafeBoxPath(target.getAbsolutePath());
            record.setFileSize(size);
            record.setOriginalExtension(dot >= 0 ? name.substring(dot) : "");
            record.setCreateTime(now);
            record.setUpdateTime(now);
            record.save();
        }
        safeBoxActivity.runOnUiThread(new SafeBoxUiUpdater(safeBoxActivity, 3));
        new SafeBoxUiUpdater(safeBoxActivity, 4).run();
    }
}
