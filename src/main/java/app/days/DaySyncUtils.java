/*
 * Uploads every stored day and label to the server as one JSON payload and records when local day
 * data last changed. Callers stamp the time with updateActiveTime, then call syncToServer on the
 * shared instance; both do nothing once UserSession's expire time has passed. The payload is
 * escaped with text placeholders, so "a=b/c" becomes "a[等号]b[斜杠]c". No placeholder contains any of
 * the six replaced characters, so the order of replacements cannot alter earlier output. The
 * server response goes to MultiActionHandler; this class itself broadcasts only failures that
 * occur while building or sending the request.
 */
package app.days;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.DaySyncData;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.litepal.LitePal;

import app.config.ApiUrls;
import app.browse.MultiActionHandler;
import http.HttpClient;
import app.util.UserSession;

public final class DaySyncUtils {
    public static final String uploadUrl = ApiUrls.apiHost + "/tool/api/uploadMemorial";
    /**
     * Ends with an empty activetime parameter, so a time value must be appended before use.
     */
    public static final String fetchUrl = ApiUrls.apiHost + "/tool/api/getMemorial?activetime=";
    public static DaySyncUtils instance;
    public final Gson gson;

    public DaySyncUtils() {
        // Dates are serialized in the pattern year-month-day hour:minute:second; escapeForUrl
        // later replaces its colons with placeholders.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance and one
     * Gson.
     */
    public static synchronized DaySyncUtils getInstance() {
        if (instance == null) {
            instance = new DaySyncUtils();
        }
        return instance;
    }

    /**
     * 更新本地记录的活跃时间
     */
    public static void updateActiveTime() {
        // 有效期已过则不处理
        if (UserSession.getExpireTime() < System.currentTimeMillis()) {
            return;
        }
        
        // The timestamp is stored as a millisecond string under day_active_time in the default
        // MMKV instance.
        MMKV.defaultMMKV().putString("day_active_time",
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 同步数据到服务器
     */
    public void syncToServer(Context context) {
        // 有效期已过则不同步
        if (UserSession.getExpireTime() < System.currentTimeMillis()) {
            return;
        }
        
        try {
            // 准备同步数据
            DaySyncData syncData = new DaySyncData();
            // All rows of both tables are sent each time, not only changed ones.
            syncData.setDays(LitePal.findAll(day.class));
            syncData.setLabels(LitePal.findAll(DayLabel.class));

            // 转换为JSON字符串
            String jsonData = gson.toJson(syncData);
            Log.d("DaySyncUtils", "Syncing to server: " + jsonData);

            // 替换数据中的特殊字符
            String encodedData = escapeForUrl(jsonData);
            Log.d("DaySyncUtils", "Encoded data: " + encodedData);

            // 准备请求参数
            HashMap<String, String> params = new HashMap<>();
            params.put("data", encodedData);

            // 发送请求
            HttpClient.getInstance().post(
                    uploadUrl,
                    params,
                    new MultiActionHandler(
                            29,
                            this,
                            context
                    )
            );
        } catch (Exception e) {
            // A failure before the request is handed off, including during serialization, ends
            // with a broadcast carrying success false.
            Log.e("DaySyncUtils", "Error syncing to server", e);
            sendSyncBroadcast(context, false);
        }
    }

    /**
     * 发送同步完成广播
     */
    public static void sendSyncBroadcast(Context context, boolean success) {
        // The action string and the boolean "success" extra form the contract that any receiver of
        // the sync result must match.
        Intent intent = new Intent("com.elderex.toolbox.ACTION_DAY_SYNC_COMPLETE");
        intent.putExtra("success", success);
        context.sendBroadcast(intent);
    }

    /**
     * 将URL中的特殊字符替换为占位文本
     */
    public static String escapeForUrl(String input) {
        // 将特殊字符转换为特定的占位符
        return input.replace("=", "[等号]")
                .replace("&", "[和]")
                .replace("?", "[问号]")
                .replace("#", "[井号]")
                .replace("/", "[斜杠]")
                .replace(":", "[冒号]");
    }
}
