/*
 * Runs one UI follow-up chosen by an integer kind, so many unrelated results can be handed to
 * runOnUiThread or a Handler as the same Runnable type. The results cover suggestion actions,
 * date-field validation, task fetching, PDF and GIF conversion, forum token and authorisation
 * replies, favourite editing with icon fetch and upload, cover parsing, and image denoising or
 * enhancement. Each branch casts target and payload to the types its kind expects, so a mismatched
 * pair fails with ClassCastException. Some branches chain: kind 19 posts kind 17, which starts an
 * icon download, and kind 18 posts kind 16 when it fails. Many error branches dismiss the shared
 * DialogManager loading dialog before showing a message.
 */
package app.callbacks2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.UtcDateHelpers;
import com.google.android.material.datepicker.DateFieldWatcherState;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;
import com.elderex.toolbox.user.personActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ThemedActivity;
import app.browse.MultiActionHandler;
import app.browse2.ActionHolder;
import app.callback2.ActionHandler;
import app.zaldenor.CoverFetchCallback;
import app.zaldenor.CoverParseCallback;
import app.dispatch.AppHelper;
import app.dispatch6.CallbackDispatcher;
import app.dispatch6.CallbackDispatcher2;
import app.dispatch8.ImageEnhanceTask;
import app.download2.DownloadSession;
import app.favorite.ui.FavoriteEditRunnable;
import app.gson.GsonHolder;
import app.shared.DispatchHolder;
import com.google.android.material.snackbar.Snackbar;
import app.ui3.DialogManager;
import app.util.ActivityUtil;
import app.util.AppUtils;
import cloud.upload.CosUploader;
import torrorex.TorroRexTask;
import http.HttpClient;
import app.report.ErrorReporter;
import ui.support.CallbackHolder;

/**
 * 按 kind 分发的回调 Runnable
 */

public final class ResultRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 have their own cases, and any other value falls through
     * to the image-enhancement default branch.
     */
    public final int kind;
    /**
     * Object the branch acts on, usually an activity or a callback object holding one; its
     * required type depends entirely on kind.
     */
    public final Object target;
    /**
     * Case-specific data such as an exception, a JSON reply, a Uri, a URL string, a Context or a
     * decoded bitmap; kinds 27 and default treat a null bitmap as a failure.
     */
    public final Object payload;

    public ResultRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        // Each label of the form 0+ n is a compile-time constant equal to n, so the cases are
        // simply 0 through 28.
        switch (kind) {
            case 0+ 0: {
                SuggestionNetworkCallback callback = (SuggestionNetworkCallback) target;
                // getClass() throws NullPointerException when target is null, so a missing
                // callback fails here before any toast is built.
                callback.getClass();
                StringBuilder sb = new StringBuilder();
                // Kinds 0 and 3 are identical: a network-error prefix followed by the IOException
                // text that ErrorReporter.appendIoMessage adds to the builder.
                sb.append("网络错误：");
                IOException e = (IOException) payload;
                String message = ErrorReporter.appendIoMessage(e, sb);
                AppUtils.showFadingToast(callback.activity, message);
                break;
            }
            case 0+ 1: {
                JSONObject json = (JSONObject) payload;
                // Reports a failed rejection with the reply's msg field, or an unknown-error text
                // when msg is absent.
                AppUtils.showFadingToast(((SuggestionNetworkCallback) target).activity.self, "拒绝失败：" + json.optString("msg", "未知错误"));
                break;
            }
            case 0+ 2: {
                SuggestionNetworkCallback callback = (SuggestionNetworkCallback) target;
                callback.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("操作失败：");
                // Kinds 2 and 5 are the generic operation-failed path for any non-network
                // exception, with the text added by ErrorReporter.appendMessage.
                Exception e = (Exception) payload;
                String message = ErrorReporter.appendMessage(e, sb);
                AppUtils.showFadingToast(callback.activity, message);
                break;
            }
            case 0+ 3: {
                SuggestionNetworkCallback callback = (SuggestionNetworkCallback) target;
                callback.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("网络错误：");
                IOException e = (IOException) payload;
                String message = ErrorReporter.appendIoMessage(e, sb);
                AppUtils.showFadingToast(callback.activity, message);
                break;
            }
            case  0+4: {
                // Deletion failure, worded from the reply's msg field with the same unknown-error
                // fallback as kind 1.
                AppUtils.showFadingToast(((SuggestionNetworkCallback) target).activity.self, "删除失败：" + ((JSONObject) payload).optString("msg", "未知错误"));
                break;
            }
            case  0+5: {
                SuggestionNetworkCallback callback = (SuggestionNetworkCallback) target;
                callback.getClass();
                StringBuilder sb = new StringBuilder();
                sb.append("操作失败：");
                Exception e = (Exception) payload;
                String message = ErrorReporter.appendMessage(e, sb);
                AppUtils.showFadingToast(callback.activity, message);
                break;
            }
            case  0+6: {
                // Date-field rejection: payload is the text the user typed, and the watcher
                // supplies the layouts, formatter, selector and listener.
                DateFieldWatcherState watcher = (DateFieldWatcherState) target;
                TextInputLayout textInputLayout = watcher.textInputLayout;
                Context context = textInputLayout.getContext();
                // The error has three lines: a fixed invalid-date message, the typed text placed
                // into one string template, and today's date formatted by watcher.dateFormat and
                // placed into another.
                String invalidDateString = context.getString(2131951895);
                // Spaces become U+00A0 non-breaking spaces so a date value is not split across
                // lines inside the error view.
                String dateString = String.format(context.getString(2131951897), ((String) payload).replace(' ', (char) 160));
                String separator = context.getString(2131951896);
                Date firstAllowedDate = new Date(UtcDateHelpers.getTodayCalendar().getTimeInMillis());
                Object[] formatArgs = new Object[1];
                formatArgs[0] = watcher.dateFormat.format(firstAllowedDate).replace(' ', (char) 160);
                String errorText = invalidDateString + "\n" + dateString + "\n" + String.format(separator, formatArgs);
                textInputLayout.setError(errorText);
                // Copies the error now held by selectorTextInputLayout into selector.error, then
                // tells the listener the selection is incomplete.
                watcher.selector.error = watcher.selectorTextInputLayout.getError();
                watcher.listener.onIncompleteSelectionChanged();
                break;
            }
            case 0+7: {
                // Resets the static ActivityUtil.taskFetching flag before the failure is shown in
                // the session's views.
                ActivityUtil.taskFetching = false;
                DownloadSession session = (DownloadSession) target;
                Context context = (Context) payload;
                ((TextView) session.state).setText(context.getString(2131951644));
                ((ProgressBar) session.list).setVisibility(View.GONE);
                ((TextInputLayout) session.view).setError("获取任务失败，请重试");
                break;
            }
            case 0+8: {
                // PDF failure: dismisses the loading dialog, toasts the exception behind a prefix,
                // then re-enables startButton and restores its label so conversion can be started
                // again.
                ImageToPDFActivity activity = (ImageToPDFActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder sb = new StringBuilder();
                sb.append("PDF生成失败：");
                ThemedActivity themedActivity = activity.self;
                Exception e = (Exception) payload;
                ErrorReporter.toastError(e, sb, themedActivity);
                ((ExtendedFloatingActionButton) activity.binding.startButton).setEnabled(true);
                ((ExtendedFloatingActionButton) activity.binding.startButton).setText("开始转换");
                break;
            }
            case  0+9: {
                // Same steps as the PDF branch, for a failed GIF build, with the button label
                // restored to the start-compose text.
                ImageToGifActivity activity = (ImageToGifActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder sb = new StringBuilder();
                sb.append("GIF合成失败：");
                ThemedActivity themedActivity = activity.self;
                Exception e = (Exception) payload;
                ErrorReporter.toastError(e, sb, themedActivity);
                ((ExtendedFloatingActionButton) activity.binding.startButton).setEnabled(true);
                ((ExtendedFloatingActionButton) activity.binding.startButton).setText("开始合成");
                break;
            }
            case  0+10: {
                // Kinds 10 to 13 all reach the personActivity through handler.target and end by
                // opening the feedback page in urlBrowseActivity.
                ActionHandler handler = (ActionHandler) target;
                handler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                personActivity activity = (personActivity) handler.target;
                Intent intent = new Intent(activity.self, urlBrowseActivity.class);
                String token = (String) payload;
                // Success path: the token is put into the page address so the page opens already
                // carrying it; kinds 11 to 13 open the page without any token.
                intent.putExtra("url", "https://forum.example/#/?MBBS_USER_TOKEN=" + token);
                intent.putExtra("title", "交流与反馈");
                activity.startActivity(intent);
                break;
            }
            case  0+11: {
                ActionHandler handler = (ActionHandler) target;
                handler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                personActivity activity = (personActivity) handler.target;
                JSONObject json = (JSONObject) payload;
                // Server refused the token: shows the reply's msg, then still opens the page.
                AppUtils.showFadingToast(activity.self, "获取论坛Token失败：" + json.optString("msg", "未知错误"));
                Intent intent = new Intent(activity.self, urlBrowseActivity.class);
                intent.putExtra("url", "http://forum.example");
                intent.putExtra("title", "交流与反馈");
                activity.startActivity(intent);
                break;
            }
            case  0+12: {
                ActionHandler handler = (ActionHandler) target;
                handler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                personActivity activity = (personActivity) handler.target;
                JSONException e = (JSONException) payload;
                // A malformed token reply still opens the page after showing the JSON error text.
                AppUtils.showFadingToast(activity.self, "获取论坛Token失败：" + e.getMessage());
                Intent intent = new Intent(activity.self, urlBrowseActivity.class);
                intent.putExtra("url", "http://forum.example");
                intent.putExtra("title", "交流与反馈");
                activity.startActivity(intent);
                break;
            }
            case  0+13: {
                ActionHandler handler = (ActionHandler) target;
                handler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                personActivity activity = (personActivity) handler.target;
                IOException e = (IOException) payload;
                // A network failure on the token request also falls back to opening the page
                // without a token.
                AppUtils.showFadingToast(activity.self, "获取论坛Token失败：" + e.getMessage());
                Intent intent = new Intent(activity.self, urlBrowseActivity.class);
                intent.putExtra("url", "http://forum.example");
                intent.putExtra("title", "交流与反馈");
                activity.startActivity(intent);
                break;
            }
            case  0+14: {
                // Kinds 14 and 15 read the personActivity from dispatcher.target; 14 is the
                // network-failure path of the authorisation request.
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                dispatcher.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                personActivity activity = (personActivity) dispatcher.target;
                IOException e = (IOException) payload;
                AppUtils.showFadingToast(activity.self, "授权失败：" + e.getMessage());
                break;
            }
            case  0+15: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                String response = (String) payload;
                personActivity activity = (personActivity) dispatcher.target;
                DialogManager.getInstance().dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when code is missing or cannot be read as an
                    // int, which lands in the catch below like a malformed reply; only 200 shows
                    // success and finishes the activity.
                    if (jsonObject.getInt("code") == 200) {
                        AppUtils.showFadingToast(activity.self, "授权成功");
                        activity.finish();
                    } else {
                        AppUtils.showFadingToast(activity.self, "授权失败：" + jsonObject.optString("msg", "未知错误"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showFadingToast(activity.self, "授权失败：" + e.getMessage());
                }
                break;
            }
            case  0+16: {
                // Posted by kind 18 when reading, saving or uploading a picked image throws; only
                // needs the activity as a ThemedActivity for the toast.
                ThemedActivity activity = (favoriteEditActivity) target;
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder sb = new StringBuilder();
                sb.append("图片处理失败：");
                ThemedActivity themedActivity = activity.self;
                Exception e = (Exception) payload;
                ErrorReporter.toastError(e, sb, themedActivity);
                break;
            }
            case  0+17: {
                // Payload pair from kind 19: first is the site name, second the icon URL, which
                // may be null.
                favoriteEditActivity activity = (favoriteEditActivity) target;
                DispatchHolder dispatchHolder = (DispatchHolder) payload;
                TextView textView = (TextInputEditText) activity.binding.toolbar;
                textView.setText((String) dispatchHolder.first);
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                String iconUrl = (String) dispatchHolder.second;
                ShapeableImageView iconView = (ShapeableImageView) activity.binding.nameInput;
                // Glide loads the icon URL into the icon view before the null check below picks
                // the upload path or the fallback image.
                requestManager.load(iconUrl).into(iconView);
                if (iconUrl != null) {
                    DialogManager.getInstance().showLoadingDialog(activity.self, "正在上传图标...");
                    HttpClient httpClient = HttpClient.getInstance();
                    // The cache file is named <cacheDir>/<current millis>.png, so downloads
                    // started in different milliseconds get different files.
                    String cachePath = activity.getCacheDir() + "/" + System.currentTimeMillis() + ".png";
                    // ActionHolder kind 28 carries the activity and the same pair to the download
                    // callback.
                    ActionHolder actionHolder = new ActionHolder(28, activity, dispatchHolder);
                    httpClient.download(iconUrl, cachePath, actionHolder);
                } else {
                    System.out.println("找不到图标");
                    // No icon URL: only logs and shows a bundled drawable, with no loading dialog
                    // or upload.
                    com.bumptech.glide.Glide.with(activity).load(2131231757).into((ShapeableImageView) activity.binding.nameInput);
                }
                break;
            }
            case 0+18: {
                // Kind 18: payload is the Uri of a chosen image, re-encoded as PNG and uploaded as
                // the site icon.
                Uri uri = (Uri) payload;
                favoriteEditActivity activity = (favoriteEditActivity) target;
                activity.getClass();
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    InputStream inputStream = contentResolver.openInputStream(uri);
                    // If decodeStream returns null, bitmap.compress below throws
                    // NullPointerException, which the catch turns into a kind 16 toast.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    File file = new File(activity.getCacheDir(), "website_icon_" + System.currentTimeMillis() + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Android ignores the quality argument for lossless PNG, so 100 has no
                        // effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } finally {
                        // The finally block closes the output stream even when compress throws.
                        fileOutputStream.close();
                    }
                    // FavoriteEditRunnable kind 1 is posted to the UI thread before the upload
                    // begins.
                    activity.runOnUiThread(new FavoriteEditRunnable(activity, 1));
                    CosUploader uploader = CosUploader.getInstance(activity);
                    String absolutePath = file.getAbsolutePath();
                    // CallbackHolder kind 24 carries the activity and the source Uri to the upload
                    // callback.
                    CallbackHolder holder = new CallbackHolder(24, activity, uri, false);
                    uploader.uploadImage(absolutePath, 5, holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from opening, decoding, writing or starting the upload is
                    // reported through kind 16 on the UI thread.
                    activity.runOnUiThread(new ResultRunnable(16, activity, e));
                }
                break;
            }
            case  0+19: {
                String url = (String) payload;
                favoriteEditActivity activity = (favoriteEditActivity) target;
                activity.getClass();
                try {
                    // Kind 19: calls AppHelper.fetchWebsiteInfo on the URL and hands the resulting
                    // pair to kind 17 on the UI thread.
                    DispatchHolder info = AppHelper.fetchWebsiteInfo(url);
                    activity.runOnUiThread(new ResultRunnable(17, activity, info));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure posts FavoriteEditRunnable kind 0 instead of kind 17.
                    activity.runOnUiThread(new FavoriteEditRunnable(activity, 0));
                }
                break;
            }
            case  0+20: {
                // Icon upload failure: the activity is two hops away, dispatcher.target is an
                // ActionHolder whose target is the favoriteEditActivity.
                CallbackDispatcher2 dispatcher = (CallbackDispatcher2) target;
                String errorMessage = (String) payload;
                dispatcher.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ActionHolder actionHolder = (ActionHolder) dispatcher.target;
                favoriteEditActivity activity = (favoriteEditActivity) actionHolder.target;
                ThemedActivity themedActivity = activity.self;
                StringBuilder sb = new StringBuilder();
                sb.append("图标上传失败：");
                ErrorReporter.toastWithDetail(sb, errorMessage, themedActivity);
                // Also prints the raw message to standard output after the toast.
                ErrorReporter.printConcat("errorMessage = ", errorMessage, System.out);
                break;
            }
            case  0+21: {
                CallbackHolder holder = (CallbackHolder) target;
                holder.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Kinds 21 and 22 take the activity from holder.secondary; 21 toasts the upload
                // error text.
                favoriteEditActivity activity = (favoriteEditActivity) holder.secondary;
                String errorMessage = (String) payload;
                ThemedActivity themedActivity = activity.self;
                StringBuilder sb = new StringBuilder();
                sb.append("图片上传失败：");
                ErrorReporter.toastWithDetail(sb, errorMessage, themedActivity);
                break;
            }
            case  0+22: {
                CallbackHolder holder = (CallbackHolder) target;
                holder.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                favoriteEditActivity activity = (favoriteEditActivity) holder.secondary;
                // Upload succeeded: shows the chosen image Uri in the icon view.
                com.bumptech.glide.Glide.with(activity).load((Uri) payload).into((ShapeableImageView) activity.binding.nameInput);
                break;
            }
            case  0+23: {
                // Kinds 23 and 24 are submission failures; 23 shows the IOException message
                // directly, 24 goes through ErrorReporter.toastError.
                MultiActionHandler multiActionHandler = (MultiActionHandler) target;
                multiActionHandler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                favoriteEditActivity activity = (favoriteEditActivity) multiActionHandler.source;
                IOException e = (IOException) payload;
                AppUtils.showFadingToast(activity.self, "提交失败：" + e.getMessage());
                break;
            }
            case   0+24: {
                MultiActionHandler multiActionHandler = (MultiActionHandler) target;
                multiActionHandler.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder sb = new StringBuilder();
                sb.append("提交失败：");
                favoriteEditActivity activity = (favoriteEditActivity) multiActionHandler.source;
                Exception e = (Exception) payload;
                ErrorReporter.toastError(e, sb, activity.self);
                break;
            }
            case  0+25: {
                ((CoverParseCallback) target).parser.parsing = false;
                ((ProgressBar) ((DownloadSession) payload).list).setVisibility(View.GONE);
                ((TextInputLayout) ((DownloadSession) payload).view).setError("解析失败，请重试");
                ((TextView) ((DownloadSession) payload).state).setText("请重新输入链接");
                break;
            }
            case  0+26: {
                // Kind 26: payload is the raw reply text from the cover-parse request.
                String response = (String) payload;
                CoverFetchCallback callback = (CoverFetchCallback) target;
                ParserCoverActivity activity = callback.activity;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing code defaults to 500, so a reply without code takes the failure
                    // Snackbar path.
                    if (jsonObject.optInt("code", 500) == 200) {
                        com.google.gson.Gson gson = GsonHolder.getGson();
                        ParseResponse parseResponse = gson.fromJson(response, ParseResponse.class);
                        // data 为纯数组时，按图片列表处理
                        if (parseResponse.getData() == null && jsonObject.has("data") && jsonObject.optJSONArray("data") != null) {
                            // The fallback builds Data from the array's elements read as strings,
                            // with empty rather than null video and audio lists.
                            parseResponse.setData(new ParseResponse.Data());
                            ArrayList images = new ArrayList();
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                String image = jsonArray.optString(i);
                                images.add(image);
                            }
                            parseResponse.getData().setImages(images);
                            parseResponse.getData().setVideo_url(new ArrayList());
                            parseResponse.getData().setAudios(new ArrayList());
                        }
                        // Because && binds tighter than ||, this is true when data is null or when
                        // images, audios and video_url are each null or empty; one non-empty list
                        // is enough to open the results.
                        if (parseResponse.getData() == null || (parseResponse.getData().getImages() == null || parseResponse.getData().getImages().isEmpty()) && (parseResponse.getData().getAudios() == null || parseResponse.getData().getAudios().isEmpty()) && (parseResponse.getData().getVideo_url() == null || parseResponse.getData().getVideo_url().isEmpty())) {
                            AppUtils.showFadingToast(activity, "解析内容为空");
                            activity.resetParsingState();
                            // The break skips the resetParsingState call after the try, so the
                            // reset still runs once on this path.
                            break;
                        } else {
                            AppUtils.showFadingToast(activity, "解析成功");
                            Intent intent = new Intent(activity, ParserResourceListActiviy.class);
                            // The whole ParseResponse travels to the result list as an Intent
                            // extra.
                            intent.putExtra("parseResponse", parseResponse);
                            intent.putExtra("title", "封面解析结果");
                            activity.startActivity(intent);
                        }
                    } else {
                        // Non-200 code: shows the reply's msg in a Snackbar on the root view and
                        // starts no activity.
                        Snackbar.make((CoordinatorLayout) activity.binding.root, "解析失败：" + jsonObject.optString("msg", "出错"), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a Gson parse failure, gets the same format-error
                    // Snackbar.
                    Snackbar.make((CoordinatorLayout) activity.binding.root, "解析失败，返回数据格式错误", Snackbar.LENGTH_SHORT).show();
                }
                // Parsing state is reset after a success, a server error or an exception.
                activity.resetParsingState();
                break;
            }
            case  0+27: {
                // Kind 27: payload is the denoised bitmap, or null when processing produced none.
                torroRexActivity activity = (torroRexActivity) target;
                activity.permissionHelper.dismissLoadingDialog();
                Bitmap bitmap = (Bitmap) payload;
                // A null bitmap posts TorroRexTask kind 3 on the activity's main handler instead
                // of updating the views.
                if (bitmap == null) {
                    TorroRexTask task = new TorroRexTask(activity, 3);
                    activity.mainHandler.post(task);
                } else {
                    int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                    // Sizing example on a 1080x2340 screen: a 2000x1000 bitmap (ratio 2.0) gets
                    // 1080x540; a 1000x2000 bitmap (ratio 0.5) gets height 2340*0.7=1638 and width
                    // 819.
                    float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                    if (ratio > 1.0f) {
                        int fitHeight = (int) (widthPixels / ratio);
                        activity.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        heightPixels = fitHeight;
                    } else {
                        int fitHeight = (int) (heightPixels * 0.7f);
                        widthPixels = (int) (fitHeight * ratio);
                        heightPixels = fitHeight;
                        activity.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ViewGroup.LayoutParams layoutParams = activity.binding.imageView.getLayoutParams();
                    layoutParams.width = widthPixels;
                    layoutParams.height = heightPixels;
                    activity.binding.imageView.setLayoutParams(layoutParams);
                    activity.binding.imageView.setImageBitmap(bitmap);
                    ((View) activity.binding.placeholderLayout).setVisibility(View.GONE);
                    activity.binding.imageView.setVisibility(View.VISIBLE);
                    activity.binding.fab.setIconResource(2131231585);
                    activity.binding.fab.setText("保存到相册");
                    activity.imageLoaded = true;
                }
                break;
            }
            case 0+28: {
                torroRexActivity activity = (torroRexActivity) target;
                // Kind 28: processing threw; dismisses the helper's loading dialog and toasts the
                // exception behind a prefix.
                activity.permissionHelper.dismissLoadingDialog();
                StringBuilder sb = new StringBuilder();
                sb.append("处理失败：");
                ErrorReporter.toastError((Exception) payload, sb, activity.self);
                break;
            }
            default: {
                // Any kind outside 0 to 28 lands here, treating target as imageEnhancementActivity
                // and payload as its result bitmap.
                imageEnhancementActivity activity = (imageEnhancementActivity) target;
                activity.viewState.dismissLoadingDialog();
                Bitmap result = (Bitmap) payload;
                // A null result posts ImageEnhanceTask kind 2 on the activity's handler instead of
                // showing an image.
                if (result == null) {
                    ImageEnhanceTask task = new ImageEnhanceTask(activity, 2);
                    activity.handler.post(task);
                } else {
                    int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                    // Same fit as kind 27: landscape fills screen width with height width/ratio,
                    // otherwise height is 70% of screen height and width follows the ratio.
                    float ratio = (float) result.getWidth() / result.getHeight();
                    if (ratio > 1.0f) {
                        int fitHeight = (int) (widthPixels / ratio);
                        activity.binding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        heightPixels = fitHeight;
                    } else {
                        int fitHeight = (int) (heightPixels * 0.7f);
                        widthPixels = (int) (fitHeight * ratio);
                        heightPixels = fitHeight;
                        activity.binding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ViewGroup.LayoutParams layoutParams = activity.binding.previewImage.getLayoutParams();
                    layoutParams.width = widthPixels;
                    layoutParams.height = heightPixels;
                    activity.binding.previewImage.setLayoutParams(layoutParams);
                    activity.binding.previewImage.setImageBitmap(result);
                    // Hides the chart view, shows the preview, switches the action button to
                    // saving and sets hasResult.
                    activity.binding.chart.setVisibility(View.GONE);
                    activity.binding.previewImage.setVisibility(View.VISIBLE);
                    ((ExtendedFloatingActionButton) activity.binding.actionButton).setIconResource(2131231585);
                    ((ExtendedFloatingActionButton) activity.binding.actionButton).setText("保存到相册");
                    activity.hasResult = true;
                }
                break;
            }
        }
    }
}
