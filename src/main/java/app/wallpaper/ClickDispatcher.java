/*
 * Routes clicks from many unrelated lists and dialogs through one View.OnClickListener. Each
 * instance holds an integer kind, a target and a data object, and onClick casts both according to
 * kind and acts on them. Most kinds start an activity with extras read from data, several copy
 * formatted text to the clipboard, one shows an option sheet and one an alert. Kind 7 turns the
 * auto-click points being edited into a task stored with LitePal. All three fields are final, so
 * an instance repeats the same action for the same item on every click.
 */
package app.wallpaper;

import app.adapter.MultiTypeAdapter;
import app.adapter3.NoteListAdapter;
import app.adapter3.MixedListAdapter;
import app.autoclick.AutoClickStepRunnable;
import app.autoclick.TaskViewHolder;
import app.builders.MessageBuilder;
import app.camera.ActionDispatcher;
import app.dispatch7.MultiActionHandler;
import app.emoji.ContentAdapter;
import app.fileshare.FileInfo;
import app.fileshare.FragmentRefreshListener;
import app.text.UrlBuilder;
import app.imagesearch2.ImageSearchFragment;
import app.linuxcommand.LinuxCommandItem;
import app.linuxcommand.LinuxCommandViewHolder;
import app.location.LocationItem;
import app.location.LocationViewHolder;
import app.text.StringUtils;
import app.text.EditTextUtil;
import app.ui.handlers2.EntryInfo;
import app.ui3.OptionSheet;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.MultiTaskHandler;
import app.website.ShouluResult;
import app.website.WebsiteRecord;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.browse.videoBrowseActivity;
import com.elderex.toolbox.database.AutoClickTaskEntity;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.entity.avatar.AvatarCategory;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.entity.wallpaper.UnsplashPhoto;
import com.elderex.toolbox.entity.wallpaper.WallpaperCategory;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickService;
import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;
import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.light.LightActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import daldavel.callbacks.DaldaVelCallbacks;

import org.litepal.LitePal;

import weather.ForecastEntry;
import weather.SearchKeywordEntry;

import weather3.RankingFragment;
import weather3.Station;

/**
 * The kind, target type and data type must agree. If a kind is paired with objects of other types,
 * a ClassCastException is thrown when the view is clicked, not when the listener is built.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 16 each have their own case, and 17 or any other value
     * reaches the default branch that copies website weight text.
     */
    public final int kind;
    /**
     * The object the branch acts through, by kind: an adapter whose owner or host is the screen, a
     * view holder, the auto-click service, the light activity or a callbacks object.
     */
    public final Object target;
    /**
     * The clicked item or input, such as a photo, category, app, file, color string, or the name
     * EditText for kind 7.
     */
    public final Object data;

    /**
     * Stores the arguments as given, with kind first; the other constructor takes the same values
     * in a different order.
     */
    public ClickDispatcher(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Target and data are copied to locals and cast per case; every case ends in return, so
     * exactly one branch runs per click.
     */
    public final void onClick(View view) {
        Object target = this.target;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                ContentAdapter contentAdapter = (ContentAdapter) target;
                // The result of getClass() is discarded; the call only forces a
                // NullPointerException here when the adapter is null, before any work is done.
                contentAdapter.getClass();
                // The browser receives a one-element list and pos 0, so it shows only this photo.
                ArrayList photoList = new ArrayList();
                download_task photoTask = new download_task();
                UnsplashPhoto unsplashPhoto = (UnsplashPhoto) data;
                // The title is the alt description when present, otherwise the photo id.
                if (unsplashPhoto.getAlt_description() != null) {
                    photoTask.setTitle(unsplashPhoto.getAlt_description());
                } else {
                    photoTask.setTitle(unsplashPhoto.getId());
                }
                // Reads the "full" entry of the photo's URL map; if the map lacks that key, the
                // task path is null.
                photoTask.setPath(unsplashPhoto.getUrls().get("full"));
                // File type 1 is used for every single-image list this class builds.
                photoTask.setFileType(1);
                photoList.add(photoTask);
                // For this kind the adapter's owner must be a TopicPhotosFragment; requireContext
                // throws IllegalStateException if that fragment is detached.
                TopicPhotosFragment topicPhotosFragment = (TopicPhotosFragment) contentAdapter.owner;
                Intent photoIntent = new Intent(topicPhotosFragment.requireContext(), AvatarPicturesBrowseActivity.class);
                photoIntent.putExtra("list", photoList);
                photoIntent.putExtra("pos", 0);
                topicPhotosFragment.startActivity(photoIntent);
                return;
            case 1:
                ContentAdapter categoryAdapter = (ContentAdapter) target;
                categoryAdapter.getClass();
                // For kind 1 the owner is a CategoryFragment; the detail screen receives the
                // category id and name as extras.
                CategoryFragment categoryFragment = (CategoryFragment) categoryAdapter.owner;
                Intent categoryIntent = new Intent(categoryFragment.requireActivity(), WallpaperDetailActivity.class);
                WallpaperCategory wallpaperCategory = (WallpaperCategory) data;
                categoryIntent.putExtra("categoryId", wallpaperCategory.getId());
                categoryIntent.putExtra("categoryName", wallpaperCategory.getName());
                categoryFragment.startActivity(categoryIntent);
                return;
            case 2:
                MultiTypeAdapter rumorAdapter = (MultiTypeAdapter) target;
                rumorAdapter.getClass();
                // The adapter's host must be the RumorFrontActivity; the entry's link and title go
                // to the in-app browser.
                RumorFrontActivity rumorFrontActivity = (RumorFrontActivity) rumorAdapter.host;
                Intent rumorIntent = new Intent(rumorFrontActivity, urlBrowseActivity.class);
                EntryInfo entryInfo = (EntryInfo) data;
                rumorIntent.putExtra("url", entryInfo.link);
                rumorIntent.putExtra("title", entryInfo.title);
                rumorFrontActivity.startActivity(rumorIntent);
                return;
            case 3:
                ContentAdapter appAdapter = (ContentAdapter) target;
                appAdapter.getClass();
                AppManagerActivity appManagerActivity = (AppManagerActivity) appAdapter.owner;
                appManagerActivity.getClass();
                // Shows a sheet of four actions titled with the app name; the choice is handled by
                // an ActionDispatcher with kind 22 that holds the activity and the AppInfo.
                new OptionSheet(appManagerActivity, new String[]{"查看详情", "提取安装包", "提取图标", "分享应用"}, ((AppInfo) data).getAppName(), new ActionDispatcher(22, appManagerActivity, (AppInfo) data)).show();
                return;
            case 4:
                NoteListAdapter quakeAdapter = (NoteListAdapter) target;
                quakeAdapter.getClass();
                ForecastEntry forecastEntry = (ForecastEntry) data;
                // For magnitude 5.2 and location L the text is "5.2级地震 L"; it serves as both the
                // Bing search term and the page title.
                String quakeQuery = forecastEntry.magnitude + "级地震 " + forecastEntry.location;
                Context quakeContext = quakeAdapter.context;
                Intent quakeIntent = new Intent(quakeContext, urlBrowseActivity.class);
                quakeIntent.putExtra("url", "https://cn.bing.com/search?q=" + quakeQuery + "&form=QBLH");
                quakeIntent.putExtra("title", quakeQuery);
                quakeContext.startActivity(quakeIntent);
                return;
            case 5:
                NoteListAdapter keywordAdapter = (NoteListAdapter) target;
                keywordAdapter.getClass();
                Context keywordContext = keywordAdapter.context;
                Intent keywordIntent = new Intent(keywordContext, urlBrowseActivity.class);
                SearchKeywordEntry searchKeywordEntry = (SearchKeywordEntry) data;
                // The keyword is URL-encoded before it is concatenated into the query.
                keywordIntent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(searchKeywordEntry.keyword) + "&form=QBLH");
                keywordIntent.putExtra("title", searchKeywordEntry.keyword);
                keywordContext.startActivity(keywordIntent);
                return;
            case 6:
                ContentAdapter emojiAdapter = (ContentAdapter) target;
                emojiAdapter.getClass();
                // This is the same single-image browse as kind 0, but data is the image path
                // string itself and the title is fixed.
                ArrayList emojiList = new ArrayList();
                download_task emojiTask = new download_task();
                emojiTask.setTitle("表情图片");
                emojiTask.setPath((String) data);
                emojiTask.setFileType(1);
                emojiList.add(emojiTask);
                // For kind 6 the adapter's owner must be an ImageSearchFragment.
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) emojiAdapter.owner;
                Intent emojiIntent = new Intent(imageSearchFragment.requireContext(), AvatarPicturesBrowseActivity.class);
                emojiIntent.putExtra("list", emojiList);
                emojiIntent.putExtra("pos", 0);
                imageSearchFragment.startActivity(emojiIntent);
                return;
            case 7: {
                // Kind 7 saves the service's current click points as a named task. The target is
                // the AutoClickService and data is the EditText holding the typed name.
                AutoClickService service = (AutoClickService) target;
                service.getClass();
                String taskName = EditTextUtil.textOf((EditText) data);
                // A blank entry gets a name built from a fixed prefix and the current time
                // formatted as HH:mm:ss in the default locale; that name is also stored on the
                // service.
                if (taskName.isEmpty()) {
                    taskName = StringUtils.concat("自动任务_",
                            UrlBuilder.formatNow(new SimpleDateFormat("HH:mm:ss", Locale.getDefault())));
                }
                service.taskName = taskName;
                try {
                    Log.d("AutoClickService", "开始保存任务: " + taskName);
                    // The lookup runs before the new entity is saved. The returned list therefore
                    // holds only older records, and deleting it later cannot remove the new one.
                    List<AutoClickTaskEntity> sameNameTasks = LitePal.where("name = ?", taskName).find(AutoClickTaskEntity.class);
                    // Existing tasks with this name are deleted once the new one is saved, so a
                    // name maps to at most one stored task.
                    // Positions and order are synced before pointOrder and pointConfigs are read
                    // below.
                    service.syncPointPositions();
                    service.syncPointOrder();
                    AutoClickTask task = new AutoClickTask();
                    task.setId(String.valueOf(System.currentTimeMillis()));
                    task.setName(taskName);
                    task.setInterval(service.loopInterval);
                    // A loop count of 0 marks the task as looping and any other count stores loop
                    // false; the count itself is kept on the entity.
                    task.setLoop(service.loopCount == 0);
                    ArrayList primaryConfigs = new ArrayList<>();
                    ArrayList pointOrder = service.pointOrder;
                    HashMap pointConfigs = service.pointConfigs;
                    // 有顺序时按顺序取主操作点，否则取全部主操作点
                    if (!pointOrder.isEmpty()) {
                        // Only indices listed in pointOrder are used, in that order. An index with
                        // no config, or with a non-primary config, is skipped, and configs missing
                        // from the order are left out.
                        for (Integer index : (ArrayList<Integer>) pointOrder) {
                            ClickPointConfig config = (ClickPointConfig) pointConfigs.get(index);
                            if (config != null && config.isPrimaryOperation()) {
                                primaryConfigs.add(config);
                            }
                        }
                    } else {
                        // With no order, every primary config is taken in HashMap iteration order,
                        // which the map does not define.
                        for (ClickPointConfig config : (Collection<ClickPointConfig>) pointConfigs.values()) {
                            if (config.isPrimaryOperation()) {
                                primaryConfigs.add(config);
                            }
                        }
                    }
                    for (ClickPointConfig config : (ArrayList<ClickPointConfig>) primaryConfigs) {
                        AutoClickTask.ClickPoint point = AutoClickService.toClickPoint(config);
                        // Closing text for the log line; for swipes it is replaced below so the
                        // end point is logged too.
                        String suffix = ")";
                        // 无效坐标时回退到屏幕中心
                        if (point.getX() <= 0.0F || point.getY() <= 0.0F) {
                            Log.e("AutoClickService", "检测到无效坐标: (" + point.getX() + ","
                                    + point.getY() + ") 点类型: " + point.getType());
                            // Worked case on a 1080x2340 display: x 0 becomes 1080 / 2 = 540 and y
                            // -5 becomes 2340 / 2 = 1170. Integer division drops the half pixel on
                            // odd sizes.
                            Display display = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            Point screenSize = new Point();
                            display.getSize(screenSize);
                            // Each axis is replaced on its own, so a point with a valid x and a
                            // bad y keeps its x.
                            if (point.getX() <= 0.0F) {
                                point.setX(screenSize.x / 2);
                            }
                            if (point.getY() <= 0.0F) {
                                point.setY(screenSize.y / 2);
                            }
                            Log.d("AutoClickService", "坐标已修正为: (" + point.getX() + "," + point.getY() + ")");
                        }
                        // 滑动终点无效时回退到屏幕四分之三处
                        if (point.getType() == 1 && (point.getEndX() <= 0.0F || point.getEndY() <= 0.0F)) {
                            Log.e("AutoClickService", "检测到无效滑动终点坐标: ("
                                    + point.getEndX() + "," + point.getEndY() + ")");
                            Display display = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            Point screenSize = new Point();
                            display.getSize(screenSize);
                            if (point.getEndX() <= 0.0F) {
                                // On the same 1080x2340 display a bad end x becomes 1080 * 3 / 4 =
                                // 810 and a bad end y becomes 2340 * 3 / 4 = 1755. Multiplying
                                // before dividing keeps the fraction from being lost early.
                                point.setEndX(screenSize.x * 3 / 4);
                            }
                            if (point.getEndY() <= 0.0F) {
                                point.setEndY(screenSize.y * 3 / 4);
                            }
                            Log.d("AutoClickService", "滑动终点坐标已修正为: ("
                                    + point.getEndX() + "," + point.getEndY() + ")");
                        }
                        // Both y values are lowered by the status bar height after the fallbacks,
                        // so a corrected y of 1170 with a 63-pixel bar is stored as 1107. End y is
                        // shifted for non-swipe points as well.
                        float topOffset = com.bumptech.glide.MiscHelpers.getStatusBarHeight();
                        point.setY(point.getY() - topOffset);
                        point.setEndY(point.getEndY() - topOffset);
                        task.addClickPoint(point);
                        StringBuilder builder = new StringBuilder()
                                .append("添加点击点: 类型=")
                                .append(point.getType()).append(", 坐标=(").append(point.getX())
                                .append(",").append(point.getY());
                        if (point.getType() == 1) {
                            suffix = "), 终点=(" + point.getEndX() + "," + point.getEndY() + ")";
                        }
                        Log.d("AutoClickService", builder.append(suffix).toString());
                    }
                    // The entity stores the whole task as Gson JSON, keeps the loop count and
                    // interval in their own columns, and sets both creation and update time to
                    // now.
                    AutoClickTaskEntity entity = new AutoClickTaskEntity();
                    entity.setTaskId(task.getId());
                    entity.setName(taskName);
                    entity.setConfigJson(service.gson.toJson(task));
                    entity.setLoopCount(service.loopCount);
                    entity.setLoopInterval(service.loopInterval);
                    entity.setCreateTime(new Date());
                    entity.setUpdateTime(new Date());
                    // Old records with the same name are deleted, and the broadcast is sent, only
                    // when the save succeeds; a failed save leaves the previous task in place.
                    if (entity.save()) {
                        if (!sameNameTasks.isEmpty()) {
                            Log.d("AutoClickService", "发现同名任务，删除原有任务: " + taskName);
                            for (AutoClickTaskEntity oldEntity : sameNameTasks) {
                                oldEntity.delete();
                            }
                        }
                        AppUtils.showFadingToast(service, "任务已保存");
                        Log.d("AutoClickService", "任务保存成功: " + taskName);
                        service.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_TASK_SAVED"));
                    } else {
                        AppUtils.showFadingToast(service, "保存失败");
                        Log.e("AutoClickService", "任务保存失败: " + taskName);
                    }
                } catch (Exception e) {
                    Log.e("AutoClickService",
                            MessageBuilder.startWith(e, "保存任务异常: ").append(e.getMessage()).toString());
                    // Any exception thrown while syncing, building or saving ends here, and its
                    // message is shown in the toast.
                    AppUtils.showFadingToast(service, "保存失败: " + e.getMessage());
                }
                // Runs after success, failure or exception alike, so the save dialog always
                // closes.
                service.saveDialog.dismiss();
                // The follow-up step, an AutoClickStepRunnable with code 2 for the service, is
                // posted 500 ms later to a Handler bound to the calling thread's looper.
                new Handler().postDelayed(new AutoClickStepRunnable(service, 2), 500L);
                return;
            }
            case 8:
                // The holder's adapter host runs the clicked task; when the host is null the click
                // does nothing.
                MultiActionHandler multiActionHandler = (MultiActionHandler) ((TaskViewHolder) target).adapter.host;
                if (multiActionHandler != null) {
                    multiActionHandler.runTask((AutoClickTask) data);
                    return;
                }
                return;
            case 9:
                DaldaVelCallbacks callbacks = (DaldaVelCallbacks) target;
                callbacks.getClass();
                // Shows an alert on the main thread with the sniffed string as its message and
                // open and copy buttons. The MultiTaskHandler with kind 19 receives that same
                // string and the callbacks object.
                DialogManager.getInstance().showAlertOnMainThread(new MultiTaskHandler(19, callbacks, (String) data, false), ((searchAllActivity) callbacks.target).self, "嗅探到资源", (String) data, "打开", "复制", "", true);
                return;
            case 10:
                ContentAdapter avatarAdapter = (ContentAdapter) target;
                avatarAdapter.getClass();
                // For kind 10 the owner is an AvatarCategoryActivity; the list screen receives the
                // category id from get_id and its name.
                AvatarCategoryActivity avatarCategoryActivity = (AvatarCategoryActivity) avatarAdapter.owner;
                Intent avatarIntent = new Intent(avatarCategoryActivity, AvatarListActivity.class);
                AvatarCategory avatarCategory = (AvatarCategory) data;
                avatarIntent.putExtra("categoryId", avatarCategory.get_id());
                avatarIntent.putExtra("categoryName", avatarCategory.getName());
                avatarCategoryActivity.startActivity(avatarIntent);
                return;
            case 11:
                LightActivity lightActivity = (LightActivity) target;
                lightActivity.getClass();
                // Color.parseColor accepts strings like "#FF8800" or a known color name and throws
                // IllegalArgumentException for anything else; applyColor then uses the new color.
                lightActivity.color = Color.parseColor((String) data);
                lightActivity.applyColor();
                return;
            case 12:
                // The item's detail field is opened as the browser URL, started from the holder's
                // item view context.
                Context commandContext = ((LinuxCommandViewHolder) target).itemView.getContext();
                LinuxCommandItem linuxCommandItem = (LinuxCommandItem) data;
                Intent commandIntent = new Intent(commandContext, urlBrowseActivity.class);
                commandIntent.putExtra("url", linuxCommandItem.detail);
                commandIntent.putExtra("title", linuxCommandItem.title);
                ((LinuxCommandViewHolder) target).itemView.getContext().startActivity(commandIntent);
                return;
            case 13: {
                // The adapter's header must be a FragmentRefreshListener; when it is null the
                // click is ignored.
                FragmentRefreshListener fragmentRefreshListener = (FragmentRefreshListener) ((MixedListAdapter) target).header;
                if (fragmentRefreshListener != null) {
                    Fragment fragment = fragmentRefreshListener.fragment;
                    fragment.getClass();
                    FileInfo fileInfo = (FileInfo) data;
                    String fileType = fileInfo.type;
                    // A null file type throws NullPointerException here, before the string switch.
                    fileType.getClass();
                    String filePath = fileInfo.path;
                    // Matching is exact and case-sensitive: "audio", "image" and "video" open the
                    // in-app players or gallery, and every other type goes to openOrShareFile.
                    switch (fileType) {
                        case "audio": {
                            Intent audioIntent = new Intent(fragment.requireContext(), musicBrowseActivity.class);
                            audioIntent.putExtra("path", filePath);
                            fragment.startActivity(audioIntent);
                            break;
                        }
                        case "image": {
                            Intent imageIntent = new Intent(fragment.requireContext(), galleryPicturesBrowseActivity.class);
                            imageIntent.putExtra("pos", 0);
                            ArrayList imageList = new ArrayList();
                            download_task imageTask = new download_task();
                            // The gallery title is the file's last path segment, for example
                            // "b.jpg" for "/a/b.jpg".
                            imageTask.setTitle(new File(filePath).getName());
                            imageTask.setPath(filePath);
                            imageTask.setFileType(1);
                            imageList.add(imageTask);
                            imageIntent.putExtra("list", imageList);
                            fragment.startActivity(imageIntent);
                            break;
                        }
                        case "video": {
                            Intent videoIntent = new Intent(fragment.requireContext(), videoBrowseActivity.class);
                            videoIntent.putExtra("path", filePath);
                            fragment.startActivity(videoIntent);
                            break;
                        }
                        default:
                            CommonUtils.openOrShareFile(fragment.requireContext(), filePath, false);
                            break;
                    }
                }
                return;
            }
            case 14:
                // Copies the location's detail text under the label "地址"; the toast uses the
                // clicked view's context.
                Context locationContext = ((LocationViewHolder) target).itemView.getContext();
                LocationItem locationItem = (LocationItem) data;
                ((ClipboardManager) locationContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("地址", locationItem.detail));
                AppUtils.showFadingToast(view.getContext(), "已复制地址");
                return;
            case 15:
                // Kind 15 expects the adapter2 MultiTypeAdapter, whose host is a RankingFragment.
                app.adapter2.MultiTypeAdapter rankingAdapter = (app.adapter2.MultiTypeAdapter) target;
                rankingAdapter.getClass();
                RankingFragment rankingFragment = (RankingFragment) rankingAdapter.host;
                Intent weatherIntent = new Intent(rankingFragment.requireActivity(), urlBrowseActivity.class);
                Station station = (Station) data;
                StringBuilder stationBuilder = new StringBuilder().append(station.name);
                String city = station.code;
                // The search term and the title both combine the station name, its code and the
                // word 天气. The title is built in a fresh builder, so the search builder is not
                // reused.
                weatherIntent.putExtra("url", "https://cn.bing.com/search?q=" + UrlBuilder.appendAndBuild(stationBuilder, city, "天气") + "&form=QBLH");
                weatherIntent.putExtra("title", StringUtils.appendAll(new StringBuilder(), station.name, city, "天气"));
                rankingFragment.startActivity(weatherIntent);
                return;
            case 16:
                ((app.listeners.MultiTypeAdapter) target).getClass();
                ShouluResult shouluResult = (ShouluResult) data;
                // Copies a two-line summary with the platform name, then the indexed count, for
                // example "平台: X\n收录数: 120".
                StringBuilder shouluText = MessageBuilder.builderOf("平台: ", shouluResult.name, "\n收录数: ");
                shouluText.append(shouluResult.value);
                String shouluInfo = shouluText.toString();
                Context shouluContext = view.getContext();
                ((ClipboardManager) shouluContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("网站收录", shouluInfo));
                AppUtils.showFadingToast(shouluContext, "已复制到剪贴板");
                return;
            // Reached for kind 17 and for any value without its own case. It copies four labelled
            // lines taken from title, note, url and date, in that order.
            default:
                ((app.listeners.MultiTypeAdapter) target).getClass();
                WebsiteRecord websiteRecord = (WebsiteRecord) data;
                StringBuilder weightText = MessageBuilder.builderOf("平台: ", websiteRecord.title, "\n类型: ");
                weightText.append(websiteRecord.note);
                weightText.append("\n权重: ");
                weightText.append(websiteRecord.url);
                weightText.append("\n日访问量: ");
                weightText.append(websiteRecord.date);
                String weightInfo = weightText.toString();
                Context weightContext = view.getContext();
                ((ClipboardManager) weightContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("网站权重", weightInfo));
                AppUtils.showFadingToast(weightContext, "已复制到剪贴板");
                return;
        }
    }

    /**
     * Sets the same fields as the first constructor but takes target and data first and kind last;
     * the third int is not stored.
     */
    public ClickDispatcher(Object target, Object data, int ignored, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }
}
