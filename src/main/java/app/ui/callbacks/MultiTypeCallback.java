/*
 * Serves as one adapter for many unrelated callback interfaces, where the int kind and the single
 * target object decide what each call does. Each method casts target to the type it needs, so a
 * method only works on an instance built with a matching target, and several methods switch on
 * kind to choose between activities. The constructor that takes only a kind builds its own target:
 * a 4-byte buffer for digest updates, a header map for the header methods and toString, a
 * Reed-Solomon decoder for the QR decoding path, or a deque used as an entry pool. The QR path
 * runs from decodeWithRecovery into decodeMatrix, which unmasks the bit matrix in place, reads and
 * de-interleaves codewords, corrects each block through target and parses the bit stream into
 * text. The header methods share the lower-cased header map and the original-case name kept on
 * each value list.
 */
package app.ui.callbacks;

import app.text.UrlBuilder;

import app.dispatch.Dispatcher;

import app.model.ModelLoader;
import app.model.ModelLoaderFactory;
import app.model.ModelRegistry;
import app.model.ResourceUriLoader;

import app.game.GameState;

import app.adapter.ActionHandler;

import app.blocks.ECBlock;

import app.qrcode.DataBlock;
import app.qrcode.DataMask;
import app.qrcode.DecodedBitStreamParser;
import app.qrcode.DecoderResultMetadata;
import app.qrcode.ErrorCorrectionLevel;
import app.qrcode.FormatInformation;
import app.qrcode.Mode;
import app.qrcode.Version;

import app.request.HttpRequest;

import views.ViewFinder;

import app.report.ErrorReporter;

import app.listeners.ListenerHost;

import app.bits.BitReader;

import app.voice.VoiceItem;

import app.browse2.FileItem;
import app.browse2.FileItemListener;

import app.loading.TimedSource;

import app.math.DecimalMath;

import app.todo.TodoEditDialog;
import app.todo.TodoSyncUtils;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.StringCallback;
import app.ui3.DialogManager;

import app.ThemedActivity;
import app.account.LoginListener;
import app.async.AsyncAccessor;
import app.async.Holder;
import app.async.Key;
import app.async.SessionDelegate;
import app.browse.MultiActionHandler;
import app.callback.ResultCallback;
import app.camera.ActionDispatcher;
import app.image.SelectionListener;
import app.namecheck.ActivityActionRunnable;
import app.params.LinkedValueMap;
import app.tags.TagList;
import app.tasks2.TaskHandle;
import app.task2.TaskAction;
import app.util.AppUtils;
import app.voice.ViewUpdateTask;
import app.widget.holder.ComponentHolder;
import app.media.ResponseDispatcher;
import app.scan.BitMatrixParser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.activity.VoiceListActivity;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.TodoTagManager;
import com.elderex.toolbox.functions.blackwhiteblockgame.blackwhiteActivity;
import com.elderex.toolbox.functions.call.CallConfigActivity;
import com.elderex.toolbox.functions.certificate.AwardGenerateActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.lanberia.LanbeRiaActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import com.google.zxing.common.BitMatrix;
import app.barcode.CharacterSetEci;
import app.barcode.DecodeResult;

import okhttp3.Response;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.ReaderException;

import androidx.emoji2.text.EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFabSizes;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.net.HttpCallback;
import http.HttpClient;

import app.format.CountFormatter;

import app.results.ResultSink;

import app.loader.Loader;

import app.text.StringUtils;

import app.callback3.CallbackDispatcher;

public class MultiTypeCallback implements AsyncAccessor, ModelLoaderFactory, DialogActionCallback, Loader, SelectionListener, ResultCallback, DialogController, TaskHandle, ListenerHost, HttpCallback, FileItemListener, TimedSource, StringCallback, ResultSink, LoginListener, EmojiProcessCallback {

    /**
     * Selects the branch taken by the methods that switch on it; in the kind-only constructor it
     * also decides which object becomes target.
     */
    public final int kind;
    /**
     * The one object every method casts to its own expected type; calling a method whose cast does
     * not match this object throws ClassCastException.
     */
    public final Object target;

    public MultiTypeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The first argument is not used: this form fixes kind at 23 and keeps only the second view as
     * target.
     */
    public MultiTypeCallback(RecyclerView view, RecyclerView recycler) {
        this.kind = 23;
        this.target = recycler;
    }

    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller","DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public Set getDependencies(Key key) {
        // Attribute lookups are handed to UrlBuilder with this instance, which reaches target
        // through getDelegate.
        return UrlBuilder.getDependencies(this,key);
    }

    @Override
    public void onError(TaskAction taskAction) {
        // The loading dialog is closed before the failure toast so it does not stay on screen;
        // target must be an AccountBindingActivity and the task action's target must be a String
        // message.
        DialogManager.getInstance().dismissLoadingDialog();
        ThemedActivity activity=((AccountBindingActivity)target).self;
        ErrorReporter.toastWithMessage(new StringBuilder("QQ登录失败："), (String) taskAction.target, activity);
    }

    @Override
    public void onItemClick(FileItem fileItem, int position) {
        // Directories are entered; a file either ends the picker at once in single-select mode or
        // toggles its selection in multi-select mode.
        boolean isDirectory=fileItem.isDirectory;
        AdvancedFileBrowserActivity activity=(AdvancedFileBrowserActivity) target;
        if (isDirectory) {
            // 进入文件夹
            File targetDir = fileItem.file;
            activity.navigateTo(targetDir);
        } else {
            if (activity.singleSelectMode) {
                // 单选模式：直接返回文件路径
                Intent result = new Intent();
                // The result extra is a one-element ArrayList of File, which is Serializable, so
                // the caller reads the same key in both selection modes.
                java.util.ArrayList<File> selectedFiles = new java.util.ArrayList<>();
                selectedFiles.add(fileItem.file);
                result.putExtra("selected_files", selectedFiles);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            } else {
                // 多选模式：切换选择状态
                fileItem.selected = !fileItem.selected;
                // Only the changed row is redrawn, then the toolbar is refreshed so it reflects
                // the new selection.
                activity.fileAdapter.notifyItemChanged(position);
                activity.updateToolbar();
            }
        }
    }

    @Override
    public void onConfirm() {
        // Nothing happens here when the storage check fails; the call display starts only after
        // the permission check returns true.
        CallConfigActivity activity=(CallConfigActivity) target;
        // 检查存储权限
        if (activity.checkStoragePermission()) {
            activity.startCallDisplay();
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Width and height both use the collapsed size, so the layout params are square.
        ExtendedFloatingActionButton fab= (ExtendedFloatingActionButton) target;
        return new ViewGroup.LayoutParams(ExtendedFabSizes.getCollapsedSize(fab), ExtendedFabSizes.getCollapsedSize(fab));
    }

    @Override
    public boolean advanceTo(long positionUs) {
        // Repeats passes until none advances any source, because one advance can lower the shared
        // loading position and let another source move. In each pass only sources that sit at the
        // smallest known loading position, or whose known position is at or before positionUs, are
        // advanced. Example: sources report 100 and 300 and positionUs is 200; the first pass
        // advances only the first source. The loop stops at once when no source reports a known
        // position, and the result is true if any pass advanced.
        boolean advancedRenderers = false;
        boolean sourceAdvancing;
        do {
            long loadingPositionUs = getMaxTimestamp();
            if (loadingPositionUs == Long.MIN_VALUE) {
                break;
            }
            sourceAdvancing = false;
            for (TimedSource renderer : (TimedSource[]) this.target) {
                long rendererDiscardPositionUs = renderer.getMaxTimestamp();
                if (rendererDiscardPositionUs == loadingPositionUs || (rendererDiscardPositionUs != Long.MIN_VALUE && rendererDiscardPositionUs <= positionUs)) {
                    sourceAdvancing |= renderer.advanceTo(positionUs);
                }
            }
            advancedRenderers |= sourceAdvancing;
        } while (sourceAdvancing);
        return advancedRenderers;
    }

    /**
     * Unlike addHeader, this replaces every earlier value for the name with a single new value; a
     * null value is accepted, but a carriage return or line feed is rejected so one value cannot
     * turn into extra header lines.
     */
    public void addHeaderValue(String name, String value) {
        if (value!=null && (value.contains("\n") || value.contains("\r"))) {
            throw new IllegalArgumentException("value must not contain a new line or line feed");
        }
        // Keys are lower-cased with Locale.US so lookups ignore case and do not change with the
        // device language.
        String key = name.toLowerCase(Locale.US);
        AbstractMap headers = (LinkedValueMap) this.target;
        ArrayList values = new TagList();
        values.add(value);
        headers.put(key, values);
        TagList taggedValues = (TagList) headers.get(key);
        // The tag is read and written under the list's lock, matching buildHeaderString; it keeps
        // the caller's original spelling for output.
        synchronized (taggedValues) {
            if (taggedValues.tag == null) {
                taggedValues.tag = name;
            }
        }
    }

    @Override
    public boolean isAnyActive() {
        // Returns true at the first active source; an empty source array gives false.
        for (TimedSource isSourceActive : (TimedSource[]) this.target) {
            if (isSourceActive.isAnyActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the request line and its CRLF before the header block, so the result is a complete
     * request head ending in the blank line that buildHeaderString appends.
     */
    public String prependHeaders(String requestLine) {
        StringBuilder headers=buildHeaderString();
        headers.insert(0, requestLine + "\r\n");
        return headers.toString();
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public ModelLoader createLoader(ModelRegistry registry) {
        // target must be a Resources instance; the registry supplies the loader that turns Uri
        // models into AssetFileDescriptor data.
        return new ResourceUriLoader((Resources) this.target, registry.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public Object getResult() {
        return this;
    }

    /**
     * Writes one "Name: value" line per value, using the stored original-case name, and ends with
     * an empty CRLF line. Example: after addHeader("Content-Type", "text/plain") the result is
     * "Content-Type: text/plain\r\n\r\n". A name with two values gives two lines.
     */
    public StringBuilder buildHeaderString() {
        StringBuilder sb = new StringBuilder(256);
        for (String key : (Set<String>) ((LinkedValueMap) this.target).keySet()) {
            TagList taggedValues=(TagList) ((LinkedValueMap) this.target).get(key);
            for (String value : (Iterable<String>) taggedValues){
                String tag;
                synchronized (taggedValues) {
                    tag = taggedValues.tag;
                }
                DecimalMath.appendAll(sb, tag, ": ", value, "\r\n");
            }
        }
        sb.append("\r\n");
        return sb;
    }

    public void flushPendingResult() {
        Dispatcher dispatcher=(Dispatcher) this.target;
        synchronized (dispatcher.pendingValue) {
            // Taking and clearing the pending value happens inside the same lock, so a value is
            // handled once; the change callback fires only for a non-null value that differs from
            // the current one.
            Integer pendingResult = (Integer) dispatcher.pendingValue.getAndSet(null);
            if (pendingResult != null && pendingResult != dispatcher.getCurrentValue()) {
                dispatcher.onValueChanged();
            }
        }
    }

    @Override
    public void onCancelled() {
        DialogManager.getInstance().dismissLoadingDialog();
        AccountBindingActivity activity=(AccountBindingActivity) target;
        AppUtils.showFadingToast(activity.self,"QQ登录取消");
    }

    @Override
    public void onSelectionChanged(ArrayList list) {
        Object target=this.target;
        switch (this.kind) {
            case 9:{
                if (!list.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) list.get(0);
                    JaltaToActivity activity=(JaltaToActivity) target;
                    activity.inputUri = CountFormatter.toUri(activity.self, localMedia.getAvailablePath());
                    activity.convertVideo();
                }
                break;
            }
            case 18:{
                if (!list.isEmpty()) {
                    LocalMedia media = (LocalMedia) list.get(0);
                    TextRecognitionActivity activity=(TextRecognitionActivity) target;
                    // 获取真实路径
                    Uri targetImage = CountFormatter.toUri(activity.self, media.getAvailablePath());
                    if (targetImage != null) {
                        activity.loadImage(targetImage);
                    }
                }
                break;
            }
            default: {
                if (!list.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) list.get(0);
                    Uri uri = Uri.parse(localMedia.getAvailablePath());
                    IdPhotoConfigActivity activity=(IdPhotoConfigActivity) target;
                    activity.imageUri = uri;
                    ViewFinder.loadImage(activity,(ImageView) activity.binding.previewImage,uri,2131231902);
                }
                break;
            }
        }
    }

    @Override
    public void onItemSelected(FileItem fileItem) {
        DialogManager instance=DialogManager.getInstance();
        AdvancedFileBrowserActivity activity=(AdvancedFileBrowserActivity) target;
        // Directories show only their path; files also get a size line.
        String message=new StringBuilder("路径：").append(fileItem.path)
                .append(fileItem.isDirectory ? "" : "\n\n大小：".concat(fileItem.formatSize())).toString();
        // The three dialog buttons are handled by MultiActionHandler kind 3, which receives this
        // callback and the chosen item.
        instance.showAlertOnMainThread(new MultiActionHandler(3, this, fileItem),activity.self,"文件详情",message,"打开","取消","复制路径",true);
    }

    @Override
    public void onComplete(JSONObject response) {
        DialogManager instance=DialogManager.getInstance();
        AccountBindingActivity activity=(AccountBindingActivity) target;
        instance.updateLoadingMessage(activity.self, "获取QQ信息");
        String figure=response.optString("figureurl_2", "");
        System.out.println("QQ头像 = " + figure);
        System.out.println("QQ登录完成 = " + response);
        MMKV.defaultMMKV().encode("bind_qq_userName", response.optString("nickname", ""));
        MMKV.defaultMMKV().encode("bind_qq_icon", response.optString("figureurl_2", ""));
        // The bound open id is copied from the value kept under the qq_open_id key, not from this
        // response.
        MMKV.defaultMMKV().encode("bind_qq_openid", MMKV.defaultMMKV().getString("qq_open_id", ""));
        String token = MMKV.defaultMMKV().decodeString("qq_access_token", "");
        // the access token itself is not written to the log
        System.out.println("QQ的token = " + (token == null || token.isEmpty() ? "" : "***"));
        HttpClient.getInstance().get("https://graph.qq.com/oauth2.0/me?access_token=" + token+"&unionid=1", new app.media.CallbackDispatcher(activity,28));
    }

    @Override
    public boolean handleEmoji(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer span) {
        // Spans whose text differs from the target string are left alone and processing goes on;
        // the first matching span is marked excluded and the false return stops the scan there.
        if (!TextUtils.equals(sequence.subSequence(start, end), (String) target)) {
            return true;
        }
        span.setExclusion(true);
        return false;
    }

    @Override
    public void onNeutralClick() {
        // No kind has a branch here, so this click does nothing for every instance.
        switch (this.kind) {

        }
    }

    @Override
    public boolean onPageSelected(View view) {
        // The next index comes from the view passed in, but the page change is applied to the
        // pager held by the holder, and only while that pager accepts user input. Example: current
        // item 2 moves to 3 with smooth scrolling. The event counts as handled either way.
        int increment=((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2= (ViewPager2) ((ComponentHolder) target).tertiary;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(increment, true);
        }
        return true;
    }

    @Override
    public Object getAttribute(Key key) {
        return UrlBuilder.getAttribute(this, key);
    }

    @Override
    public void onLoadFinished(Exception loadError) {
        HttpRequest httpRequest=(HttpRequest) target;
        httpRequest.progress.finish();
        if (loadError != null) {
            httpRequest.fail(loadError);
            return;
        }
        httpRequest.completed = true;
        httpRequest.proceed();
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onInstallResult(int resultCode, Serializable extra) {
        String resultDescription;
        switch (resultCode) {
            case 1:
                resultDescription = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultDescription = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultDescription = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultDescription = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultDescription = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultDescription = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultDescription = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultDescription = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultDescription = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultDescription = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultDescription = "";
                break;
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultDescription);
        } else {
            Log.e("ProfileInstaller", resultDescription, (Throwable) extra);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onFinish() {
        // Shows the loading dialog while the account details are fetched after login finishes.
        DialogManager.getInstance().showLoadingDialog(((AccountBindingActivity) target).self, "获取QQ信息中");
    }

    @Override
    public void onFailure(IOException e) {
        Object target=this.target;
        switch (kind) {
            case 17: {
                VoiceListActivity activity=(VoiceListActivity) target;
                activity.handler.post(new ViewUpdateTask(this, 0));
                // The message is built before the post so the lambda captures a final string.
                String errorText="加载失败："+e.getMessage();
                activity.handler.post(() -> AppUtils.showFadingToast(activity, errorText));
                break;
            }
            default: {
                e.printStackTrace();
                String errorMessage = ErrorReporter.appendMessage(e, new StringBuilder("网络请求失败："));
                AwardGenerateActivity activity = (AwardGenerateActivity) target;
                activity.runOnUiThread(new ActivityActionRunnable(15, activity, errorMessage));
                break;
            }
        }
    }

    /**
     * The four size getters report the collapsed size and padding for both dimensions, keeping the
     * collapsed button square.
     */
    @Override
    public int getHeight() {
        return ExtendedFabSizes.getCollapsedSize((ExtendedFloatingActionButton) target);
    }

    @Override
    public int getPaddingEnd() {
        return ExtendedFabSizes.getCollapsedPadding((ExtendedFloatingActionButton) target);
    }

    @Override
    public int getPaddingStart() {
        return ExtendedFabSizes.getCollapsedPadding((ExtendedFloatingActionButton) target);
    }

    @Override
    public int getWidth() {
        return ExtendedFabSizes.getCollapsedSize((ExtendedFloatingActionButton) target);
    }

    @Override
    public void onEditModeChanged(boolean state) {
        switch (this.kind) {
            case 9:{
                AppUtils.showFadingToast(((JaltaToActivity) target).self, "无法访问媒体文件");
                break;
            }
            case 18:{
                ThemedActivity activity= (TextRecognitionActivity) target;
                if (state) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                }
                break;
            }
            default: {
                IdPhotoConfigActivity activity= (IdPhotoConfigActivity) target;
                if (state) {
                    AppUtils.showFadingToast(activity, "请在系统设置中开启权限");
                } else {
                    AppUtils.showFadingToast(activity, "需要存储权限来选择图片");
                }
                break;
            }
        }

    }

    @Override
    public void updateDigest(byte[] key, Object object, MessageDigest messageDigest) {
        Integer value=(Integer) object;
        if (value!=null){
            messageDigest.update(key);
            synchronized (((ByteBuffer) target)) {
                ((Buffer) this.target).position(0);
                messageDigest.update(((ByteBuffer) this.target).putInt(value).array());
            }
        }
    }

    @Override
    public void onNegativeClick() {
        Object target=this.target;
        switch (kind) {
            case 4:
                MagnifierActivity activity= (MagnifierActivity) target;
                activity.startMagnifier();
                break;
            case 5:
                break;
            case 6:
                GameState gameState=((GameState) target);
                Activity activity2=gameState.activity;
                if (activity2 instanceof blackwhiteActivity){
                    blackwhiteActivity blackActivity= (blackwhiteActivity) activity2;
                    blackActivity.initViews();
                }
                break;
            case 12:
                CalviRaRemovalActivity glareActivity=(CalviRaRemovalActivity) target;
                AppUtils.showFadingToast(glareActivity.self, "无法使用拍照功能：未授予相机权限");
                break;
            default:
        }
    }

    @Override
    public void onCancelClick() {
        AppUtils.showFadingToast(((CallConfigActivity) target).self, "未授予权限，无法继续");
    }

    @Override
    public void onReset() {
        switch (this.kind) {

        }
    }

    @Override
    public SessionDelegate getDelegate() {
        return (SessionDelegate) this.target;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String jsonData;
        Object target=this.target;
        switch (kind) {
            case 17:
                VoiceListActivity activity2 = (VoiceListActivity) target;
                activity2.handler.post(new ViewUpdateTask(this, 1));
                // The body is read once here, after the loading state is posted.
                jsonData = response.body().string();
                Handler mHandler = activity2.handler;
                List<VoiceItem> parsed = null;
                try {
                    JSONArray jsonArray = new JSONObject(jsonData).getJSONArray("data");
                    // The old list is replaced on the main thread. If an entry fails, items parsed
                    // so far replace it and the failure update is posted.
                    parsed = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray infoArray = jsonArray.getJSONArray(i);
                        String name = infoArray.getString(0);
                        String thumb = infoArray.getString(1);
                        String url = infoArray.getString(2);

                        VoiceItem voice = new VoiceItem();
                        voice.name = name;
                        voice.thumb = thumb;
                        voice.url = url;
                        // the list marks and hands back a voice by its code, the entry's last value
                        voice.id = voice.code = url;

                        parsed.add(voice);
                    }
                    postVoices(mHandler, activity2, parsed, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // parsed is still null when the top-level object or its "data" array could not
                    // be read, so the old list is kept and only the failure state is shown.
                    postVoices(mHandler, activity2, parsed, 3);
                }
                break;
            default:
                AwardGenerateActivity activity1 = (AwardGenerateActivity) target;
                try {
                    byte[] imageBytes = response.body().bytes();
                    System.out.println("API返回数据长度: " + imageBytes.length);
                    // Action 16 receives this callback together with the bytes, while action 15 on
                    // failure receives the activity.
                    activity1.runOnUiThread(new ActivityActionRunnable(16, this, imageBytes));
                } catch (Exception e) {
                    String errorMessage = ErrorReporter.appendCauseMessage(e, StringUtils.startMessage(e, "生成失败："));
                    activity1.runOnUiThread(new ActivityActionRunnable(15, activity1, errorMessage));
                }
                break;
        }
    }

    /**
     * The list swap and the view update run in the same posted task on the handler's thread, so
     * the view never sees a half-replaced list; a null list keeps the current items.
     */
    private void postVoices(Handler handler, VoiceListActivity activity, List<VoiceItem> parsed, int state) {
        handler.post(() -> {
            if (parsed != null) {
                activity.voices.clear();
                activity.voices.addAll(parsed);
            }
            new ViewUpdateTask(this, state).run();
        });
    }

    @Override
    public Object getAttributeWithValue(Key key, Holder holder) {
        return UrlBuilder.getAttributeWithValue(this, key, holder);
    }

    @Override
    public Holder getAttributeSource(Key key) {
        return UrlBuilder.getAttributeSource(this,key);
    }

    @Override
    public boolean hasAttribute(Key key) {
        return getDelegate().hasKey(key);
    }

    @Override
    public long getMinTimestamp() {
        long minDiscardPositionUs = Long.MAX_VALUE;
        for (TimedSource renderer : (TimedSource[]) this.target) {
            long rendererDiscardPositionUs = renderer.getMinTimestamp();
            if (rendererDiscardPositionUs != Long.MIN_VALUE) {
                minDiscardPositionUs = Math.min(minDiscardPositionUs, rendererDiscardPositionUs);
            }
        }
        return minDiscardPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minDiscardPositionUs;
    }

    @Override
    public long getMaxTimestamp() {
        long minLoadingPositionUs = Long.MAX_VALUE;
        for (TimedSource maxRendererPositionUs : (TimedSource[]) this.target) {
            long loadingPositionUs = maxRendererPositionUs.getMaxTimestamp();
            if (loadingPositionUs != Long.MIN_VALUE) {
                minLoadingPositionUs = Math.min(minLoadingPositionUs, loadingPositionUs);
            }
        }
        return minLoadingPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minLoadingPositionUs;
    }

    @Override
    public void onEvent(ActionDispatcher event) {
        getDelegate().addListener(event);

    }

    @Override
    public void seekAll(long positionUs) {
        // Every source is seeked to the same position, in array order.
        for (TimedSource source : (TimedSource[]) this.target) {
            source.seekAll(positionUs);
        }
    }

    @Override
    public String toString() {
        // Kind 8 holds the header map, so its text form is the full header block; other kinds fall
        // back to Object's form.
        switch (this.kind) {
            case 8:
                return buildHeaderString().toString();
            default:break;
        }
        return super.toString();
    }

    @Override
    public void onInput(String input) {
        // Empty input is ignored. A name already stored in the database only triggers a toast; a
        // new name is created, shown on the chip as checked and removable, has its count raised,
        // and is announced by broadcast before the change is synced to the server.
        if (!input.isEmpty()) {
            boolean flag=LitePal.where("name = ?", input).find(TodoTag.class).isEmpty();
            TodoEditDialog dialog= (TodoEditDialog) target;
            if (!flag) {
                AppUtils.showFadingToast(dialog.context, "标签名称已存在");
            } else {
                TodoTag newTag = TodoTagManager.createTag(input);
                dialog.tag=newTag.getName();
                ((Chip) dialog.binding.list).setText(dialog.tag);
                ((Chip) dialog.binding.list).setChecked(true);
                ((Chip) dialog.binding.list).setCloseIconVisible(true);
                TodoTagManager.updateTagCount(dialog.tag, true);
                Intent intent = new Intent("com.elderex.toolbox.TODO_TAG_CHANGED");
                dialog.context.sendBroadcast(intent);
                TodoSyncUtils.getInstance().syncToServer(dialog.context);
            }
        }
    }

    /**
     * Adds a header.
     *
     * @param name the name of the header to add.
     * @param value the value of the header to add.
     */
    public void addHeader(String name,String value) {
        // Appends to any values already stored; the first call for a name stores its spelling, so
        // addHeader("X-A", "1") then addHeader("x-a", "2") gives two values under "x-a" that both
        // print as "X-A". The list made by createList must be a TagList for the tag step.
        String key = name.toLowerCase(Locale.US);
        LinkedValueMap headers = (LinkedValueMap) this.target;
        List valueList = (List) headers.get(key);
        if (valueList == null) {
            valueList = headers.createList();
            headers.put(key, valueList);
        }
        valueList.add(value);
        TagList taggedValues = (TagList) headers.get(key);
        synchronized (taggedValues) {
            if (taggedValues.tag == null) {
                taggedValues.tag = name;
            }
        }
    }

    @Override
    public Object applyAttribute(Key key, Object value) {
        return UrlBuilder.applyAttribute(this,key,value);
    }

    public void parseHeaderLine(String line) {
        // A null line is ignored. The split stops at the first colon, so "Host: a:80" gives name
        // "Host" and value "a:80"; a line without a colon becomes a name with an empty value, and
        // both parts are trimmed.
        if (line!=null){
            String[] splitHeader=line.trim().split(":", 2);
            if (splitHeader.length==2){
                addHeader(splitHeader[0].trim(),splitHeader[1].trim());
            }else {
                addHeader(splitHeader[0].trim(),"");
            }
        }
    }

    @Override
    public Set getAttributeNames() {
        return UrlBuilder.getAttributeNames(this);
    }

    /**
     * Reads version and format information, removes the data mask from the parser's matrix in
     * place, reads the codewords, corrects each block and parses the segments into text.
     * Structural problems end in FormatException and uncorrectable blocks in ChecksumException.
     * Because the matrix stays unmasked afterwards, decodeWithRecovery masks it again before
     * retrying.
     */
    public DecodeResult decodeMatrix(BitMatrixParser parser, Hashtable hints) throws FormatException, ChecksumException {
        Version version = parser.readVersion();
        ErrorCorrectionLevel ecLevel = parser.readFormatInformation().errorCorrectionLevel;
        FormatInformation formatInformation = parser.readFormatInformation();
        Version matrixVersion = parser.readVersion();
        byte maskIndex = formatInformation.dataMask;
        // QR codes define eight mask patterns, so any other index is rejected before the table
        // lookup.
        if (maskIndex < 0 || maskIndex > 7) {
            throw new IllegalArgumentException();
        }
        DataMask dataMask = DataMask.VALUES[maskIndex];
        BitMatrix bitMatrix = parser.bitMatrix;
        // undo the data mask
        int dimension = bitMatrix.getHeight();
        for (int row = 0; row < dimension; row++) {
            for (int col = 0; col < dimension; col++) {
                if (dataMask.isMasked(row, col)) {
                    bitMatrix.flip(col, row);
                }
            }
        }
        // mark the function patterns that carry no data
        int versionSize = matrixVersion.versionNumber * 4;
        // A QR symbol is 17 + 4 × version modules wide: version 1 gives 21, version 7 gives 45.
        int patternDimension = versionSize + 17;
        BitMatrix functionPattern = new BitMatrix(patternDimension, patternDimension);
        // The three finder corners, with their separators and format areas, are excluded: a 9×9
        // block at the top left, 8×9 at the top right and 9×8 at the bottom left. For version 1,
        // finderOffset is 13, so the top-right block covers x 13 to 20.
        functionPattern.setRegion(0, 0, 9, 9);
        int finderOffset = versionSize + 9;
        functionPattern.setRegion(finderOffset, 0, 8, 9);
        functionPattern.setRegion(0, finderOffset, 9, 8);
        int[] centers = matrixVersion.alignmentPatternCenters;
        int centerCount = centers.length;
        // Each pair of alignment centers marks a 5×5 block around it, except the three pairs that
        // would land on finder corners: first row with first or last column, and last row with
        // first column. With centers {6, 18} only the pair (18, 18) is marked.
        for (int row = 0; row < centerCount; row++) {
            int top = centers[row] - 2;
            for (int col = 0; col < centerCount; col++) {
                if ((row != 0 || col != 0 && col != centerCount - 1) && (row != centerCount - 1 || col != 0)) {
                    functionPattern.setRegion(centers[col] - 2, top, 5, 5);
                }
            }
        }
        // The timing row and column at index 6 run between the finders, whose gap is 4 × version
        // modules long.
        functionPattern.setRegion(6, 9, 1, versionSize);
        functionPattern.setRegion(9, 6, versionSize, 1);
        // Versions above 6 also carry two 6×3 version-information blocks placed 11 modules in from
        // the far edge.
        if (matrixVersion.versionNumber > 6) {
            int versionInfoOffset = versionSize + 6;
            functionPattern.setRegion(versionInfoOffset, 0, 3, 6);
            functionPattern.setRegion(0, versionInfoOffset, 6, 3);
        }
        // read the codewords column pair by column pair in zigzag order
        int totalCodewords = matrixVersion.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        int last = dimension - 1;
        int resultOffset = 0;
        int bitsRead = 0;
        int currentByte = 0;
        boolean readingUp = true;
        for (int column = last; column > 0; column -= 2) {
            if (column == 6) {
                column--;
            }
            for (int count = 0; count < dimension; count++) {
                int row = readingUp ? last - count : count;
                for (int offset = 0; offset < 2; offset++) {
                    int col = column - offset;
                    if (!functionPattern.get(col, row)) {
                        bitsRead++;
                        currentByte <<= 1;
                        if (bitMatrix.get(col, row)) {
                            currentByte |= 1;
                        }
                        if (bitsRead == 8) {
                            codewords[resultOffset] = (byte) currentByte;
                            resultOffset++;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp ^= true;
        }
        // Every codeword slot must be filled exactly, or the version and the matrix do not match.
        if (resultOffset != totalCodewords) {
            throw FormatException.getFormatInstance();
        }
        if (totalCodewords != version.totalCodewords) {
            throw new IllegalArgumentException();
        }
        // split the codewords into their data blocks
        ActionHandler ecBlocks = version.ecBlocks[ecLevel.ordinal()];
        ECBlock[] blockArray = (ECBlock[]) ecBlocks.payload;
        int totalBlocks = 0;
        for (ECBlock block : blockArray) {
            totalBlocks += block.count;
        }
        DataBlock[] dataBlocks = new DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (ECBlock block : blockArray) {
            for (int count = 0; count < block.count; count++) {
                int dataCodewords = block.dataCodewords;
                dataBlocks[numResultBlocks] = new DataBlock(dataCodewords, new byte[ecBlocks.argument + dataCodewords]);
                numResultBlocks++;
            }
        }
        // Later blocks may hold one extra data codeword. The search walks back from the end to the
        // last block that has the first block's length; longerBlocksStartAt is then the first
        // longer block, or totalBlocks when all are equal. Example: lengths 33, 33, 34, 34 give 2.
        int shorterBlocksTotalCodewords = dataBlocks[0].codewords.length;
        int longerBlocksStartAt;
        for (longerBlocksStartAt = totalBlocks - 1; longerBlocksStartAt >= 0 && dataBlocks[longerBlocksStartAt].codewords.length != shorterBlocksTotalCodewords; longerBlocksStartAt--) {}
        longerBlocksStartAt++;
        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.argument;
        int rawOffset = 0;
        // Codewords are interleaved: data codeword i of every block in turn, then the extra data
        // codeword of each longer block, then the error-correction codewords, which sit one index
        // later in longer blocks.
        for (int index = 0; index < shorterBlocksNumDataCodewords; index++) {
            for (int block = 0; block < numResultBlocks; block++) {
                dataBlocks[block].codewords[index] = codewords[rawOffset];
                rawOffset++;
            }
        }
        for (int block = longerBlocksStartAt; block < numResultBlocks; block++) {
            dataBlocks[block].codewords[shorterBlocksNumDataCodewords] = codewords[rawOffset];
            rawOffset++;
        }
        int blockLength = dataBlocks[0].codewords.length;
        for (int index = shorterBlocksNumDataCodewords; index < blockLength; index++) {
            for (int block = 0; block < numResultBlocks; block++) {
                int codewordIndex = block < longerBlocksStartAt ? index : index + 1;
                dataBlocks[block].codewords[codewordIndex] = codewords[rawOffset];
                rawOffset++;
            }
        }
        // error-correct each block and collect the data bytes
        int totalBytes = 0;
        for (int block = 0; block < totalBlocks; block++) {
            totalBytes += dataBlocks[block].numDataCodewords;
        }
        byte[] resultBytes = new byte[totalBytes];
        int bytesOffset = 0;
        for (int block = 0; block < totalBlocks; block++) {
            DataBlock dataBlock = dataBlocks[block];
            byte[] blockCodewords = dataBlock.codewords;
            int codewordCount = blockCodewords.length;
            int[] codewordInts = new int[codewordCount];
            // Bytes are widened to 0 to 255 because Java bytes are signed; the decoder corrects
            // the int array in place.
            for (int index = 0; index < codewordCount; index++) {
                codewordInts[index] = blockCodewords[index] & 0xff;
            }
            int numDataCodewords = dataBlock.numDataCodewords;
            int numEcCodewords = blockCodewords.length - numDataCodewords;
            try {
                ((CallbackDispatcher) target).decodeReedSolomon(numEcCodewords, codewordInts);
            } catch (ReedSolomonException e) {
                throw ChecksumException.getChecksumInstance();
            }
            // Corrected data codewords are written back into the block and then appended to
            // resultBytes in block order; error-correction codewords are not kept.
            for (int index = 0; index < numDataCodewords; index++) {
                blockCodewords[index] = (byte) codewordInts[index];
            }
            for (int index = 0; index < numDataCodewords; index++) {
                resultBytes[bytesOffset] = blockCodewords[index];
                bytesOffset++;
            }
        }
        // parse the bit stream segment by segment
        BitReader reader = new BitReader(2, resultBytes, false);
        StringBuilder result = new StringBuilder(50);
        ArrayList byteSegments = new ArrayList<>(1);
        boolean fc1InEffect = false;
        int symbolSequence = -1;
        int parityData = -1;
        CharacterSetEci currentCharacterSetEci = null;
        try {
            Mode mode;
            do {
                // Fewer than four bits left means the symbol ended without an explicit terminator,
                // so the loop ends cleanly.
                if (reader.available() < 4) {
                    mode = Mode.TERMINATOR;
                } else {
                    switch (reader.readBits(4)) {
                        case 0:
                            mode = Mode.TERMINATOR;
                            break;
                        case 1:
                            mode = Mode.NUMERIC;
                            break;
                        case 2:
                            mode = Mode.ALPHANUMERIC;
                            break;
                        case 3:
                            mode = Mode.STRUCTURED_APPEND;
                            break;
                        case 4:
                            mode = Mode.BYTE;
                            break;
                        case 5:
                            mode = Mode.FNC1_FIRST_POSITION;
                            break;
                        case 7:
                            mode = Mode.ECI;
                            break;
                        case 8:
                            mode = Mode.KANJI;
                            break;
                        case 9:
                            mode = Mode.FNC1_SECOND_POSITION;
                            break;
                        case 13:
                            mode = Mode.HANZI;
                            break;
                        default:
                            // An unknown mode indicator becomes a FormatException through the
                            // catch at the end of the loop.
                            throw new IllegalArgumentException();
                    }
                }
                if (mode != Mode.TERMINATOR) {
                    if (mode == Mode.FNC1_FIRST_POSITION || mode == Mode.FNC1_SECOND_POSITION) {
                        fc1InEffect = true;
                    } else if (mode == Mode.STRUCTURED_APPEND) {
                        // Structured append needs 16 more bits: an 8-bit sequence value and an
                        // 8-bit parity value, both left at -1 when the symbol has none.
                        if (reader.available() < 16) {
                            throw FormatException.getFormatInstance();
                        }
                        symbolSequence = reader.readBits(8);
                        parityData = reader.readBits(8);
                    } else if (mode == Mode.ECI) {
                        // The ECI designator is one, two or three bytes, chosen by its leading
                        // bits: 0 gives 7 bits, 10 gives 14 bits, and 110 gives 21 bits. Example:
                        // first byte 0x1A gives 26. Any other prefix, a value of 900 or more, or a
                        // value with no known character set is rejected.
                        int firstByte = reader.readBits(8);
                        int eciValue;
                        if ((firstByte & 0x80) == 0) {
                            eciValue = firstByte & 0x7f;
                        } else if ((firstByte & 0xc0) == 128) {
                            eciValue = (firstByte & 0x3f) << 8 | reader.readBits(8);
                        } else {
                            if ((firstByte & 0xe0) != 192) {
                                throw FormatException.getFormatInstance();
                            }
                            eciValue = (firstByte & 0x1f) << 16 | reader.readBits(16);
                        }
                        if (eciValue < 0 || eciValue >= 900) {
                            throw FormatException.getFormatInstance();
                        }
                        currentCharacterSetEci = (CharacterSetEci) CharacterSetEci.VALUE_TO_ECI.get(eciValue);
                        if (currentCharacterSetEci == null) {
                            throw FormatException.getFormatInstance();
                        }
                    } else if (mode == Mode.HANZI) {
                        // Only subset 1 is decoded; for any other subset the count is read but
                        // nothing is added to the text.
                        int subset = reader.readBits(4);
                        int countHanzi = reader.readBits(mode.getCharacterCountBits(version));
                        if (subset == 1) {
                            DecodedBitStreamParser.decodeHanziSegment(reader, result, countHanzi);
                        }
                    } else {
                        // The width of the count field depends on both the mode and the symbol
                        // version.
                        int count = reader.readBits(mode.getCharacterCountBits(version));
                        if (mode == Mode.NUMERIC) {
                            DecodedBitStreamParser.decodeNumericSegment(reader, result, count);
                        } else if (mode == Mode.ALPHANUMERIC) {
                            DecodedBitStreamParser.decodeAlphanumericSegment(reader, result, count, fc1InEffect);
                        } else if (mode == Mode.BYTE) {
                            DecodedBitStreamParser.decodeByteSegment(reader, result, count, currentCharacterSetEci, byteSegments, hints);
                        } else {
                            if (mode != Mode.KANJI) {
                                throw FormatException.getFormatInstance();
                            }
                            DecodedBitStreamParser.decodeKanjiSegment(reader, result, count);
                        }
                    }
                }
            } while (mode != Mode.TERMINATOR);
        } catch (IllegalArgumentException e) {
            throw FormatException.getFormatInstance();
        }
        // No byte segments are reported as null rather than an empty list.
        ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
        return new DecodeResult(resultBytes, result.toString(), segments, ecLevel.toString(), symbolSequence, parityData);
    }

    /**
     * Tries a normal decode first and, if it fails, retries with the symbol read as mirrored. When
     * both fail, the first attempt's format error is thrown first, then its checksum error, and
     * the retry's error only when neither exists.
     */
    public DecodeResult decodeWithRecovery(BitMatrix matrix, Hashtable hints) throws ReaderException {
        BitMatrixParser parser = new BitMatrixParser(matrix);
        ChecksumException checksumError;
        FormatException formatError;
        try {
            return decodeMatrix(parser, hints);
        } catch (FormatException e) {
            formatError = e;
            checksumError = null;
        } catch (ChecksumException e) {
            checksumError = e;
            formatError = null;
        }
        ReaderException retryError;
        FormatInformation formatInformation = parser.parsedFormatInfo;
        BitMatrix bitMatrix = parser.bitMatrix;
        int dimension = bitMatrix.getHeight();
        // Flipping the masked modules a second time undoes the unmasking from the first attempt,
        // putting the original bits back before the retry.
        if (formatInformation != null) {
            // restore the masked bits before trying the mirrored reading
            byte maskIndex = formatInformation.dataMask;
            if (maskIndex < 0 || maskIndex > 7) {
                throw new IllegalArgumentException();
            }
            DataMask dataMask = DataMask.VALUES[maskIndex];
            for (int row = 0; row < dimension; row++) {
                for (int col = 0; col < dimension; col++) {
                    if (dataMask.isMasked(row, col)) {
                        bitMatrix.flip(col, row);
                    }
                }
            }
        }
        try {
            // Cached version and format results are cleared and mirror is set so both are read
            // again in mirrored order.
            parser.parsedVersion = null;
            parser.parsedFormatInfo = null;
            parser.mirror = true;
            parser.readVersion();
            parser.readFormatInformation();
            // mirror the matrix along its main diagonal
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                for (int y = x + 1; y < dimension; y++) {
                    if (bitMatrix.get(x, y) != bitMatrix.get(y, x)) {
                        bitMatrix.flip(y, x);
                        bitMatrix.flip(x, y);
                    }
                }
            }
            DecodeResult decodeMatrix = decodeMatrix(parser, hints);
            // A successful mirrored decode gets a fresh metadata object attached to its result.
            decodeMatrix.other = new DecoderResultMetadata();
            return decodeMatrix;
        } catch (FormatException | ChecksumException e) {
            retryError = e;
        }
        if (formatError != null) {
            throw formatError;
        }
        if (checksumError != null) {
            throw checksumError;
        }
        throw retryError;
    }

    /**
     * Looks up a header value; the name is matched in lower case.
     *
     * @param name the name of the header.
     */
    public String getHeaderValue(String name) {
        // The name is lower-cased the same way it is on storage, so any case of the name finds the
        // header.
        String key = name.toLowerCase(Locale.US);
        return ((LinkedValueMap) this.target).firstValue(key);
    }

    @Override
    public void onPositiveClick() {
        Object target=this.target;
        switch (this.kind) {
            case 4:
                MagnifierActivity activity=(MagnifierActivity) target;
                activity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 5:
                PaintActivity paintActivity=(PaintActivity) target;
                paintActivity.finish();
                break;
            case 6:
                GameState manager=(GameState) target;
                manager.current = manager.initial;
                manager.score = 0;
                if (manager.blocks != null) {
                    manager.blocks.clear();
                } else {
                    // A missing block list is created with room for two entries per column instead
                    // of being cleared.
                    manager.blocks = new ArrayList(manager.columns * 2);
                }
                manager.state = 1;
                break;
            case 12:
                CalviRaRemovalActivity glareRemovalActivity=(CalviRaRemovalActivity) target;
                glareRemovalActivity.storageLauncher.launch("android.permission.CAMERA");
                break;
            case 14:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                LanbeRiaActivity recognitionActivity=(LanbeRiaActivity) target;
                intent.setData(Uri.fromParts("package", recognitionActivity.getPackageName(), null));
                recognitionActivity.startActivity(intent);
                break;
            default:
                Context context=(Context) target;
                int policy = MMKV.defaultMMKV().decodeInt("policy", 0);
                if (policy == 0 || policy == -1) {
                    context.startActivity(new Intent(context, policyActivity.class));
                    break;
                } else {
                    context.startActivity(new Intent(context, fastLoginActivity.class));
                }
        }
    }

    /**
     * Reuses an entry from the pool when one is waiting, otherwise makes a new one; the deque is
     * only touched under its own lock, shared with recycleEntry.
     */
    public Entry obtainEntry() {
        Entry entryObtain;
        synchronized (this.target) {
            entryObtain = (Entry) ((ArrayDeque) this.target).poll();
        }
        return entryObtain == null ? new Entry() : entryObtain;
    }

    public void recycleEntry(Entry entry) {
        synchronized (this.target) {
            // The pool keeps at most ten entries; an entry offered when the pool is full is simply
            // dropped.
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(entry);
            }
        }
    }

    /**
     * Builds target from kind alone: 7 gives the four-byte buffer used by updateDigest, 8 the
     * header map, 10 the Reed-Solomon decoder over the QR code field used by decodeMatrix, and any
     * other kind the deque that backs the entry pool.
     */
    public MultiTypeCallback(int kind) {
        this.kind=kind;
        switch (kind) {
            case 7:
                this.target = ByteBuffer.allocate(4);
                return;
            case 8:
                this.target=new LinkedValueMap();
                return;
            case 10:
                this.target=new CallbackDispatcher(GenericGF.QR_CODE_FIELD_256, 28);
                break;
            default:
                this.target= new ArrayDeque();
                return;
        }
    }
}
