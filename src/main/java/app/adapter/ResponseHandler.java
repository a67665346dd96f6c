/*
 * Acts as a multi-role callback in which the int kind picks the behaviour the shared entry points
 * run, target holds the object that behaviour acts on, and busy is a flag whose meaning changes
 * with the role. For HTTP replies, onResponse and onFailure read and parse the body in the calling
 * thread. They then post a runnable to the target's Handler, passing along a copy of busy and the
 * parsed list. Other roles reuse the same three fields: timing marks kept in a HashMap behind a
 * lazily built singleton, a TbsDownloadConfig response-code recorder, a text-direction test, a
 * Glide resource dispatcher guarded against re-entry, and completion, window-inset and menu
 * callbacks. A CSS stylesheet parser also uses busy, to mark that it is inside a matched @media
 * block. The selector-matching methods are static and use no instance state; they walk a
 * selector's parts from last to first against a list of ancestor SVG elements.
 */
package app.adapter;

import app.camera.UiUpdateTask;
import app.dispatch2.TaskDispatcher;
import app.dispatch8.TaskItem;
import app.gson.GsonHolder;
import app.imagesearch2.ImageSearchFragment;
import app.imagesearch2.SearchResultTask;
import app.json.JsonResultRunnable;
import app.library.WebsiteListFragment;
import app.library.WebsiteTabFragment;
import app.namecheck.ActivityActionRunnable;
import app.toolbox.callbacks.HandlerCallback;
import app.toolbox.callbacks.ToolboxCallback;
import app.ui.handlers2.EntryInfo;
import app.ui.handlers2.RumorErrorRunnable;
import app.ui.longclick.ListStateHolder;
import app.ui.longclick.RankUpdateRunnable;
import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.WallpaperListFragment;
import app.wallpaper.WallpaperPageUpdater;

import app.net.HttpCallback;

import callbacks.TaskRunnable;

import F6.CompletedCallback;

import org.jsoup.internal.StringUtil;

import com.google.android.material.internal.ViewUtils;

import com.tencent.smtt.sdk.TbsDownloadConfig;
import com.tencent.smtt.utils.TbsLog;

import U2.SvgContainer;
import U2.SvgElementBase;
import U2.SvgObject;
import U2.StyleProperties;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.user;
import com.elderex.toolbox.entity.wallpaper.HotWallpaper;
import com.elderex.toolbox.entity.wallpaper.HotWallpaperResponse;
import com.elderex.toolbox.entity.wallpaper.UnsplashPhoto;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.main.library.rank.UserPostActivity;

import app.cache2.q_2;
import app.cache2.r_2;

import app.util.HttpResponseCodeListener;

import i.K_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.view.menu.MenuPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import okhttp3.Response;

public final class ResponseHandler implements HttpCallback, ViewUtils.OnApplyWindowInsetsListener, CompletedCallback, HttpResponseCodeListener, MenuPresenter.Callback {
    /**
     * Selects the role. Each switch sends values it does not list to its default branch, so
     * onResponse and onFailure treat any unlisted kind as an image-search reply and cast target to
     * ImageSearchFragment.
     */
    public int kind;
    /**
     * Cast to a different type in each role. If kind and target do not belong together, the first
     * cast in the method throws ClassCastException.
     */
    public Object target;
    public boolean busy;

    @Override
    public String toString() {
        // Only kind 11 has its own text. busy wins over target, so a busy instance prints
        // FALL_THROUGH whatever target holds, and a null target prints "null" through
        // String.valueOf.
        switch (this.kind) {
            case 11:
                return this.busy ? "FALL_THROUGH" : String.valueOf(this.target);
            default:
                return super.toString();
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Each case reads the body once, since an OkHttp body can be consumed only once. It parses
        // the body here, writes simple flags such as hashmore or the page counter directly, and
        // then posts one runnable to the target's Handler: a result runnable on success or an
        // error runnable carrying a small code otherwise.
        switch (kind) {
            case 0: {
                // Copied into a local before parsing, so the value passed to the posted runnable
                // is the one read at this point, not a later write to the field.
                boolean busyFlag = busy;
                {
                    WebsiteAuditActivity activity = (WebsiteAuditActivity) target;
                    try {
                        String jsonData = response.body().string();
                        JSONObject object = new JSONObject(jsonData);
                        // optInt falls back to 500, so a reply with no code field takes the same
                        // path as any non-200 reply and posts error code 1.
                        int code = object.optInt("code", 500);
                        Handler handler = activity.handler;
                        if (code == 200) {
                            // A missing data array throws JSONException, which lands in the catch
                            // block and posts error code 2 instead of 1.
                            JSONArray data = object.getJSONArray("data");
                            ArrayList<Website> websites = new ArrayList<>();

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject siteInfo = data.getJSONObject(i);
                                Website site = new Website();
                                // getString throws for any missing key, so a single incomplete
                                // entry sends the whole reply to the catch block and no site is
                                // delivered. createtime and status use opt getters and default to
                                // 0.
                                site.setWebsiteTitle(siteInfo.getString("websiteTitle"));
                                site.setWebsiteURL(siteInfo.getString("websiteUrl"));
                                site.setWebsiteIcon(siteInfo.getString("websiteIcon"));
                                site.setWebsiteID(siteInfo.getString("websiteId"));
                                site.setWebsiteType(siteInfo.getString("websiteType"));
                                site.setWebsiteSubType(siteInfo.getString("websiteSubType"));
                                site.setUserName(siteInfo.getString("userName"));
                                site.setCreatetime(siteInfo.optLong("createtime"));
                                site.setStatus(siteInfo.optInt("status"));
                                websites.add(site);
                            }
                            // The finished list goes over in one runnable, so the activity never
                            // sees a half-built list.
                            handler.post(new ResultUpdater(0, this, websites, busyFlag));
                        } else {
                            // The three AuditRefreshRunnable codes tell the outcomes apart: 1 for
                            // a non-200 code here, 2 for any exception below, and 0 for a network
                            // failure in onFailure.
                            handler.post(new AuditRefreshRunnable(this, busyFlag, 1));
                        }
                    } catch (Exception e) {
                        // Exception also covers an IOException from reading the body, so no
                        // failure of this case leaves the method.
                        e.printStackTrace();
                        activity.handler.post(new AuditRefreshRunnable(this, busyFlag, 2));
                    }
                    return;
                }
            }
            case 5: {
                boolean busyFlag = busy;
                WebsiteTabFragment fragment = (WebsiteTabFragment) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("data = " + jsonData);
                    JSONObject object = new JSONObject(jsonData);
                    // The reply's hashmore flag, false when absent, is written straight to
                    // fragment.loading on this thread. This happens before the code is checked, so
                    // a non-200 reply still updates it.
                    fragment.loading = object.optBoolean("hashmore", false);
                    int code = object.optInt("code", 500);
                    Handler handler = fragment.handler;
                    if (code == 200) {
                        // Each entry is taken as a string and parsed by the shared Gson instance.
                        // Entries for which Gson returns null are dropped instead of added.
                        JSONArray data = object.getJSONArray("data");
                        ArrayList<Website> websites = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            String item = data.getString(i);
                            Website website = GsonHolder.getGson().fromJson(item, Website.class);
                            if (website != null) {
                                websites.add(website);
                            }
                        }
                        // Success returns at once, so the UiUpdateTask below runs only for a
                        // non-200 code. The catch posts the same task, so the fragment cannot tell
                        // a bad code from a parse error.
                        handler.post(new ResultUpdater(4, this, websites, busyFlag));
                        return;
                    }
                    handler.post(new UiUpdateTask(fragment, 6, busyFlag));
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.handler.post(new UiUpdateTask(fragment, 6, busyFlag));
                }
                return;
            }
            case 6: {
                boolean busyFlag = busy;
                // Same flow as the WebsiteTabFragment case, with ResultUpdater selector 5 and
                // failure task 7 instead of 4 and 6.
                WebsiteListFragment fragment = (WebsiteListFragment) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("data = " + jsonData);
                    JSONObject object = new JSONObject(jsonData);
                    fragment.loading = object.optBoolean("hashmore", false);
                    int code = object.optInt("code", 500);
                    Handler handler = fragment.handler;
                    if (code == 200) {
                        JSONArray data = object.getJSONArray("data");
                        ArrayList<Website> websites = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            String item = data.getString(i);
                            Website website = GsonHolder.getGson().fromJson(item, Website.class);
                            if (website != null) {
                                websites.add(website);
                            }
                        }
                        handler.post(new ResultUpdater(5, this, websites, busyFlag));
                        return;
                    }
                    handler.post(new UiUpdateTask(fragment, 7, busyFlag));
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.handler.post(new UiUpdateTask(fragment, 7, busyFlag));
                }
                return;
            }
            case 7: {
                UserPostActivity activity = (UserPostActivity) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("code = " + jsonData);
                    JSONObject object = new JSONObject(jsonData);
                    // getInt, unlike the optInt used in the other cases, throws when code is
                    // missing. Such a reply goes to the catch block and posts RankUpdateRunnable
                    // with 2 rather than 1.
                    if (object.getInt("code") == 200) {
                        JSONArray data = object.getJSONArray("data");
                        // hasMore here comes from the page size, not from a hashmore field. Any
                        // non-empty page means more may follow, and an empty page stops paging.
                        activity.hasMore = data.length() > 0;
                        ArrayList<Website> websites = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject siteInfo = data.getJSONObject(i);
                            websites.add(GsonHolder.getGson().fromJson(siteInfo.toString(), Website.class));
                        }
                        // The page counter moves only on a non-empty page: page 3 with 10 entries
                        // becomes 4, while page 3 with 0 entries stays 3. Like hasMore, it is
                        // written on this thread before the post.
                        if (activity.hasMore) {
                            activity.page++;
                        }
                        // busy means appending another page. Otherwise the list is replaced. The
                        // list is changed on the main thread just before RankUpdateRunnable runs,
                        // so that runnable sees the new data.
                        boolean append = busy;
                        activity.handler.post(() -> {
                            if (!append) {
                                activity.websiteList.clear();
                            }
                            activity.websiteList.addAll(websites);
                            new RankUpdateRunnable(this, 0).run();
                        });
                    } else {
                        // Code 1 means the server answered with a non-200 code; code 2 in the
                        // catch block means the body could not be read or parsed.
                        activity.handler.post(new RankUpdateRunnable(this, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new RankUpdateRunnable(this, 2));
                }
                return;
            }
            case 8: {
                boolean busyFlag = busy;
                ListStateHolder holder = (ListStateHolder) target;
                try {
                    // The raw text is kept on the holder before parsing, so it is there even when
                    // parsing then fails.
                    holder.responseText = response.body().string();
                    System.out.println("data = " + holder.responseText);
                    JSONObject object = new JSONObject(holder.responseText);
                    holder.hasMore = object.optBoolean("hashmore", false);
                    int code = object.optInt("code", 500);
                    Handler handler = holder.handler;
                    if (code == 200) {
                        JSONArray data = object.getJSONArray("data");
                        ArrayList<user> users = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            String item = data.getString(i);
                            user account = GsonHolder.getGson().fromJson(item, user.class);
                            if (account != null) {
                                users.add(account);
                            }
                        }
                        // The lambda runs on the holder's Handler thread. There userList is
                        // replaced or extended according to busyFlag, then the top-three split and
                        // the final DispatchRunnable run in that order.
                        handler.post(() -> {
                            if (busyFlag) {
                                holder.userList.addAll(users);
                            } else {
                                holder.userList.clear();
                                holder.userList.addAll(users);
                            }
                            // On the first page the top three users are shown separately
                            if (holder.page == 1 && holder.userList.size() >= 3) {
                                // Example: page 1 with 10 users leaves 7 in userList and passes
                                // users 0, 1 and 2, in that order, to TaskRunnable with code 3.
                                // With only 2 users, or on page 2, nothing is removed and no
                                // top-three call is made.
                                user first = (user) holder.userList.get(0);
                                user second = (user) holder.userList.get(1);
                                user third = (user) holder.userList.get(2);
                                holder.userList.remove(first);
                                holder.userList.remove(second);
                                holder.userList.remove(third);
                                new app.dispatch.TaskRunnable(this, first, second, third, 3).run();
                            }
                            // Runs after the split on every successful reply, whatever the page.
                            new app.tasks3.DispatchRunnable(this, 4).run();
                        });
                        return;
                    }
                    // Reached only for a non-200 code. The catch and onFailure post the same
                    // UiUpdateTask 8.
                    handler.post(new UiUpdateTask(holder, 8, busyFlag));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.handler.post(new UiUpdateTask(holder, 8, busyFlag));
                }
                return;
            }
            case 13: {
                boolean busyFlag = busy;
                TaskQueueActivity activity = (TaskQueueActivity) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("data = " + jsonData);
                    JSONObject object = new JSONObject(jsonData);
                    activity.hasMore = object.optBoolean("hashmore", false);
                    int code = object.optInt("code", 500);
                    Handler handler = activity.handler;
                    if (code == 200) {
                        JSONArray data = object.getJSONArray("data");
                        ArrayList<TaskItem> tasks = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            // Entries are read as objects with opt getters, so a missing field
                            // yields 0 or an empty string and does not fail the page the way
                            // getString does in the audit case.
                            JSONObject taskInfo = data.getJSONObject(i);
                            TaskItem task = new TaskItem();
                            taskInfo.optLong("activetime");
                            task.createdTime = taskInfo.optLong("createtime");
                            taskInfo.optString("deal_file_path");
                            taskInfo.optString("origin_file_path");
                            task.status = taskInfo.optInt("status");
                            task.errorMessage = taskInfo.optString("type");
                            task.resultPath = taskInfo.optString("url");
                            taskInfo.optString("uuid");
                            task.taskName = taskInfo.optString("size");
                            tasks.add(task);
                        }
                        // ResultUpdater selector 6 on success. A bad code, a parse error and a
                        // network failure all post UiUpdateTask 12.
                        handler.post(new ResultUpdater(6, this, tasks, busyFlag));
                        return;
                    }
                    handler.post(new UiUpdateTask(activity, 12, busyFlag));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new UiUpdateTask(activity, 12, busyFlag));
                }
                return;
            }
            case 14: {
                boolean busyFlag = busy;
                UserWebsiteActivity activity = (UserWebsiteActivity) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("data = " + jsonData);
                    JSONObject object = new JSONObject(jsonData);
                    // As in the tab and list fragments, the hashmore flag is copied here on this
                    // thread. Success uses ResultUpdater selector 7, and every failure uses
                    // UiUpdateTask 13.
                    activity.isLoading = object.optBoolean("hashmore", false);
                    int code = object.optInt("code", 500);
                    Handler handler = activity.handler;
                    if (code == 200) {
                        JSONArray data = object.getJSONArray("data");
                        ArrayList<Website> websites = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            String item = data.getString(i);
                            Website website = GsonHolder.getGson().fromJson(item, Website.class);
                            if (website != null) {
                                websites.add(website);
                            }
                        }
                        handler.post(new ResultUpdater(7, this, websites, busyFlag));
                        return;
                    }
                    handler.post(new UiUpdateTask(activity, 13, busyFlag));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new UiUpdateTask(activity, 13, busyFlag));
                }
                return;
            }
            case 17: {
                WallpaperListFragment fragment = (WallpaperListFragment) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("\u6700\u70ed\u58c1\u7eb8\u5217\u8868 = " + jsonData);
                    // The whole body is mapped by the shared Gson to HotWallpaperResponse. A null
                    // result or a null data list counts as failure and posts TaskRunnable 23 with
                    // a fixed message to the fragment's mainHandler.
                    HotWallpaperResponse wallpaperResponse = GsonHolder.getGson().fromJson(jsonData, HotWallpaperResponse.class);
                    if (wallpaperResponse != null && wallpaperResponse.getData() != null) {
                        List<HotWallpaper> data = wallpaperResponse.getData();
                        Handler handler = fragment.mainHandler;
                        boolean busyFlag = busy;
                        // busy is read only on the success path, after parsing, and
                        // WallpaperPageUpdater gets both the list and the full response object.
                        handler.post(new WallpaperPageUpdater(this, busyFlag, data, wallpaperResponse));
                    } else {
                        fragment.mainHandler.post(new TaskRunnable(23, fragment, "\u83b7\u53d6\u58c1\u7eb8\u5217\u8868\u5931\u8d25"));
                    }
                } catch (Exception e) {
                    // The catch adds the exception's message to a fixed prefix, so the same
                    // TaskRunnable 23 carries the reason parsing failed.
                    e.printStackTrace();
                    String errorMessage = "\u89e3\u6790\u6570\u636e\u5931\u8d25: " + e.getMessage();
                    fragment.mainHandler.post(new TaskRunnable(23, fragment, errorMessage));
                }
                return;
            }
            case 18: {
                TopicPhotosFragment fragment = (TopicPhotosFragment) target;
                try {
                    String jsonData = response.body().string();
                    System.out.println("Unsplash\u58c1\u7eb8\u5217\u8868 = " + jsonData);
                    // This case builds its own Gson instead of using GsonHolder, and expects a
                    // top-level JSON array. A null result, as for a body of "null", gives an empty
                    // list rather than an error.
                    UnsplashPhoto[] photos = new Gson().fromJson(jsonData, UnsplashPhoto[].class);
                    ArrayList<UnsplashPhoto> photoList = new ArrayList<>();
                    if (photos != null) {
                        Collections.addAll(photoList, photos);
                    }
                    Handler handler = fragment.handler;
                    boolean busyFlag = busy;
                    handler.post(new ResultUpdater(8, this, photoList, busyFlag));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error posts TaskRunnable 24 with this handler and the exception. A
                    // network failure uses code 25 instead.
                    fragment.handler.post(new TaskRunnable(24, this, e));
                }
                return;
            }
            case 20:
                onRumorResponse(response);
                return;
            default: {
                // Default branch: any kind not listed above is handled as an image-search reply.
                ImageSearchFragment host = (ImageSearchFragment) target;
                try {
                    String jsonResponse = response.body().string();
                    System.out.println("jsonResponse = " + jsonResponse);
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // A reply counts as an error only when it has a code field equal to 400. Any
                    // other code, or none at all, goes on to read the res array.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 400) {
                        host.handler.post(new SearchResultTask(this, 0));
                    } else {
                        // A missing res array throws JSONException and posts SearchResultTask 1.
                        // Each element is added as a string in array order.
                        JSONArray results = jsonObject.getJSONArray("res");
                        ArrayList<String> items = new ArrayList<>();
                        for (int i = 0; i < results.length(); i++) {
                            items.add(results.getString(i));
                        }
                        Handler handler = host.handler;
                        boolean busyFlag = busy;
                        handler.post(new ResultUpdater(13, this, items, busyFlag));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, so an IOException from reading the body
                    // leaves through the throws clause with nothing posted.
                    e.printStackTrace();
                    host.handler.post(new SearchResultTask(this, 1));
                }
                return;
            }
        }
    }

    /**
     * Handles kind 20 with the same shape as the list cases, building each EntryInfo field by
     * field. title, content and url use getString, so one entry missing any of them sends the
     * whole page to RumorErrorRunnable 1, while createTime defaults to 0.
     */
    private void onRumorResponse(Response response) {
        RumorFrontActivity activity = (RumorFrontActivity) target;
        try {
            String jsonData = response.body().string();
            JSONObject object = new JSONObject(jsonData);
            // The hashmore flag is stored in activity.refreshing on this thread before the code is
            // checked.
            activity.refreshing = object.optBoolean("hashmore", false);
            int code = object.optInt("code", 500);
            Handler handler = activity.handler;
            if (code == 200) {
                JSONArray data = object.getJSONArray("data");
                ArrayList<EntryInfo> entries = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject entryInfo = data.getJSONObject(i);
                    EntryInfo entry = new EntryInfo();
                    entry.title = entryInfo.getString("title");
                    // Strip HTML tags from the content
                    entry.summary = entryInfo.getString("content").replaceAll("<[^>]*>", "");
                    entry.link = entryInfo.getString("url");
                    entry.timestamp = entryInfo.optLong("createTime", 0L);
                    entries.add(entry);
                }
                boolean busyFlag = busy;
                // This ResultUpdater constructor takes the selector, 12, as its last argument
                // rather than its first.
                handler.post(new ResultUpdater(this, entries, busyFlag, 12));
                return;
            }
            // A non-200 reply passes the parsed JSONObject itself to JsonResultRunnable 16 rather
            // than an error code.
            handler.post(new JsonResultRunnable(16, this, object));
        } catch (Exception e) {
            e.printStackTrace();
            // RumorErrorRunnable code 1 marks a read or parse failure; onFailure posts code 0 for
            // a network failure.
            activity.handler.post(new RumorErrorRunnable(this, 1));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Kinds 5, 6, 8, 13 and 14 post the very UiUpdateTask their onResponse uses for a bad
        // reply, so those screens cannot tell a network failure from a bad reply. The other kinds
        // post a distinct code or runnable.
        switch (kind) {
            case 0: {
                {
                    WebsiteAuditActivity activity = (WebsiteAuditActivity) target;
                    boolean busyFlag = busy;
                    // Network failure posts code 0, which keeps it apart from the non-200 (1) and
                    // parse-error (2) codes in onResponse.
                    activity.handler.post(new AuditRefreshRunnable(this, busyFlag, 0));
                    return;
                }
            }
            case 5: {
                WebsiteTabFragment fragment = (WebsiteTabFragment) target;
                fragment.handler.post(new UiUpdateTask(fragment, 6, busy));
                return;
            }
            case 6: {
                WebsiteListFragment fragment = (WebsiteListFragment) target;
                fragment.handler.post(new UiUpdateTask(fragment, 7, busy));
                return;
            }
            case 7: {
                UserPostActivity activity = (UserPostActivity) target;
                // Kind 7 hands the IOException itself to ActivityActionRunnable 22 instead of a
                // numeric code.
                activity.handler.post(new ActivityActionRunnable(22, this, e));
                return;
            }
            case 8: {
                ListStateHolder fragment = (ListStateHolder) target;
                fragment.handler.post(new UiUpdateTask(fragment, 8, busy));
                return;
            }
            case 13: {
                e.printStackTrace();
                TaskQueueActivity activity = (TaskQueueActivity) target;
                activity.handler.post(new UiUpdateTask(activity, 12, busy));
                return;
            }
            case 14: {
                UserWebsiteActivity activity = (UserWebsiteActivity) target;
                activity.handler.post(new UiUpdateTask(activity, 13, busy));
                return;
            }
            case 17: {
                // The exception's message is added to a fixed prefix, and the same TaskRunnable 23
                // as the parse failure in onResponse is used.
                String errorMessage = "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + e.getMessage();
                WallpaperListFragment fragment = (WallpaperListFragment) target;

                fragment.mainHandler.post(new TaskRunnable(23, fragment, errorMessage));
                return;
            }
            case 18: {
                TopicPhotosFragment fragment = (TopicPhotosFragment) target;
                // Code 25 separates a network failure from the parse failure, which uses 24.
                fragment.handler.post(new TaskRunnable(25, this, e));
                return;
            }
            case 20: {
                e.printStackTrace();
                RumorFrontActivity activity = (RumorFrontActivity) target;
                activity.handler.post(new RumorErrorRunnable(this, 0));
                return;
            }
            default: {
                ImageSearchFragment host = (ImageSearchFragment) target;
                // SearchResultTask codes for this role are 0 for a reply with code 400, 1 for a
                // JSON error and 2 for a network failure.
                host.handler.post(new SearchResultTask(this, 2));
                return;
            }
        }
    }

    @Override
    public void onHttpResponseCode(int code) {
        // Every reply, whatever its code, first stores last_check and commits it, so the time of
        // the last check is saved even for failed requests.
        long currentTime = System.currentTimeMillis();
        TbsDownloadConfig helper = (TbsDownloadConfig) target;
        helper.mSyncMap.put("last_check", currentTime);
        helper.commit();
        TbsLog.i("TbsDownload", "[TbsDownloader.sendRequest] httpResponseCode=" + code);
        // The ed.n_2 check is evaluated first and so runs on every call. The success time and both
        // failure counters are reset only when it passes and the code is exactly 200; they are
        // committed a second time after that.
        if (ed.n_2.k(ed.n_2.b) && code == 200) {
            helper.mSyncMap.put("last_request_success", System.currentTimeMillis());
            helper.mSyncMap.put("request_fail", 0L);
            helper.mSyncMap.put("count_request_fail_in_24hours", 0L);
            helper.commit();
        }
        // Codes from 300 up set an interrupt code chosen by busy: -107 when set and -207
        // otherwise. Codes 201 to 299 change nothing beyond last_check.
        if (code >= 300) {
            helper.setDownloadInterruptCode(busy ? -107 : -207);
        }
    }

    public void markTime(String label) {
        // Used by the getInstance singleton, whose target is the HashMap created there. Marking a
        // label again overwrites its earlier time.
        HashMap<String, Long> timeMap = (HashMap<String, Long>) target;
        timeMap.put(label, System.currentTimeMillis());
    }

    public long getTimeMark(String label) {
        HashMap<String, Long> timeMap = (HashMap<String, Long>) target;
        Long time = timeMap.get(label);
        // A label never marked reads as 0. Since marks are System.currentTimeMillis values, a
        // missing start gives a difference far above 100000 and a missing end a negative one, and
        // both are logged as -1.
        return time != null ? time : 0;
    }

    public void reportX5InitTimes(Context context) {
        // busy makes the report one-shot. It is set after the first run, so later calls return
        // here without logging or reporting.
        if (busy) {
            return;
        }
        // Each cost is end minus start in milliseconds. For example, init_tbs_Start at t and
        // init_tbs_end at t + 350 gives 350, which passes isPlausibleCost and is logged as is.
        // Labels are plain map keys and must match those passed to markTime exactly, case
        // included.
        long tbsInitCost = getTimeMark("init_tbs_end") - getTimeMark("init_tbs_Start");
        long preInitCost = getTimeMark("preinit_finish") - getTimeMark("preinit_start");
        long webViewCost = getTimeMark("create_webview_end") - getTimeMark("create_webview_start");
        long coreLoadCost = getTimeMark("core_load_end") - getTimeMark("core_load_start");
        // Implausible durations are logged as -1
        TbsLog.i("TbsTimeRecorder",
                new StringBuilder("initX5Environment: ")
                        .append(!isPlausibleCost(tbsInitCost) ? -1L : tbsInitCost).append(",")
                        .append("preInit: ").append(!isPlausibleCost(preInitCost) ? -1L : preInitCost).append(",")
                        .append("webview: ").append(!isPlausibleCost(webViewCost) ? -1L : webViewCost).append(",")
                        .append("coreLoadCost: ").append(!isPlausibleCost(coreLoadCost) ? -1L : coreLoadCost).toString());
        // Set after logging but before the report call, so even if reporting throws, a later call
        // returns early.
        busy = true;
        ed.s_2 report = ed.s_2.m(context);
        r_2 message = ed.s_2.x();
        report.k(q_2.TYPE_CORE_LOAD_PERFORMANCE, message);
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isRtlPrefix(CharSequence charSequence, int index) {
        // index must lie between 0 and the text length, otherwise IllegalArgumentException. With
        // index 0 no character is scanned and the result falls back to busy.
        if (charSequence == null || index < 0 || charSequence.length() - index < 0) {
            throw new IllegalArgumentException();
        }
        // With no q0.i_2 target, busy alone is the answer and the text is not examined.
        if (((q0.i_2) target) == null) {
            return isBusy();
        }
        // 0: right-to-left, 1: left-to-right, 2: still unknown
        int resultCode = 2;
        // The loop condition stops at the first character that sets 0 or 1, so later characters
        // never override it. For "1 abc" with index 5, '1' and the space leave 2, then 'a' sets 1
        // and the result is false.
        for (int i = 0; i < index && resultCode == 2; i++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(i));
            switch (directionality) {
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    resultCode = 0;
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    resultCode = 1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    resultCode = 0;
                    break;
                default:
                    resultCode = 2;
                    break;
            }
        }
        switch (resultCode) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                // No strong character in the prefix, as with digits and spaces only, so the
                // constructor's busy value is the answer.
                return isBusy();
        }
    }

    /**
     * Used by the no-argument constructor, whose target is a main-looper Handler. Queued events
     * are delivered as message 1 to that Handler's HandlerCallback on the main thread.
     */
    public synchronized void dispatchEvent(com.bumptech.glide.load.engine.Resource event, boolean delayed) {
        // Runs the event inline only when no dispatch is in progress. An event raised from inside
        // event.recycle() is re-entrant under this lock, so it sees busy set and is queued as message 1
        // on the target Handler instead. delayed always queues.
        if (busy || delayed) {
            ((Handler) target).obtainMessage(1, event).sendToTarget();
        } else {
            busy = true;
            event.recycle();
            busy = false;
        }
    }

    public void setBusy(boolean flag) {
        // No-op when the value does not change, so the lock below is taken only when busy goes
        // from true to false.
        if (flag == busy) {
            return;
        }
        busy = flag;
        if (!flag) {
            ToolboxCallback callback = (ToolboxCallback) target;
            // Entering this empty block waits until no other thread holds callback.lock; nothing
            // is done inside it.
            synchronized (callback.lock) {
            }
        }
    }

    @Override
    public void onCompleted(Exception e) {
        switch (kind) {
            case 3: {
                // busy makes sure runner.onCompleted is called at most once, even if this callback fires
                // again.
                if (!busy) {
                    busy = true;
                    CompletedCallback runner = (CompletedCallback) target;
                    runner.onCompleted(e);
                }
                return;
            }
            default: {
                // Any kind other than 3 treats target as K6.FileShareResponse. A non-null
                // exception gives server.l.u new i and m values and then closes it, and nothing
                // else on server is touched.
                K6.FileShareResponse server = (K6.FileShareResponse) target;
                if (e != null) {
                    E6.d_2 socket = server.l.u;
                    socket.i = new Mb.c_2(6);
                    socket.m = new Kc.d_2(6);
                    socket.close();
                } else {
                    // On success, busy decides what server.g becomes: a new J6.b_2 chained to
                    // server.d when set, or server.d itself otherwise.
                    if (busy) {
                        E6.d_2 emitter = server.d;
                        E6.m_2 filter = new J6.b_2();
                        filter.d = new E6.BodyChunks();
                        // b holds Integer.MAX_VALUE only while emitter.h is being assigned and is
                        // set to 0 right after.
                        filter.b = Integer.MAX_VALUE;
                        filter.c = emitter;
                        emitter.h = new sa.d_2(filter, 6);
                        filter.b = 0;
                        server.g = filter;
                    } else {
                        server.g = server.d;
                    }
                    // server.k and server.h are handed to g and then nulled, so the server no
                    // longer holds them after this hand-off.
                    server.g.a(server.k);
                    server.k = null;
                    server.g.j(server.h);
                    server.h = null;
                    // server.i chooses between sendEmpty and passing a new B0.e_2 built with this
                    // and 14 to server.d.d.c.
                    if (server.i) {
                        server.sendEmpty();
                    } else {
                        server.d.d.c(new B0.e_2(this, 14));
                    }
                }
                return;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Two inset sets are read: the mask-7 set feeds insetTop, the side paddings and the
        // margins, and the mask-32 set is used only for gestureInsetBottom.
        int systemWindowsMask = 7;
        Insets systemWindowsInsets = insets.getInsets(systemWindowsMask);
        int cutoutMask = 32;
        Insets cutoutInsets = insets.getInsets(cutoutMask);
        BottomSheetBehavior<?> sheetBehavior = (BottomSheetBehavior<?>) target;
        // insetTop is always refreshed from the mask-7 top inset, whatever the padding flags say.
        SheetInsetFields.set(sheetBehavior, "insetTop", systemWindowsInsets.top);
        boolean layoutRtl = ViewUtils.isLayoutRtl(view);
        // The view's current paddings are the defaults, so a side whose flag is off keeps its
        // present padding rather than going back to its initial padding.
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        if (SheetInsetFields.flag(sheetBehavior, "paddingBottomSystemWindowInsets")) {
            // insetBottom comes from getSystemWindowInsetBottom, not from the mask-7 set. The
            // bottom padding is the initial bottom plus it, e.g. 16 + 48 = 64.
            SheetInsetFields.set(sheetBehavior, "insetBottom", insets.getSystemWindowInsetBottom());
            bottomPadding = initialPadding.bottom + SheetInsetFields.get(sheetBehavior, "insetBottom");
        }
        if (SheetInsetFields.flag(sheetBehavior, "paddingLeftSystemWindowInsets")) {
            // In right-to-left layouts the initial side paddings swap: left comes from the end padding and
            // right from the start padding. The system-window inset for that side is then added.
            leftPadding = (layoutRtl ? initialPadding.end : initialPadding.start) + systemWindowsInsets.left;
        }
        // Mirror of the left case: in RTL the right padding starts from initialPadding.start. With
        // start 8, end 24 and a right inset of 32, RTL gives 8 + 32 = 40 and LTR gives 24 + 32 =
        // 56.
        if (SheetInsetFields.flag(sheetBehavior, "paddingRightSystemWindowInsets")) {
            rightPadding = (layoutRtl ? initialPadding.start : initialPadding.end) + systemWindowsInsets.right;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A margin is set only when its flag is on and the value differs, and setLayoutParams runs
        // only if one changed. This avoids a layout request when nothing moved.
        boolean marginsChanged = false;
        if (SheetInsetFields.flag(sheetBehavior, "marginLeftSystemWindowInsets") && params.leftMargin != systemWindowsInsets.left) {
            params.leftMargin = systemWindowsInsets.left;
            marginsChanged = true;
        }
        if (SheetInsetFields.flag(sheetBehavior, "marginRightSystemWindowInsets") && params.rightMargin != systemWindowsInsets.right) {
            params.rightMargin = systemWindowsInsets.right;
            marginsChanged = true;
        }
        if (SheetInsetFields.flag(sheetBehavior, "marginTopSystemWindowInsets") && params.topMargin != systemWindowsInsets.top) {
            params.topMargin = systemWindowsInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(params);
        }
        // Top padding is kept as the view has it; only left, right and bottom are computed here.
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        // When busy is set, gestureInsetBottom is taken from the mask-32 bottom inset. Either that
        // or the bottom-padding flag then triggers a peek-height update.
        boolean animating = busy;
        if (animating) {
            SheetInsetFields.set(sheetBehavior, "gestureInsetBottom", cutoutInsets.bottom);
        }
        if (SheetInsetFields.flag(sheetBehavior, "paddingBottomSystemWindowInsets") || animating) {
            SheetInsetFields.updatePeekHeight(sheetBehavior);
        }
        // The insets are returned unchanged rather than consumed.
        return insets;
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
        // busy guards against re-entry. If dismissPopupMenus or onPanelClosed leads back into
        // onCloseMenu, the nested call returns here.
        if (busy) {
            return;
        }
        busy = true;
        K_2 adapter = (K_2) target;
        // The toolbar closes its menu view's popups, if it has a menu view.
        ((androidx.appcompat.widget.DecorToolbar) adapter.a).dismissPopupMenus();
        // The panel-closed notice is sent only after the popups are dismissed, with the support
        // action bar feature id.
        adapter.b.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        busy = false;
    }

    /**
     * Reports the open through onMenuOpened with the support action bar feature id, and then
     * always returns true to tell the menu presenter the callback handled it.
     */
    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
        K_2 actionBar = (K_2) target;
        actionBar.b.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        return true;
    }

    /**
     * Accepts 1 to 100000 inclusive. A cost from two missing marks (0 - 0) is rejected, and so are
     * 100001 and any negative value.
     */
    public static boolean isPlausibleCost(long value) {
        return value <= MAX_PLAUSIBLE_COST && value > 0;
    }

    /**
     * In the milliseconds of the time marks, this bound is 100 seconds.
     */
    private static final int MAX_PLAUSIBLE_COST = 100000;

    /**
     * volatile so the unlocked null test in getInstance sees an instance only after its fields are
     * set.
     */
    public static volatile ResponseHandler instance;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Lazily builds one time-recording instance with kind 15, busy false and a fresh HashMap as
     * target. The second null check inside the lock stops two threads from each creating one; the
     * lock object is the ed.s_2 class.
     */
    public static ResponseHandler getInstance() {
        if (instance == null) {
            synchronized (ed.s_2.class) {
                if (instance == null) {
                    ResponseHandler recorder = new ResponseHandler(15);
                    recorder.busy = false;
                    recorder.target = new HashMap<>();
                    instance = recorder;
                }
            }
        }
        return instance;
    }

    public ResponseHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ResponseHandler(Object target, int kind, boolean busy) {
        this.kind = kind;
        this.target = target;
        this.busy = busy;
    }

    /**
     * Sets kind 22 with a new ToolboxCallback(29) as target, the type setBusy casts to.
     */
    public ResponseHandler(v.n_2 presenter, G.h_2 presenterHelper) {
        this.kind = 22;
        this.busy = false;
        this.target = new ToolboxCallback(29);
    }

    /**
     * Sets kind 19, the role of isRtlPrefix, where busy is the answer when no strong character
     * decides.
     */
    public ResponseHandler(q0.i_2 instance, boolean busy) {
        this(instance, 19);
        this.busy = busy;
    }

    /**
     * Sets kind 24 with a main-looper Handler as target, the role used by dispatchEvent.
     */
    public ResponseHandler() {
        this(24);
        this.target = new Handler(Looper.getMainLooper(), new HandlerCallback(1));
    }

    public U2.Ruleset parseStylesheet(U2.CSSTextScanner scanner) throws SAXException {
        U2.Ruleset stylesheet = new U2.Ruleset(0);

        while (!scanner.empty()) {
            // Skip past CDO and CDC tokens around the style text
            if (scanner.consume("<!--") || scanner.consume("-->")) {
                continue;
            }

            // At-rules: only @media is handled, and only when not already inside a matched one;
            // every other at-rule is skipped.
            if (scanner.consume('@')) {
                String atKeyword = scanner.nextIdentifier();
                scanner.skipWhitespace();
                // An '@' with no identifier after it, as in "@ {", is an error.
                if (atKeyword == null) {
                    throw new SAXException("Invalid '@' rule in <style> element");
                }
                // Nested media rules are ignored while inside a matching media block
                if (!busy && atKeyword.equals("media")) {
                    // Each medium in the list is compared with target, and MediaType.all matches
                    // any target, so "@media all { ... }" always contributes its rules.
                    ArrayList<U2.MediaType> mediaList = parseMediaList(scanner);
                    if (!scanner.consume('{'))
                        throw new SAXException("Invalid @media rule: missing rule set");
                    scanner.skipWhitespace();
                    U2.MediaType thisMedium = (U2.MediaType) target;
                    boolean matched = false;
                    for (U2.MediaType medium : mediaList) {
                        if (medium == U2.MediaType.all || medium == thisMedium) {
                            matched = true;
                            break;
                        }
                    }
                    if (matched) {
                        // busy is set around the nested call so that an @media inside it takes the
                        // skip branch below. The nested call returns when it meets the block's
                        // closing '}', which is then consumed here.
                        busy = true;
                        stylesheet.addAll(parseStylesheet(scanner));
                        busy = false;
                    } else {
                        // Parse and discard the rules of a media block that does not apply
                        parseStylesheet(scanner);
                    }
                    if (!scanner.consume('}'))
                        throw new SAXException("Invalid @media rule: expected '}' at end of rule set");
                } else {
                    // Skip the unsupported rule, keeping track of block depth
                    Log.w("AndroidSVG CSSParser", "Ignoring @" + atKeyword + " rule");
                    // For example, "@import x;" stops at the ';' at depth 0. "@font-face { a: b }"
                    // stops at the '}' that brings depth back to 0, and nested braces such as "{ {
                    // } }" are counted so that only the outer '}' ends the skip.
                    int depth = 0;
                    while (!scanner.empty()) {
                        int ch = scanner.nextChar();
                        if (ch == ';' && depth == 0)
                            break;
                        if (ch == '{') {
                            depth++;
                        } else if (ch == '}' && depth > 0) {
                            depth--;
                            if (depth == 0)
                                break;
                        }
                    }
                }
                scanner.skipWhitespace();
                continue;
            }

            // Selectors are read until one fails to parse, and commas close the current selector
            // and start another, so "a, g > b" gives two selectors.
            boolean atEnd = scanner.empty();
            String source = scanner.input;
            ArrayList<U2.Selector> selectors;
            if (!atEnd) {
                selectors = new ArrayList<>(1);
                U2.Selector selector = new U2.Selector();
                while (!scanner.empty() && !scanner.empty()) {
                    int inputPos = scanner.position;
                    int combinator = 0;
                    boolean hasBaseSelectors = false;
                    // '>' and '+' are accepted only after the selector already has a part. For
                    // text starting with '>', no part is found, the selector list stays empty and
                    // parsing stops.
                    if (selector.simpleSelectors != null) {
                        hasBaseSelectors = !selector.simpleSelectors.isEmpty();
                    }
                    if (hasBaseSelectors) {
                        if (scanner.consume('>')) {
                            // Child selector
                            scanner.skipWhitespace();
                            combinator = 2;
                        } else if (scanner.consume('+')) {
                            // Direct adjacent selector
                            scanner.skipWhitespace();
                            combinator = 3;
                        }
                    }
                    U2.SimpleSelector simpleSelector = null;
                    // '*' creates a part with no tag and adds nothing to specificity.
                    if (scanner.consume('*')) {
                        // Universal selector
                        simpleSelector = new U2.SimpleSelector(combinator, null);
                    } else {
                        String element = scanner.nextIdentifier();
                        if (element != null) {
                            simpleSelector = new U2.SimpleSelector(combinator, element);
                            selector.specificity++;     // 类型选择器计1点优先级分数
                        }
                    }
                    // Class and attribute parts loop back with continue, and a pseudo-class ends
                    // the loop with break. The ID branch has no continue, so it falls through to
                    // the '[' and ':' checks. For example, "a.b.c" gives tag a, two classes and
                    // specificity 1 + 100 + 100 = 201.
                    while (!scanner.empty()) {
                        if (scanner.consume('.')) {
                            // Class selector
                            if (simpleSelector == null)
                                simpleSelector = new U2.SimpleSelector(combinator, null);
                            String value = scanner.nextIdentifier();
                            if (value == null)
                                throw new SAXException("Invalid \".class\" selector in <style> element");
                            simpleSelector.addAttrib(2, "class", value);
                            // 属性选择器计100点优先级分数
                            selector.specificity += 100;
                            continue;

                        } else if (scanner.consume('#')) {
                            // ID selector
                            if (simpleSelector == null)
                                simpleSelector = new U2.SimpleSelector(combinator, null);
                            String value = scanner.nextIdentifier();
                            if (value == null)
                                throw new SAXException("Invalid \"#id\" selector in <style> element");
                            simpleSelector.addAttrib(2, "id", value);
                            // ID selector (count 10000 in specificity)
                            selector.specificity += 10000;
                        }
                        // Reached with no part only when no tag, '*', '.' or '#' was found, which
                        // ends parsing of this compound.
                        if (simpleSelector == null)
                            break;
                        if (scanner.consume('[')) {
                            // Attribute selector
                            scanner.skipWhitespace();
                            String attrName = scanner.nextIdentifier();
                            if (attrName == null)
                                throw new SAXException("Invalid attribute selector in <style> element");
                            String attrValue = null;
                            scanner.skipWhitespace();
                            int operation = 0;
                            if (scanner.consume('='))
                                // Attribute value is equal to
                                operation = 2;
                            else if (scanner.consume("~="))
                                // Attribute value contains as a space separated list
                                operation = 3;
                            else if (scanner.consume("|="))
                                // Attribute value contains as a dash separated list
                                operation = 4;
                            // [x] is an existence check with operation 1 and a null value. [x=y]
                            // and [x="y"] both give operation 2 with value y, since an unquoted
                            // identifier is accepted after a failed quoted read.
                            if (operation != 0) {
                                scanner.skipWhitespace();
                                if (!scanner.empty()) {
                                    attrValue = scanner.nextQuotedString();
                                    if (attrValue == null)
                                        // Might not be a quoted string. Try a CSS identifier.
                                        attrValue = scanner.nextIdentifier();
                                }
                                if (attrValue == null)
                                    throw new SAXException("Invalid attribute selector in <style> element");
                                scanner.skipWhitespace();
                            }
                            if (!scanner.consume(']'))
                                throw new SAXException("Invalid attribute selector in <style> element");
                            if (operation == 0)
                                operation = 1;     // Attribute existence check
                            simpleSelector.addAttrib(operation, attrName, attrValue);
                            selector.specificity += 100;
                            continue;
                        }

                        if (scanner.consume(':')) {
                            // Pseudo-class, optionally with a parenthesised argument
                            int start = scanner.position;
                            // The stored name is the text from just after ':' to the current
                            // position, so ":first-child" gives "first-child" and ":lang(en)"
                            // gives "lang(en)".
                            if (scanner.nextIdentifier() != null) {
                                if (scanner.consume('(')) {
                                    scanner.skipWhitespace();
                                    if (scanner.nextIdentifier() != null) {
                                        scanner.skipWhitespace();
                                        if (!scanner.consume(')')) {
                                            // start points just after ':'. If "(arg" has no ')',
                                            // the scanner is moved back onto the ':' and the
                                            // pseudo-class is dropped from this compound.
                                            start--;
                                            scanner.position = start;   // "rewind" to the ':'
                                            break;
                                        }
                                    }
                                }
                                String pname = source.substring(start, scanner.position);
                                if (simpleSelector.pseudos == null)
                                    simpleSelector.pseudos = new ArrayList<>();
                                simpleSelector.pseudos.add(pname);
                                selector.specificity += 100;
                            }
                        }
                        break;
                    }

                    // No part was found, so the position goes back to where this pass began and
                    // the selector ends. The remaining text, normally '{', is left for the block
                    // parser.
                    if (simpleSelector == null) {
                        scanner.position = inputPos;
                        break;       // Must have reached the end of this selector
                    }
                    // Selector complete
                    if (selector.simpleSelectors == null)
                        selector.simpleSelectors = new ArrayList<>();
                    selector.simpleSelectors.add(simpleSelector);
                    // A comma closes this selector, and the parts read so far become one entry in
                    // the list.
                    if (scanner.skipCommaWhitespace()) {
                        // Comma indicates another selector is coming
                        selectors.add(selector);
                        selector = new U2.Selector();
                    }
                }

                // The last selector is added only if it has parts, so a trailing comma as in "a,
                // {" adds nothing.
                boolean hasParts = false;
                if (selector.simpleSelectors != null)
                    hasParts = !selector.simpleSelectors.isEmpty();
                if (hasParts) {
                    selectors.add(selector);
                }
            } else {
                selectors = null;
            }
            if (selectors == null || selectors.isEmpty()) break;  // Must have reached the end of the styles block. We're done.
            if (!scanner.consume('{'))
                throw new SAXException("Malformed rule block in <style> element: missing '{'");
            scanner.skipWhitespace();
            // One Style object is shared by every selector of the rule, so "a, b { fill: red }"
            // creates two rules pointing at the same Style.
            U2.Style ruleStyle = new U2.Style();
            // Each pass reads one name: value pair. Any departure from that pattern reaches the
            // throw at the end, including an empty block "a {}", a missing ':' or an empty value.
            while (true) {
                String propertyName = scanner.nextIdentifier();
                scanner.skipWhitespace();
                if (scanner.consume(':')) {
                    scanner.skipWhitespace();
                    String propertyValue = null;
                    if (!scanner.empty()) {
                        int start = scanner.position;
                        int endOfValue = start;
                        // Safe to read here because the empty check above guarantees a character
                        // at start.
                        int ch = source.charAt(start);
                        // The value runs up to ';', '}', '!' or a line break. endOfValue only
                        // moves past characters that StringUtil.isWhitespace rejects, so trailing characters it
                        // accepts are left out of the value.
                        while (ch != -1 && ch != ';' && ch != '}' && ch != '!' && ch != '\n' && ch != '\r') {
                            if (!StringUtil.isWhitespace(ch))
                                endOfValue = scanner.position + 1;
                            ch = scanner.advanceChar();
                        }
                        // If the scan did not move, because the first character was already a stop
                        // character as in "fill:;", the position is put back and propertyValue
                        // stays null, which leads to the throw below.
                        if (scanner.position > start) {
                            propertyValue = source.substring(start, endOfValue);
                        } else {
                            scanner.position = start;
                        }
                    }
                    if (propertyValue != null) {
                        scanner.skipWhitespace();
                        // "!important" is accepted and dropped, so the value is stored the same as
                        // without it.
                        if (scanner.consume('!')) {
                            scanner.skipWhitespace();
                            if (!scanner.consume("important"))
                                throw new SAXException("Malformed rule set in <style> element: found unexpected '!'");
                            scanner.skipWhitespace();
                        }
                        // The ';' is optional, so the last declaration before '}' may omit it.
                        scanner.consume(';');
                        StyleProperties.add(ruleStyle, propertyName, propertyValue);
                        scanner.skipWhitespace();
                        // A '}' ends the rule, and one Rule per selector is inserted into the
                        // stylesheet.
                        if (scanner.consume('}')) {
                            scanner.skipWhitespace();
                            // Add the ruleset to the stylesheet for each of the selectors
                            for (U2.Selector selector : selectors) {
                                U2.Rule rule = new U2.Rule();
                                rule.selector = selector;
                                rule.style = ruleStyle;

                                if (stylesheet.rules == null)
                                    stylesheet.rules = new ArrayList<>();

                                // Insert rule into list in correct place, according to selector specificity
                                int j = 0;
                                for (; j < stylesheet.rules.size(); j++) {
                                    U2.Rule r = stylesheet.rules.get(j);
                                    if (r.selector.specificity > rule.selector.specificity) {
                                        stylesheet.rules.add(j, rule);
                                        break;
                                    }
                                }
                                if (j == stylesheet.rules.size())
                                    stylesheet.rules.add(rule);
                            }
                            break;
                        }
                        // More declarations follow unless the input has ended; text that ends
                        // without '}' falls through to the throw.
                        if (!scanner.empty())
                            continue;
                    }
                }
                // Reached by every path that did not read a full declaration or close the block.
                throw new SAXException("Malformed rule set in <style> element");
            }
        }
        return stylesheet;
    }

    public static ArrayList<U2.MediaType> parseMediaList(U2.CSSTextScanner scan) throws SAXException {
        ArrayList<U2.MediaType> types = new ArrayList<>();
        while (!scan.empty()) {
            String type = scan.nextToken(',');
            try {
                U2.MediaType medium = U2.MediaType.valueOf(type);
                types.add(medium);
            } catch (IllegalArgumentException e) {
                throw new SAXException("Invalid @media type list");
            }
            if (!scan.skipCommaWhitespace())
                break;
        }
        return types;
    }

    /**
     * Checks whether the selector's part at compIndex matches ancestors[parentIndex], then checks
     * the parts before it according to that part's combinator. Parts are matched from last to
     * first.
     */
    public static boolean matchesAtIndex(U2.Selector sel, int compIndex, ArrayList<SvgElementBase> ancestors, int parentIndex) {
        U2.SimpleSelector simp = sel.simpleSelectors.get(compIndex);

        // First check the selector at ancestors[parentIndex] actually matches the requested simple component
        SvgElementBase node = ancestors.get(parentIndex);
        if (!matchesSimpleSelector(simp, ancestors, parentIndex, node))
            return false;

        // It matches.
        if (simp.combinator == 1) {  // Descendant combinator (whitespace)
            // For "g rect" with ancestors [svg, g, g2, rect] and parentIndex 3, rect matches part
            // 1. The loop below then tries part 0 at indexes 2, 1 and 0, nearest first, and stops
            // at the first match.
            if (compIndex == 0)
                return true;
            // Check for a match earlier in the ancestors
            for (int j = parentIndex - 1; j >= 0; j--) {
                if (matchesAtIndex(sel, compIndex - 1, ancestors, j))
                    return true;
            }
            return false;
        } else if (simp.combinator == 2) {
            // Child combinator (>)
            return matchesAtIndex(sel, compIndex - 1, ancestors, parentIndex - 1);
        } else {
            // Direct adjacent sibling combinator (+): examine the sibling before this node in its parent.
            int siblingIndex = indexInParent(ancestors, parentIndex, node);
            if (siblingIndex <= 0)
                return false;
            SvgContainer parent = node.parent;
            List<SvgObject> siblings = (List<SvgObject>) parent.getChildren();
            return matchesFromParent(sel, compIndex - 1, ancestors, parentIndex, (SvgElementBase) siblings.get(siblingIndex - 1));
        }
    }

    /*
     * Checks the simple selector at compIndex against the given element, which is a sibling
     * of ancestors[parentIndex], and then continues matching the rest of the selector.
     */
    public static boolean matchesFromParent(U2.Selector selector, int compIndex, ArrayList<SvgElementBase> ancestors, int parentIndex, SvgElementBase startElement) {
        // Works like matchesAtIndex for an element that is not itself in the ancestors list.
        U2.SimpleSelector simp = selector.simpleSelectors.get(compIndex);

        if (!matchesSimpleSelector(simp, ancestors, parentIndex, startElement))
            return false;

        // Check the combinator before this simple selector/component
        if (simp.combinator == 1) {  // Descendant combinator (whitespace)
            // If more parts remain, the loop below starts at parentIndex itself rather than one
            // above it, because ancestors[parentIndex] is this element's parent, not the element.
            if (compIndex == 0)
                return true;
            // Check for a match earlier in the ancestors
            for (int j = parentIndex; j >= 0; j--) {
                if (matchesAtIndex(selector, compIndex - 1, ancestors, j))
                    return true;
            }
            return false;
        } else if (simp.combinator == 2) {
            // Child combinator (>)
            return matchesAtIndex(selector, compIndex - 1, ancestors, parentIndex);
        } else {
            // Direct adjacent sibling combinator (+): examine the sibling before this element in its parent.
            int siblingIndex = indexInParent(ancestors, parentIndex, startElement);
            // Same rule as in matchesAtIndex: a first child, or an element whose parent does not
            // match the ancestors entry, has no earlier sibling.
            if (siblingIndex <= 0)
                return false;
            SvgContainer parent = startElement.parent;
            List<SvgObject> siblings = (List<SvgObject>) parent.getChildren();
            return matchesFromParent(selector, compIndex - 1, ancestors, parentIndex, (SvgElementBase) siblings.get(siblingIndex - 1));
        }
    }

    /*
     * Function to test whether a position in a list of ancestors matches a particular simple selector.
     */
    public static boolean matchesSimpleSelector(U2.SimpleSelector simp, ArrayList<SvgElementBase> ancestors, int elemIndex, SvgElementBase elem) {

        // Check element name
        if (simp.tag != null) {
            // "G" is compared ignoring case and matches any U2.Group element, not only by class
            // name.
            if (simp.tag.equalsIgnoreCase("G")) {
                if (!(elem instanceof U2.Group))
                    return false;
            } else {
                // Other tags are compared with the element class's simple name lower-cased under
                // Locale.US, so class Circle matches tag circle. The tag itself is not lower-cased
                // and must already be lower case.
                String thisElem = elem.getClass().getSimpleName().toLowerCase(Locale.US);
                if (!simp.tag.equals(thisElem))
                    return false;
            }
        }

        // Check attribute selectors (only "id" and "class" supported)
        if (simp.attribs != null) {
            // Every listed attribute must hold. A class test needs classNames to contain the
            // value, so class "a b" matches .b, and an element with no class names fails.
            for (U2.Attrib attrib : simp.attribs) {
                if (attrib.name == "id") {
                    if (!attrib.value.equals(elem.id))
                        return false;
                } else if (attrib.name == "class") {
                    if (elem.classNames == null)
                        return false;
                    if (!elem.classNames.contains(attrib.value))
                        return false;
                } else {
                    return false;
                }
            }
        }

        // Pseudo-class selectors (only "first-child" supported)
        if (simp.pseudos != null) {
            // Each pseudo must be first-child, and the element must be at index 0 in its parent.
            // An unknown parent gives -1, which also fails.
            for (String pseudo : simp.pseudos) {
                if (!pseudo.equals("first-child"))
                    return false;
                int x = indexInParent(ancestors, elemIndex, elem);
                if (x != 0)
                    return false;
            }
        }
        return true;
    }

    /*
     * Returns 0 if the item is the first child of a parent. Returns 1 if there is one prior sibling,
     * 2 if there are two prior siblings, and so on.
     * Returns -1 if current parent not known.
     */
    public static int indexInParent(ArrayList<SvgElementBase> ancestors, int elemIndex, SvgElementBase elem) {
        // A negative index means the list has no entry for the parent.
        if (elemIndex < 0)
            return -1;
        Object ancestor = ancestors.get(elemIndex);
        SvgContainer parent = elem.parent;
        // The element's parent must be the very object at ancestors[elemIndex], compared by
        // identity; otherwise the position is unknown.
        if (ancestor != parent)
            return -1;
        int index = 0;
        // Counts the children before elem, so a third child gives 2, comparing by identity.
        for (SvgObject child : (List<SvgObject>) parent.getChildren()) {
            if (child == elem)
                return index;
            index++;
        }
        return -1;
    }
}
