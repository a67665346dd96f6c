/*
 * Combines many callback roles in one object. Its behaviour in the HTTP, upload and I/O-failure
 * callbacks is picked by the integer $type and printed to standard output; the other roles cover
 * dialogs, permissions, Glide request managers and lifecycles, window insets, list clearing and
 * URL decoding. reportDeviceData builds a DataReportRequest and starts a ReportTask with the
 * static reporter, then polls DispatchHolder.lastReportResult until it is set. Static helpers turn
 * hex and UTF-8 text into okio ByteStrings and pick a chart fill value. reportLoadError forwards
 * only the first TBS load error, using the static reportedErrorCode shared by all instances.
 */
package app.cache2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.CookieSyncManager;

import androidx.core.view.WindowInsetsCompat;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.internal.ViewUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.shared.DispatchHolder;
import app.typeloader.TypeDeserializer;
import console.ConsoleWriter;
import hex.HexDigits;
import okhttp3.Response;
import okio.ByteString;
import report.ReportResult;
import app.util.AppUtils;

@SuppressWarnings({
    "JavaReflectionMemberAccess",
    "CallToPrintStackTrace",
    "ProtectedMemberInFinalClass",
    "ImplicitArrayToString",
    "JavaReflectionInvocation",
    "UnknownNullness",
    "ErrorNotRethrown",
    "CatchMayIgnoreException",
    "deprecation",
    "CharsetObjectCanBeUsed"
})
public final class ReportManager implements upload.StringCallback, app.ui3.DialogActionCallback, app.params.Transformer, Lifecycle, app.favor.ui.FavorSyncCallback, app.net.HttpCallback, tasks.Callback, app.ui.callbacks.ActionCallback, RequestManagerRetriever.RequestManagerFactory {
   public static ReportManager instance;
   public static CookieSyncManager cookieSyncManager;
   // reportDeviceData casts target to DataReportService and starts a report only when target is
   // non-null, so it must be set before that call.
   public static DispatchHolder reporter;
   public static ReportManager instance10;
   public static ReportManager defaultInstance;
   public static boolean enabled;
   // volatile makes each thread read the latest stored code.
   public static volatile int reportedErrorCode;
   // Chooses the branch in onFailure, onSuccess, onError and onResponse. getDefaultInstance uses
   // 21, which falls to the default branches.
   public final int $type;

   public ReportManager(int $type) {
      this.$type = $type;
   }

   @Override
   public void onFailure(IOException e) {
      // Only 11 prints the stack trace and 13 prints the upload-failure line; any other type
      // ignores the error.
      switch ($type) {
      case 11: {
         e.printStackTrace();
         break;
      }
      case 13: {
         System.out.println("网站使用记录上传失败：" + e.getMessage());
         break;
      }
      }
   }

   private void ignoreIoError(IOException e) {
      // ignored
   }

   @Override
   public void onNeutralClick() {
   }

   private void onStartHook() {
   }

   @Override
   public void onSuccess(String s) {
      switch ($type) {
      case 10: ConsoleWriter.printConcat("上传数据成功 = ", s, System.out); break;
      default: ConsoleWriter.printConcat("上传数据成功 = ", s, System.out); break;
      }
   }

   private void onAttachHook() {
   }

   // Returns null when no result is available. Otherwise it returns a ReportResult whose success
   // is false and whose strings are empty unless the reply sets them. InterruptedException from
   // the polling sleep reaches the caller.
   public ReportResult reportDeviceData(TypeDeserializer type) throws InterruptedException {
      DataReportRequest dataReportRequest = new DataReportRequest();
      // Null string fields of type become "", except loader, which is stored as dynamicKey as it
      // is, null included.
      String os = (String) type.primary;
      if (os == null) {
         os = "";
      }
      dataReportRequest.os = os;
      dataReportRequest.rpcVersion = (String) type.cache;
      dataReportRequest.bizType = "1";
      dataReportRequest.bizData = new HashMap<>();
      String apdid = (String) type.secondary;
      if (apdid == null) {
         apdid = "";
      }
      dataReportRequest.bizData.put("apdid", apdid);
      String apdidToken = (String) type.tertiary;
      if (apdidToken == null) {
         apdidToken = "";
      }
      dataReportRequest.bizData.put("apdidToken", apdidToken);
      String umidToken = (String) type.holder;
      if (umidToken == null) {
         umidToken = "";
      }
      dataReportRequest.bizData.put("umidToken", umidToken);
      dataReportRequest.bizData.put("dynamicKey", (String) type.loader);
      Map deviceData = (Map) type.listing;
      // A null listing becomes an empty map, so the request never carries a null deviceData.
      dataReportRequest.deviceData = deviceData == null ? new HashMap<String, String>() : deviceData;
      DispatchHolder holder = ReportManager.reporter;
      com.alipay.tscenter.biz.rpc.report.general.DataReportService service = (com.alipay.tscenter.biz.rpc.report.general.DataReportService) holder.target;
      ReportResult reportResult = null;
      if (service != null) {
         // Cleared before the thread starts so the loop waits for this request's result, not an
         // earlier one.
         DispatchHolder.lastReportResult = null;
         new Thread(new ReportTask(holder, dataReportRequest)).start();
         // poll every 50 ms, for at most five minutes, until the background report publishes its result
         for (int remaining = 300000; DispatchHolder.lastReportResult == null && remaining >= 0; remaining -= 50) {
            Thread.sleep(50L);
         }
      }
      // When target is null no thread starts and no wait happens, so this reads whatever
      // lastReportResult holds at that moment.
      DataReportResult dataReportResult = DispatchHolder.lastReportResult;
      ReportResult result = new ReportResult();
      result.success = false;
      result.resultCode = "";
      result.apseDegrade = "";
      if (dataReportResult != null) {
         result.success = dataReportResult.success;
         result.resultCode = dataReportResult.resultCode;
         Map<String, String> resultData = dataReportResult.resultData;
         if (resultData != null) {
            result.apdid = resultData.get("apdid");
            result.apdidToken = resultData.get("apdidToken");
            result.dynamicKey = resultData.get("dynamicKey");
            result.timeInterval = resultData.get("timeInterval");
            result.webrtcUrl = resultData.get("webrtcUrl");
            result.extra = "";
            String drmSwitch = resultData.get("drmSwitch");
            // drmSwitch is read by character position: "1,0" gives drmSwitchFirst "1" and
            // drmSwitchSecond "0", while "1" sets only the first.
            if (com.bumptech.glide.MiscHelpers.hasText(drmSwitch)) {
               if (drmSwitch.length() > 0) {
                  result.drmSwitchFirst = "" + drmSwitch.charAt(0);
               }
               if (drmSwitch.length() >= 3) {
                  result.drmSwitchSecond = "" + drmSwitch.charAt(2);
               }
            }
            // containsKey keeps apseDegrade at "" when the key is absent, but a key mapped to null
            // sets it to null.
            if (resultData.containsKey("apse_degrade")) {
               result.apseDegrade = resultData.get("apse_degrade");
            }
         }
         reportResult = result;
      }
      return reportResult;
   }

   // Creates the type-21 instance on the first call and returns that same object afterwards.
   public static ReportManager getDefaultInstance() {
      if (ReportManager.defaultInstance == null) {
         ReportManager.defaultInstance = new ReportManager(21);
      }
      return ReportManager.defaultInstance;
   }

   private void logIoError(IOException e) {
      // ignored
   }

   @Override
   public void onResponse(Response httpResponse) {
      // Each branch reads the body once with string(), which in OkHttp consumes and closes it.
      // Type 13 prints its success line even if reading fails, and 17 leaves the body unread.
      switch ($type) {
      case 11: {
         try {
            System.out.println("response.body().string() = " + httpResponse.body().string());
         }
         catch (IOException e) {
            e.printStackTrace();
         }
         break;
      }
      case 13: {
         try {
            System.out.println("response.body().string() = " + httpResponse.body().string());
         }
         catch (IOException e) {
            e.printStackTrace();
         }
         System.out.println("网站使用记录上传成功");
         break;
      }
      case 17: {
         break;
      }
      case 20: {
         try {
            System.out.println("上传分组排序 = " + httpResponse.body().string());
         }
         catch (IOException e) {
            e.printStackTrace();
         }
         break;
      }
      default: {
         try {
            System.out.println("创建分组 = " + httpResponse.body().string());
         }
         catch (IOException e) {
            e.printStackTrace();
         }
         break;
      }
      }
   }

   private void onDestroyHook() {
   }

   private void handleIoError(IOException e) {
      // ignored
   }

   private void onPauseHook() {
   }

   private void onDetachHook() {
   }

   private void handleResponse(Response httpResponse) {
      // ignored
   }

   private void onStopHook() {
   }

   // Only the first error code since class load is passed to TbsLogReport, tracked in the static
   // reportedErrorCode that starts at -1. Later codes, even different ones, are only logged.
   public synchronized void reportLoadError(Context context, int errorCode, Throwable throwable) {
      AppUtils.logError("TbsCoreLoadStat", "[loadError] errorCode: " + errorCode + ", details:" + throwable);
      String message;
      if (ReportManager.reportedErrorCode == -1) {
         ReportManager.reportedErrorCode = errorCode;
         String.valueOf(throwable);
         com.tencent.smtt.sdk.TbsLogReport.getInstance(context).setLoadErrorCode(errorCode, throwable);
         StringBuilder sb = new StringBuilder();
         sb.append(ReportManager.reportedErrorCode);
         sb.append(" report success!");
         message = sb.toString();
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append(ReportManager.reportedErrorCode);
         sb.append(" is reported, others will be saved in local TbsLog!");
         message = sb.toString();
      }
      AppUtils.logInfo("TbsCoreLoadStat", message);
   }

   @Override
   public void onAction(Activity activity, ArrayList arrayList, ArrayList arrayList2, boolean z, app.permission.BaseCallback baseCallback) {
      app.math.DecimalMath.handle(arrayList2, z, baseCallback);
   }

   @Override
   public void onShow(Activity activity, ArrayList arrayList, ArrayList arrayList2, boolean z, app.permission.BaseCallback baseCallback) {
      // Reports z to the callback at once, without showing anything; a null callback is skipped.
      if (baseCallback != null) {
         baseCallback.onPermissionResult(z);
      }
   }

   @Override
   public void onPositiveClick() {
   }

   // Wires a request to a future. The request's callback wraps a new ChunkBuffer in a
   // MultiCallback, and its dispatcher is a type-18 DispatchHolder over closeOnComplete and that
   // buffer. A CharsetTextHandler built from this and the request URL is chained to
   // closeOnComplete, registered as its callback, then returned.
   public future.BlockingFuture createCallAdapter(app.io.ChunkRequest request) {
       String text = request.getUrl();
       app.chunk.ChunkBuffer callback = new app.chunk.ChunkBuffer();
       future.SettableFuture closeOnComplete = new app.json.CloseOnComplete(request);
       request.setCallback(new app.callback4.MultiCallback(callback, 10));
       request.setDispatcher(new DispatchHolder(18, closeOnComplete, callback, false));
       app.json.CharsetTextHandler handler = new app.json.CharsetTextHandler(this, text);
       handler.chain(closeOnComplete);
       closeOnComplete.addCallback(handler);
       return handler;
   }

   @Override
   public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
       return new app.glide.GlideRequestManager(glide, lifecycle, treeNode, context);
   }

   @Override
   public void addListener(LifecycleListener lifecycleListener) {
       lifecycleListener.onStart();
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
       int bottom = padding.bottom;
       padding.bottom = insets.getSystemWindowInsetBottom() + bottom;
       int layoutDirection = view.getLayoutDirection();
       int rtl = 1;
       if (layoutDirection != 1) {
           rtl = 0;
       }
       int left = insets.getSystemWindowInsetLeft();
       int right = insets.getSystemWindowInsetRight();
       int start = padding.start += rtl != 0 ? right : left;
       int end = padding.end += rtl == 0 ? right : left;
       int newBottom = padding.bottom;
       view.setPaddingRelative(start, padding.top, end, newBottom);
       return insets;
   }

   @Override
   public void removeListener(LifecycleListener lifecycleListener) {
   }

   @Override
   public void clearList(Object obj) {
      @SuppressWarnings("unchecked")
      List<Object> list = (List<Object>)obj;
      list.clear();
   }

   @Override
   public void onError(String message) {
      switch ($type) {
      case 10: ConsoleWriter.printConcat("上传数据失败 = ", message, System.out); break;
      default: ConsoleWriter.printConcat("上传数据失败 = ", message, System.out); break;
      }
   }

   @Override
   public void onNegativeClick() {
   }

   @Override
   public String apply(String encoded) {
      return URLDecoder.decode(encoded);
   }

   // Odd lengths throw. Otherwise each pair of characters makes one byte, with the first digit in
   // the high four bits: digits 10 and 15 give 10 * 16 + 15 = 175, stored as byte -81.
   public static ByteString hexToByteString(String $this$decodeHex) {
       if ($this$decodeHex.length() % 2 != 0) {
           throw new IllegalArgumentException(("Unexpected hex string: " + $this$decodeHex).toString());
       }
       else {
           int result = $this$decodeHex.length() / 2;
           byte[] bytes = new byte[result];
           for (int i = 0; i < result; ++i) {
               int d1 = HexDigits.decodeHexDigit($this$decodeHex.charAt(i * 2));
               int d2 = HexDigits.decodeHexDigit($this$decodeHex.charAt(i * 2 + 1));
               bytes[i] = (byte) ((d1 << 4) + d2);
           }
           return new ByteString(bytes);
       }
   }

   public static ByteString encodeUtf8(String $this$encodeUtf8) {
       // okio's public encodeUtf8 keeps the source string with the bytes (its utf8 field is not
       // public), so the text need not be decoded back from them.
       return ByteString.encodeUtf8($this$encodeUtf8);
   }

   // A set spanning both signs gives 0. Otherwise fillMax is 0 if chart data's max is above 0,
   // else the chart Y max, and fillMin is 0 if chart data's min is below 0, else the chart Y min.
   // A set with min at or above 0 takes fillMin, others fillMax. Example: set 2..10, data 2..10,
   // chart min 1.5 gives 1.5; set -5..-1, all data negative, chart max -0.5 gives -0.5.
   public static float getFillY(LineDataSet $this$getFillY, LineChart lineChart) {
       float fillMin = 0.0F;
       float max = lineChart.getYChartMax();
       float min = lineChart.getYChartMin();
       LineData data = lineChart.getLineData();
       if (!($this$getFillY.mYMax > 0.0F && $this$getFillY.mYMin < 0.0F)) {
           float fillMax = data.mYMax > 0.0F ? 0.0F : max;
           fillMin = data.mYMin < 0.0F ? 0.0F : min;
           fillMax = $this$getFillY.mYMin >= 0.0F ? fillMin : fillMax;
           fillMin = fillMax;
       }
       return fillMin;
   }

    static {
        // -1 is the value reportLoadError treats as nothing reported yet.
        ReportManager.reportedErrorCode = -1;
    }
}
