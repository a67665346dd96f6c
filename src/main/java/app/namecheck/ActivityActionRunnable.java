/*
 * Dispatches many small UI and background jobs through one Runnable, choosing the job by an
 * integer kind and casting the stored target and payload to the types that kind expects. Some
 * kinds do blocking network, image-loading or text-recognition work and hand their results to the
 * main thread by posting another Runnable, often a new ActivityActionRunnable with a follow-up
 * kind: kind 0 can post kind 1, kind 2 can post kind 3, and kind 26 posts kind 27. Other kinds
 * only touch views, dialogs or media objects, so they must run on the main thread. The three
 * fields are set once in the constructor and read only by run.
 */
package app.namecheck;

import app.dispatch.RequestTarget;

import app.async.CameraSessionTask;
import app.async.UiTaskRunnable;

import app.medicine.callbacks.ParseResultRunnable;

import app.home.RankFragment;

import app.news.NewsFragment;

import app.camera.RequestManager;

import app.ui3.DialogManager;

import com.google.android.material.snackbar.Snackbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cache2.ActionCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;
import com.elderex.toolbox.activity.AlipayVoiceActivity;
import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.activity.XiaohongshuExtractionActivity;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.BradaLiaInfo;
import com.elderex.toolbox.entity.XiaohongshuItem;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.functions.certificate.AwardGenerateActivity;
import com.elderex.toolbox.functions.certificate.CertificateGenerateActivity;
import com.elderex.toolbox.functions.chinesedictionary.ChineseDictionaryActivity;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.functions.velmerio.VelmeRioActivity;
import com.elderex.toolbox.main.library.rank.UserPostActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.cache.DialogHolder;

import app.adapter.MultiTypeAdapter;
import app.adapter.ResponseHandler;

import app.callback4.MultiCallback;

import app.ui.callbacks.MultiTypeCallback;

import app.ui.TaskRunnable;
import app.ui.WebsiteEditImageRunnable;

import app.cache2.ReportManager;

import app.config.ApiUrls;

import app.favor.ui.FavorSyncManager;

import app.imagesearch.UiUpdateTask;

import app.media.CallbackDispatcher;

import news60s.News60sScanListener;
import news60s.News60sTask;

import app.util.AppUtils;

import app.voice.PlaybackCompletionListener;

import app.shared.DispatchHolder;

import app.dispatch.AppHelper;

import callbacks.ResponseDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import ui.support.CallbackHolder;

import app.text.EditTextUtil;

import http.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.report.ErrorReporter;

import app.callbacks.Callback;

/**
 * Immutable carrier whose meaning depends entirely on kind: pairing a kind with a target or
 * payload of another type ends in a ClassCastException when run executes.
 */
public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 28 have their own cases and every other value, including
     * negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Object the branch acts on, either the activity or fragment itself or a callback holder whose
     * own target field is read and cast to the screen to update.
     */
    public final Object target;
    /**
     * Input for the branch, such as a query string, response JSON, raw bytes, a view, a file or
     * the exception that ended a request.
     */
    public final Object payload;

    /**
     * Stores the three values without checks; nothing is validated until run casts them.
     */
    public ActivityActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void run() {
        // Each case ends with return, so exactly one branch runs per call.
        switch (this.kind) {
            case 0: {
                // Runs off the main thread: the request is synchronous and every UI change is
                // posted through the activity's handler.
                String name = (String) this.payload;
                NameCheckActivity activity = (NameCheckActivity) this.target;
                Handler handler = activity.handler;
                try {
                    // String.valueOf turns a null name into the text "null" before encoding, so
                    // the request is still sent; encoding to UTF-8 keeps spaces and non-ASCII
                    // characters valid in the query.
                    String apiUrl = "https://api.service.example/api9/name/check.php?name="
                            + URLEncoder.encode(String.valueOf(name), "UTF-8");
                    String responseBody = HttpClient.getInstance().get(apiUrl);
                    JSONObject json = new JSONObject(responseBody);
                    // getInt and the getString calls below throw JSONException when a key is
                    // missing, which lands in the catch rather than posting a partial result.
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        String resultName = data.getString("name");
                        String count = data.getString("count");
                        String male = data.getString("male");
                        String female = data.getString("female");
                        // ParseResultRunnable receives the four parsed strings and applies them on
                        // the main thread.
                        handler.post(new ParseResultRunnable(activity, resultName, count, male, female, 1));
                    } else {
                        // Any non-200 code reposts the whole response as kind 1, so the failure
                        // message can be read from it there.
                        handler.post(new ActivityActionRunnable(1, activity, json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, encoding and JSON failures all end in the same generic error
                    // runnable, without the exception's details.
                    handler.post(new ActivityUiRunnable(activity, 1));
                }
                return;
            }
            case 1: {
                NameCheckActivity activity = (NameCheckActivity) this.target;
                // Failure path for kind 0: the loading dialog is closed and the result area hidden
                // before the snackbar reports the error.
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) activity.binding.titleText).setVisibility(View.GONE);
                Snackbar.make((CoordinatorLayout) activity.binding.rowHsl,
                        EditTextUtil.appendOptString((JSONObject) this.payload, "msg", "未知错误", new StringBuilder("查询失败：")), Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                BradaLiaInfo info = (BradaLiaInfo) this.payload;
                BradaLiaActivity activity = (BradaLiaActivity) this.target;

                try {
                    // With no image URI there is nothing to recognize, so a UI task is posted and
                    // the loading, recognition and text assembly below are skipped.
                    if (info.getUri() == null) {
                        activity.runOnUiThread(new UiUpdateTask(activity, 25));
                        return;
                    }
                    // submit().get() blocks until Glide has decoded the full bitmap, which is why
                    // this branch must run on a worker thread; Glide rejects this call on the main
                    // thread.
                    final Bitmap orignBmp = Glide.with(activity.context).asBitmap().load(info.getUri()).submit().get();
                    MLFrame frame = MLFrame.fromBitmap(orignBmp);
                    // analyseFrame is the synchronous recognition call and returns the detected
                    // text blocks keyed by index.
                    SparseArray<MLText.Block> blocks = activity.textAnalyzer.analyseFrame(frame);
                    StringBuilder sb = new StringBuilder();

                    // Words are joined with no separator, each line ends with one newline and each
                    // block adds one more; one block with lines "ab" and "cd" yields "ab\ncd\n\n",
                    // leaving a blank line between blocks.
                    for (int i = 0; i < blocks.size(); i++) {
                        MLText.Block block = blocks.valueAt(i);
                        // 遍历块中的每一行文本
                        for (MLText.TextLine line : block.getContents()) {
                            // 遍历行中的每个词语
                            for (MLText.Word word : line.getContents()) {
                                sb.append(word.getStringValue());
                            }
                            sb.append("\n");
                        }
                        sb.append("\n");
                    }
                    // The text is stored on the info object before the UI task is posted, so both
                    // hold the same result.
                    info.setText(sb.toString());
                    activity.runOnUiThread(new UiTaskRunnable(activity, info, sb, 7));
                } catch (Exception e) {
                    // Recognition or image-loading failures are passed to kind 3 on the main
                    // thread with the exception as payload.
                    activity.runOnUiThread(new ActivityActionRunnable(3, activity, e));
                    Log.e("BradaLiaActivity", "initRecogText: 文本识别失败", e);
                }
                return;
            }
            case 3: {
                // Main-thread failure path for kind 2: the exception message is appended to the
                // toast text and the loading dialog is closed.
                AppUtils.showFadingToast(((BradaLiaActivity) this.target).context, "文本识别失败：" + ((Exception) this.payload).getMessage());
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            }
            case 4: {
                ResponseDispatcher dispatcher = (ResponseDispatcher) this.target;
                ArrayList payload = (ArrayList) this.payload;
                // The ResponseDispatcher's target is the fragment whose list, adapter and views
                // are updated here.
                RankFragment fragment = (RankFragment) dispatcher.target;
                // The shared list is cleared and refilled in place rather than replaced, so the
                // adapter keeps reading the same list object.
                fragment.fragments.clear();
                fragment.fragments.addAll(payload);
                // notifyDataSetChanged redraws every row because the list was replaced wholesale.
                fragment.adapter.notifyDataSetChanged();
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                ((ConstraintLayout) ((CallbackHolder) fragment.binding.emptyLayout).primary).setVisibility(fragment.fragments.isEmpty() ? View.VISIBLE : View.GONE);
                // Loading and refresh indicators are stopped whether or not data arrived; the
                // empty layout is shown only when the refilled list has no entries.
                return;
            }
            case 5: {
                // Sends the item's title as the only form field; any exception thrown while
                // starting the post is printed and otherwise ignored, and the response goes to a
                // FavorSyncManager created with 13.
                function item = (function) this.payload;

                try {
                    HashMap params = new HashMap<>();
                    params.put("title", item.getTitle());
                    HttpClient.getInstance().post(ApiUrls.uploadFunctionUrl, params, new FavorSyncManager(13));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                // Failure path for voice generation: the button is enabled again so the user can
                // retry, and the loading dialog is closed before the error toast.
                AlipayVoiceActivity activity = (AlipayVoiceActivity) this.target;

                ((MaterialButton) activity.binding.primary).setEnabled(true);
                DialogManager.getInstance().dismissLoadingDialog();
                ErrorReporter.showErrorToast((Exception) this.payload, new StringBuilder("语音生成失败: "), activity.context);
                return;
            }
            case 7: {
                MultiCallback callback = (MultiCallback) this.target;
                // Payload holds the audio bytes; the button and player card are enabled and shown
                // before the file is written, so they change even if writing or preparing fails.
                byte[] payload = (byte[]) this.payload;
                TextToSpeechActivity activity = (TextToSpeechActivity) callback.target;
                ((MaterialButton) activity.binding.topRightCorner).setEnabled(true);
                ((CardView) activity.binding.topLeftSize).setVisibility(View.VISIBLE);
                try {
                    // createTempFile in the cache directory gives a unique name on each call, so
                    // earlier clips are not overwritten.
                    File tempFile = File.createTempFile("tts_", ".mp3", activity.getCacheDir());
                    // try-with-resources closes the stream before the player opens the file, so
                    // every byte has been written by then.
                    try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                        fos.write(payload);
                    }

                    // 准备MediaPlayer
                    activity.cachedText = tempFile.getAbsolutePath();
                    // The previous player is released before the field is replaced; dropping it
                    // without release would keep its native resources held.
                    if (activity.mediaPlayer != null) activity.mediaPlayer.release();
                    activity.mediaPlayer = new MediaPlayer();
                    activity.mediaPlayer.setDataSource(activity.cachedText);
                    // prepare is synchronous, so getDuration afterwards returns the clip length in
                    // milliseconds.
                    activity.mediaPlayer.prepare();
                    int duration = activity.mediaPlayer.getDuration();
                    // For 125500 ms: 125500 / 1000 = 125 seconds, 125 / 60 = 2 minutes and 125 %
                    // 60 = 5 seconds, shown as "02:05".
                    int minutes = duration / 1000 / 60;
                    int seconds = duration / 1000 % 60;
                    String durationText = String.format("%02d:%02d", minutes, seconds);
                    ((TextView) activity.binding.bottomLeftSize).setText(durationText);

                    // 设置播放完成监听
                    activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener
                            (activity, 1));

                } catch (IOException e) {
                    // Write, prepare and data-source failures all arrive here as IOException and
                    // end in a short toast.
                    e.printStackTrace();
                    AppUtils.showFadingToast(activity.context, "音频文件处理失败");
                }
                return;
            }
            case 8: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                // The dialog is closed first so it goes away on every outcome below, including
                // JSON failures.
                DialogManager.getInstance().dismissLoadingDialog();
                String payload = (String) this.payload;
                XiaohongshuExtractionActivity activity = (XiaohongshuExtractionActivity) dispatcher.target;

                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    // getInt throws when code is missing, which the JSONException handler reports
                    // with the parser's message.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // 获取笔记基本信息
                        String noteId = jsonObject.optString("noteId", "");
                        String title = jsonObject.optString("title", "");
                        String desc = jsonObject.optString("desc", "");
                        String nickname = jsonObject.optString("nickname", "");
                        String userId = jsonObject.optString("userId", "");
                        String avatar = jsonObject.optString("avatar", "");

                        // 创建小红书数据项
                        XiaohongshuItem item = new XiaohongshuItem();
                        item.setNoteId(noteId);
                        item.setTitle(title);
                        item.setDesc(desc);
                        item.setNickname(nickname);
                        item.setUserId(userId);
                        item.setAvatar(avatar);

                        // 获取图片URL列表
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // When data is absent, setImageUrls is never called and the item keeps
                        // whatever list it started with.
                        if (dataArray != null) {
                            ArrayList<String> imageUrls = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObj = dataArray.getJSONObject(i);
                                String urlDefault = dataObj.optString("urlDefault", "");

                                // Entries with no urlDefault or an empty one are skipped, so the
                                // URL list may be shorter than the array.
                                if (!TextUtils.isEmpty(urlDefault)) {
                                    imageUrls.add(urlDefault);
                                }
                            }
                            item.setImageUrls(imageUrls);
                        }

                        // 将解析结果添加到列表中
                        activity.items.clear();
                        // The list is cleared first, so after a successful parse it holds exactly
                        // this one item.
                        activity.items.add(item);

                        // 更新RecyclerView
                        activity.adapter.notifyDataSetChanged();

                        // 如果没有数据，显示提示
                        if (activity.items.isEmpty()) {
                            Snackbar.make(activity.binding.rootLayout, "未找到相关内容", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        // Any code other than 200 shows a generic failure snackbar without reading
                        // the rest of the response.
                        Snackbar.make(activity.binding.rootLayout, "解析失败，请检查链接是否正确", Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Snackbar.make(activity.binding.rootLayout, "数据解析失败: " + e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
                return;
            }
            case 9: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                DialogManager.getInstance().dismissLoadingDialog();
                // Network failure path for kind 8; the payload must be an IOException, and its
                // message is shown in a long snackbar after the dialog is closed.
                IOException payload = (IOException) this.payload;
                Snackbar.make(((XiaohongshuExtractionActivity) dispatcher.target).binding.rootLayout, "网络请求失败: " + payload.getMessage(), Snackbar.LENGTH_LONG).show();
                return;
            }
            case 10: {
                // The adapter's item list is cleared and refilled in place, then fully redrawn,
                // and both loading indicators are stopped.
                ArrayList newItems = (ArrayList) this.payload;
                NewsFragment fragment = (NewsFragment) this.target;

                MultiTypeAdapter adapter = fragment.adapter;
                ((ArrayList) adapter.items).clear();
                ((ArrayList) adapter.items).addAll(newItems);
                adapter.notifyDataSetChanged();
                fragment.binding.progressBar.setVisibility(View.GONE);
                fragment.binding.refreshLayout.setRefreshing(false);
                return;
            }
            case 11: {
                TextRecognitionActivity activity = (TextRecognitionActivity) this.target;
                DialogManager.getInstance().dismissLoadingDialog();
                // Failure path for a response that reported an error: optString returns an empty
                // string when msg is missing, so the toast can end right after its prefix.
                AppUtils.showFadingToast(activity.context, "识别失败：" + ((JSONObject) this.payload).optString("msg"));
                return;
            }
            case 12: {
                TextRecognitionActivity activity = (TextRecognitionActivity) this.target;

                DialogManager.getInstance().dismissLoadingDialog();
                // Exception path for recognition; ErrorReporter builds the toast from the
                // exception and the given prefix.
                ErrorReporter.showErrorToast((Exception) this.payload, new StringBuilder("识别失败："), activity.context);
                return;
            }
            case 13: {
                // Sends only the website ID as form data; start-up failures are printed and
                // ignored, and the response goes to a Callback created with 13.
                Website website = (Website) this.payload;

                try {
                    HashMap params = new HashMap<>();
                    params.put("websiteID", website.getWebsiteID());
                    HttpClient.getInstance().post(ApiUrls.uploadFunctionUrl, params, new Callback(13));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 14: {
                // Same request as kind 13, but the response handler is a ReportManager created
                // with 13.
                Website website = (Website) this.payload;

                try {
                    HashMap params = new HashMap<>();
                    params.put("websiteID", website.getWebsiteID());
                    HttpClient.getInstance().post(ApiUrls.uploadFunctionUrl, params, new ReportManager(13));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 15: {
                // Failure path for award generation: the payload string is shown as-is after the
                // dialog is closed.
                AwardGenerateActivity activity = (AwardGenerateActivity) this.target;

                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, (String) this.payload);
                return;
            }
            case 16: {
                MultiTypeCallback callback = (MultiTypeCallback) this.target;
                byte[] imageBytes = (byte[]) this.payload;
                // decodeByteArray returns null for bytes that are not a decodable image, which
                // selects the retry toast instead of showing the result.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                AwardGenerateActivity activity = (AwardGenerateActivity) callback.target;
                if (bitmap != null) {
                    activity.binding.resultImage.setImageBitmap(bitmap);
                    activity.binding.resultLayout.setVisibility(View.VISIBLE);
                    AppUtils.showFadingToast(activity.context, "奖状生成成功！");
                } else {
                    AppUtils.showFadingToast(activity.context, "生成失败，请重试");
                }
                // The dialog is closed after either branch, so it never stays open once a response
                // has been handled.
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            }
            case 17: {
                // Failure path for certificate generation, matching kind 15: the payload string is
                // the whole toast text.
                CertificateGenerateActivity activity = (CertificateGenerateActivity) this.target;

                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.context, (String) this.payload);
                return;
            }
            case 18: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                byte[] imageBytes = (byte[]) this.payload;
                // Same flow as kind 16 for certificates: null from decodeByteArray means the bytes
                // could not be decoded.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                CertificateGenerateActivity activity = (CertificateGenerateActivity) dispatcher.target;
                if (bitmap != null) {
                    activity.binding.resultImage.setImageBitmap(bitmap);
                    activity.binding.resultLayout.setVisibility(View.VISIBLE);
                    AppUtils.showFadingToast(activity.context, "证书生成成功！");
                } else {
                    AppUtils.showFadingToast(activity.context, "生成失败，请重试");
                }
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            }
            case 19: {
                RecyclerView rv = (RecyclerView) this.payload;
                News60sActivity activity = (News60sActivity) this.target;

                try {
                    // The bitmap takes the view's current width and height; createBitmap throws
                    // for a size of zero, which the catch below reports as a screenshot failure.
                    Bitmap bitmap = Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // draw renders only what the view currently holds, so off-screen rows are not
                    // in the image.
                    rv.draw(canvas);
                    rv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    rv.destroyDrawingCache();
                    // saveBitmap receives the finished image; the loading dialog is left open here
                    // and is closed only on the failure path.
                    activity.saveBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().dismissLoadingDialog();
                    ErrorReporter.showErrorToast(e, new StringBuilder("截图失败: "), activity.context);
                }
                return;
            }
            case 20: {
                File savedFile = (File) this.payload;
                News60sActivity activity = (News60sActivity) this.target;

                // Scanning the saved path with the JPEG MIME type lets the media index pick up the
                // new file; News60sScanListener is called when the scan ends.
                MediaScannerConnection.scanFile(activity.context, new String[]{savedFile.getAbsolutePath()},
                        new String[]{"image/jpeg"}, new News60sScanListener(activity));
                // A News60sTask with kind 2 is posted on the activity's main handler 2000 ms
                // later, separately from the scan callback.
                activity.mainHandler.postDelayed(new News60sTask(activity, 2), 2000);
                return;
            }
            case 21: {
                News60sActivity activity = (News60sActivity) this.target;

                DialogManager.getInstance().dismissLoadingDialog();
                // Save failure path: the dialog is closed and the IOException message is appended
                // to the toast text.
                AppUtils.showFadingToast(activity.context, "保存失败: " + ((IOException) this.payload).getMessage());
                return;
            }
            case 22: {
                ResponseHandler handler = (ResponseHandler) this.target;

                UserPostActivity activity = (UserPostActivity) handler.target;
                // getLocalizedMessage gives the network error text; both loading indicators are
                // then stopped so the list can be refreshed again.
                AppUtils.showFadingToast(activity.context, ((IOException) this.payload).getLocalizedMessage());
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 23: {
                // Like kind 13 but reads the ID through getWebsiteId and hands the response to a
                // DialogHolder created with 14.
                Website website = (Website) this.payload;

                try {
                    HashMap params = new HashMap<>();
                    params.put("websiteID", website.getWebsiteId());
                    HttpClient.getInstance().post(ApiUrls.uploadFunctionUrl, params, new DialogHolder(14));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 24: {
                ActionCallback callback = (ActionCallback) this.target;
                ((PreviewView) callback.target).getSurfaceProvider().onSurfaceRequested((SurfaceRequest) this.payload);
                return;
            }
            case 25: {
                RequestManager manager = (RequestManager) this.target;
                RequestTarget request = (RequestTarget) this.payload;
                RequestTarget currentRequest = manager.activeRequest;
                // The active request is cleared only when it is the same object as the finished
                // one, so a request that replaced it in the meantime stays active.
                if (currentRequest != null && currentRequest == request) {
                    manager.activeRequest = null;
                    manager.requestState = null;
                }
                CameraSessionTask callback = manager.sessionTask;
                // The session task is released and cleared whether or not the request matched, so
                // its surface is never held after this point.
                if (callback != null) {
                    callback.releaseSurface();
                    manager.sessionTask = null;
                }
                return;
            }
            case 26: {
                String url = (String) this.payload;
                ChineseDictionaryActivity activity = (ChineseDictionaryActivity) this.target;

                try {
                    // Runs off the main thread: the request is synchronous and only the parsed
                    // result object is handed to the main thread as kind 27.
                    String response = HttpClient.getInstance().get(url);
                    System.out.println("response = " + response);
                    // 解析响应
                    JSONObject result = new JSONObject(response);
                    int code = result.getInt("code");
                    // Responses with any other code, and all exceptions, post nothing, so the
                    // result area keeps its previous state.
                    if (code == 200) {
                        // 获取解析后的数据并在主线程更新UI
                        JSONObject data = result.getJSONObject("result");
                        activity.runOnUiThread(new ActivityActionRunnable(27, activity, data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return;
            }
            case 27: {
                JSONObject data = (JSONObject) this.payload;
                ChineseDictionaryActivity activity = (ChineseDictionaryActivity) this.target;

                try {
                    // 显示结果区域
                    ((LinearLayout) activity.binding.topLeftCorner).setVisibility(View.VISIBLE);

                    // 获取字典数据
                    JSONObject dic = data.getJSONArray("list").getJSONObject(0);

                    // 更新拼音总览
                    ((TextView) activity.binding.summaryLabel).setText(dic.optString("pyyb", ""));

                    // 更新五笔
                    ((TextView) activity.binding.titleLabel).setText(dic.optString("wubi", ""));

                    // 更新部首
                    ((TextView) activity.binding.hintLabel).setText(dic.optString("bushou", ""));

                    // 更新笔画
                    ((TextView) activity.binding.subtitleLabel).setText(String.valueOf(dic.optInt("bihua", 0)));

                    // 更新笔顺
                    ((TextView) activity.binding.captionLabel).setText(dic.optString("bishun", ""));

                    // 获取并处理内容和解释
                    String contentRaw = dic.optString("content", "");
                    String explainRaw = dic.optString("explain", "");

                    // 处理HTML标签和换行
                    String contentProcessed = contentRaw.replaceAll("<br>", "\n").replaceAll("<[^>]*>", "").trim();
                    String explainProcessed = explainRaw.replaceAll("<br>", "\n").replaceAll("<[^>]*>", "").trim();

                    // 更新概要和详解
                    ((TextView) activity.binding.contentLabel).setText(contentProcessed);
                    ((TextView) activity.binding.detailLabel).setText(explainProcessed);
                } catch (Exception e) {
                    e.printStackTrace();
                    ((LinearLayout) activity.binding.topLeftCorner).setVisibility(View.GONE);
                }
                return;
            }
            case 28: {
                VelmeRioActivity activity = (VelmeRioActivity) this.target;

                // Failure path: the progress bar is hidden and the payload string is the whole
                // toast text.
                activity.binding.progressBar.setVisibility(View.GONE);
                AppUtils.showFadingToast(activity.context, (String) this.payload);
                return;
            }
            default: {
                // Every kind without its own case lands here, so the payload must be a URL string
                // and the target a WebsiteEditActivity.
                String recognizedUrl = (String) this.payload;
                WebsiteEditActivity activity = (WebsiteEditActivity) this.target;

                try {
                    // fetchWebsiteInfo is called on the current thread and only its result is
                    // passed to the main thread, in a TaskRunnable with kind 0.
                    DispatchHolder websiteInfo = AppHelper.fetchWebsiteInfo(recognizedUrl);
                    // 在UI线程更新界面
                    activity.runOnUiThread(new TaskRunnable(0, activity, websiteInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                    // 在UI线程更新错误信息
                    activity.runOnUiThread(new WebsiteEditImageRunnable(activity, 1));
                }
                return;
            }
        }
    }
}
