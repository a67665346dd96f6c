package app.cache2;

import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import app.adapter.ActionRunnable;
import app.favor.ui.FavorSyncCallback;
import app.format.CountFormatter;
import app.image.SelectionListener;
import app.hotlist.HotListFragment;
import app.hotlist.HotListFragmentTask;
import app.hotlist.HotListItem;
import app.net.HttpCallback;
import app.taltario.DatePricePoint;
import app.taltario.RefreshRunnable;
import app.taltario.StatsUpdateRunnable;
import app.taltario.TaltaRioFragment;
import app.task.TaskRunnable;
import app.ui3.DialogActionCallback;
import app.uitask.UiTaskRunnable;
import app.util.AppUtils;

import calendar.ShichenLoadErrorTask;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.entity.LoveQuotesData;
import com.elderex.toolbox.entity.ZhaNanData;
import com.elderex.toolbox.functions.calendar.ShichenActivity;
import com.elderex.toolbox.functions.heartrate.heartActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.lovequotes.LoveQuotesActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaSAFActivity;
import com.elderex.toolbox.functions.zhanan.ZhaNanActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.elderex.toolbox.browse.urlBrowseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;

import app.translate.TranslateResultTask;

import com.elderex.toolbox.functions.cantonesetranslator.CantoneseTranslatorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves many callers from one class; kind picks the branch and target is what that branch casts
 * to. Dialog answers: 7 the storage notice of MedicineAnalysisActivity, 10 the camera notice of
 * MirrorActivity, 18 the camera notice of heartActivity, 23 saving the result of
 * RequestTestActivity as a text file, 27 unbinding QQ in AccountBindingActivity, 28 the dialog policyActivity shows when the user postpones
 * agreeing, offering the experience mode or leaving. Responses: 1 the reply ideas of
 * LoveQuotesActivity, 12 the twelve double hours of ShichenActivity, 13 the text of ZhaNanActivity,
 * 14 the gold price history of TaltaRioFragment, 15 the favourites upload, whose target is a
 * FavorSyncCallback, 22 the trending list of HotListFragment, 16 the translation of
 * CantoneseTranslatorActivity, whose target is its CallbackDispatcher. 19: the transition of the car
 * pictures in MultiTypeAdapter, Glide's cross-fade. 17: the image picker of BradaLiaSAFActivity,
 * whose picks go to BradaLiaActivity for text recognition.
 */
public final class ActionCallback implements DialogActionCallback, HttpCallback, TransitionFactory<Drawable>, SelectionListener {
    private static final DrawableCrossFadeFactory CROSS_FADE = new DrawableCrossFadeFactory.Builder().build();

    public final Object target;
    public final int kind;
    /** Kind 9: the parameters of a multipart part's Content-Disposition header. */
    public Object data;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ActionCallback(int kind) {
        this(null, kind);
    }

    @Override
    public final Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return CROSS_FADE.build(dataSource, isFirstResource);
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 7:
                // The storage answer goes to pickImageLauncher's handler, which opens the camera.
                ((MedicineAnalysisActivity) this.target).pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            case 10:
                ((MirrorActivity) this.target).cameraPermissionLauncher.launch("android.permission.CAMERA");
                return;
            case 18:
                ((heartActivity) this.target).permissionLauncher.launch("android.permission.CAMERA");
                return;
            case 21: {
                // "开始引导" on the browser's first sniff hint: the hint is not shown again, and
                // the sniff button is pressed to show where the sniffed resources are listed.
                urlBrowseActivity activity = (urlBrowseActivity) this.target;
                MMKV.defaultMMKV().encode("GuideButton_sniff", false);
                activity.binding.sniffButton.performClick();
                return;
            }
            case 23:
                saveRequestResult((RequestTestActivity) this.target);
                return;
            case 27:
                // "确定" on the QQ unbind question of AccountBindingActivity.
                AccountBindingActivity.unbindAccount((AccountBindingActivity) this.target, "qq");
                return;
            default:
                // Kind 28, "进入体验模式": policy -1 lets MainActivity open, while Application.initUM
                // and the tools' policy gate still treat it as not agreed.
                policyActivity activity = (policyActivity) this.target;
                MMKV.defaultMMKV().encode("policy", -1);
                activity.startActivity(new Intent(activity.self, MainActivity.class));
                activity.finish();
                return;
        }
    }

    @Override
    public final void onNegativeClick() {
        if (this.kind == 28) {
            // "退出": the policy screen closes and nothing is stored.
            ((policyActivity) this.target).finish();
        }
    }

    @Override
    public final void onFailure(IOException e) {
        switch (this.kind) {
            case 1:
                ((LoveQuotesActivity) this.target).showQuote("网络请求失败：" + e.getMessage());
                return;
            case 12:
                ((ShichenActivity) this.target).runOnUiThread(new ShichenLoadErrorTask(this, 0));
                return;
            case 13:
                ZhaNanActivity zhaNanActivity = (ZhaNanActivity) this.target;
                zhaNanActivity.runOnUiThread(new UiTaskRunnable(1, zhaNanActivity, "网络请求失败：" + e.getMessage()));
                return;
            case 22:
                ((HotListFragment) this.target).requireActivity().runOnUiThread(new HotListFragmentTask(this, 0));
                return;
            case 14:
                ((TaltaRioFragment) this.target).requireActivity().runOnUiThread(new RefreshRunnable(this, 0));
                return;
            case 16:
                ((CallbackDispatcher) this.target).onError(e.getMessage());
                return;
            default:
                ((FavorSyncCallback) this.target).onError("网络请求失败：" + e.getMessage());
                return;
        }
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        String body = response.body().string();
        switch (this.kind) {
            case 1: {
                // The question and the answer are kept for copying and sharing.
                LoveQuotesActivity activity = (LoveQuotesActivity) this.target;
                try {
                    LoveQuotesData data = new Gson().fromJson(body, LoveQuotesData.class);
                    if (data != null && data.getCode() == 200) {
                        activity.quote = data.getQuestion();
                        activity.author = data.getAnswer();
                        activity.runOnUiThread(new TaskRunnable(1, this, data));
                    } else {
                        activity.showQuote(data != null && data.getMsg() != null ? data.getMsg() : "生成失败");
                    }
                } catch (Exception e) {
                    activity.showQuote("数据解析失败：" + e.getMessage());
                }
                return;
            }
            case 12: {
                // Only a response holding the first double hour goes to parsing; anything else is a
                // parse failure.
                ShichenActivity activity = (ShichenActivity) this.target;
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.has("zi0")) {
                        ShichenActivity.parseShichenData(activity, object);
                    } else {
                        activity.runOnUiThread(new ShichenLoadErrorTask(this, 1));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new ShichenLoadErrorTask(this, 1));
                }
                return;
            }
            case 13: {
                // The text is kept in lastText; ActionRunnable's default kind shows it.
                ZhaNanActivity activity = (ZhaNanActivity) this.target;
                try {
                    ZhaNanData data = new Gson().fromJson(body, ZhaNanData.class);
                    if (data != null && data.getCode() == 200 && data.getText() != null) {
                        activity.lastText = data.getText();
                        activity.runOnUiThread(new ActionRunnable(this, 29));
                    } else {
                        activity.runOnUiThread(new UiTaskRunnable(1, activity, data != null && data.getMsg() != null ? data.getMsg() : "获取失败"));
                    }
                } catch (Exception e) {
                    activity.runOnUiThread(new UiTaskRunnable(1, activity, "数据解析失败：" + e.getMessage()));
                }
                return;
            }
            case 22: {
                // The tianapi reply {"code":200,"result":{"list":[...]}}. The code names no field of
                // a list entry: the keys here are HotListItem's own keyword and label (the heat),
                // and the rank is the entry's place in the list.
                HotListFragment fragment = (HotListFragment) this.target;
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.optInt("code") == 200) {
                        JSONArray list = object.getJSONObject("result").getJSONArray("list");
                        ArrayList items = new ArrayList();
                        for (int i = 0; i < list.length(); i++) {
                            items.add(new HotListItem(i + 1, list.getJSONObject(i).optString("keyword"), list.getJSONObject(i).optString("label")));
                        }
                        fragment.requireActivity().runOnUiThread(new app.ui.TaskRunnable(28, fragment, items));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.requireActivity().runOnUiThread(new HotListFragmentTask(this, 1));
                return;
            }
            case 14: {
                // Gold price history, newest first. The code names no field of the reply: code and
                // data follow the other api9 replies, date and price are DatePricePoint's own.
                // Not successful: RefreshRunnable 1; code other than 200: StatsUpdateRunnable 1;
                // a body that does not parse: StatsUpdateRunnable 2.
                TaltaRioFragment fragment = (TaltaRioFragment) this.target;
                if (!response.isSuccessful()) {
                    fragment.requireActivity().runOnUiThread(new RefreshRunnable(this, 1));
                    return;
                }
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.optInt("code") != 200) {
                        fragment.requireActivity().runOnUiThread(new StatsUpdateRunnable(fragment, 1));
                        return;
                    }
                    JSONArray data = object.getJSONArray("data");
                    fragment.records.clear();
                    for (int i = 0; i < data.length(); i++) {
                        DatePricePoint point = new DatePricePoint();
                        point.date = data.getJSONObject(i).getString("date");
                        point.price = data.getJSONObject(i).getDouble("price");
                        fragment.records.add(point);
                    }
                    fragment.requireActivity().runOnUiThread(new StatsUpdateRunnable(fragment, 0));
                } catch (JSONException e) {
                    fragment.requireActivity().runOnUiThread(new StatsUpdateRunnable(fragment, 2));
                }
                return;
            }
            case 16: {
                // Code 200 shows the data text as the translation; any other reply hands its msg
                // to onError, as does a body that is not JSON.
                CallbackDispatcher callback = (CallbackDispatcher) this.target;
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.optInt("code") == 200) {
                        ((CantoneseTranslatorActivity) callback.target).mainHandler.post(new TranslateResultTask(callback, object.optString("data"), 1));
                    } else {
                        callback.onError(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    callback.onError(e.getMessage());
                }
                return;
            }
            default: {
                FavorSyncCallback callback = (FavorSyncCallback) this.target;
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onError("上传失败：" + response.code());
                }
                return;
            }
        }
    }

    /**
     * Writes the last response into Download/奇妙工具箱/请求结果. Up to Android 10 the storage
     * permission is asked first; its grant opens the save dialog again.
     */
    private static void saveRequestResult(RequestTestActivity activity) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            activity.saveLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/奇妙工具箱/请求结果");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, "请求结果_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".txt");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(activity.lastResponse.getBytes(StandardCharsets.UTF_8));
            }
            AppUtils.showFadingToast(activity.self, "已保存到：" + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showFadingToast(activity.self, "保存失败：" + e.getMessage());
        }
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void onSelectionChanged(ArrayList list) {
        // Kind 17: the picked images are recognised by BradaLiaActivity, which reads "UriList".
        BradaLiaSAFActivity activity = (BradaLiaSAFActivity) this.target;
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object item : list) {
            uris.add(CountFormatter.toUri(activity, ((LocalMedia) item).getAvailablePath()));
        }
        Intent intent = new Intent(activity, BradaLiaActivity.class);
        intent.putParcelableArrayListExtra("UriList", uris);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onReset() {
        // Nothing picked: the picker screen closes.
        ((BradaLiaSAFActivity) this.target).finish();
    }
}
