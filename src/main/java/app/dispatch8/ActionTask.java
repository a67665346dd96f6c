/*
 * Packs many small jobs into one Runnable whose integer kind picks the job, with target as the
 * object acted on and payload as its data. Most kinds run UI work for a screen: they dismiss a
 * loading indicator, then show results in an adapter or views, or show an error as a Snackbar,
 * toast, dialog or report. Kinds 2, 6, 26 and 28 call HttpClient, parse the JSON reply and post a
 * follow-up (another ActionTask, a UiTaskRunnable or a price runnable) to the activity's Handler,
 * so the display step runs on that Handler's thread. Each follow-up kind expects the exact payload
 * type its producer posts.
 */
package app.dispatch8;

import app.ThemedActivity;
import app.browse.MultiActionHandler;
import app.config.ApiUrls;
import app.zaldenor.UiTaskRunnable;
import dispatch.CallbackDispatcher;
import app.listeners.MultiTypeAdapter;
import app.list.ToolboxAdapter;
import app.favor.ui.FavorSyncManager;
import app.placesearch.StringHolder;
import app.pingtest.PingInfo;
import app.obvonex.PoemResponseCallback;
import app.task2.TaskAction;
import app.toolbox.callbacks.MultiCallback;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.wrapper.FontLoader;
import app.compat2.ReleasingRunnable;
import http.HttpClient;
import app.report.ErrorReporter;
import pricehistory.PriceChartUpdater;
import pricehistory.PriceHistoryTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.IxroNixResponse;
import com.elderex.toolbox.entity.ObvoNexData;
import com.elderex.toolbox.functions.Noise.AlbeNixActivity;
import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.pingtest.PingTestActivity;
import com.elderex.toolbox.functions.placesearch.PlaceSearchActivity;
import com.elderex.toolbox.functions.obvonex.ObvoNexActivity;
import com.elderex.toolbox.functions.postcode.PostCodeActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.text.EditTextUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no logic outside run(); each instance is a single tagged job whose meaning depends entirely
 * on kind.
 */
public final class ActionTask implements Runnable {
    /**
     * Selects the switch branch in run(); 29 and any value not listed fall through to the default
     * price-history error branch.
     */
    public final int kind;
    /**
     * Receiver of the job, cast in run() to the type the kind expects, so a mismatched object
     * fails with ClassCastException only when the task runs.
     */
    public final Object target;
    /**
     * Data for the job: an exception, a string, a list, a JSON reply, a bitmap, a Uri, a typeface,
     * an animation or a nested Runnable, depending on kind.
     */
    public final Object payload;

    public ActionTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Copies the fields into locals; every branch reads only these two values plus kind.
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                imageEnhancementActivity enhancementActivity = (imageEnhancementActivity) target;
                enhancementActivity.viewState.dismissLoadingDialog();
                // Shows the failing exception's message after a fixed prefix; the Snackbar's
                // action button gives the user a way to run the processing again.
                Snackbar retrySnackbar = Snackbar.make(enhancementActivity.binding.rootView, "处理失败：" + ((Exception) payload).getMessage(), Snackbar.LENGTH_LONG);
                retrySnackbar.setAction("重试", new EnhancementClickListener(enhancementActivity, 2));
                retrySnackbar.show();
                return;
            case 1:
                imageEnhancementActivityV2 enhancementActivityV2 = (imageEnhancementActivityV2) target;
                enhancementActivityV2.processor.dismissLoadingDialog();
                Snackbar retrySnackbarV2 = Snackbar.make(enhancementActivityV2.binding.rootView, "处理失败：" + ((Exception) payload).getMessage(), Snackbar.LENGTH_LONG);
                // Same retry flow as kind 0, but for the second enhancement screen, whose loading
                // dialog is owned by its processor field.
                retrySnackbarV2.setAction("重试", new EnhancementClickListener2(enhancementActivityV2, 3));
                retrySnackbarV2.show();
                return;
            case 2:
                String pingUrl = (String) payload;
                PingTestActivity pingTestActivity = (PingTestActivity) target;
                Handler handler = pingTestActivity.handler;
                try {
                    // The URL is encoded as UTF-8 before it goes into the query string; a network
                    // error, bad JSON or a missing key all land in the catch below.
                    JSONObject response = new JSONObject(HttpClient.getInstance().get("https://api.service.example/api9/website/ping.php?url=" + URLEncoder.encode(pingUrl, "UTF-8")));
                    // Only code 200 counts as success; any other code sends the whole reply to
                    // kind 4 so its msg field can be shown.
                    if (response.getInt("code") == 200) {
                        JSONObject data = response.getJSONObject("data");
                        PingInfo pingInfo = new PingInfo();
                        pingInfo.host = data.getString("host");
                        pingInfo.ip = data.getString("ip");
                        pingInfo.location = data.getString("location");
                        pingInfo.max = data.getString("max");
                        pingInfo.min = data.getString("min");
                        pingInfo.average = data.getString("average");
                        // Wraps the single result in a list because kind 3 replaces the adapter's
                        // items with whatever list it receives.
                        ArrayList pingResults = new ArrayList();
                        pingResults.add(pingInfo);
                        handler.post(new ActionTask(3, pingTestActivity, pingResults));
                        return;
                    }
                    handler.post(new ActionTask(4, pingTestActivity, response));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures before any reply was parsed go to UiTaskRunnable kind 6 instead of
                    // kind 4, since there is no JSON to read a message from.
                    handler.post(new UiTaskRunnable(pingTestActivity, 6));
                    return;
                }
            case 3:
                PingTestActivity pingTestActivity2 = (PingTestActivity) target;
                pingTestActivity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                MultiTypeAdapter multiTypeAdapter = pingTestActivity2.adapter;
                // Assigns the new list as the adapter's items instead of copying it, then redraws
                // the whole list.
                multiTypeAdapter.items = (ArrayList) payload;
                multiTypeAdapter.notifyDataSetChanged();
                return;
            case 4:
                PingTestActivity pingTestActivity3 = (PingTestActivity) target;
                pingTestActivity3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout pingRootLayout = pingTestActivity3.binding.rootLayout;
                StringBuilder sb = new StringBuilder("测试失败：");
                // optMessage gets the reply, the key msg, a fallback text and a prefix builder,
                // and its result is shown as the short Snackbar text after the loading dialog
                // closes.
                Snackbar.make(pingRootLayout, EditTextUtil.optMessage((JSONObject) payload, "msg", "未知错误", sb), Snackbar.LENGTH_SHORT).show();
                return;
            case 5:
                DailyEnglishActivity dailyEnglishActivity = (DailyEnglishActivity) target;
                // Returns quietly when the screen has lost its binding or is already destroyed, so
                // a late result never touches views that are gone.
                if (dailyEnglishActivity.binding == null || dailyEnglishActivity.isDestroyed()) {
                    return;
                }
                ((ProgressBar) dailyEnglishActivity.binding.holder).setVisibility(View.GONE);
                ((ConstraintLayout) ((MultiActionHandler) dailyEnglishActivity.binding.secondary).target).setVisibility(View.VISIBLE);
                // Payload is the message text; the progress bar is hidden and the content area
                // shown before the toast, so the screen leaves its loading state.
                AppUtils.showFadingToast(dailyEnglishActivity.self, (String) payload);
                return;
            case 6:
                String keyword = (String) payload;
                PlaceSearchActivity placeSearchActivity = (PlaceSearchActivity) target;
                Handler placeHandler = placeSearchActivity.handler;
                try {
                    // Same request shape as kind 2: encoded keyword in the query, success only on
                    // code 200, other codes to kind 8, exceptions to UiTaskRunnable kind 9.
                    JSONObject placeResponse = new JSONObject(HttpClient.getInstance().get("https://api.service.example/api9/baidumap/?keyword=" + URLEncoder.encode(keyword, "UTF-8")));
                    if (placeResponse.getInt("code") == 200) {
                        JSONArray places = placeResponse.getJSONArray("data");
                        ArrayList placeList = new ArrayList();
                        // Each array element must have name, address, tag and type; one missing
                        // key throws and drops the whole result into the exception path.
                        for (int i = 0; i < places.length(); i++) {
                            JSONObject place = places.getJSONObject(i);
                            StringHolder stringHolder = new StringHolder();
                            stringHolder.first = place.getString("name");
                            stringHolder.second = place.getString("address");
                            stringHolder.third = place.getString("tag");
                            stringHolder.fourth = place.getString("type");
                            placeList.add(stringHolder);
                        }
                        placeHandler.post(new ActionTask(7, placeSearchActivity, placeList));
                        return;
                    }
                    placeHandler.post(new ActionTask(8, placeSearchActivity, placeResponse));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    placeHandler.post(new UiTaskRunnable(placeSearchActivity, 9));
                    return;
                }
            case 7:
                PlaceSearchActivity placeSearchActivity2 = (PlaceSearchActivity) target;
                placeSearchActivity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList foundPlaces = (ArrayList) payload;
                // An empty result still replaces the adapter's items with a fresh empty list, so
                // results from an earlier search vanish before the not-found Snackbar shows.
                if (foundPlaces.isEmpty()) {
                    MultiTypeAdapter multiTypeAdapter2 = placeSearchActivity2.adapter;
                    multiTypeAdapter2.items = new ArrayList();
                    multiTypeAdapter2.notifyDataSetChanged();
                    Snackbar.make(placeSearchActivity2.binding.rootLayout, "未找到相关地点的信息", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                MultiTypeAdapter multiTypeAdapter3 = placeSearchActivity2.adapter;
                multiTypeAdapter3.items = foundPlaces;
                multiTypeAdapter3.notifyDataSetChanged();
                return;
            case 8:
                PlaceSearchActivity placeSearchActivity3 = (PlaceSearchActivity) target;
                placeSearchActivity3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout placeRootLayout = placeSearchActivity3.binding.rootLayout;
                StringBuilder placeErrorPrefix = new StringBuilder("查询失败：");
                Snackbar.make(placeRootLayout, EditTextUtil.optMessage((JSONObject) payload, "msg", "未知错误", placeErrorPrefix), Snackbar.LENGTH_SHORT).show();
                return;
            case 9:
                // Reports the chosen website's ID to the upload endpoint; the target adapter is
                // only checked by the getClass call and is not used further.
                Website website = (Website) payload;
                ((ToolboxAdapter) target).getClass();
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("websiteID", website.getWebsiteID());
                    // The reply is handled by a FavorSyncManager built with 22; exceptions thrown
                    // while sending are only printed, so the user sees nothing.
                    HttpClient.getInstance().post(ApiUrls.uploadFunctionUrl, hashMap, new FavorSyncManager(22));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                MultiCallback multiCallback = (MultiCallback) target;
                multiCallback.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Walks from the callback to its TaskAction, that action's owner adapter and the
                // adapter's host to reach the user-website screen that shows the toast.
                UserWebsiteActivity userWebsiteActivity = (UserWebsiteActivity) ((ToolboxAdapter) ((TaskAction) multiCallback.target).owner).host;
                // Kind 10 shows the IOException message directly, while kind 11 passes a general
                // Exception and the same prefix to ErrorReporter.
                AppUtils.showFadingToast(userWebsiteActivity.self, "删除失败：" + ((IOException) payload).getMessage());
                return;
            case 11:
                MultiCallback multiCallback2 = (MultiCallback) target;
                multiCallback2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity2 = ((UserWebsiteActivity) ((ToolboxAdapter) ((TaskAction) multiCallback2.target).owner).host).self;
                StringBuilder deleteErrorPrefix = new StringBuilder("删除失败：");
                ErrorReporter.report((Exception) payload, deleteErrorPrefix, themedActivity2);
                return;
            case 12:
                ((View) target).startAnimation((AlphaAnimation) payload);
                return;
            case 13:
                IxroNixActivity ixroNixActivity = (IxroNixActivity) target;
                // Same lifecycle guard as kind 5, used here before hiding the progress bar and
                // showing the content holder.
                if (ixroNixActivity.binding == null || ixroNixActivity.isDestroyed()) {
                    return;
                }
                ixroNixActivity.binding.progressBar.setVisibility(View.GONE);
                ((ConstraintLayout) ixroNixActivity.binding.contentHolder.target).setVisibility(View.VISIBLE);
                AppUtils.showFadingToast(ixroNixActivity.self, (String) payload);
                return;
            case 14:
                IxroNixActivity ixroNixActivity2 = (IxroNixActivity) target;
                if (ixroNixActivity2.binding == null || ixroNixActivity2.isDestroyed()) {
                    return;
                }
                // Redraws the adapter and hides the progress bar after the binding and lifecycle
                // checks.
                ixroNixActivity2.adapter.notifyDataSetChanged();
                ixroNixActivity2.binding.progressBar.setVisibility(View.GONE);
                IxroNixResponse ixroNixResponse = (IxroNixResponse) payload;
                ixroNixResponse.getData().getWeather();
                return;
            case 15:
                ObvoNexActivity obvoNexActivity = (ObvoNexActivity) target;
                obvoNexActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(obvoNexActivity.self, (String) payload);
                return;
            case 16:
                // Target is the poem-response callback; the screen to fill is taken from its
                // activity field.
                ObvoNexActivity obvoNexActivity2 = ((PoemResponseCallback) target).activity;
                ((TextView) obvoNexActivity2.binding.titleText).setText("藏头文字：" + ((ObvoNexData) payload).getText());
                // Appends a newline after every line, so a result of two lines a and b becomes
                // "a\nb\n" with a trailing newline; an empty list leaves the view blank.
                StringBuilder resultLines = new StringBuilder();
                Iterator<String> it2 = ((ObvoNexData) payload).getData().getResult().iterator();
                while (it2.hasNext()) {
                    resultLines.append(it2.next());
                    resultLines.append("\n");
                }
                ((TextView) obvoNexActivity2.binding.subtitleText).setText(resultLines.toString());
                // Pinyin lines are joined the same way and placed in a second text view.
                StringBuilder pinyinLines = new StringBuilder();
                Iterator<String> it3 = ((ObvoNexData) payload).getData().getPinyin().iterator();
                while (it3.hasNext()) {
                    pinyinLines.append(it3.next());
                    pinyinLines.append("\n");
                }
                ((TextView) obvoNexActivity2.binding.heartRateText).setText(pinyinLines.toString());
                ((CardView) obvoNexActivity2.binding.toolbar).setVisibility(View.VISIBLE);
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            case 17:
                Runnable runnable = (Runnable) payload;
                ReleasingRunnable releaser = (ReleasingRunnable) target;
                releaser.getClass();
                try {
                    // The finally block releases the ReleasingRunnable even when the wrapped
                    // runnable throws; the exception still leaves run() after release.
                    runnable.run();
                } finally {
                    releaser.release();
                }
                return;
            case 18:
                VideoAudioExtractorActivity videoAudioExtractorActivity = (VideoAudioExtractorActivity) target;
                videoAudioExtractorActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Reports the extraction exception through ErrorReporter with a fixed prefix on
                // the screen's themed activity.
                ThemedActivity themedActivity5 = videoAudioExtractorActivity.self;
                StringBuilder extractErrorPrefix = new StringBuilder("音频提取失败：");
                ErrorReporter.report((Exception) payload, extractErrorPrefix, themedActivity5);
                return;
            case 19:
                ((FontLoader) target).setTypeface((Typeface) payload);
                return;
            case 20:
                AlbeNixActivity albeNixActivity = (AlbeNixActivity) target;
                albeNixActivity.getClass();
                // Shows a toast with the noise-detection exception message; unlike kind 5 there is
                // no binding or lifecycle check.
                AppUtils.showFadingToast(albeNixActivity, "噪音检测出错: " + ((Exception) payload).getMessage());
                return;
            case 21:
                ImageFilterActivity imageFilterActivity = (ImageFilterActivity) target;
                imageFilterActivity.getClass();
                // Sends a media-scanner broadcast for the saved image's Uri so the system media
                // store picks up the new file, then confirms with a toast.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData((Uri) payload);
                imageFilterActivity.sendBroadcast(intent);
                AppUtils.showFadingToast(imageFilterActivity.self, "图片已保存到相册");
                return;
            case 22:
                ImageFilterActivity filterActivity = (ImageFilterActivity) target;
                filterActivity.getClass();
                Bitmap filteredBitmap = (Bitmap) payload;
                try {
                    // A null bitmap leaves the current image unchanged and shows no message; the
                    // finally block still hides the progress bar.
                    if (filteredBitmap != null) {
                        ((ImageView) filterActivity.binding.list).setImageBitmap(filteredBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(filterActivity.self, "应用滤镜失败：" + e.getMessage());
                } finally {
                    ((ProgressBar) filterActivity.binding.holder).setVisibility(View.GONE);
                }
                return;
            case 23:
                ImageFilterActivity imageFilterActivity2 = (ImageFilterActivity) target;
                if (imageFilterActivity2.binding == null || imageFilterActivity2.isDestroyed()) {
                    return;
                }
                ((ProgressBar) imageFilterActivity2.binding.holder).setVisibility(View.GONE);
                ThemedActivity themedActivity6 = imageFilterActivity2.self;
                StringBuilder filterErrorPrefix = new StringBuilder("应用滤镜失败：");
                ErrorReporter.report((Exception) payload, filterErrorPrefix, themedActivity6);
                return;
            case 24:
                ImageFilterActivity imageFilterActivity3 = (ImageFilterActivity) ((CallbackDispatcher) target).target;
                Bitmap bitmap = (Bitmap) payload;
                try {
                    // A null bitmap is turned into an exception so it shares the catch path: toast
                    // with the message and the preview hidden.
                    if (bitmap == null) {
                        throw new Exception("图片加载超时");
                    }
                    // Stores the bitmap's height in currentIndex and its width in selectedIndex
                    // before showing it.
                    imageFilterActivity3.currentIndex = bitmap.getHeight();
                    imageFilterActivity3.selectedIndex = bitmap.getWidth();
                    ((ImageView) imageFilterActivity3.binding.list).setImageBitmap(bitmap);
                    ImageFilterActivity.showImagePreview(imageFilterActivity3, true);
                    // The return inside try still runs the finally block, so the progress bar is
                    // hidden on both the success and the failure path.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(imageFilterActivity3.self, "处理图片失败：" + e.getMessage());
                    ImageFilterActivity.showImagePreview(imageFilterActivity3, false);
                    return;
                } finally {
                    ((ProgressBar) imageFilterActivity3.binding.holder).setVisibility(View.GONE);
                }
            case 25:
                // Target is a CallbackDispatcher whose own target holds the filter screen, as in
                // kind 24.
                ImageFilterActivity imageFilterActivity4 = (ImageFilterActivity) ((CallbackDispatcher) target).target;
                if (imageFilterActivity4.binding == null || imageFilterActivity4.isDestroyed()) {
                    return;
                }
                ((ProgressBar) imageFilterActivity4.binding.holder).setVisibility(View.GONE);
                AppUtils.showFadingToast(imageFilterActivity4.self, "加载图片失败：" + ((Exception) payload).getMessage());
                // After a load failure the preview is switched off so no stale image remains
                // shown.
                ImageFilterActivity.showImagePreview(imageFilterActivity4, false);
                return;
            case 26:
                String postCode = (String) payload;
                PostCodeActivity postCodeActivity = (PostCodeActivity) target;
                Handler handler3 = postCodeActivity.handler;
                try {
                    // parsePostCodes turns the raw reply into the list kind 27 shows; any
                    // exception, including a parse failure, posts UiTaskRunnable kind 20 instead.
                    handler3.post(new ActionTask(27, postCodeActivity, PostCodeActivity.parsePostCodes(HttpClient.getInstance().get("https://api.service.example/api3/tool/api/getRegions?code=" + URLEncoder.encode(postCode, "UTF-8")))));
                    return;
                } catch (Exception unused4) {
                    handler3.post(new UiTaskRunnable(postCodeActivity, 20));
                    return;
                }
            case 27:
                PostCodeActivity postCodeActivity2 = (PostCodeActivity) target;
                postCodeActivity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList postCodes = (ArrayList) payload;
                // Kind 27 edits the adapter's current items list in place with clear and addAll,
                // unlike kinds 3 and 7, which swap in a new list.
                if (postCodes.isEmpty()) {
                    MultiTypeAdapter multiTypeAdapter4 = postCodeActivity2.adapter;
                    multiTypeAdapter4.items.clear();
                    multiTypeAdapter4.items.addAll(new ArrayList());
                    multiTypeAdapter4.notifyDataSetChanged();
                    postCodeActivity2.adapter.notifyDataSetChanged();
                    // An empty result clears the list and opens an OK dialog suggesting the user
                    // shorten the region keyword.
                    DialogManager.getInstance().showOkDialog(postCodeActivity2.self, "提示", "找不到该邮编信息，请简化关键词，例如广东省茂名市，请输入：茂名市");
                    return;
                }
                MultiTypeAdapter multiTypeAdapter5 = postCodeActivity2.adapter;
                multiTypeAdapter5.items.clear();
                multiTypeAdapter5.items.addAll(postCodes);
                multiTypeAdapter5.notifyDataSetChanged();
                return;
            case 28:
                String shareText = (String) payload;
                PriceHistoryActivity priceHistoryActivity = (PriceHistoryActivity) target;
                Handler handler4 = priceHistoryActivity.handler;
                try {
                    // Pull the first http(s) link out of the shared text
                    Matcher matcher = Pattern.compile("http(s)?://\\S+").matcher(shareText);
                    if (matcher.find()) {
                        shareText = matcher.group();
                    }
                    // Prints the address that will be queried to standard output.
                    System.out.println("获取的网站 = " + shareText);
                    JSONObject priceResponse = new JSONObject(HttpClient.getInstance().get("https://api.service.example/api9/shop/history.php?url=" + URLEncoder.encode(shareText, "UTF-8")));
                    if (priceResponse.getInt("code") == 200) {
                        String title = priceResponse.getString("title");
                        // The JSON max and min values are narrowed from double to float for the
                        // chart updater.
                        float maxPrice = (float) priceResponse.getDouble("max");
                        float minPrice = (float) priceResponse.getDouble("min");
                        JSONArray priceItems = priceResponse.getJSONArray("data");
                        ArrayList prices = priceHistoryActivity.dataList;
                        // Both activity lists are cleared before filling, so repeated queries do
                        // not pile up entries from earlier results.
                        prices.clear();
                        ArrayList dates = priceHistoryActivity.chartEntries;
                        dates.clear();
                        for (int j = 0; j < priceItems.length(); j++) {
                            JSONObject priceItem = priceItems.getJSONObject(j);
                            String updateTime = priceItem.getString("updatetime");
                            double price = priceItem.getDouble("price");
                            try {
                                // Dates are read with compactDateFormat and written back with
                                // isoDateFormat; a date and its price are added together only on
                                // success, keeping the two lists the same length and
                                // index-aligned.
                                Date date = priceHistoryActivity.compactDateFormat.parse(updateTime);
                                if (date != null) {
                                    dates.add(priceHistoryActivity.isoDateFormat.format(date));
                                    prices.add(Double.valueOf(price));
                                }
                            } catch (Exception e) {
                                // An entry whose date fails to parse is skipped, and the rest of
                                // the array is still processed.
                                e.printStackTrace();
                            }
                        }
                        // The chart is drawn from the activity's two lists by PriceChartUpdater,
                        // posted after the loop has filled them.
                        handler4.post(new PriceChartUpdater(priceHistoryActivity, title, maxPrice, minPrice));
                        return;
                    }
                    handler4.post(new ActionTask(29, priceHistoryActivity, priceResponse));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Request, JSON or missing-key failures post PriceHistoryTask 1 instead of
                    // kind 29, since no reply object is available.
                    handler4.post(new PriceHistoryTask(priceHistoryActivity, 1));
                    return;
                }
            default:
                // Handles kind 29 and every other unlisted kind: the payload must be the
                // price-history error reply.
                PriceHistoryActivity priceHistoryActivity2 = (PriceHistoryActivity) target;
                priceHistoryActivity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) priceHistoryActivity2.binding.rootView).setVisibility(View.GONE);
                JSONObject errorResponse = (JSONObject) payload;
                // Code 201 opens a dialog with retry, cancel and website buttons, handled by a
                // MultiCallback built with 15; msg is used when present, else a fixed text.
                if (errorResponse.optInt("code") == 201) {
                    DialogManager.getInstance().showAlertOnMainThread(new MultiCallback(priceHistoryActivity2, 15), priceHistoryActivity2.self, "查询结果", errorResponse.optString("msg", "非常抱歉，暂未发现相关数据"), "重试", "取消", "前往网站查询", true);
                    return;
                } else {
                    // Every other code shows a short Snackbar on the app bar, built the same way
                    // as in kinds 4 and 8.
                    Snackbar.make((CoordinatorLayout) priceHistoryActivity2.binding.appBar, EditTextUtil.optMessage(errorResponse, "msg", "未知错误", new StringBuilder("查询失败：")), Snackbar.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
