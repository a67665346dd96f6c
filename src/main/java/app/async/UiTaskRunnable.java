/*
 * Runs one UI-side step chosen by taskId, casting owner, payload and extra to whatever types that
 * branch expects. The caller builds the object with the three values and the selector, then hands
 * it to something that calls run(). Most branches act on an activity reached through owner: they
 * dismiss the shared loading dialog from DialogManager, update views or records, and then show a
 * toast, snackbar or alert. Ids 24 to 28 delegate to the private helpers. Any id with no case,
 * including negative ones, falls to the default branch. If an argument has the wrong type for its
 * id, the cast throws ClassCastException when run() executes.
 */
package app.async;

import com.google.android.material.color.MaterialColors;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.elderex.toolbox.database.TranslateRecord;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.entity.BradaLiaInfo;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.entity.group;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.elderex.toolbox.functions.habit.HabitDetailActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParseHistory;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;
import com.elderex.toolbox.setting.EmailBindingActivity;
import com.tencent.mmkv.MMKV;

import app.ThemedActivity;
import app.dispatch6.CallbackDispatcher2;
import alipay.BindingHolder;
import app.browse.MultiActionHandler;
import app.cache2.ClickAction;
import app.callback.ResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.dispatch.DirectExecutor;
import app.dispatch.RequestTarget;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import app.zaldenor.CoverFetchCallback;
import app.browse2.ActionHolder;
import dispatch.CallbackDispatcher;
import app.download.CompletionCallback;
import eventlog.EventLogTask;
import java.util.concurrent.Executor;
import futures.CombinedFuture;
import app.gson.GsonHolder;
import app.habit.LabelFormatter;
import app.home.FunctionAdapter;
import app.home.OptionViewHolder;
import app.callback4.MultiCallback;
import androidx.camera.core.Logger;
import logging.LogFileNames;
import okhttp3.Response;
import app.paging.LoadRequest;
import app.paging.RangeHolder;
import app.paging.RangeListener;
import androidx.appcompat.app.AlertDialog;
import app.actions.OpenDownloadsAction;
import app.adapter2.MultiTypeAdapter;
import app.report.ErrorReporter;
import app.parser.BatchParserCallback;
import app.parser.ParserResourceCallback;
import app.runner.RunnableSwitch;
import app.shared.DispatchHolder;
import com.google.android.material.snackbar.Snackbar;
import app.surface.SurfaceHolderHost;
import app.surface.SurfaceViewImpl;
import surface.SurfaceEdge;
import sync.SyncTask;
import app.task.TaskRunnable;
import app.text.StringUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.MultiTaskHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import android.view.View;

/**
 * Runs one of several UI callbacks; taskId selects which one and how owner, payload and extra are used.
 */
public final  class UiTaskRunnable implements Runnable {
    /**
     * Picks the branch in run(). Only 0 through 28 have their own case, so every other value runs
     * the image-to-Base64 default branch.
     */
    public final int taskId;
    /**
     * The object whose state each branch reads or changes. Depending on the id it is an executor,
     * a callback or holder that wraps an activity, the activity itself, or a dialog.
     */
    public final Object owner;
    /**
     * The main input for the branch, such as a response body, a result list, a runnable, a future
     * or a holder. Its type depends entirely on taskId.
     */
    public final Object payload;
    /**
     * The secondary input for the branch, such as a source URL, an HTTP Response, a Uri, a query
     * string or a fallback object. Some branches never read it.
     */
    public final Object extra;

    /**
     * The selector comes last in the parameter list, although it is the first field assigned.
     * Callers must pass owner, payload and extra in the order the chosen branch casts them.
     */
    public UiTaskRunnable(Object owner, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The loading dialog is dismissed before the toast is shown. Success means the server message
     * merely contains "成功". Unlike case 12, this helper leaves the favorite editor open on
     * success.
     */
    private final void showFavoriteSaveResult() {
        MultiActionHandler handler = (MultiActionHandler)this.owner;
        DialogManager.getInstance().dismissLoadingDialog();
        String msg = (String)this.payload;
        // This is a substring test. For example, "提交成功" gives true, while "提交失败" or an empty
        // string gives false and the whole message is appended to the failure toast.
        boolean isSuccess = msg.contains("成功");
        favoriteEditActivity activity = (favoriteEditActivity)handler.source;
        if (isSuccess) {
            if (activity.isEditMode) {
                // extra is cast to Website only on the edit-mode success path, so the other
                // outcomes never read it.
                Website website = (Website)this.extra;
                System.out.println("website.getWebsiteTitle() = " + website.getWebsiteTitle());
                System.out.println("websiteId = " + activity.websiteId);
                AppUtils.showFadingToast(activity.self, "修改成功");
            } else {
                AppUtils.showFadingToast(activity.self, "提交成功");
            }
        } else {
            AppUtils.showFadingToast(activity.self, "提交失败：" + msg);
        }
    }

    /**
     * The activity's parsing state is reset first, so it is cleared whichever message follows. A
     * JSON body supplies its "detail" text, or a default when that key is absent. A body that is
     * not JSON falls to the catch, which uses the HTTP status message from the Response in extra.
     */
    private final void showParseError() {
        String body = (String)this.payload;
        CoverFetchCallback coverFetchCallback = (CoverFetchCallback)this.owner;
        ParserCoverActivity parserCoverActivity = coverFetchCallback.activity;
        parserCoverActivity.resetParsingState();
        try {
            JSONObject errorObj = new JSONObject(body);
            // optString returns the default when the key is missing. For example, {"detail":"bad
            // link"} yields "解析失败：bad link", while {} yields the default reason.
            String rootError = errorObj.optString("detail", "未知错误");
            Snackbar.make((CoordinatorLayout)parserCoverActivity.binding.root, "解析失败：" + rootError, Snackbar.LENGTH_SHORT).show();
        }
        catch (JSONException e) {
            Response httpResponse = (Response)this.extra;
            Snackbar.make((CoordinatorLayout)parserCoverActivity.binding.root, "解析失败：" + httpResponse.message(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles one response in a batch parse of url. A response whose "code" is missing defaults to
     * 500 and takes the error path. A 200 response with no images, audios or video URLs ends the
     * batch. A 200 response with any media is appended to the activity's responses, the summary is
     * refreshed and the URL is saved to history. Every path clears parsing so the activity can
     * start another request.
     */
    private final void handleBatchParseResponse() {
        String body = (String)this.payload;
        String url = (String)this.extra;
        BatchParserCallback batchParserCallback = (BatchParserCallback)this.owner;
        BatchParserResourceActivity batchParserResourceActivity = batchParserCallback.activity;
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code", 500);
            if (code == 200) {
                ParseResponse parseResponse = GsonHolder.getGson().fromJson(body, ParseResponse.class);
                if (parseResponse.getData().getImages().isEmpty() && parseResponse.getData().getAudios().isEmpty() && parseResponse.getData().getVideo_url().isEmpty()) {
                    // An empty result after earlier successes means the batch has finished. An
                    // empty result with no earlier successes means nothing was found, so the
                    // summary area is hidden.
                    if (!batchParserResourceActivity.responses.isEmpty()) {
                        AppUtils.showFadingToast(batchParserResourceActivity, "已全部获取完成");
                        BatchParserResourceActivity.updateSummary(batchParserResourceActivity);
                    } else {
                        AppUtils.showFadingToast(batchParserResourceActivity, "解析内容为空");
                        DialogManager.getInstance().dismissLoadingDialog();
                        batchParserResourceActivity.binding.summaryLayout.setVisibility(View.GONE);
                    }
                    batchParserResourceActivity.parsing = false;
                } else {
                    batchParserResourceActivity.responses.add(parseResponse);
                    BatchParserResourceActivity.updateSummary(batchParserResourceActivity);
                    BatchParserResourceActivity.saveHistory(batchParserResourceActivity, url);
                    batchParserResourceActivity.parsing = false;
                }
            } else {
                batchParserResourceActivity.parsing = false;
                DialogManager.getInstance().dismissLoadingDialog();
                String msg = json.optString("msg", "解析失败，请重试");
                // msg from the server is shown as is. If the key is absent, a generic retry
                // message is used.
                Snackbar.make(batchParserResourceActivity.binding.root, msg, Snackbar.LENGTH_SHORT).show();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            batchParserResourceActivity.parsing = false;
            DialogManager.getInstance().dismissLoadingDialog();
            Snackbar.make(batchParserResourceActivity.binding.root, "解析失败: " + exception.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a single-URL parse response into navigation. A special server message redirects to
     * batch parsing. Empty media returns early. A successful result is upserted into ParseHistory
     * and opens the result list. A non-200 code or any exception shows an alert that offers
     * resource sniffing. The early returns clear parsing and the loading dialog themselves,
     * because they skip the shared tail at the end.
     */
    private final void handleParseResponse() {
        String body = (String)this.payload;
        String sourceUrl = (String)this.extra;
        ParserResourceCallback parserResourceCallback = (ParserResourceCallback)this.owner;
        ParserResource parserResource = parserResourceCallback.activity;
        try {
            JSONObject json = new JSONObject(body);
            // A missing "code" defaults to 500, so such bodies take the alert branch instead of
            // being treated as success.
            int code = json.optInt("code", 500);
            if (code == 200) {
                String msg = json.optString("msg", "");
                if (msg.equals("请使用主页解析功能")) {
                    AppUtils.showFadingToast(parserResource, "请使用主页解析功能");
                    // The batch screen is given the text currently in the search box, not the
                    // sourceUrl passed in extra.
                    String url = parserResource.binding.searchInput.getText().toString();
                    Intent intent = new Intent(parserResource, BatchParserResourceActivity.class);
                    intent.putExtra("url", url);
                    parserResource.startActivity(intent);
                    DialogManager.getInstance().dismissLoadingDialog();
                    parserResource.parsing = false;
                    return;
                }
                ParseResponse parseResponse = GsonHolder.getGson().fromJson(body, ParseResponse.class);
                if (parseResponse.getData().getImages().isEmpty() && parseResponse.getData().getAudios().isEmpty() && parseResponse.getData().getVideo_url().isEmpty()) {
                    AppUtils.showFadingToast(parserResource, "解析内容为空");
                    DialogManager.getInstance().dismissLoadingDialog();
                    parserResource.parsing = false;
                    return;
                }
                // Looks up history by the exact source URL. If several rows match, only the first
                // is refreshed. If none match, a new row is built from the response.
                List parseHistoryList = LitePal.where("url = ?", sourceUrl).find(ParseHistory.class);
                if (!parseHistoryList.isEmpty()) {
                    ParseHistory parseHistory = (ParseHistory)parseHistoryList.get(0);
                    parseHistory.setParseTime(new Date());
                    // Each count falls back to 0 when its list is null, so the stored counts are
                    // never negative. For example, 2 images and no audios store imageCount 2 and
                    // audioCount 0.
                    parseHistory.setVideoCount(parseResponse.getData().getVideo_url() != null ? parseResponse.getData().getVideo_url().size() : 0);
                    parseHistory.setImageCount(parseResponse.getData().getImages() != null ? parseResponse.getData().getImages().size() : 0);
                    parseHistory.setAudioCount(parseResponse.getData().getAudios() != null ? parseResponse.getData().getAudios().size() : 0);
                    // The stored JSON is the response re-serialized through Gson, not the raw
                    // body, so fields that ParseResponse does not map are not kept.
                    parseHistory.setResponseJson(GsonHolder.getGson().toJson(parseResponse));
                    parseHistory.save();
                } else {
                    ParseHistory parseHistory = new ParseHistory(sourceUrl, parseResponse);
                    parseHistory.save();
                }
                // Refreshes the history list before opening the result screen, so the activity
                // underneath already shows the new or updated entry.
                parserResource.refreshHistory();
                AppUtils.showFadingToast(parserResource, "解析成功");
                Intent intent = new Intent(parserResource, ParserResourceListActiviy.class);
                intent.putExtra("parseResponse", parseResponse);
                intent.putExtra("title", "解析结果");
                parserResource.startActivity(intent);
            } else {
                DialogManager dialogManager = DialogManager.getInstance();
                ThemedActivity parserResource2 = parserResource.self;
                String message = "原因：" + json.optString("msg", "出错") + "\n\n可以尝试一下资源嗅探功能哦，支持所有网页！";
                // The dispatcher wraps the callback and receives the dialog's button choices. This
                // non-200 path uses CallbackDispatcher2 with selector 18, while the exception path
                // below uses CallbackDispatcher with 21.
                CallbackDispatcher2 callbackDispatcher = new CallbackDispatcher2(parserResourceCallback, 18);
                DialogManager.showAlertOnMainThread(callbackDispatcher, parserResource2, "解析失败", message, "资源嗅探", "取消", "", true);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            DialogManager dialogManager = DialogManager.getInstance();
            ThemedActivity parserResource3 = parserResource.self;
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(parserResourceCallback, 21);
            DialogManager.showAlertOnMainThread(callbackDispatcher, parserResource3, "解析失败", "原因：解析失败\n\n可以尝试一下资源嗅探功能哦，支持所有网页！", "资源嗅探", "取消", "", true);
        }
        // The success path and both alert paths reach here, so the flag and the loading dialog are
        // cleared after the work of each of them.
        parserResource.parsing = false;
        DialogManager dialogManager = DialogManager.getInstance();
        dialogManager.dismissLoadingDialog();
    }

    /**
     * Clears parsing and the loading dialog before reading the body, so both are reset even if
     * building the alert throws. Like showParseError, it takes the reason from the JSON "detail"
     * key. For a body that is not JSON, it takes the reason from the HTTP message of the Response
     * in extra.
     */
    private final void showParseFailureDialog() {
        DialogManager viewStateHolder;
        String body = (String)this.payload;
        ParserResourceCallback parserResourceCallback = (ParserResourceCallback)this.owner;
        ParserResource parserResource = parserResourceCallback.activity;
        parserResource.parsing = false;
        DialogManager.getInstance().dismissLoadingDialog();
        try {
            JSONObject json = new JSONObject(body);
            String detail = json.optString("detail", "未知错误");
            DialogManager viewStateHolder2 = DialogManager.getInstance();
            ThemedActivity parserResource2 = parserResource.self;
            String message = "原因：" + detail + "\n\n可以尝试一下资源嗅探功能哦，支持所有网页！";
            CallbackDispatcher listener = new CallbackDispatcher(parserResourceCallback, 21);
            DialogManager.showAlertOnMainThread(listener, parserResource2, "解析失败", message, "资源嗅探", "取消", "", true);
        }
        catch (JSONException e) {
            viewStateHolder = DialogManager.getInstance();
            ThemedActivity parserResource3 = parserResource.self;
            Response httpResponse = (Response)this.extra;
            // appendAll joins the pieces onto the builder. The reason line therefore reads "原因："
            // followed by the response message and the sniffing hint.
            String message = StringUtils.appendAll(new StringBuilder("原因："), httpResponse.message(), "\n\n可以尝试一下资源嗅探功能哦，支持所有网页！");
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(parserResourceCallback, 21);
            DialogManager.showAlertOnMainThread(callbackDispatcher, parserResource3, "解析失败", message, "资源嗅探", "取消", "", true);
            return;
        }
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.taskId) {
            case 0: {
                // Nothing runs here directly. The future and its result callback are wrapped in a
                // TaskRunnable with selector 25 and handed to the executor in owner.
                TaskRunnable taskRunnable = new TaskRunnable(25, (CombinedFuture)this.payload, (ResultCallback)this.extra);
                ((Executor)this.owner).execute(taskRunnable);
                return;
            }
            case 1: {
                // Moves observation from the old observer in payload to the new one in extra. The
                // old one is removed first, so the source never delivers to both. observeForever
                // must be called on the main thread, because LiveData asserts this.
                androidx.lifecycle.LiveData liveSource = (androidx.lifecycle.LiveData)((ClickAction)this.owner).secondary;
                androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer)this.payload;
                // A null payload means there is no earlier observer, so only the new one is
                // attached.
                if (observer != null) {
                    liveSource.removeObserver(observer);
                }
                liveSource.observeForever((androidx.lifecycle.Observer)this.extra);
                return;
            }
            case 2: {
                DispatchHolder dispatchHolder = (DispatchHolder)this.payload;
                ClickAction clickAction = (ClickAction)this.owner;
                MyFavorEditActivity myFavorEditActivity = (MyFavorEditActivity)clickAction.secondary;
                // The icon from the holder is stored even though the message reports a failed icon
                // download. The editor therefore keeps that icon value.
                myFavorEditActivity.icon = (String)dispatchHolder.second;
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity = myFavorEditActivity.self;
                // extra holds the failure detail, which reportMessage appends to the prefix before
                // showing it in the activity.
                ErrorReporter.reportMessage(new StringBuilder("图标下载失败："), (String)this.extra, themedActivity);
                return;
            }
            case 3: {
                RunnableSwitch runnableSwitch = (RunnableSwitch)this.owner;
                // Reads the flag at run time and runs exactly one of the two runnables: payload
                // when the flag is set, extra otherwise.
                if (runnableSwitch.useFirst) {
                    Runnable runnable = (Runnable)this.payload;
                    runnable.run();
                    return;
                }
                Runnable runnable = (Runnable)this.extra;
                runnable.run();
                return;
            }
            case 4: {
                DirectExecutor directRunnable = (DirectExecutor)this.payload;
                CallbackToFutureAdapter.Completer callback = (CallbackToFutureAdapter.Completer)this.extra;
                RunnableSwitch runnableSwitch = (RunnableSwitch)this.owner;
                try {
                    // The future completes with null only after submit returns. A RuntimeException
                    // from submit, such as a rejected task, fails the future instead of escaping
                    // run(). Errors that are not RuntimeExceptions still propagate.
                    runnableSwitch.delegate.submit(directRunnable);
                    callback.set(null);
                    return;
                }
                catch (RuntimeException runtimeException) {
                    callback.setException(runtimeException);
                    return;
                }
            }
            case 5: {
                SurfaceEdge itemKey = (SurfaceEdge)this.payload;
                ((BindingHolder)this.owner).linkOutput(itemKey, (Map.Entry)this.extra);
                return;
            }
            case 6: {
                HabitDetailActivity habitDetailActivity = (HabitDetailActivity)this.owner;
                ArrayList entries = (ArrayList)this.payload;
                // The entries in payload become one bar data set labeled with the completion
                // caption.
                BarDataSet dataSet = new BarDataSet(entries, "完成情况");
                // Resolves the bar color from a theme attribute of the activity, and uses blue if
                // the theme does not define it.
                int color = MaterialColors.getColor(habitDetailActivity, 2130970033, Color.BLUE);
                dataSet.setColor(color);
                BarData barData = new BarData(new IBarDataSet[]{dataSet});
                // MPAndroidChart measures bar width in x-axis units. At 0.7, each bar fills 70% of
                // the spacing between adjacent x values, which leaves a gap between bars.
                barData.setBarWidth(0.7f);
                habitDetailActivity.binding.barChart.setData(barData);
                // The String array in extra supplies the x-axis labels through LabelFormatter, and
                // invalidate() redraws the chart with the new data and labels.
                habitDetailActivity.binding.barChart.getXAxis().setValueFormatter(new LabelFormatter((String[])this.extra));
                habitDetailActivity.binding.barChart.invalidate();
                return;
            }
            case 7: {
                BradaLiaInfo recogResult = (BradaLiaInfo)this.payload;
                BradaLiaActivity bradaLiaActivity = (BradaLiaActivity)this.owner;
                BradaLiaInfo bradaLiaInfo = bradaLiaActivity.currentInfo;
                // Applies the recognized text only if this result still equals the activity's
                // current info. A result that arrives after the user has moved on is ignored.
                if (recogResult.equals(bradaLiaInfo)) {
                    String text = ((StringBuilder)this.extra).toString();
                    ((TextInputEditText)bradaLiaActivity.binding.textInput).setText(text);
                }
                // The loading dialog stays open while any recognition thread in the pool is still
                // busy. Only a result handled with zero active threads dismisses it.
                if (bradaLiaActivity.executor.getActiveCount() == 0) {
                    DialogManager.getInstance().dismissLoadingDialog();
                }
                return;
            }
            case 8: {
                group groupItem = (group)this.extra;
                FunctionAdapter functionAdapter = (FunctionAdapter)this.owner;
                ArrayList items = functionAdapter.items;
                OptionViewHolder optionViewHolder = (OptionViewHolder)this.payload;
                // Toggles a group row in the function list. Both directions persist the new state
                // in MMKV under "group_expanded_" plus the title, rotate the arrow over 300 ms,
                // and notify only the changed range. A position that is negative or past the end,
                // such as -1 for an unbound holder, changes nothing.
                if (groupItem.isExpand()) {
                    int position = optionViewHolder.getLayoutPosition();
                    if (position >= 0 && position < items.size()) {
                        groupItem.setExpand(false);
                        MMKV.defaultMMKV().encode("group_expanded_" + groupItem.getTitle(), false);
                        int size3 = groupItem.getArrayList().size();
                        ArrayList mutableList2 = new ArrayList<>();
                        int offSet = position + 1;
                        // The scan is limited to the group's size past the header and clamped to
                        // the list end. For example, a header at 2 with 3 children in a 10-item
                        // list scans positions 3 through 5.
                        int size4 = Math.min(size3 + offSet, items.size());
                        for (int position2 = offSet; position2 < size4; position2++) {
                            function entity2 = (function)items.get(position2);
                            // Collects rows whose parent equals this group's title. The scan stops
                            // early at the first row that belongs elsewhere and has view type 0.
                            if (entity2.getParent() != null && entity2.getParent().equals(groupItem.getTitle())) {
                                mutableList2.add(entity2);
                            } else if (entity2.getViewtype() == 0) {
                                break;
                            }
                        }
                        int size5 = mutableList2.size();
                        // removeAll matches by equals, so equal rows elsewhere in the list would
                        // also be removed. The range notified to the adapter counts only the rows
                        // collected here.
                        items.removeAll(mutableList2);
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat((ImageView)optionViewHolder.binding.primary, "rotation", new float[] { 180.0f, 0.0f });
                        animator3.setDuration(300L);
                        animator3.start();
                        functionAdapter.notifyItemRangeRemoved(offSet, size5);
                        return;
                    }
                } else {
                    int position = optionViewHolder.getLayoutPosition();
                    if (position >= 0 && position < items.size() && !groupItem.isExpand()) {
                        groupItem.setExpand(true);
                        MMKV.defaultMMKV().encode("group_expanded_" + groupItem.getTitle(), true);
                        // Works on a copy, so reversing it leaves the group's own list untouched.
                        ArrayList list2 = new ArrayList<>(groupItem.getArrayList());
                        int offSet = position + 1;
                        Collections.reverse(list2);
                        Iterator iterator = list2.iterator();
                        int i = offSet;
                        while (iterator.hasNext()) {
                            function function2 = (function)iterator.next();
                            function2.setParent(groupItem.getTitle());
                            // Insertion goes at increasing indexes, so the reversed copy lands in
                            // that order. For example, children [A, B, C] appear as C, B, A from
                            // offSet onward.
                            items.add(i, function2);
                            i++;
                        }
                        ObjectAnimator animator4 = ObjectAnimator.ofFloat((ImageView)optionViewHolder.binding.primary, "rotation", new float[] { 0.0f, 180.0f });
                        animator4.setDuration(300L);
                        animator4.start();
                        functionAdapter.notifyItemRangeInserted(offSet, list2.size());
                    }
                }
                return;
            }
            case 9: {
                ContentValues contentValues = (ContentValues)this.payload;
                Bitmap bitmap = (Bitmap)this.extra;
                News60sActivity news60sActivity = (News60sActivity)this.owner;
                try {
                    // Creates the MediaStore image row from the prepared values. If insert returns
                    // null, the existing comment below applies and no message is shown.
                    Uri uri = news60sActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null Uri from insert skips writing and leaves imageUri unchanged.
                    if (uri != null) {
                        try (OutputStream outputStream = news60sActivity.getContentResolver().openOutputStream(uri)) {
                            if (outputStream != null) {
                                // Writes the bitmap as JPEG at quality 95. The flush happens
                                // before the row is updated, so the bytes are written before
                                // is_pending is set to 0.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                                outputStream.flush();
                                ContentValues values = new ContentValues();
                                // Setting is_pending to 0 publishes the row to other apps. The
                                // saved Uri is then kept on the activity, presumably for the
                                // success dialog.
                                values.put("is_pending", Integer.valueOf(0));
                                news60sActivity.getContentResolver().update(uri, values, null, null);
                                news60sActivity.imageUri = uri;
                                DialogManager.getInstance().dismissLoadingDialog();
                                news60sActivity.showSaveSuccessDialog();
                            }
                        }
                        catch (IOException iOException) {
                            iOException.printStackTrace();
                            DialogManager.getInstance().dismissLoadingDialog();
                            AppUtils.showFadingToast(news60sActivity.self, "保存失败: " + iOException.getMessage());
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    DialogManager.getInstance().dismissLoadingDialog();
                    AppUtils.showFadingToast(news60sActivity.self, "保存失败: " + exception.getMessage());
                }
                finally {
                    // The bitmap is recycled on every path, so the caller must not draw or reuse
                    // it after this runs.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                return;
            }
            case 10: {
                SurfaceViewImpl surfaceViewImpl = ((SurfaceHolderHost)this.owner).surfaceImpl;
                // The surface is prepared before the pending-cancel flag is read, so the decision
                // below uses the state after preparation.
                surfaceViewImpl.prepareSurface();
                boolean cancelPending = surfaceViewImpl.cancelPending;
                RequestTarget requestTarget = (RequestTarget)this.payload;
                // A cancel requested before this request arrived consumes the flag, cancels the
                // request, and completes its completer with null instead of keeping it.
                if (cancelPending) {
                    surfaceViewImpl.cancelPending = false;
                    requestTarget.cancel();
                    requestTarget.completer.onSuccess(null);
                } else {
                    surfaceViewImpl.request = requestTarget;
                    surfaceViewImpl.listener = (CameraSessionTask)this.extra;
                    Size size = requestTarget.resolution;
                    surfaceViewImpl.size = size;
                    // surfaceProvided is reset so the new request waits for a surface. When no
                    // surface is ready yet, the holder is asked for a surface of exactly the
                    // requested resolution.
                    surfaceViewImpl.surfaceProvided = false;
                    if (!surfaceViewImpl.isSurfaceReady()) {
                        Logger.w("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceViewImpl.host.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                return;
            }
            case 11: {
                DispatchHolder dispatchHolder = (DispatchHolder)this.owner;
                // The icon comes from the inner holder in payload, while the editor comes from the
                // outer holder in owner.
                String icon = (String)((DispatchHolder)this.payload).second;
                WebsiteEditActivity websiteEditActivity = (WebsiteEditActivity)dispatchHolder.second;
                websiteEditActivity.websiteIcon = icon;
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity = websiteEditActivity.self;
                ErrorReporter.reportMessage(new StringBuilder("图标下载失败："), (String)this.extra, themedActivity);
                return;
            }
            // Same outcome logic as showFavoriteSaveResult, but the website editor closes on
            // success. A new submission's toast adds that the site appears after approval.
            case 12: {
                ClickAction clickAction = (ClickAction)this.owner;
                DialogManager.getInstance().dismissLoadingDialog();
                String msg = (String)this.payload;
                boolean isSuccess = msg.contains("成功");
                WebsiteEditActivity websiteEditActivity = (WebsiteEditActivity)clickAction.secondary;
                if (isSuccess) {
                    if (websiteEditActivity.isEdit) {
                        Website website = (Website)this.extra;
                        System.out.println("website.getWebsiteTitle() = " + website.getWebsiteTitle());
                        System.out.println("websiteId = " + websiteEditActivity.websiteId);
                        AppUtils.showFadingToast(websiteEditActivity.self, "修改成功");
                    } else {
                        AppUtils.showFadingToast(websiteEditActivity.self, "提交成功，通过审核后即可显示");
                    }
                    websiteEditActivity.finish();
                } else {
                    AppUtils.showFadingToast(websiteEditActivity.self, "提交失败：" + msg);
                }
                return;
            }
            case 13: {
                SyncTask syncTask = (SyncTask)this.owner;
                MultiTypeAdapter adapter = syncTask.adapter;
                ArrayList items = (ArrayList)adapter.items;
                // The adapter's own list is cleared and refilled in place, so the adapter keeps
                // the same list instance. notifyDataSetChanged then redraws every row.
                items.clear();
                items.addAll((ArrayList)this.payload);
                // extra is stored on the adapter together with the new items, so both are in place
                // before the redraw.
                adapter.extra = (String)this.extra;
                adapter.notifyDataSetChanged();
                ((ProgressBar)syncTask.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout)syncTask.binding.swipeRefresh).setRefreshing(false);
                return;
            }
            case 14: {
                RangeHolder rangeHolder = (RangeHolder)this.owner;
                int index = rangeHolder.index;
                Object listener = this.payload;
                LoadRequest loadRequest = (LoadRequest)this.extra;
                ((RangeListener)listener).onRangeResult(index, rangeHolder.data, loadRequest);
                return;
            }
            case 15: {
                RequestTestActivity requestTestActivity = (RequestTestActivity)this.owner;
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager dialogManager = DialogManager.getInstance();
                String message = "请求结果已保存到：" + (String)this.payload;
                // The holder with selector 17 carries the saved file's Uri to the dialog's button
                // handling. The message shows the path from payload.
                ActionHolder fileOperationListener = new ActionHolder(17, requestTestActivity, (Uri)this.extra);
                DialogManager.showAlertOnMainThread(fileOperationListener, requestTestActivity, "保存成功", message, "打开", "分享", "确定", true);
                return;
            }
            // Appends one event to a log file in the app's external cache directory. A null
            // context does nothing. The parent directory and the file are created when missing,
            // and a failure to create either ends the branch without writing.
            case 16: {
                String eventCode = (String)this.payload;
                Map params = (Map)this.extra;
                Context context = ((EventLogTask)this.owner).context;
                if (context != null) {
                    File file = new File(context.getExternalCacheDir() + File.separator + LogFileNames.fileName);
                    File parentFile = file.getParentFile();
                    if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                        if (!file.exists()) {
                            try {
                                if (!file.createNewFile()) {
                                    return;
                                }
                            }
                            catch (IOException e) {
                                Log.e("FileUtils", "Error creating new file", e);
                                return;
                            }
                        }
                        // Integer division by 1048576 truncates to whole MiB, so writing stops
                        // only at 11 MiB. For example, a 10.9 MiB file gives 10, which is not
                        // above 10, and the event is still appended.
                        if (file.length() / 1048576L > 10L) {
                            Log.e("FileUtils", "File size is larger than 10MB");
                        } else {
                            OutputStreamWriter outputStreamWriter = null;
                            try {
                                // Opens the file in append mode, so earlier events are kept. The
                                // writer is closed in finally, whether or not the write succeeds.
                                outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, true));
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("Event code: ");
                                stringBuilder.append(eventCode);
                                stringBuilder.append("\n");
                                stringBuilder.append("Params: ");
                                stringBuilder.append("\n");
                                // Each key and value is cast to String, so a parameter of any
                                // other type throws ClassCastException. A record reads "Event
                                // code: X", then "Params: ", then one "key: value" line per entry,
                                // then a blank line.
                                for (Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
                                    stringBuilder.append((String)entry.getKey());
                                    stringBuilder.append(": ");
                                    stringBuilder.append((String)entry.getValue());
                                    stringBuilder.append("\n");
                                }
                                outputStreamWriter.write(stringBuilder.append("\n").toString());
                                outputStreamWriter.flush();
                            }
                            catch (IOException e) {
                                Log.e("FileUtils", "Error appending event to file", e);
                            }
                            finally {
                                if (outputStreamWriter != null) {
                                    try {
                                        outputStreamWriter.close();
                                    }
                                    catch (IOException e) {
                                        Log.e("FileUtils", "Error closing OutputStreamWriter", e);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 17: {
                String body = (String)this.payload;
                String sourceText = (String)this.extra;
                TranslateActivity translateActivity = (TranslateActivity)((ActionHolder)this.owner).target;
                try {
                    // The raw response body is printed to standard output before it is parsed.
                    System.out.println("result = " + body);
                    JsonObject object = GsonHolder.getGson().fromJson(body, JsonObject.class);
                    // A missing "code" makes get() return null, and the resulting exception falls
                    // into the catch below. The translate button then shows again and the error is reported.
                    if (object.get("code").getAsInt() != 200) {
                        // A failure reply without "msg" shows a default reason. The translate
                        // button is shown again so the user can retry.
                        String error = object.has("msg") ? object.get("msg").getAsString() : "未知错误";
                        AppUtils.showFadingToast(translateActivity.self, "翻译失败：" + error);
                        translateActivity.binding.toolbar.setTitle("翻译");
                        translateActivity.binding.progressBar.setVisibility(View.GONE);
                        translateActivity.binding.translateButton.setVisibility(View.VISIBLE);
                    } else {
                        // On success the result view replaces the button area, and the translation
                        // is saved as a record with its source text, target language and current
                        // time.
                        String translated = object.get("data").getAsString();
                        translateActivity.binding.toolbar.setTitle("翻译");
                        translateActivity.binding.progressBar.setVisibility(View.GONE);
                        translateActivity.binding.resultText.setText(translated);
                        translateActivity.binding.resultContainer.setVisibility(View.VISIBLE);
                        TranslateRecord record = new TranslateRecord();
                        record.setSourceText(sourceText);
                        record.setTranslatedText(translated);
                        record.setTargetLanguage(translateActivity.targetLanguage);
                        record.setTimestamp(System.currentTimeMillis());
                        record.save();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    translateActivity.binding.toolbar.setTitle("翻译");
                    translateActivity.binding.progressBar.setVisibility(View.GONE);
                    translateActivity.binding.translateButton.setVisibility(View.VISIBLE);
                    ThemedActivity themedActivity = translateActivity.self;
                    ErrorReporter.reportException(exception, new StringBuilder("解析结果失败："), themedActivity);
                }
                return;
            }
            case 18: {
                String body = (String)this.payload;
                String message = (String)this.extra;
                EmailBindingActivity emailBindingActivity = (EmailBindingActivity)((ActionHolder)this.owner).target;
                // The loading dialog is dismissed before parsing, so it closes on every outcome of
                // this branch.
                DialogManager.getInstance().dismissLoadingDialog();
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing code defaults to 0, so it counts as a failure. The dialog then
                    // shows msg, which can be empty.
                    int code = json.optInt("code", 0);
                    String msg = json.optString("msg", "");
                    if (code == 200) {
                        Intent intent = new Intent();
                        // On success the bound address from extra is returned to the caller with
                        // RESULT_OK, and the activity finishes.
                        intent.putExtra("email", message);
                        emailBindingActivity.setResult(Activity.RESULT_OK, intent);
                        emailBindingActivity.finish();
                    } else {
                        DialogManager dialogManager = DialogManager.getInstance();
                        ThemedActivity emailBindingActivity2 = emailBindingActivity.self;
                        DialogManager.showOkDialog(emailBindingActivity2, "绑定失败", msg);
                    }
                }
                catch (Exception exception) {
                    DialogManager dialogManager = DialogManager.getInstance();
                    ThemedActivity emailBindingActivity2 = emailBindingActivity.self;
                    String errorMessage = "解析返回数据失败：" + exception.getMessage();
                    DialogManager.showOkDialog(emailBindingActivity2, "绑定失败", errorMessage);
                }
                return;
            }
            case 19: {
                MultiCallback multiCallback = (MultiCallback)this.owner;
                androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback payParamUtils = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback)this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor)this.extra;
                try {
                    // create returns null when the device has no matching font provider. That case
                    // is turned into an exception so it takes the same failure path as every other
                    // error.
                    androidx.emoji2.text.FontRequestEmojiCompatConfig config = androidx.emoji2.text.DefaultEmojiCompatConfig.create((Context)multiCallback.target);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // Loading uses the executor from extra. On success, that executor is passed on
                    // together with the callback.
                    config.setLoadingExecutor(executor);
                    androidx.emoji2.text.j.load(config, new androidx.emoji2.text.j(payParamUtils, executor));
                }
                catch (Throwable throwable) {
                    payParamUtils.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 20: {
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity)this.owner;
                ArrayList results = (ArrayList)this.payload;
                Log.d("ActivitySelector", "搜索完成，找到 " + results.size() + " 个匹配项");
                ArrayList filteredItems = activitySelectorActivity.visibleItems;
                // The activity's visible list is replaced by the search results before applyFilter
                // runs on it.
                filteredItems.clear();
                filteredItems.addAll(results);
                activitySelectorActivity.applyFilter();
                // The empty-state header appears only when the search returns nothing for a
                // non-empty query. An empty query with no results still shows the list.
                if (filteredItems.isEmpty() && !((String)this.extra).isEmpty()) {
                    ((ConstraintLayout)activitySelectorActivity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    activitySelectorActivity.binding.loadMoreList.setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout)activitySelectorActivity.binding.headerBinding.primary).setVisibility(View.GONE);
                    activitySelectorActivity.binding.loadMoreList.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 21: {
                AppPickerActivity appPickerActivity = (AppPickerActivity)this.owner;
                // Same swap as case 20, except the adapter is notified directly and no filter pass
                // runs.
                ArrayList visibleItems = appPickerActivity.visibleItems;
                visibleItems.clear();
                visibleItems.addAll((ArrayList)this.payload);
                appPickerActivity.itemAdapter.notifyDataSetChanged();
                if (visibleItems.isEmpty() && !((String)this.extra).isEmpty()) {
                    ((ConstraintLayout)appPickerActivity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                    appPickerActivity.binding.loadMoreList.setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout)appPickerActivity.binding.headerBinding.primary).setVisibility(View.GONE);
                    appPickerActivity.binding.loadMoreList.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 22: {
                AlertDialog pomodoroDialog = (AlertDialog)this.owner;
                // The dialog is dismissed and the completion callback is notified before the
                // follow-up alert appears on the activity in extra.
                pomodoroDialog.dismiss();
                ((CompletionCallback)this.payload).onFinished();
                DialogManager dialogManager = DialogManager.getInstance();
                ThemedActivity activity = (ThemedActivity)this.extra;
                // The follow-up alert offers a button to view progress through
                // OpenDownloadsAction, and a cancel button.
                OpenDownloadsAction dialogCallback = new OpenDownloadsAction(activity);
                DialogManager.showAlertOnMainThread(dialogCallback, activity, "提示", "已成功添加到下载队列，请留意手机通知栏", "查看进度", "取消", "", true);
                return;
            }
            case 23: {
                ActionHolder actionHolder = (ActionHolder)this.owner;
                String icon = (String)((DispatchHolder)this.payload).second;
                favoriteEditActivity favoriteEditActivity = (favoriteEditActivity)actionHolder.target;
                // Same as cases 2 and 11: the icon is stored on the editor even though the message
                // reports a download failure.
                favoriteEditActivity.iconUrl = icon;
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity = favoriteEditActivity.self;
                ErrorReporter.reportMessage(new StringBuilder("图标下载失败："), (String)this.extra, themedActivity);
                return;
            }
            case 24: {
                this.showFavoriteSaveResult();
                return;
            }
            case 25: {
                this.showParseError();
                return;
            }
            case 26: {
                this.handleBatchParseResponse();
                return;
            }
            case 27: {
                this.handleParseResponse();
                return;
            }
            case 28: {
                this.showParseFailureDialog();
                return;
            }
            default: {
                // Reached for every taskId not listed above. It re-enables both buttons before the
                // result dialog opens, so they work again once the dialog is closed.
                ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity)this.owner;
                imageToBase64Activity.binding.convertButton.setEnabled(true);
                imageToBase64Activity.binding.selectButton.setEnabled(true);
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager dialogManager = DialogManager.getInstance();
                String message = "图片已转换为Base64编码，并保存到：\n" + (String)this.payload;
                // The handler with selector 10 receives the output Uri and the false flag, and it
                // handles the dialog's open and share choices.
                MultiTaskHandler listener = new MultiTaskHandler(10, imageToBase64Activity, (Uri)this.extra, false);
                DialogManager.showAlertOnMainThread(listener, imageToBase64Activity, "Base64转换完成", message, "打开", "分享", "确定", true);
                return;
            }
        }
    }
}
