/*
 * Runs one of many screen updates or background lookups, chosen by the kind code given at
 * construction. run() switches on kind, casts target to the screen or callback that kind expects,
 * and casts payload to that branch's data. The lookup kinds (1, 7, 10, 12, 14, 17) do a blocking
 * HTTP GET and JSON parse, then post a follow-up UiTask or another runnable to the screen's
 * Handler. The follow-up kinds dismiss the loading dialog and then fill an adapter or show a
 * Snackbar. Kinds 22, 24 and 28 hand off to private helpers that start the camera preview, fill
 * the almanac fields and size the processed image.
 */
package app.tasks;

import app.ui.dispatch.ActionRunnable;

import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import app.dispatch.TaskRunnable;


import app.ui3.DialogManager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.entity.MoonshotRequest;
import com.elderex.toolbox.functions.soltatec.SoltaTecActivity;
import com.elderex.toolbox.functions.dalmenex.DalmeNexActivity;
import com.elderex.toolbox.functions.calendar.CalendarActivity;
import com.elderex.toolbox.functions.calendar.ShichenActivity;
import com.elderex.toolbox.functions.garbageclassification.GarbageClassificationActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.galtazo.GaltaZoActivity;
import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;
import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;
import com.elderex.toolbox.functions.stockquery.StockQueryActivity;
import com.elderex.toolbox.functions.calsaza.CalsaZaActivity;
import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;
import com.elderex.toolbox.functions.wordsearch.WordSearchActivity;

import app.cache2.CallbackDispatcher;
import app.cache2.ShichenCallback;

import app.util.AppUtils;
import app.util.UserSession;

import java.io.IOException;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;

import app.text.TextInputUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.typeloader.TypeDeserializer;

import okhttp3.Request;
import okhttp3.RequestBody;

import app.ThemedActivity;
import com.google.common.util.concurrent.ListenableFuture;
import app.mirror.MirrorRunnable;
import calvira.GlareTask;
import app.jallanor.JallaNorDelayedHider;
import galtazo.GaltaZoEntry;
import app.garbage.GarbageItem;
import app.medicine.callbacks.HttpClientHolder;
import http.HttpClient;
import app.widget.holder.ComponentHolder;
import callbacks.ResponseDispatcher;
import app.text.StringUtils;
import app.report.ErrorReporter;
import app.listeners.MultiTypeAdapter;
import app.ssl.SslFailureTask;
import app.dictionary.DictionaryErrorTask;
import app.search.WordEntry;
import app.search.SearchErrorTask;
import app.stock.StockItem;
import android.view.View;

/**
 * One Runnable class serves every kind, so a cast is correct only if the constructor was given a
 * target and payload that match the kind; a mismatch throws ClassCastException when run()
 * executes, not at construction.
 */
public final class UiTask implements Runnable {
   /**
    * Selects the branch in run(); 22, 24 and 28 go to the private helpers, and any value without
    * its own case falls to default, which treats target as CalviRaRemovalActivity and payload as
    * an Exception.
    */
   public final int kind;
   /**
    * Usually the screen the branch acts on; for kinds 21, 25, 26 and 27 it is a callback object,
    * and the activity is read from its target or owner field.
    */
   public final Object target;
   /**
    * The branch's input, which by kind is a query string, a parsed JSONObject, a result list, an
    * exception, a camera-provider future or a Bitmap.
    */
   public final Object payload;

   /**
    * Only stores the three values; nothing is checked until run() performs its casts.
    */
   public UiTask(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Used by kind 22. future.get() blocks until the provider is available, so running this before
    * the future completes stalls the thread it runs on.
    */
   private final void bindCamera() {
      ListenableFuture future = (ListenableFuture)this.payload;
      MirrorActivity activity = (MirrorActivity)this.target;
      // Holds whichever of the two checked exceptions was caught, so both are reported through the
      // same log-and-toast lines at the end.
      Throwable error;
      try {
         activity.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider)future.get();
         CameraSelector selector = new CameraSelector.Builder().requireLensFacing(0).build();
         activity.cameraSelector = selector;
         androidx.camera.lifecycle.ProcessCameraProvider provider = activity.cameraProvider;
         // Starting at false means a CameraInfoUnavailableException from hasCamera is handled
         // exactly like having no matching camera.
         boolean found = false;
         try {
            // found stays false exactly when the lens value 0 is unavailable on this provider.
            found = provider.hasCamera(selector);
         } catch (CameraInfoUnavailableException ignored) {
         }

         // No camera matches the first lens, so switch to the other one
         if (!found) {
            // The fallback selector is stored without a second hasCamera check, so
            // bindCameraUseCases runs with lens value 1 whether or not such a camera exists.
            CameraSelector fallback = new CameraSelector.Builder().requireLensFacing(1).build();
            activity.cameraSelector = fallback;
         }

         // Runs after the selector is final, so the activity holds either the lens-0 selector or
         // the fallback when it binds.
         activity.bindCameraUseCases();
         TypeDeserializer binding = activity.binding;
         // With no binding the cross-fade is skipped, but the delayed MirrorRunnable 2 below is
         // still posted.
         if (binding != null) {
            ((FrameLayout)binding.tertiary).animate().alpha(0.0F).setDuration(200L).withEndAction(new MirrorRunnable(activity, 1)).start();
            ((ConstraintLayout)activity.binding.secondary).setAlpha(0.0F);
            ((ConstraintLayout)activity.binding.secondary).setVisibility(View.VISIBLE);
            ((ConstraintLayout)activity.binding.secondary).animate().alpha(1.0F).setDuration(200L).start();
         }

         // Fires 300 ms later on the main looper, which is 100 ms after the 200 ms fades above
         // would have finished.
         new Handler(Looper.getMainLooper()).postDelayed(new MirrorRunnable(activity, 2), 300L);
         return;
      } catch (ExecutionException e) {
         error = e;
      } catch (InterruptedException e) {
         error = e;
      }

      // Reached only through one of the catches, because the success path returns first; Java's
      // definite assignment therefore guarantees that error is set here.
      Log.e("MirrorActivity", "Error starting camera: " + error.getMessage());
      // The toast reads "failed to start camera" followed by the exception message.
      AppUtils.showFadingToast(activity, "启动相机失败: " + error.getMessage());
   }

   /**
    * Used by kind 24. Every key is read with optString and an empty default, so a missing key
    * leaves blank text instead of throwing. Failures such as a view cast are caught, and
    * showLoading(false) runs on both the normal and the catch path, so the loading state ends
    * either way.
    */
   private final void fillCalendar() {
      JSONObject data = (JSONObject)this.payload;
      CalendarActivity activity = (CalendarActivity)this.target;
      try {
         String lunarMonth = data.optString("nyue", "");
         String lunarDay = data.optString("nri", "");
         ((TextView)activity.binding.rgbDivider).setText(lunarMonth + lunarDay);
         String weekday = data.optString("xingqi", "");
         String yearGanZhi = data.optString("ganzhinian", "");
         String monthGanZhi = data.optString("ganzhiyue", "");
         String dayGanZhi = data.optString("ganzhiri", "");
         String zodiac = data.optString("DAYSHENGXIAO", "");
         // A fresh Calendar set to the activity's date, so WEEK_OF_YEAR reflects the date being
         // shown and the activity's own Calendar is not modified; the week number follows the
         // default locale's week rules.
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(activity.calendar.getTime());
         // For week 12, weekday W, year Y, zodiac Z, month M and day D, this yields
         // "第12周 W Y【属Z】MD".
         String detail = "第" + calendar.get(Calendar.WEEK_OF_YEAR) + "周 " + weekday + " " + yearGanZhi + "【属" + zodiac + "】" + monthGanZhi + dayGanZhi;
         activity.binding.hsvLabel.setText(detail);
         // The suitable and avoid lists arrive '|'-separated; replacing the bars turns "A|B|C"
         // into "A B C".
         String suitable = data.optString("yi", "").replace("|", " ");
         String avoid = data.optString("ji", "").replace("|", " ");
         ((TextView)activity.binding.hsvDivider).setText(suitable);
         activity.binding.rgbLabel.setText(avoid);
         String clash = data.optString("xiangchong", "");
         ((TextView)activity.binding.hexDivider).setText(clash);
         String pengzu = data.optString("pengzu", "");
         ((TextView)activity.binding.hsvInput).setText(pengzu);
         String taishen = data.optString("taishen", "");
         ((TextView)activity.binding.rootLayout).setText(taishen);
         String constellation = data.optString("xingzuo", "");
         ((TextView)activity.binding.rgbInput).setText(constellation);
         String solarTerm = data.optString("jieqi", "");
         activity.binding.hexInput.setText(solarTerm);
         String liuyao = data.optString("LIUYAO2", "");
         activity.binding.cmykLabel.setText(liuyao);
         String zhixing = data.optString("ZHIXING", "");
         ((TextView)activity.binding.toolbar).setText(zhixing);
         // Printing starts only after every view is set; the Gan-Zhi line prints the composed
         // detail string, not the raw fields.
         PrintStream out = System.out;
         out.println("解析结果:");
         out.println("农历: " + lunarMonth + lunarDay);
         out.println("干支: " + detail);
         out.println("宜: " + suitable);
         out.println("忌: " + avoid);
         out.println("冲煞: " + clash);
         out.println("彭祖: " + pengzu);
         out.println("太岁: " + taishen);
         out.println("星座: " + constellation);
         out.println("节气: " + solarTerm);
         out.println("六曜: " + liuyao);
         out.println("十二神: " + zhixing);
         activity.showLoading(false);
      } catch (Exception e) {
         // The toast text is built by StringUtils.startErrorMessage from the exception and the
         // prefix "failed to display data", and then the exception message is appended.
         Toast.makeText(activity, StringUtils.startErrorMessage(e, "数据显示失败: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
         activity.showLoading(false);
      }
   }

   /**
    * Used by kind 28. The loading dialog is dismissed in both branches. A null bitmap posts
    * GlareTask 3 to the activity's handler. Otherwise the bitmap is shown in place of the
    * placeholder at a size taken from its aspect ratio, the action button becomes a save button,
    * and processing is set.
    */
   private final void showPreview() {
      CalviRaRemovalActivity activity = (CalviRaRemovalActivity)this.target;
      activity.dialogHelper.dismissLoadingDialog();
      Bitmap bitmap = (Bitmap)this.payload;
      if (bitmap == null) {
         activity.handler.post(new GlareTask(activity, 3));
      } else {
         int width = activity.getResources().getDisplayMetrics().widthPixels;
         int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
         // Float division is needed here, because integer division would truncate 1080 / 1920 to
         // 0.
         float ratio = (float)bitmap.getWidth() / bitmap.getHeight();
         int height;
         // Wide images fill the screen width: a 2000x1000 bitmap gives ratio 2.0, so on a
         // 1080-pixel-wide screen the height is 1080 / 2.0 = 540.
         if (ratio > 1.0F) {
            height = (int)(width / ratio);
            activity.binding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         } else {
            // Portrait and square images take 70% of the screen height and derive the width from
            // it: with a 2400-pixel screen and ratio 0.75, height = 1680 and width = 1260.
            height = (int)(screenHeight * 0.7F);
            width = (int)(height * ratio);
            activity.binding.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
         }

         // The existing LayoutParams are edited in place and set back, because setLayoutParams is
         // what makes the view request a new layout at the computed size.
         ViewGroup.LayoutParams layoutParams = activity.binding.previewImage.getLayoutParams();
         layoutParams.width = width;
         layoutParams.height = height;
         activity.binding.previewImage.setLayoutParams(layoutParams);
         activity.binding.previewImage.setImageBitmap(bitmap);
         activity.binding.placeholderLayout.setVisibility(View.GONE);
         activity.binding.previewImage.setVisibility(View.VISIBLE);
         // Swaps the button's icon and changes its label to "save to album".
         activity.binding.actionButton.setIconResource(2131231585);
         activity.binding.actionButton.setText("保存到相册");
         // Set only on this success path; a null bitmap leaves processing as it was.
         activity.processing = true;
      }
   }

   // Network cases run off the main thread and post their result back as another UiTask
   @Override
   public final void run() {
      Object argument = this.payload;
      Object host = this.target;
      // Nothing here checks the current thread. The kind alone decides whether a branch blocks on
      // I/O or touches views, so the code that runs or posts the task must pick the matching
      // thread.
      switch(this.kind) {
      // Failure message for MeanSearchActivity. appendOptString receives the response, the key
      // "msg", the fallback "未知错误" (unknown error) and a builder that already holds the "query
      // failed" prefix.
      case 0: {
         MeanSearchActivity activity = (MeanSearchActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         CoordinatorLayout root = activity.binding.rootLayout;
         StringBuilder builder = new StringBuilder("查询失败：");
         Snackbar.make(root, TextInputUtil.appendOptString((JSONObject)argument, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
         return;
      }
      // Background lookup for the abbreviation screen. It posts kind 2 with the entries, kind 3
      // with the whole response when code is not 200, or ActionRunnable 14 on any exception.
      // Encoding the word as UTF-8 keeps spaces and non-ASCII characters valid in the query
      // string.
      case 1: {
         String word = (String)argument;
         GaltaZoActivity activity = (GaltaZoActivity)host;
         Handler handler = activity.handler;
         try {
            String url = "https://api.service.example/api9/suoxie/?word=" + URLEncoder.encode(word, "UTF-8");
            String response = HttpClient.getInstance().get(url);
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {
               String abbreviation = object.getString("word");
               // The value is discarded, but getString still throws JSONException when "count" is
               // missing, so such a response goes to ActionRunnable 14 even with code 200.
               object.getString("count");
               JSONArray array = object.getJSONArray("data");
               // Builds one GaltaZoEntry per string in data, each carrying the same abbreviation;
               // an empty data array gives an empty list, which kind 2 reports with a Snackbar.
               ArrayList list = new ArrayList<>();
               for (int i = 0; i < array.length(); i++) {
                  String meaning = array.getString(i);
                  GaltaZoEntry entry = new GaltaZoEntry();
                  entry.word = abbreviation;
                  entry.meaning = meaning;
                  list.add(entry);
               }
               handler.post(new UiTask(2, activity, list));
            } else {
               handler.post(new UiTask(3, activity, object));
            }
         } catch (Exception e) {
            e.printStackTrace();
            // Network errors, a non-JSON body and missing keys all end here instead of posting
            // kind 2 or kind 3.
            handler.post(new app.adapter.ActionRunnable(activity, 14));
         }
         return;
      }
      // An empty list installs a fresh empty list in the adapter so old results disappear, then a
      // Snackbar explains the blank screen; a non-empty list becomes the adapter's backing list as
      // is.
      case 2: {
         GaltaZoActivity activity = (GaltaZoActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         ArrayList list = (ArrayList)argument;
         if (list.isEmpty()) {
            MultiTypeAdapter adapter = activity.adapter;
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
            Snackbar.make(activity.binding.rootLayout, "未找到相关缩写的解释", Snackbar.LENGTH_SHORT).show();
         } else {
            MultiTypeAdapter adapter = activity.adapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
         }
         return;
      }
      // Same message format as kind 0, used when the abbreviation lookup returns a code other than
      // 200.
      case 3: {
         GaltaZoActivity activity = (GaltaZoActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         CoordinatorLayout root = activity.binding.rootLayout;
         StringBuilder builder = new StringBuilder("查询失败：");
         Snackbar.make(root, TextInputUtil.appendOptString((JSONObject)argument, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
         return;
      }
      // Empty recognized text closes the progress dialog and asks the user to retry, and no
      // request is sent. Otherwise a progress dialog and a progress runnable are started, and a
      // chat-style request is enqueued whose reply reaches ComponentHolder 3 through
      // ResponseDispatcher 8.
      case 4: {
         MedicineAnalysisActivity activity = (MedicineAnalysisActivity)host;
         String text = (String)argument;
         if (text.isEmpty()) {
            DialogManager.getInstance().dismissProgressDialog();
            AppUtils.showFadingToast(activity.self, "未能识别到任何文字，请重试");
         } else {
            // The no-argument Handler constructor binds to the calling thread's Looper, so this
            // kind must run on a thread that has one, such as the main thread.
            Handler handler = new Handler();
            // Single-element arrays let the progress runnable and the callback share the step
            // counter and the stop flag and change them after creation, which a captured local
            // variable could not allow.
            int[] step = new int[]{1};
            boolean[] stopped = new boolean[]{false};
            DialogManager.getInstance().showProgressDialog(activity.self, "正在分析药品信息...", 1, 13);
            ActionRunnable progressTask = new ActionRunnable(activity, step, stopped, handler, 1);
            handler.post(progressTask);
            HttpClientHolder holder = activity.styleHelper;
            // The callback receives the same handler, progress runnable and stop flag that drive
            // the progress updates.
            ComponentHolder callback = new ComponentHolder(activity, handler, progressTask, stopped, 3);
            ArrayList<MoonshotRequest.Message> messages = new ArrayList<>();
            // The system message sets the analysis outline and asks for markdown output; the
            // recognized text follows as the only user message.
            messages.add(new MoonshotRequest.Message("system", "你是一位专业的药品分析师和药剂师。请按照以下方面分析药品说明书：\n1. 基本信息：\n   - 药品名称（通用名和商品名）\n   - 剂型和规格\n   - 生产厂家\n2. 成分分析：\n   - 主要成分及其作用机理\n   - 辅料成分及其用途\n3. 适应症：\n   - 主要适应症\n   - 适用人群\n4. 用法用量：\n   - 推荐剂量\n   - 服用方法和时间\n   - 疗程建议\n5. 禁忌症：\n   - 绝对禁忌\n   - 相对禁忌\n   - 特殊人群（孕妇、儿童等）使用建议\n6. 不良反应：\n   - 常见不良反应\n   - 严重不良反应及处理方法\n7. 注意事项：\n   - 用药期间注意事项\n   - 药物相互作用\n   - 储存条件\n8. 用药建议：\n   - 合理用药建议\n   - 用药监测要点\n\n请以markdown格式输出分析结果，使用专业但通俗易懂的语言。如果某些信息在药品说明中未提供，可以标注'未提供相关信息'。"));
            messages.add(new MoonshotRequest.Message("user", text));
            JSONObject object = new JSONObject();
            try {
               object.put("model", "moonshot-v1-8k");
               // A low temperature of 0.3 makes the replies less random.
               object.put("temperature", 0.3);
               JSONArray array = new JSONArray();
               for (MoonshotRequest.Message message : messages) {
                  JSONObject item = new JSONObject();
                  item.put("role", message.getRole());
                  item.put("content", message.getContent());
                  array.put(item);
               }
               object.put("messages", array);
            } catch (JSONException e) {
               // If building the JSON fails, the callback reports the message and the branch
               // returns before any request is created.
               callback.runOnUi("构建请求数据失败: " + e.getMessage());
               return;
            }

            System.out.println("jsonBody = " + object);
            String json = object.toString();
            // OkHttp's RequestBody.create(String, MediaType) encodes the string as UTF-8, which
            // matches the charset declared in the media type.
            RequestBody body = RequestBody.create(json, okhttp3.MediaType.parse("application/json; charset=utf-8"));
            Request.Builder builder = new Request.Builder();
            builder.url("https://api.service.example/api3/tool/api/aiApi");
            // The session token goes in a Token header. Because the call is enqueued, this branch
            // returns at once, and the reply arrives later on an OkHttp worker thread through
            // ResponseDispatcher.
            builder.header("Token", UserSession.getToken());
            builder.post(body);
            Request request = builder.build();
            holder.client.newCall(request).enqueue(new ResponseDispatcher(callback, 8));
         }
         return;
      }
      // Recognition failure: closes the progress dialog and lets ErrorReporter build the message
      // from the exception, using the prefix "recognition failed".
      case 5: {
         MedicineAnalysisActivity activity = (MedicineAnalysisActivity)host;
         DialogManager.getInstance().dismissProgressDialog();
         ThemedActivity self = activity.self;
         StringBuilder builder = new StringBuilder("识别失败：");
         ErrorReporter.showError((Exception)argument, builder, self);
         return;
      }
      // Unlike bindCamera, this branch always selects lens value 1 and never calls hasCamera. The
      // overlay colour is updated after binding, and JallaNorDelayedHider 0 runs 500 ms later on
      // the main looper.
      case 6: {
         ListenableFuture future = (ListenableFuture)argument;
         JallaNorDetectorActivity activity = (JallaNorDetectorActivity)host;
         try {
            activity.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider)future.get();
            CameraSelector selector = new CameraSelector.Builder().requireLensFacing(1).build();
            activity.cameraSelector = selector;
            activity.bindCameraUseCases();
            activity.updateOverlayColor();
            new Handler(Looper.getMainLooper()).postDelayed(new JallaNorDelayedHider(activity, 0), 500L);
         } catch (ExecutionException | InterruptedException e) {
            Log.e("JallaNorDetectorActivity", "Error starting camera: " + e.getMessage());
            AppUtils.showFadingToast(activity, "启动相机失败: " + e.getMessage());
         }
         return;
      }
      // Background lookup for the classification screen. It posts kind 8 with the parsed items,
      // kind 9 with the response when code is not 200, or ActionRunnable 18 on any exception.
      case 7: {
         String word = (String)argument;
         GarbageClassificationActivity activity = (GarbageClassificationActivity)host;
         Handler handler = activity.handler;
         try {
            String url = "https://apis.tianapi.com/lajifenlei/index?key=YOUR_TIANAPI_KEY&word=" + URLEncoder.encode(word, "UTF-8");
            String response = HttpClient.getInstance().get(url);
            JSONObject object = new JSONObject(response);
            // A single list entry missing any of the five fields throws, and the whole response
            // goes to ActionRunnable 18 instead of showing a partial list.
            if (object.getInt("code") == 200) {
               JSONArray array = object.getJSONObject("result").getJSONArray("list");
               ArrayList list = new ArrayList<>();
               for (int i = 0; i < array.length(); i++) {
                  JSONObject itemObject = array.getJSONObject(i);
                  GarbageItem item = new GarbageItem();
                  item.name = itemObject.getString("name");
                  // The numeric "type" field from each entry is stored as the item's priority.
                  item.priority = itemObject.getInt("type");
                  item.description = itemObject.getString("explain");
                  item.category = itemObject.getString("contain");
                  item.disposal = itemObject.getString("tip");
                  list.add(item);
               }
               handler.post(new UiTask(8, activity, list));
            } else {
               handler.post(new UiTask(9, activity, object));
            }
         } catch (Exception e) {
            e.printStackTrace();
            handler.post(new app.adapter.ActionRunnable(activity, 18));
         }
         return;
      }
      // Handles empty and filled lists the same way kind 2 does, but for the classification list
      // and with its own Snackbar text.
      case 8: {
         GarbageClassificationActivity activity = (GarbageClassificationActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         ArrayList list = (ArrayList)argument;
         if (list.isEmpty()) {
            MultiTypeAdapter adapter = activity.adapter;
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
            Snackbar.make(activity.binding.rootLayout, "未找到相关物品的分类信息", Snackbar.LENGTH_SHORT).show();
         } else {
            MultiTypeAdapter adapter = activity.adapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
         }
         return;
      }
      // Same message format as kind 0, used when the classification lookup returns a code other
      // than 200.
      case 9: {
         GarbageClassificationActivity activity = (GarbageClassificationActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         CoordinatorLayout root = activity.binding.rootLayout;
         StringBuilder builder = new StringBuilder("查询失败：");
         Snackbar.make(root, TextInputUtil.appendOptString((JSONObject)argument, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
         return;
      }
      // Unlike the other lookups, this branch passes the parsed response to kind 11 whatever its
      // code; only an exception, such as an I/O error or a body that is not JSON, goes to
      // SslFailureTask 1.
      case 10: {
         String domain = (String)argument;
         SslCertificateActivity activity = (SslCertificateActivity)host;
         Handler handler = activity.handler;
         try {
            String url = "https://api.service.example/api9/ssl/?domain=" + domain;
            String response = HttpClient.getInstance().get(url);
            JSONObject object = new JSONObject(response);
            handler.post(new UiTask(11, activity, object));
         } catch (Exception e) {
            e.printStackTrace();
            handler.post(new SslFailureTask(activity, 1));
         }
         return;
      }
      // Reads only through opt methods, so missing keys give 0 or empty text instead of throwing;
      // a missing code defaults to 0 and is treated as a failure.
      case 11: {
         SslCertificateActivity activity = (SslCertificateActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         JSONObject object = (JSONObject)argument;
         if (object.optInt("code", 0) == 200) {
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
               ((TextView)activity.binding.rowCmyk).setText(data.optString("maindomain", ""));
               ((TextView)activity.binding.rowRgb).setText(data.optString("issuerorg", ""));
               activity.binding.rowSaturation.setText(data.optString("altdomains", ""));
               ((TextView)activity.binding.rowHex).setText(data.optString("time", ""));
               ((TextView)activity.binding.previewImage).setText(data.optString("expired", ""));
               activity.binding.rowLightness.setText(data.optString("sigalgorithm", ""));
               ((TextView)activity.binding.titleText).setText(data.optString("certificatepolicy", ""));
               ((LinearLayout)activity.binding.rowPreview).setVisibility(View.VISIBLE);
               ((LinearLayout)activity.binding.swatchImage).setVisibility(View.GONE);
            } else {
               ((LinearLayout)activity.binding.rowPreview).setVisibility(View.GONE);
               ((LinearLayout)activity.binding.swatchImage).setVisibility(View.VISIBLE);
               Snackbar.make((CoordinatorLayout)activity.binding.rowHsl, "数据解析失败", Snackbar.LENGTH_SHORT).show();
            }
         } else {
            ((LinearLayout)activity.binding.rowPreview).setVisibility(View.GONE);
            ((LinearLayout)activity.binding.swatchImage).setVisibility(View.VISIBLE);
            Snackbar.make((CoordinatorLayout)activity.binding.rowHsl, TextInputUtil.appendOptString(object, "msg", "未知错误", new StringBuilder("查询失败：")), Snackbar.LENGTH_SHORT).show();
         }
         return;
      }
      // content is split on '-' and only the first two parts are used: "A-B-C" gives first "A" and
      // second "B". Content with no '-' throws ArrayIndexOutOfBoundsException at parts[1], and the
      // catch turns that into DictionaryErrorTask 2.
      case 12: {
         String word = (String)argument;
         WordDictionaryActivity activity = (WordDictionaryActivity)host;
         Handler handler = activity.uiHandler;
         try {
            String url = "https://cn.apihz.cn/api/zici/chaciyu.php?id=YOUR_APIHZ_ID&key=YOUR_APIHZ_KEY&words=" + URLEncoder.encode(word, "UTF-8");
            String response = HttpClient.getInstance().get(url);
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {
               String words = object.getString("words");
               String[] parts = object.getString("content").split("-");
               String first = parts[0];
               String second = parts[1];
               // TaskRunnable 1 receives the headword and both halves; DictionaryErrorTask 1
               // covers a code other than 200 and DictionaryErrorTask 2 covers exceptions.
               handler.post(new TaskRunnable(activity, words, first, second, 1));
            } else {
               handler.post(new DictionaryErrorTask(activity, 1));
            }
         } catch (Exception e) {
            e.printStackTrace();
            handler.post(new DictionaryErrorTask(activity, 2));
         }
         return;
      }
      // The guard drops the message when the binding is null or the activity is destroyed, so no
      // views of a closed screen are touched.
      case 13: {
         SoltaTecActivity activity = (SoltaTecActivity)host;
         if (activity.binding != null && !activity.isDestroyed()) {
            activity.binding.progressBar.setVisibility(View.GONE);
            AppUtils.showFadingToast(activity.self, (String)argument);
         }
         return;
      }
      // Background stock lookup: the query asks for num=100 records. It posts kind 15 with the
      // rows, kind 16 with the response when code is not 200, or ActionRunnable 21 on any
      // exception.
      case 14: {
         String secid = (String)argument;
         StockQueryActivity activity = (StockQueryActivity)host;
         Handler handler = activity.mainHandler;
         try {
            String url = "https://api.service.example/api9/stock/?secid=" + secid + "&num=100";
            String response = HttpClient.getInstance().get(url);
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {
               JSONArray array = object.getJSONArray("data");
               ArrayList list = new ArrayList<>();
               // Every field is read with getString, so one incomplete record sends the whole
               // query to ActionRunnable 21. The rows are the StockItem the list's row and its click
               // read: the day heads the row, turnover is the amount, turnover_rate the 换手率.
               for (int i = 0; i < array.length(); i++) {
                  JSONObject recordObject = array.getJSONObject(i);
                  StockItem record = new StockItem();
                  // These chained assignments give date and name the same time string; amplitude
                  // and ratio, and change and changePercent, are paired the same way below.
                  record.date = record.name = recordObject.getString("time");
                  record.open = recordObject.getString("opening");
                  record.close = recordObject.getString("closing");
                  record.high = recordObject.getString("highest");
                  record.low = recordObject.getString("lowest");
                  record.volume = recordObject.getString("trading_volume");
                  record.amount = recordObject.getString("turnover");
                  record.amplitude = record.ratio = recordObject.getString("amplitude");
                  record.change = record.changePercent = recordObject.getString("inorde");
                  record.changeAmount = recordObject.getString("inorde_amount");
                  record.turnover = recordObject.getString("turnover_rate");
                  list.add(record);
               }
               handler.post(new UiTask(15, activity, list));
            } else {
               handler.post(new UiTask(16, activity, object));
            }
         } catch (Exception e) {
            e.printStackTrace();
            handler.post(new app.adapter.ActionRunnable(activity, 21));
         }
         return;
      }
      // Handles empty and filled lists the same way kind 2 does, but for the stock list.
      case 15: {
         StockQueryActivity activity = (StockQueryActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         ArrayList list = (ArrayList)argument;
         if (list.isEmpty()) {
            MultiTypeAdapter adapter = activity.adapter;
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
            Snackbar.make(activity.binding.rootLayout, "未找到相关股票的数据", Snackbar.LENGTH_SHORT).show();
         } else {
            MultiTypeAdapter adapter = activity.adapter;
            adapter.items = list;
            adapter.notifyDataSetChanged();
         }
         return;
      }
      // Same message format as kind 0, used when the stock lookup returns a code other than 200.
      case 16: {
         StockQueryActivity activity = (StockQueryActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         CoordinatorLayout root = activity.binding.rootLayout;
         StringBuilder builder = new StringBuilder("查询失败：");
         Snackbar.make(root, TextInputUtil.appendOptString((JSONObject)argument, "msg", "未知错误", builder), Snackbar.LENGTH_SHORT).show();
         return;
      }
      // Background encyclopedia lookup: it posts kind 18 on success, SearchErrorTask 0 when code
      // is not 200, and SearchErrorTask 1 on any exception.
      case 17: {
         String word = (String)argument;
         WordSearchActivity activity = (WordSearchActivity)host;
         Handler handler = activity.uiHandler;
         try {
            String url = "https://cn.apihz.cn/api/zici/baikebaidu.php?id=YOUR_APIHZ_ID&key=YOUR_APIHZ_KEY&words=" + URLEncoder.encode(word, "UTF-8");
            String response = HttpClient.getInstance().get(url);
            // replaceAll rewrites "key=" and everything up to the next '&' as "key=***" before the
            // URL is logged; the full response body is logged on the next line.
            Log.d("WordSearchActivity", "API请求URL: ".concat(url.replaceAll("key=[^&]*", "key=***")));
            Log.d("WordSearchActivity", "API返回内容: " + response);
            JSONObject object = new JSONObject(response);
            if (object.getInt("code") == 200) {
               String content = object.getString("msg");
               ArrayList list = new ArrayList<>();
               // A success always produces a one-entry list pairing the searched word with msg, so
               // kind 18 has no empty-list case.
               WordEntry entry = new WordEntry();
               entry.word = word;
               entry.content = content;
               list.add(entry);
               handler.post(new UiTask(18, activity, list));
            } else {
               handler.post(new SearchErrorTask(activity, 0));
            }
         } catch (Exception e) {
            e.printStackTrace();
            handler.post(new SearchErrorTask(activity, 1));
         }
         return;
      }
      // Replaces the adapter's items with the payload list and refreshes it.
      case 18: {
         WordSearchActivity activity = (WordSearchActivity)host;
         DialogManager.getInstance().dismissLoadingDialog();
         MultiTypeAdapter adapter = activity.adapter;
         adapter.items = (ArrayList)argument;
         adapter.notifyDataSetChanged();
         return;
      }
      // Hides the progress bar and toasts the payload string, without the binding and destroyed
      // check that kinds 13 and 23 use.
      case 19: {
         DalmeNexActivity activity = (DalmeNexActivity)host;
         activity.binding.progressBar.setVisibility(View.GONE);
         AppUtils.showFadingToast(activity.self, (String)argument);
         return;
      }
      // Conversion failure: closes the progress dialog, reports the exception with the prefix
      // "conversion failed", and clears outputPath so the failed conversion's path is not kept.
      case 20: {
         JaltaToActivity activity = (JaltaToActivity)host;
         DialogManager.getInstance().dismissProgressDialog();
         ThemedActivity self = activity.self;
         StringBuilder builder = new StringBuilder("转换失败：");
         ErrorReporter.showError((Exception)argument, builder, self);
         activity.outputPath = null;
         return;
      }
      // Same conversion-failure handling as kind 20, but the message is built here from the
      // Throwable's message and shown as a fading toast.
      case 21: {
         app.media.CallbackDispatcher callback = (app.media.CallbackDispatcher)host;
         DialogManager.getInstance().dismissProgressDialog();
         // Here the host is the conversion callback, and the activity is reached through its
         // target.
         JaltaToActivity activity = (JaltaToActivity)callback.target;
         AppUtils.showFadingToast(activity.self, "转换失败：" + ((Throwable)argument).getMessage());
         activity.outputPath = null;
         return;
      }
      case 22:
         this.bindCamera();
         return;
      case 23: {
         CalsaZaActivity activity = (CalsaZaActivity)host;
         if (activity.binding != null && !activity.isDestroyed()) {
            activity.binding.progressBar.setVisibility(View.GONE);
            AppUtils.showFadingToast(activity.self, (String)argument);
         }
         return;
      }
      case 24:
         this.fillCalendar();
         return;
      // Kinds 25 and 26 report network and parse failures for the calendar request. The activity
      // comes from the callback's target, and both kinds end the loading state.
      case 25: {
         CallbackDispatcher callback = (CallbackDispatcher)host;
         StringBuilder builder = new StringBuilder("网络请求失败: ");
         String message = ErrorReporter.buildMessage((IOException)argument, builder);
         CalendarActivity activity = (CalendarActivity)callback.target;
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         activity.showLoading(false);
         return;
      }
      case 26: {
         CallbackDispatcher callback = (CallbackDispatcher)host;
         String message = "数据解析失败: " + ((JSONException)argument).getMessage();
         CalendarActivity activity = (CalendarActivity)callback.target;
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         activity.showLoading(false);
         return;
      }
      // Network failure for the time-period screen, whose activity is read from the callback's
      // owner field.
      case 27: {
         ShichenCallback callback = (ShichenCallback)host;
         StringBuilder builder = new StringBuilder("网络请求失败: ");
         String message = ErrorReporter.buildMessage((IOException)argument, builder);
         ShichenActivity activity = callback.owner;
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
         activity.showLoading(false);
         return;
      }
      case 28:
         this.showPreview();
         return;
      // Failure path for the glare-removal screen: dismisses its own loading dialog and reports
      // the exception with the prefix "processing failed".
      default: {
         CalviRaRemovalActivity activity = (CalviRaRemovalActivity)host;
         activity.dialogHelper.dismissLoadingDialog();
         ThemedActivity self = activity.self;
         StringBuilder builder = new StringBuilder("处理失败：");
         ErrorReporter.showError((Exception)argument, builder, self);
         return;
      }
      }
   }
}
