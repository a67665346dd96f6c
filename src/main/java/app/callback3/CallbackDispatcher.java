/*
 * Routes callbacks from dialogs, permission prompts, media pickers, HTTP requests, a login flow
 * and the app-compat toolbar and menus to screens and fragments across the app, through one class
 * that implements all of their listener interfaces. Each instance pairs a target object with an
 * integer kind. A callback casts target to the type its kind branch expects and acts on it, so the
 * pair chosen at construction must match the callbacks that instance will receive. Network
 * callbacks parse the JSON body inside the callback, fill a list on the target, then post the
 * screen update to the main thread as a small runnable. The login callbacks share one loading
 * dialog: onFinish opens it, onComplete changes its text, and onError or onCancelled closes it.
 */
package app.callback3;

import app.account.LoginListener;
import app.callback2.ActionHandler;
import app.ThemedActivity;
import app.imageweb.BrowseFragment;
import androidx.core.content.ContextCompat;
import app.format.CountFormatter;
import app.dispatch7.FragmentRunnable;
import app.dispatch7.GoldReserveFragment;
import app.dispatch7.GoldUpdateTask;
import app.dispatch7.ReserveRecord;
import app.toolbox.callbacks.MultiCallback;
import host.ActionCallback;
import host.Holder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import okhttp3.Call;
import app.net.HttpCallback;
import okhttp3.Response;
import app.image.SelectionListener;
import menu.ChangeListener;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuCallback;
import http.HttpClient;
import network.RequestCallback;
import app.parser.ParserResourceCallback;
import app.dispatch6.QueueFragment;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import app.report.ErrorReporter;
import app.callbacks2.SubmitResultRunnable;
import app.callbacks4.CallbackAdapter;
import app.text.UrlBuilder;
import app.task2.TaskAction;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.OptionsScreen;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.CommonUtils;
import androidx.core.view.MenuProvider;
import weather.EarthquakeListFragment;
import weather.ForecastEntry;
import weather.ProgressHideTask;
import app.task3.UiTask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.ColorPicker.ColorPickerActivity;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.altitude.AltitudeActivity;
import com.elderex.toolbox.functions.assets.AddAssetActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher
        implements DialogController, RequestCallback, HttpCallback, LoginListener, DialogActionCallback, SelectionListener, ChangeListener, MenuCallback {
    /**
     * Selects the branch taken by every multi-case callback, and with it the type target is cast
     * to. Kinds that no switch names fall into each switch's default branch, so the default type
     * must be the one actually stored.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Its runtime type must match the branch reached; for
     * example, kind 12 needs an addDayActivity in both onResponse and onFailure, or the cast
     * throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(TaskAction taskAction) {
        // The loading dialog opened in onFinish is closed before the failure is reported.
        // onCancelled does the same.
        DialogManager.getInstance().dismissLoadingDialog();
        // The failure message is taken from taskAction.target as a String and appended to the
        // fixed prefix before the reporter shows it on the login screen.
        ThemedActivity self = ((fastLoginActivity) this.target).self;
        ErrorReporter.report(new StringBuilder("登录失败："), (String) taskAction.target, self);
    }

    @Override
    public final void onPrepareMenu(MenuBuilder menuBuilder) {
        // While the overflow menu is showing, the menu is left alone. Otherwise it is built again
        // from the toolbar's menu providers (fragments included) through the public API.
        Toolbar toolbar = (Toolbar) this.target;
        if (!toolbar.isOverflowMenuShowing()) {
            toolbar.invalidateMenu();
        }
    }

    @Override
    public final void onConfirm() {
        // Kind 1 deletes queued tasks with the flag false. Every other kind opens the music
        // browser on the extractor's output path. onNeutral mirrors this switch but passes true
        // for the queue and opens or shares the file instead.
        switch (this.kind) {
            case 1:
                QueueFragment.deleteTasks((QueueFragment) this.target, false);
                return;
            default:
                VideoAudioExtractorActivity videoAudioExtractorActivity = (VideoAudioExtractorActivity) this.target;
                // The intent is built from the activity's own context, held in self, and carries
                // the output path under "path" for the browser to open.
                Intent intent = new Intent(videoAudioExtractorActivity.self, musicBrowseActivity.class);
                intent.putExtra("path", videoAudioExtractorActivity.outputPath);
                videoAudioExtractorActivity.startActivity(intent);
                return;
        }
    }

    @Override
    public final void onNeutral() {
        switch (this.kind) {
            case 1:
                // Same call as in onConfirm's kind 1 except for the true flag, so confirm and
                // neutral buttons choose between the two delete modes.
                QueueFragment.deleteTasks((QueueFragment) this.target, true);
                return;
            default:
                VideoAudioExtractorActivity videoAudioExtractorActivity = (VideoAudioExtractorActivity) this.target;
                String path = videoAudioExtractorActivity.outputPath;
                // The trailing true is passed straight through to openOrShareFile together with
                // the extractor's output path.
                CommonUtils.openOrShareFile(
                        videoAudioExtractorActivity.self,
                        path,
                        true);
                return;
        }
    }

    @Override
    public final void onCancelled() {
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(((fastLoginActivity) this.target).self, "登录取消");
    }

    @Override
    public final void onFinish() {
        // The dialog opened here stays up through onComplete, which only rewrites its message.
        // Only onError and onCancelled dismiss it.
        DialogManager.getInstance().showLoadingDialog(((fastLoginActivity) this.target).self, "获取信息中");
    }

    @Override
    public final void onSelectionChanged(ArrayList selection) {
        Object target = this.target;
        // Kinds 7, 17 and 22 use only the first picked item and ignore an empty list. Kind 15
        // takes the whole selection. Any other kind is the asset icon picker.
        switch (this.kind) {
            case 7:
                if (!selection.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) selection.get(0);
                    ColorPickerActivity colorPickerActivity = (ColorPickerActivity) target;
                    Uri uri = CountFormatter.toUri(colorPickerActivity.self, localMedia.getAvailablePath());
                    // toUri can hand back null. The image is loaded only when a Uri came back;
                    // otherwise the pick is dropped without a message.
                    if (uri != null) {
                        colorPickerActivity.loadImage(uri);
                    }
                }
                return;
            case 15: {
                ImageFormatConverterActivity imageFormatConverterActivity = (ImageFormatConverterActivity) target;
                // The list is cleared first, so it mirrors exactly the new selection rather than
                // growing across picks. This branch converts getPath, while the others use
                // getAvailablePath.
                imageFormatConverterActivity.imageUris.clear();
                for (LocalMedia localMedia : (ArrayList<LocalMedia>) selection) {
                    imageFormatConverterActivity.imageUris.add(CountFormatter.toUri(imageFormatConverterActivity.self, localMedia.getPath()));
                }
                // Points at the last picked image: three picks give index 2. An empty selection
                // leaves the list empty and the index at -1, and updateViews runs in either case.
                imageFormatConverterActivity.currentIndex = imageFormatConverterActivity.imageUris.size() - 1;
                imageFormatConverterActivity.updateViews();
                return;
            }
            case 17:
                if (!selection.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) selection.get(0);
                    VideoMuteActivity videoMuteActivity = (VideoMuteActivity) target;
                    // videoUri must be set before startMuting runs, since muting works on the
                    // field set here.
                    videoMuteActivity.videoUri = CountFormatter.toUri(videoMuteActivity.self, localMedia.getAvailablePath());
                    videoMuteActivity.startMuting();
                }
                return;
            case 22:
                if (!selection.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) selection.get(0);
                    ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) target;
                    Uri uri = CountFormatter.toUri(imageToBase64Activity.self, localMedia.getAvailablePath());
                    if (uri != null) {
                        try {
                            // The dialog is shown before the load is queued. UiTask kind 3 does
                            // the loading on the executor. If submitting the task throws, the
                            // catch closes the dialog and reports the error, so the dialog is not
                            // left open.
                            DialogManager.getInstance().showLoadingDialog(imageToBase64Activity, "正在加载图片...");
                            imageToBase64Activity.executor.execute(new UiTask(3, imageToBase64Activity, uri));
                        } catch (Exception e) {
                            DialogManager.getInstance().dismissLoadingDialog();
                            ErrorReporter.reportWithException(e, new StringBuilder("图片打开失败："), imageToBase64Activity.self);
                        }
                    }
                }
                return;
            default:
                // The null check appears only in this branch. The real path must be non-empty and
                // point to an existing file, or nothing is cropped.
                if (selection != null && !selection.isEmpty()) {
                    String realPath = ((LocalMedia) selection.get(0)).getRealPath();
                    if (!TextUtils.isEmpty(realPath)) {
                        SimpleDateFormat simpleDateFormat = AddAssetActivity.dateFormat;
                        AddAssetActivity addAssetActivity = (AddAssetActivity) target;
                        File file = new File(realPath);
                        if (!file.exists()) {
                            AppUtils.showFadingToast(addAssetActivity.self, "图片文件不存在");
                            return;
                        }
                        // A random UUID name gives each crop its own file in the cache directory,
                        // so a new crop never overwrites an earlier result.
                        String cropFileName = UUID.randomUUID().toString() + ".jpg";
                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionQuality(80);
                        options.setStatusBarColor(ContextCompat.getColor(addAssetActivity, 2131099684));
                        options.setToolbarColor(ContextCompat.getColor(addAssetActivity, 2131099684));
                        options.setToolbarWidgetColor(ContextCompat.getColor(addAssetActivity, 2131100695));
                        // The crop is locked to a square (1:1) and saved as JPEG at quality 80.
                        // The result is delivered to the activity's iconLauncher rather than to
                        // onActivityResult.
                        UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(addAssetActivity.getCacheDir(), cropFileName))).withOptions(options).withAspectRatio(1.0f, 1.0f).start(addAssetActivity, addAssetActivity.iconLauncher);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onComplete(JSONObject jSONObject) {
        // Rewrites the loading text shown by onFinish. The dialog itself stays open while the next
        // request runs.
        DialogManager.getInstance().updateLoadingMessage(((fastLoginActivity) this.target).self, "获取QQ信息");
        String optString = jSONObject.optString("figureurl_2", "");
        System.out.println("QQ头像 = " + optString);
        System.out.println("QQ登录完成 = " + jSONObject);
        // Nickname and avatar URL are stored in the default MMKV instance. A missing field is
        // stored as an empty string instead of throwing, because optString supplies the default.
        MMKV.defaultMMKV().encode("userName", jSONObject.optString("nickname", ""));
        MMKV.defaultMMKV().encode("icon", jSONObject.optString("figureurl_2", ""));
        // Copies the open id saved earlier by the login step into the key read by the rest of the
        // profile code.
        MMKV.defaultMMKV().encode("qq_openid", MMKV.defaultMMKV().getString("qq_open_id", ""));
        String accessToken = MMKV.defaultMMKV().decodeString("qq_access_token", "");
        int defaultFlag = fastLoginActivity.DEFAULT_FLAG;
        // Only a mask is logged: "***" when a token is present and an empty string otherwise, so
        // the token itself never reaches the log.
        System.out.println("QQ的token = " + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        // Asks the graph service which account the stored access token belongs to. The reply goes
        // to MultiCallback kind 4, bound to the same login activity, which continues the login.
        HttpClient.getInstance().get(UrlBuilder.build("https://graph.qq.com/oauth2.0/me?access_token=", accessToken, "&unionid=1"), new MultiCallback((fastLoginActivity) this.target, 4));
    }

    @Override
    public final void onMenuStateChanged(MenuBuilder menu, boolean allMenusAreClosing) {
        // Holders are keyed by their root menu, so a submenu event is mapped to its root before
        // the lookup. The match uses identity (==), not equals.
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        ActionCallback actionCallback = (ActionCallback) this.target;
        Holder[] holders = actionCallback.holders;
        // A null holders array is read as length 0, so the loop is skipped and no holder is
        // updated.
        int length = holders != null ? holders.length : 0;
        Holder holder = null;
        for (int i = 0; i < length; i++) {
            Holder candidate = holders[i];
            if (candidate != null && candidate.menu == menu) {
                holder = candidate;
                break;
            }
        }
        // For a submenu, the holder is first swapped to the root menu and then updated as if all
        // menus were closing. For the root menu, the caller's flag is passed through unchanged.
        if (holder != null) {
            if (isSubMenu) {
                actionCallback.swapHolder(holder.position, holder, rootMenu);
                actionCallback.updateHolder(holder, true);
            } else {
                actionCallback.updateHolder(holder, allMenusAreClosing);
            }
        }
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void dismiss() {
    }

    // Reed-Solomon error correction over the field held in target; fixes the received words in place.
    // zxing's decoder does the whole correction (syndromes, Euclid, Chien search, Forney); the
    // field's tables and polynomials are not public outside zxing.
    public void decodeReedSolomon(int twoS, int[] received) throws ReedSolomonException {
        // twoS is the number of error-correction symbols, so up to twoS/2 symbol errors can be
        // corrected: with twoS = 10, five bad symbols are fixed in place. More errors make the
        // decoder throw ReedSolomonException, which passes to the caller.
        new ReedSolomonDecoder((GenericGF) this.target).decode(received, twoS);
    }

    @Override
    public final void onCancelClick() {
    }

    @Override
    public final boolean onMenuItemClick(MenuBuilder menu, MenuItem item) {
        Toolbar toolbar = (Toolbar) this.target;
        // Returns false in every case, so menu clicks are never consumed here and the menu goes on
        // handling them.
        return false;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean onMenuOpened(MenuBuilder menu) {
        // Only the root menu is reported to the window callback; submenus return true without it.
        if (menu == menu.getRootMenu()) {
            ActionCallback actionCallback = (ActionCallback) this.target;
            if (actionCallback.featureEnabled) {
                Window.Callback callback = actionCallback.window.getCallback();
                // The callback is told only when the feature flag is set and isHandlingMenu is
                // false, using the support action bar feature id. The method still returns true in
                // every case.
                if (callback != null && !actionCallback.isHandlingMenu) {
                    callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
            }
        }
        return true;
    }

    @Override
    public final void onResponse(Response httpResponse) throws IOException {
        // Kind 2 hands the result to the UI thread as SubmitResultRunnable 0. The matching failure
        // path in onFailure posts 1, so the runnable can tell the two apart.
        switch (this.kind) {
            case 2:
                ((AppCompatActivity) ((OptionsScreen) this.target).host).runOnUiThread(new SubmitResultRunnable(this, 0));
                return;
            case 12:
                addDayActivity addDayActivity = (addDayActivity) this.target;
                try {
                    // titleText takes the raw body first. Only when the text contains "content" is
                    // it parsed and replaced by that field: {"content":"abc"} gives "abc", while a
                    // plain-text body stays as it is. A JSON error after the first assignment
                    // leaves the raw body in place.
                    String body = httpResponse.body().string();
                    addDayActivity.titleText = body;
                    if (body.contains("content")) {
                        addDayActivity.titleText = new JSONObject(addDayActivity.titleText).getString("content");
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Any other kind handles the earthquake list. getInt and getString throw when a
                // key is missing, and the catch below swallows that after printing the trace.
                EarthquakeListFragment earthquakeListFragment = (EarthquakeListFragment) this.target;
                try {
                    String body = httpResponse.body().string();
                    JSONObject response = new JSONObject(body);
                    // A code other than 200 leaves the items untouched and posts no UI task, so
                    // the progress indicator is not hidden on that path.
                    if (response.getInt("code") == 200) {
                        JSONArray data = response.getJSONArray("data");
                        // The list is cleared and refilled in this callback before anything is
                        // posted, so the UI task sees the complete new list.
                        earthquakeListFragment.items.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            ForecastEntry forecastEntry = new ForecastEntry();
                            forecastEntry.magnitude = item.getString("leve");
                            forecastEntry.time = item.getString("addtime");
                            forecastEntry.latitude = item.getString("weidu");
                            forecastEntry.longitude = item.getString("jingdu");
                            forecastEntry.depth = item.getString("shendu");
                            // The value is discarded, but getString still throws when "tourl" is
                            // absent, so an entry without it aborts parsing of the whole response.
                            item.getString("tourl");
                            forecastEntry.location = item.getString("weizhi");
                            earthquakeListFragment.items.add(forecastEntry);
                        }
                        // ProgressHideTask 1 marks success. The network failure in onFailure posts
                        // 0 through a main-looper Handler instead.
                        earthquakeListFragment.requireActivity().runOnUiThread(new ProgressHideTask(this, 1));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        switch (this.kind) {
            case 2:
                ((AppCompatActivity) ((OptionsScreen) this.target).host).runOnUiThread(new SubmitResultRunnable(this, 1));
                return;
            case 12:
                ((addDayActivity) this.target).titleText = "别在雨中沉思，别在黑暗中落泪";
                return;
            default:
                exception.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new ProgressHideTask(this, 0));
                return;
        }
    }

    @Override
    public final void onFailure(Call httpCall, IOException e) {
        // Network-level failure of the gold reserve request. FragmentRunnable 1 is posted here,
        // and 0 is posted for a response that fails the status or body check below.
        Log.e("CountryGoldReserve", "请求世界黄金储备数据失败", e);
        new Handler(Looper.getMainLooper()).post(new FragmentRunnable(this, 1));
    }

    @Override
    public final void onResponse(Call httpCall, Response httpResponse) throws IOException {
        // Needs both a 2xx status and a body. The body is read once as a string, and that string
        // is logged and then parsed.
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            String body = httpResponse.body().string();
            Log.d("CountryGoldReserve", "世界黄金储备数据响应: " + body);
            GoldReserveFragment goldReserveFragment = (GoldReserveFragment) this.target;
            try {
                JSONObject response = new JSONObject(body);
                // optInt defaults to 500, so a reply without a code field counts as an API error
                // rather than a parse error.
                int code = response.optInt("code", 500);
                if (code == 200) {
                    // A missing or non-array "data" yields null. The list is then only cleared and
                    // the result still counts as a success with zero entries.
                    JSONArray data = response.optJSONArray("data");
                    ArrayList items = goldReserveFragment.items;
                    items.clear();
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            ReserveRecord reserveRecord = new ReserveRecord();
                            // The id is discarded, but getInt throws if it is missing or not
                            // numeric, which sends the whole response to the parse-error branch.
                            item.getInt("id");
                            reserveRecord.date = item.getString("times");
                            reserveRecord.country = item.getString("name");
                            reserveRecord.value = item.getDouble("value");
                            reserveRecord.change = item.getDouble("change_value");
                            items.add(reserveRecord);
                        }
                    }
                    Log.d("CountryGoldReserve", "世界黄金储备数据加载成功，数据条数: " + items.size());
                    // GoldUpdateTask codes: 0 means loaded, 1 means the API returned an error
                    // code, and 2 means the body could not be parsed. All three are posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new GoldUpdateTask(goldReserveFragment, 0));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("API返回错误: ");
                sb.append(response.optString("msg"));
                Log.e("CountryGoldReserve", sb.toString());
                new Handler(Looper.getMainLooper()).post(new GoldUpdateTask(goldReserveFragment, 1));
                return;
            } catch (Exception e) {
                Log.e("CountryGoldReserve", "解析数据出错", e);
                new Handler(Looper.getMainLooper()).post(new GoldUpdateTask(goldReserveFragment, 2));
                return;
            }
        }
        Log.e("CountryGoldReserve", "网络请求失败: " + httpResponse.message());
        new Handler(Looper.getMainLooper()).post(new FragmentRunnable(this, 0));
    }

    @Override
    public final void onPositiveClick() {
        // Kinds 6, 8, 9, 10, 14, 16 and 23 differ only in the cast. Each opens the system
        // app-details settings page for this package so permissions can be granted there. Kind 19
        // asks for location, kind 20 starts resource sniffing, and any other kind turns off the
        // pattern lock.
        Object target = this.target;
        switch (this.kind) {
            case 6: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                torroRexActivity denoiseActivity = (torroRexActivity) target;
                intent.setData(Uri.fromParts("package", denoiseActivity.getPackageName(), null));
                denoiseActivity.startActivity(intent);
                return;
            }
            case 8: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                imageEnhancementActivityV2 enhancementActivity = (imageEnhancementActivityV2) target;
                intent.setData(Uri.fromParts("package", enhancementActivity.getPackageName(), null));
                enhancementActivity.startActivity(intent);
                return;
            }
            case 9: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                BrowseFragment browseFragment = (BrowseFragment) target;
                // The package name comes from the fragment's host activity, while the intent is
                // started from the fragment itself.
                intent.setData(Uri.fromParts("package", browseFragment.requireActivity().getPackageName(), null));
                browseFragment.startActivity(intent);
                return;
            }
            case 10: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                EvnoTecActivity evnoTecActivity = (EvnoTecActivity) target;
                intent.setData(Uri.fromParts("package", evnoTecActivity.getPackageName(), null));
                evnoTecActivity.startActivity(intent);
                return;
            }
            case 14: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                VideoCompressorActivity videoCompressorActivity = (VideoCompressorActivity) target;
                intent.setData(Uri.fromParts("package", videoCompressorActivity.getPackageName(), null));
                videoCompressorActivity.startActivity(intent);
                return;
            }
            case 16: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                QRGeneratorActivity qRGeneratorActivity = (QRGeneratorActivity) target;
                intent.setData(Uri.fromParts("package", qRGeneratorActivity.getPackageName(), null));
                qRGeneratorActivity.startActivity(intent);
                return;
            }
            case 19: {
                AltitudeActivity altitudeActivity = (AltitudeActivity) target;
                DialogManager permissionRequest = new DialogManager(altitudeActivity);
                // Both fine and coarse location are requested together. The outcome goes to
                // MultiCallback kind 19 bound to the same altitude screen.
                permissionRequest.addPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                permissionRequest.requestPermissions(new MultiCallback(altitudeActivity, 19));
                return;
            }
            case 20: {
                ParserResourceCallback resourceCallback = (ParserResourceCallback) target;
                ParserResource parserResource = resourceCallback.activity;
                // The URL is pulled out of whatever text is in the search box. A null or empty
                // result shows a toast instead of opening the browser.
                String url = ParserResource.extractUrl(parserResource, parserResource.binding.searchInput.getText().toString());
                if (TextUtils.isEmpty(url)) {
                    AppUtils.showFadingToast(resourceCallback.activity, "未找到有效的网址");
                } else {
                    Intent intent = new Intent(resourceCallback.activity, urlBrowseActivity.class);
                    // Opens the in-app browser on the found URL with sniffer mode on and a fixed
                    // title.
                    intent.putExtra("sniffer_mode", true);
                    intent.putExtra("title", "资源嗅探");
                    intent.putExtra("url", url);
                    resourceCallback.activity.startActivity(intent);
                }
                return;
            }
            case 23: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ImageWatermarkActivity imageWatermarkActivity = (ImageWatermarkActivity) target;
                intent.setData(Uri.fromParts("package", imageWatermarkActivity.getPackageName(), null));
                imageWatermarkActivity.startActivity(intent);
                return;
            }
            default: {
                ((SharedPreferences) CallbackAdapter.getInstance().payload).edit().remove("pattern_password").putBoolean("is_pattern_set", false).apply();
                SafeBoxActivity safeBoxActivity = (SafeBoxActivity) target;
                AppUtils.showFadingToast(safeBoxActivity.self, "锁屏密码已关闭");
                // Invalidating the options menu makes the activity rebuild it, so the lock-related
                // items reflect the pattern being off.
                safeBoxActivity.invalidateOptionsMenu();
                return;
            }
        }
    }

    /**
     * Kind 24 wraps a new GestureDetector as its target. With a null handler, the detector posts
     * its timing messages to the constructing thread's Looper, so this must run on a thread that
     * has one.
     */
    public CallbackDispatcher(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.kind = 24;
        this.target = new GestureDetector(context, onGestureListener, null);
    }

    @Override
    public final void onNegativeClick() {
        // Only kind 19 acts, finishing the altitude screen when its location prompt is declined.
        // Every other kind does nothing.
        switch (this.kind) {
            case 6:
            case 8:
            case 9:
            case 10:
            case 14:
            case 16:
                break;
            case 19:
                ((AltitudeActivity) this.target).finish();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onEditModeChanged(boolean doNotAskAgain) {
        // Reached when a storage permission is refused. When the flag is true, the toast points
        // the user to system settings; otherwise it explains why the permission is needed. The
        // kinds match those of onSelectionChanged, with AddAssetActivity as the default.
        switch (this.kind) {
            case 7: {
                ThemedActivity activity = (ColorPickerActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                    return;
                }
            }
            case 15: {
                ThemedActivity activity = (ImageFormatConverterActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "权限被拒绝");
                    return;
                }
            }
            case 17: {
                ThemedActivity activity = (VideoMuteActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启存储权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择视频");
                    return;
                }
            }
            case 22: {
                ThemedActivity activity = (ImageToBase64Activity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                    return;
                }
            }
            default: {
                ThemedActivity activity = (AddAssetActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "无法访问存储，请在设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "请授予存储权限以选择图片");
                    return;
                }
            }
        }
    }
}
