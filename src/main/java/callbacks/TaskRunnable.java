/*
 * Dispatches small UI and background jobs by an integer code so that one Runnable type can be
 * posted through Android Handlers for many screens. The constructor stores a code, a target screen
 * or callback and a payload, and run() switches on the code, casting target and argument to the
 * types that branch expects. Three branches (11, 19 and 28) do a blocking HTTP GET, parse the JSON
 * and post a follow-up job to the activity's handler. Their success or failure jobs are often new
 * TaskRunnables with another code. The other branches update views, dialogs, adapters and player
 * surfaces of the given screen.
 */
package callbacks;

import app.jalroro.JalroRoRunnable;

import app.ThemedActivity;

import alipay.BindingHolder;


import app.toolbox.callbacks.MultiCallback;
import com.google.android.material.snackbar.Snackbar;

import app.directlink.DirectLinkResponseCallback;

import app.idiom.ResultDisplayTask;

import app.domain.DnsRecord;

import app.report.ErrorReporter;

import handlers.ErrorRunnable;

import okhttp3.Response;


import app.listeners.MultiTypeAdapter;


import http.HttpClient;

import app.parser.ResourceInfo;

import com.google.android.exoplayer2.ExoPlayer;

import telvonix.RelationshipClickListener;

import app.text.UrlBuilder;

import app.zaldenor.UiTaskRunnable;

import app.text.EditTextUtil;

import app.ui3.DialogManager;

import app.util.AppUtils;

import touch.VideoSurfaceHolder;

import app.wallpaper.CategoryCallback;
import app.wallpaper.CategoryFragment;
import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.WallpaperListFragment;

import app.adapter.ResponseHandler;

import app.task3.WordEntry;
import words.WordErrorTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.entity.DirectLinkParseData;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.jalroro.JalroRoActivity;
import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;
import com.elderex.toolbox.functions.domain.DomainQueryActivity;
import com.elderex.toolbox.functions.duanzi.DuanziActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.imagerecognition.RecognitionResultActivity;
import com.elderex.toolbox.functions.telvonix.TelvoNixActivity;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;
import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.View;
import android.content.Context;

/** Runs one of several UI or background callbacks, selected by {@link #action}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Codes 0 to 28 have their own case, and every other
     * value, such as the 29 posted by loadAntonymsSynonyms, runs the default branch.
     */
    public final int action;

    /**
     * The screen, fragment or callback wrapper the branch acts on. Each branch casts it to its own
     * expected type, so a mismatched code and target fails with ClassCastException only when run()
     * executes.
     */
    public final Object target;

    /**
     * Payload for the branch, such as an exception, a message string, a parsed list or a JSON
     * response. It is cast to the type that branch expects.
     */
    public final Object argument;

    /**
     * Nothing is checked here. Validation happens implicitly through the casts in run().
     */
    public TaskRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Looks up synonyms and antonyms for the word in argument through a blocking HTTP GET. The
     * outcome is posted to the activity's handler as one of three jobs: a TaskRunnable with code
     * 29 holding a one-element list on success, a WordErrorTask with the response when code is not
     * 200, or an ErrorRunnable when any exception occurs.
     */
    private final void loadAntonymsSynonyms() {
        String word = (String) this.argument;
        AntonymsSynonymsActivity activity = (AntonymsSynonymsActivity) this.target;
        Handler handler = activity.handler;
        try {
            // String.valueOf turns a null word into the text "null" rather than throwing.
            // URL-encoding keeps characters such as spaces or CJK text valid in the query string.
            String url = "https://api.toolbox-service.example/api9/jinyifanyi/?word="
                    + URLEncoder.encode(String.valueOf(word), "UTF-8");
            String body = HttpClient.getInstance().get(url);
            JSONObject response = new JSONObject(body);
            // Only an API code of exactly 200 counts as success. Any other value, including an
            // HTTP-level success with an error code, goes to the WordErrorTask path.
            if (response.getInt("code") == 200) {
                String resultWord = response.getString("word");
                JSONObject data = response.getJSONObject("data");
                JSONArray synonymsArray = data.getJSONArray("jinyi");
                JSONArray antonymsArray = data.getJSONArray("fanyi");
                WordEntry wordEntry = new WordEntry();
                wordEntry.word = resultWord;
                // The getString calls throw JSONException when an element is missing. That
                // exception and every other failure in this method land in the catch below, so no
                // partial entry is posted.
                ArrayList synonyms = new ArrayList<>();
                int j = 0;
                for (int i = 0; i < synonymsArray.length(); i++) {
                    synonyms.add(synonymsArray.getString(i));
                }
                wordEntry.synonyms = synonyms;
                ArrayList antonyms = new ArrayList<>();
                // j starts at 0 from its declaration above and runs over the antonym array only.
                // The two lists are filled independently, and either may be empty.
                for (; j < antonymsArray.length(); j++) {
                    antonyms.add(antonymsArray.getString(j));
                }
                wordEntry.antonyms = antonyms;
                // The result is always a list holding exactly one WordEntry, so on this path the
                // default branch's empty-list message never shows.
                ArrayList entries = new ArrayList<>();
                entries.add(wordEntry);
                // Action 29 falls through to the default branch, which shows the entries.
                handler.post(new TaskRunnable(29, activity, entries));
            } else {
                // The whole response object is passed on, so the error task can read its own
                // fields.
                handler.post(new WordErrorTask(0, activity, response));
            }
        } catch (Exception e) {
            // Network, encoding and JSON failures all end here. The activity then gets
            // ErrorRunnable code 3 instead of any result.
            e.printStackTrace();
            handler.post(new ErrorRunnable(activity, 3));
        }
    }

    /**
     * Runs exactly one branch chosen by action. Every case returns, so there is no fall-through
     * between cases.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.action) {
            // Video mute failed: both loading and progress dialogs are closed before the exception
            // is reported with a prefix on the activity's self context.
            case 0:
                ThemedActivity videoMuteActivity = (VideoMuteActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().dismissProgressDialog();
                ThemedActivity muteContext = videoMuteActivity.self;
                StringBuilder muteMessage = new StringBuilder("视频消音失败：");
                ErrorReporter.showError((Exception) argument, muteMessage, muteContext);
                return;
            // Join failed with an IOException: its message is shown in a toast and the join button
            // is re-enabled with its start label, so the user can retry.
            case 1:
                QualaRixActivity qualaRixActivity = (QualaRixActivity) target;
                AppUtils.showFadingToast(qualaRixActivity.self, "拼接失败：" + ((IOException) argument).getMessage());
                qualaRixActivity.binding.joinButton.setEnabled(true);
                qualaRixActivity.binding.joinButton.setText("开始拼接");
                return;
            // Join failed with a general Exception: it is reported through ErrorReporter instead
            // of a toast, and the same button reset as case 1 follows.
            case 2:
                QualaRixActivity qualaRixActivity2 = (QualaRixActivity) target;
                ThemedActivity joinContext = qualaRixActivity2.self;
                StringBuilder joinMessage = new StringBuilder("拼接失败：");
                ErrorReporter.showError((Exception) argument, joinMessage, joinContext);
                qualaRixActivity2.binding.joinButton.setEnabled(true);
                qualaRixActivity2.binding.joinButton.setText("开始拼接");
                return;
            // Join finished: argument is the output File, and only its name, not the full path,
            // appears in the toast. The button is reset as in the failure cases.
            case 3:
                QualaRixActivity qualaRixActivity3 = (QualaRixActivity) target;
                AppUtils.showFadingToast(qualaRixActivity3.self, "拼接完成，已保存到应用目录：" + ((File) argument).getName());
                qualaRixActivity3.binding.joinButton.setEnabled(true);
                qualaRixActivity3.binding.joinButton.setText("开始拼接");
                return;
            // Video-to-GIF conversion failed: this closes both dialogs and reports the exception
            // with a conversion-failed prefix.
            case 4:
                VideoToGifActivity videoToGifActivity = (VideoToGifActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                DialogManager.getInstance().dismissProgressDialog();
                ThemedActivity gifContext = videoToGifActivity.self;
                StringBuilder gifMessage = new StringBuilder("转换失败：");
                ErrorReporter.showError((Exception) argument, gifMessage, gifContext);
                // The output path of the failed conversion is cleared only after the error has been
                // reported.
                videoToGifActivity.outputPath = null;
                return;
            // Shows the soft keyboard for the editor's primary view with SHOW_FORCED, using the
            // InputMethodManager passed in argument. If the binding or its primary view is null,
            // nothing happens.
            case 5:
                BindingHolder bindingHolder = ((TextEditorActivity) target).binding;
                if (bindingHolder != null && bindingHolder.primary != null) {
                    ((InputMethodManager) argument).showSoftInput((EditText) bindingHolder.primary, InputMethodManager.SHOW_FORCED);
                    return;
                }
                return;
            // Here the InputMethodManager is fetched from the activity itself, and argument is the
            // text field that should receive input.
            case 6:
                ((InputMethodManager) ((TextEditorActivity) target).getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((TextInputEditText) argument, 3);
                return;
            case 7:
                // A direct-link parse failed: argument is the message text, shown as a toast after
                // the loading dialog closes.
                ThemedActivity directLinkActivity = (DirectLinkParseActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(directLinkActivity.self, (String) argument);
                return;
            // A direct-link parse succeeded: argument holds the parsed data and target is the
            // response callback that carries the activity. The filename, size, optional time info
            // and download URL are written into the result card, which is then made visible.
            case 8:
                DirectLinkParseActivity directLinkParseActivity = ((DirectLinkResponseCallback) target).activity;
                DirectLinkParseData.Data data = ((DirectLinkParseData) argument).getData();
                directLinkParseActivity.binding.rowLightness.setText(data.getFilename());
                String size = data.getSize();
                // The three-character label prefix is removed when present. For example, "大小：12MB"
                // becomes "12MB", while a size without the prefix, or a null size, is used as it
                // is.
                String sizeText = size != null && size.startsWith("大小：") ? size.substring(3) : size;
                ((TextView) directLinkParseActivity.binding.previewImage).setText(sizeText);
                // The time row is shown only when the data has time info and is hidden otherwise.
                // This ensures a previous result's row does not stay visible.
                if (data.hasTimeInfo()) {
                    ((LinearLayout) directLinkParseActivity.binding.swatchImage).setVisibility(View.VISIBLE);
                    ((TextView) directLinkParseActivity.binding.rowRgb).setText(data.getTimeInfo());
                } else {
                    ((LinearLayout) directLinkParseActivity.binding.swatchImage).setVisibility(View.GONE);
                }
                // The loading dialog is closed only after every field has been filled in.
                directLinkParseActivity.binding.rowSaturation.setText(data.getDownloadUrl());
                ((CardView) directLinkParseActivity.binding.valueText).setVisibility(View.VISIBLE);
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            // Relationship result from the dispatch6 dispatcher: the first result string is shown,
            // an empty result list shows a fallback phrase, and a non-success status shows a
            // failure text.
            case 9:
                JSONObject relationResponse = (JSONObject) argument;
                RelationshipClickListener relationshipClickListener = (RelationshipClickListener) ((app.dispatch6.CallbackDispatcher) target).target;
                try {
                    DialogManager.getInstance().dismissLoadingDialog();
                    // getString throws JSONException when status is missing. The catch below then
                    // shows a parse-failure text.
                    if ("success".equals(relationResponse.getString("status"))) {
                        JSONArray relationResults = relationResponse.getJSONArray("result");
                        if (relationResults.length() > 0) {
                            relationshipClickListener.activity.resultText.setText(relationResults.getString(0));
                        } else {
                            relationshipClickListener.activity.resultText.setText("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~");
                        }
                    } else {
                        relationshipClickListener.activity.resultText.setText("计算失败");
                    }
                    // After any parsed response the calculator is reset for the next query. The
                    // finished chain is kept in resultRelation, the buffer is set back to "我",
                    // history and selection are cleared, the three buttons are re-enabled, and
                    // calculating is cleared last.
                    TelvoNixActivity calculatorActivity = relationshipClickListener.activity;
                    TelvoNixActivity.resetInput(calculatorActivity.displayView);
                    StringBuffer relationBuffer = calculatorActivity.relationText;
                    // resultRelation must be read from the buffer before the buffer is emptied on
                    // the next line.
                    calculatorActivity.resultRelation = relationBuffer.toString();
                    relationBuffer.delete(0, relationBuffer.length());
                    relationBuffer.append("我");
                    calculatorActivity.stack.clear();
                    calculatorActivity.optionAdapter.selectedPosition = -1;
                    TelvoNixActivity.enableButton(calculatorActivity, calculatorActivity.backButton);
                    TelvoNixActivity.enableButton(calculatorActivity, calculatorActivity.clearButton);
                    TelvoNixActivity.enableButton(calculatorActivity, calculatorActivity.deleteButton);
                    calculatorActivity.calculating = false;
                    return;
                } catch (JSONException e) {
                    // On a parse failure none of the reset steps above run, so the buffer, stack,
                    // buttons and calculating flag keep their values.
                    e.printStackTrace();
                    relationshipClickListener.activity.resultText.setText("解析结果失败");
                    return;
                }
            // Same result display as case 9, but for the callback2 dispatcher. Afterwards it
            // disables the confirm and delete buttons and clears the stack, without the full reset
            // of case 9.
            case 10:
                JSONObject relationResponse2 = (JSONObject) argument;
                RelationshipClickListener relationshipClickListener2 = (RelationshipClickListener) ((app.callback2.CallbackDispatcher) target).target;
                try {
                    DialogManager.getInstance().dismissLoadingDialog();
                    if ("success".equals(relationResponse2.getString("status"))) {
                        JSONArray relationResults2 = relationResponse2.getJSONArray("result");
                        if (relationResults2.length() > 0) {
                            relationshipClickListener2.activity.resultText.setText(relationResults2.getString(0));
                        } else {
                            relationshipClickListener2.activity.resultText.setText("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~");
                        }
                    } else {
                        relationshipClickListener2.activity.resultText.setText("计算失败");
                    }
                    TelvoNixActivity telvoNixActivity = relationshipClickListener2.activity;
                    telvoNixActivity.confirmButton.setEnabled(false);
                    telvoNixActivity.deleteButton.setEnabled(false);
                    telvoNixActivity.stack.clear();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    relationshipClickListener2.activity.resultText.setText("解析结果失败");
                    return;
                }
            // Domain DNS query run off the handler's thread: it does a blocking GET, turns each
            // list entry into a DnsRecord and posts code 12 with the records, code 13 with the
            // response when code is not 200, or a UiTaskRunnable with code 26 on any exception.
            case 11:
                String domain = (String) argument;
                DomainQueryActivity domainQueryActivity = (DomainQueryActivity) target;
                Handler handler = domainQueryActivity.handler;
                try {
                    String domainBody = HttpClient.getInstance().get("https://apis.tianapi.com/domain/index?key=YOUR_TIANAPI_KEY&domain="
                            + URLEncoder.encode(String.valueOf(domain), "UTF-8"));
                    JSONObject domainResponse = new JSONObject(domainBody);
                    // host, ttl and type are read with getters that throw when absent. So one
                    // malformed record fails the whole query through the catch, rather than being
                    // skipped.
                    if (domainResponse.getInt("code") == 200) {
                        JSONArray recordArray = domainResponse.getJSONObject("result").getJSONArray("list");
                        ArrayList records = new ArrayList();
                        for (int i = 0; i < recordArray.length(); i++) {
                            JSONObject recordObject = recordArray.getJSONObject(i);
                            DnsRecord dnsRecord = new DnsRecord();
                            dnsRecord.name = recordObject.getString("host");
                            recordObject.getString("class");
                            dnsRecord.ttl = recordObject.getInt("ttl");
                            dnsRecord.type = recordObject.getString("type");
                            // Optional fields depend on the record type. For example, an A record
                            // carries ip, a CNAME carries target, an SOA carries mname with its
                            // timing fields, and an MX carries pri. Fields that are absent keep
                            // their defaults.
                            if (recordObject.has("ip")) {
                                dnsRecord.address = recordObject.getString("ip");
                            }
                            if (recordObject.has("target")) {
                                dnsRecord.value = recordObject.getString("target");
                            }
                            // Once mname is present, every other SOA field is required. A missing
                            // rname or timing field throws and aborts the query.
                            if (recordObject.has("mname")) {
                                dnsRecord.primaryServer = recordObject.getString("mname");
                                dnsRecord.adminMailbox = recordObject.getString("rname");
                                dnsRecord.serial = recordObject.getLong("serial");
                                dnsRecord.refreshInterval = recordObject.getInt("refresh");
                                dnsRecord.retryInterval = recordObject.getInt("retry");
                                dnsRecord.expireInterval = recordObject.getInt("expire");
                                dnsRecord.minimumTtl = recordObject.getInt("minimum-ttl");
                            }
                            if (recordObject.has("pri")) {
                                dnsRecord.priority = recordObject.getInt("pri");
                            }
                            records.add(dnsRecord);
                        }
                        // The records are handed back to the UI thread through the activity's
                        // handler, where case 12 fills the adapter.
                        handler.post(new TaskRunnable(12, domainQueryActivity, records));
                    } else {
                        handler.post(new TaskRunnable(13, domainQueryActivity, domainResponse));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new UiTaskRunnable(domainQueryActivity, 26));
                    return;
                }
            // Shows DNS records: an empty list puts a fresh empty list in the adapter and shows a
            // no-records snackbar, while a non-empty list becomes the adapter's items directly.
            case 12:
                DomainQueryActivity domainQueryActivity2 = (DomainQueryActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList dnsRecords = (ArrayList) argument;
                if (dnsRecords.isEmpty()) {
                    MultiTypeAdapter domainAdapter = domainQueryActivity2.adapter;
                    domainAdapter.items = new ArrayList<>();
                    domainAdapter.notifyDataSetChanged();
                    Snackbar.make(domainQueryActivity2.binding.rootLayout, "未找到域名解析记录", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter domainAdapter2 = domainQueryActivity2.adapter;
                    // The posted list itself becomes the adapter data, so nothing else should
                    // modify it after this point.
                    domainAdapter2.items = dnsRecords;
                    domainAdapter2.notifyDataSetChanged();
                }
                return;
            // Query error: the snackbar text is the string that appendOptString returns. It
            // receives the response, the msg key, a fallback text and a builder holding the
            // failure prefix.
            case 13:
                DomainQueryActivity domainQueryActivity3 = (DomainQueryActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout domainRoot = domainQueryActivity3.binding.rootLayout;
                StringBuilder queryMessage = new StringBuilder("查询失败：");
                Snackbar.make(domainRoot, EditTextUtil.appendOptString((JSONObject) argument, "msg", "未知错误", queryMessage), Snackbar.LENGTH_SHORT).show();
                return;
            // The recognition API returned an error: the loading dialog is closed, and the
            // response's msg, read with optString, is appended to the failure prefix. A missing
            // msg appends an empty string.
            case 14:
                ImageRecognitionActivity imageRecognitionActivity = (ImageRecognitionActivity) target;
                imageRecognitionActivity.permissionHelper.dismissLoadingDialog();
                AppUtils.showFadingToast(imageRecognitionActivity.self, "识别失败：" + ((JSONObject) argument).optString("msg"));
                return;
            // Recognition threw an exception, which is reported through ErrorReporter with the
            // failure prefix.
            case 15:
                ImageRecognitionActivity imageRecognitionActivity2 = (ImageRecognitionActivity) target;
                imageRecognitionActivity2.permissionHelper.dismissLoadingDialog();
                ThemedActivity recognitionContext = imageRecognitionActivity2.self;
                StringBuilder recognitionMessage = new StringBuilder("识别失败：");
                ErrorReporter.showError((Exception) argument, recognitionMessage, recognitionContext);
                return;
            // Recognition results: a non-empty list opens the result screen, and an empty one
            // shows a toast.
            case 16:
                ImageRecognitionActivity imageRecognitionActivity3 = (ImageRecognitionActivity) target;
                imageRecognitionActivity3.permissionHelper.dismissLoadingDialog();
                ArrayList recognitionResults = (ArrayList) argument;
                if (!recognitionResults.isEmpty()) {
                    Uri uri = imageRecognitionActivity3.imageUri;
                    // The title is the selected category joined with a results suffix. The image
                    // URI is passed as a string, so the result screen must parse it back.
                    String title = UrlBuilder.concat(new StringBuilder(), imageRecognitionActivity3.selectedCategory, "识别结果");
                    Intent intent = new Intent(imageRecognitionActivity3, RecognitionResultActivity.class);
                    intent.putExtra("imageUri", uri.toString());
                    intent.putExtra("title", title);
                    // The ArrayList goes into the Intent as a Serializable extra, so its elements
                    // must be serializable too.
                    intent.putExtra("results", recognitionResults);
                    imageRecognitionActivity3.startActivity(intent);
                } else {
                    AppUtils.showFadingToast(imageRecognitionActivity3.self, "未能识别出结果");
                }
                return;
            // Platform list HTTP callback: the progress bar hides first, then the body is parsed.
            // A code-200 response with entries fills the list, and every other outcome calls
            // showError with a message.
            case 17:
                Response httpResponse = (Response) argument;
                PlatformListActivity platformListActivity = (PlatformListActivity) ((MultiCallback) target).target;
                ((ProgressBar) platformListActivity.binding.progressBar).setVisibility(View.INVISIBLE);
                try {
                    // The OkHttp response body can be read only once. This string is the only copy
                    // used for parsing.
                    String responseData = httpResponse.body().string();
                    System.out.println("responseData = " + responseData);
                    JSONObject platformResponse = new JSONObject(responseData);
                    // A response without code counts as 500 here, so it goes to the error path
                    // with its msg, or "加载失败" if msg is missing.
                    if (platformResponse.optInt("code", 500) == 200) {
                        JSONArray platformArray = platformResponse.getJSONArray("data");
                        ArrayList platforms = new ArrayList();
                        for (int i = 0; i < platformArray.length(); i++) {
                            JSONObject platformObject = platformArray.getJSONObject(i);
                            ResourceInfo resourceInfo = new ResourceInfo();
                            platformObject.optInt("id");
                            // Each platform's icon value is stored in resourceInfo.extension, and
                            // optString yields an empty string for absent keys, so entries are
                            // never null.
                            resourceInfo.extension = platformObject.optString("platformIcon");
                            resourceInfo.title = platformObject.optString("platformTitle");
                            resourceInfo.url = platformObject.optString("platformUrl");
                            platforms.add(resourceInfo);
                        }
                        if (platforms.isEmpty()) {
                            platformListActivity.showError("暂无支持的平台");
                            return;
                        } else {
                            ((ConstraintLayout) ((app.browse.MultiActionHandler) platformListActivity.binding.errorView).target).setVisibility(View.GONE);
                            ((RecyclerView) platformListActivity.binding.recyclerView).setVisibility(View.VISIBLE);
                            app.adapter.MultiTypeAdapter platformAdapter = platformListActivity.adapter;
                            platformAdapter.items = platforms;
                            platformAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    platformListActivity.showError(platformResponse.optString("msg", "加载失败"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    platformListActivity.showError("数据解析失败");
                    return;
                }
            // Voice processing failed: the loading dialog owned by viewStateHolder is closed, and
            // the error is reported with a prefix.
            case 18:
                VoiceToTextActivity voiceToTextActivity = (VoiceToTextActivity) target;
                voiceToTextActivity.viewStateHolder.dismissLoadingDialog();
                ThemedActivity voiceContext = voiceToTextActivity.self;
                StringBuilder voiceMessage = new StringBuilder("处理失败: ");
                ErrorReporter.showError((Exception) argument, voiceMessage, voiceContext);
                return;
            // Question lookup run off the handler's thread: a blocking GET, with code 200 giving
            // four localized fields that a ResultDisplayTask then shows. Any other code posts case
            // 20, and an exception posts JalroRoRunnable code 1.
            case 19:
                String question = (String) argument;
                JalroRoActivity jalroRoActivity = (JalroRoActivity) target;
                Handler answersHandler = jalroRoActivity.handler;
                try {
                    String answersBody = HttpClient.getInstance().get("https://api.toolbox-service.example/api9/jalroro/?question="
                            + URLEncoder.encode(String.valueOf(question), "UTF-8"));
                    JSONObject answersResponse = new JSONObject(answersBody);
                    if (answersResponse.getInt("code") == 200) {
                        // When the response has no question field, the text the user asked is used
                        // instead.
                        String askedQuestion = answersResponse.optString("question", question);
                        JSONObject answerData = answersResponse.getJSONObject("data");
                        // All four title and description fields are required, and a missing one
                        // throws into the catch below.
                        String titleZh = answerData.getString("title_zh");
                        String titleEn = answerData.getString("title_en");
                        String descriptionZh = answerData.getString("description_zh");
                        String descriptionEn = answerData.getString("description_en");
                        answersHandler.post(new ResultDisplayTask(jalroRoActivity, askedQuestion, titleZh, titleEn, descriptionZh, descriptionEn, 2));
                    } else {
                        answersHandler.post(new TaskRunnable(20, jalroRoActivity, answersResponse));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    answersHandler.post(new JalroRoRunnable(jalroRoActivity, 1));
                    return;
                }
            // Shows the API's error message in a snackbar anchored to the app bar view, built the
            // same way as in case 13.
            case 20:
                JalroRoActivity jalroRoActivity2 = (JalroRoActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                CoordinatorLayout answersRoot = (CoordinatorLayout) jalroRoActivity2.binding.appBar;
                StringBuilder answerMessage = new StringBuilder("获取答案失败：");
                Snackbar.make(answersRoot, EditTextUtil.appendOptString((JSONObject) argument, "msg", "未知错误", answerMessage), Snackbar.LENGTH_SHORT).show();
                return;
            // Runs only while the binding exists and the activity is not destroyed, since the
            // callback can arrive after the screen has gone. It hides the progress view and shows
            // the message.
            case 21:
                DuanziActivity duanziActivity = (DuanziActivity) target;
                if (duanziActivity.binding != null && !duanziActivity.isDestroyed()) {
                    ((ProgressBar) duanziActivity.binding.list).setVisibility(View.GONE);
                    AppUtils.showFadingToast(duanziActivity.self, (String) argument);
                }
                return;
            // Shows the processed bitmap from argument in the binding's image view.
            case 22:
                ((ImageView) ((RoundedImageActivity) target).binding.nameInput).setImageBitmap((Bitmap) argument);
                return;
            // Wallpaper page load failed: this stops load-more, the progress bar and
            // pull-to-refresh, then shows the message.
            case 23:
                WallpaperListFragment wallpaperListFragment = (WallpaperListFragment) target;
                wallpaperListFragment.binding.recyclerView.finishLoadMore();
                wallpaperListFragment.binding.progressBar.setVisibility(View.GONE);
                wallpaperListFragment.binding.refreshLayout.setRefreshing(false);
                AppUtils.showFadingToast(wallpaperListFragment.requireContext(), (String) argument);
                // The empty text appears only when no items were loaded before. A failed later
                // page keeps the existing items on screen.
                if (wallpaperListFragment.items.isEmpty()) {
                    wallpaperListFragment.binding.emptyText.setVisibility(View.VISIBLE);
                }
                // Clearing loading last lets the next page or refresh request start only after the
                // UI has been reset.
                wallpaperListFragment.loading = false;
                return;
            // Topic photos parse failure: target wraps the fragment, and the reset is the same as
            // in case 23, with the exception message added to a parse-failure prefix.
            case 24:
                TopicPhotosFragment topicPhotosFragment = (TopicPhotosFragment) ((ResponseHandler) target).target;
                topicPhotosFragment.binding.stateHelper.hide();
                topicPhotosFragment.binding.progressBar.setVisibility(View.GONE);
                topicPhotosFragment.binding.refreshLayout.setRefreshing(false);
                AppUtils.showFadingToast(topicPhotosFragment.requireContext(), "解析数据失败: " + ((Exception) argument).getMessage());
                if (topicPhotosFragment.items.isEmpty()) {
                    topicPhotosFragment.binding.emptyView.setVisibility(View.VISIBLE);
                }
                topicPhotosFragment.loading = false;
                return;
            // Same reset as case 24, but for a network IOException, with a request-failure prefix.
            case 25:
                TopicPhotosFragment topicPhotosFragment2 = (TopicPhotosFragment) ((ResponseHandler) target).target;
                topicPhotosFragment2.binding.stateHelper.hide();
                topicPhotosFragment2.binding.progressBar.setVisibility(View.GONE);
                topicPhotosFragment2.binding.refreshLayout.setRefreshing(false);
                AppUtils.showFadingToast(topicPhotosFragment2.requireContext(), "网络请求失败: " + ((IOException) argument).getMessage());
                if (topicPhotosFragment2.items.isEmpty()) {
                    topicPhotosFragment2.binding.emptyView.setVisibility(View.VISIBLE);
                }
                topicPhotosFragment2.loading = false;
                return;
            // Category list loaded: the fragment's list is cleared and refilled from argument, so
            // the adapter keeps the same list instance, and is then notified.
            case 26:
                CategoryFragment categoryFragment = ((CategoryCallback) target).fragment;
                categoryFragment.items.clear();
                ArrayList categoryItems = categoryFragment.items;
                categoryItems.addAll((List) argument);
                categoryFragment.adapter.notifyDataSetChanged();
                ((ProgressBar) categoryFragment.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) categoryFragment.binding.refreshLayout).setRefreshing(false);
                // The empty view is shown only when no categories came back. This branch never
                // hides it again.
                if (categoryItems.isEmpty()) {
                    ((TextView) categoryFragment.binding.emptyView).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            // Puts in a new SurfaceTexture: a Surface is wrapped around it and stored with it on
            // the holder before the player is switched.
            case 27:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) target;
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                Surface surface = videoSurfaceHolder.surface;
                SurfaceTexture surfaceTexture2 = (SurfaceTexture) argument;
                // The old texture and surface were read above, before these fields were
                // overwritten, so they can still be released.
                videoSurfaceHolder.surfaceTexture = surfaceTexture2;
                Surface surface2 = new Surface(surfaceTexture2);
                videoSurfaceHolder.surface = surface2;
                ExoPlayer mediaPlayer2 = videoSurfaceHolder.mediaPlayer;
                if (mediaPlayer2 != null) {
                    // Drops any surface-holder callbacks, makes surface2 the video output and
                    // reports the size as unknown until the first frame.
                    mediaPlayer2.setVideoSurface(surface2);
                }
                // Release the previous texture and surface after the player has switched over.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            // Runs the blocking word lookup, so this code must be posted to a background thread,
            // not the UI handler.
            case 28:
                loadAntonymsSynonyms();
                return;
            // Word results: an empty list gives a new empty adapter list and a not-found snackbar,
            // and a non-empty list becomes the adapter's items.
            default:
                AntonymsSynonymsActivity antonymsSynonymsActivity = (AntonymsSynonymsActivity) target;
                DialogManager.getInstance().dismissLoadingDialog();
                ArrayList wordEntries = (ArrayList) argument;
                if (wordEntries.isEmpty()) {
                    MultiTypeAdapter wordAdapter = antonymsSynonymsActivity.resultAdapter;
                    wordAdapter.items = new ArrayList<>();
                    wordAdapter.notifyDataSetChanged();
                    Snackbar.make(antonymsSynonymsActivity.binding.rootLayout, "未找到相关单词的近反义词信息", Snackbar.LENGTH_SHORT).show();
                    return;
                } else {
                    // As in case 12, the posted list is the adapter's data from now on.
                    MultiTypeAdapter wordAdapter2 = antonymsSynonymsActivity.resultAdapter;
                    wordAdapter2.items = wordEntries;
                    wordAdapter2.notifyDataSetChanged();
                    return;
                }
        }
    }
}
