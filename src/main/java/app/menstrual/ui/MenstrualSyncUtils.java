/*
 * Uploads all locally stored menstrual records as one JSON document, but only for users whose VIP
 * expiry has not passed. syncToServer reads every MenstrualRecord through LitePal and serialises
 * it with the singleton's shared Gson. It posts the JSON as the data parameter, with
 * TaskDispatcher code 11, this instance and the context as the callback. Errors raised before or
 * during the post call are caught and reported with a broadcast whose success extra is false.
 * recordActiveTime stores the current time in MMKV under the same VIP condition.
 */
package app.menstrual.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elderex.toolbox.database.MenstrualRecord;
import com.elderex.toolbox.entity.MenstrualSyncData;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import app.config.ApiUrls;
import app.util.UserSession;
import app.dispatch2.TaskDispatcher;
import http.HttpClient;

public final class MenstrualSyncUtils {
    /**
     * The URL ends with an empty activetime parameter, so a value has to be appended before it is
     * requested.
     */
    public static final String fetchUrl = ApiUrls.apiHost + "/tool/api/getPeriodRecords?activetime=";
    public static MenstrualSyncUtils instance;
    public static final String uploadUrl = ApiUrls.apiHost + "/tool/api/uploadPeriodRecords";
    /**
     * Dates are written with milliseconds and a numeric zone offset such as +0800, so each instant
     * carries the device's offset.
     */
    public final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    /**
     * The single instance is created lazily under the class lock, so concurrent first calls get
     * the same object.
     */
    public static synchronized MenstrualSyncUtils getInstance() {
        MenstrualSyncUtils menstrualSyncUtils;
        synchronized (MenstrualSyncUtils.class) {
            if (instance == null) {
                instance = new MenstrualSyncUtils();
            }
            menstrualSyncUtils = instance;
        }
        return menstrualSyncUtils;
    }

    public final void syncToServer(Context context) {
        // An expiry earlier than the current time skips the upload without sending any broadcast.
        if (UserSession.getVipExpiry() < System.currentTimeMillis()) {
            Log.d("MenstrualSyncUtils", "用户不是VIP，不执行同步操作");
            return;
        }
        try {
            MenstrualSyncData syncData = buildSyncData();
            // buildSyncData leaves the list unset when the query fails, so a null list and an
            // empty one both end here without a request.
            if (syncData.getRecords() == null || syncData.getRecords().isEmpty()) {
                Log.d("MenstrualSyncUtils", "没有经期记录需要同步");
                return;
            }
            String json = this.gson.toJson(syncData);
            Log.d("MenstrualSyncUtils", "同步到服务器的数据: " + json);
            HashMap params = new HashMap<>();
            params.put("data", json);
            // No success broadcast is sent in this method; only the catch below reports a result.
            HttpClient.getInstance().post(uploadUrl, params, new TaskDispatcher(11, this, context));
        } catch (Exception e) {
            Log.e("MenstrualSyncUtils", "同步到服务器时出错", e);
            sendSyncBroadcast(context, false);
        }
    }

    /**
     * Receivers of this action read a boolean extra named success.
     */
    public static void sendSyncBroadcast(Context context, boolean success) {
        Intent intent = new Intent("com.elderex.toolbox.ACTION_MENSTRUAL_SYNC_COMPLETE");
        intent.putExtra("success", success);
        context.sendBroadcast(intent);
    }

    public static MenstrualSyncData buildSyncData() {
        MenstrualSyncData syncData = new MenstrualSyncData();
        try {
            List<MenstrualRecord> allRecords = LitePal.findAll(MenstrualRecord.class);
            Log.d("MenstrualSyncUtils", "准备同步 " + allRecords.size() + " 条经期记录");
            syncData.setRecords(allRecords);
        } catch (Exception e) {
            Log.e("MenstrualSyncUtils", "构建同步数据时出错", e);
        }
        return syncData;
    }

    public static void recordActiveTime() {
        if (UserSession.getVipExpiry() < System.currentTimeMillis()) {
            return;
        }
        // Stored as a decimal string of epoch milliseconds.
        MMKV.defaultMMKV().putString("menstrual_active_time", String.valueOf(System.currentTimeMillis()));
    }
}
