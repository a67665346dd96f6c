/*
 * Syncs habits and their check-in records with a server, but only while the user's membership has
 * not expired. Upload reads every Habit and HabitRecord from LitePal and turns them into JSON with
 * Gson. The JSON is put through sanitize and sent in a "data" header with a POST. Download reads
 * the last active time from MMKV, appends it to the fetch URL and issues a GET. Both directions
 * pass the response to a callback object built with code 24, this instance and the context. If
 * building a request throws, they broadcast a failed sync.
 */
package app.habit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.cache2.ClickAction;
import app.config.ApiUrls;
import app.dispatch2.TaskDispatcher;
import http.HttpClient;
import app.util.UserSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elderex.toolbox.entity.HabitSyncData;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitRecord;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.litepal.LitePal;

public final class HabitSync {


    public static final String uploadUrl = ApiUrls.apiHost + "/tool/api/uploadClockIn";


    /**
     * The URL ends in "activetime=", so downloadFromServer only has to append the stored
     * timestamp.
     */
    public static final String fetchUrl = ApiUrls.apiHost + "/tool/api/getClockIn?activetime=";

    public static HabitSync instance;
    /**
     * Date fields in the synced entities are written in this pattern, for example 2024-01-05
     * 08:30:00.
     */
    public final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * Creates the shared instance lazily, and synchronisation keeps concurrent first calls from
     * making two.
     */
    public static synchronized HabitSync getInstance() {
        if (instance == null) {
            instance = new HabitSync();
        }
        return instance;
    }

    /**
     * Replaces each URL-reserved character with a bracketed label, so "a:b/c" becomes
     * "a[冒号]b[斜杠]c". The labels contain none of the replaced characters, so later replacements
     * never rewrite earlier output.
     */
    public static String sanitize(String data) {
        return data.replace("=", "[等号]")
                   .replace("&", "[和]")
                   .replace("?", "[问号]")
                   .replace("#", "[井号]")
                   .replace("/", "[斜杠]")
                   .replace(":", "[冒号]");
    }

    public static void sendSyncBroadcast(Context context, boolean success) {
        Intent intent = new Intent("com.elderex.toolbox.HABIT_SYNC_COMPLETED");
        intent.putExtra("success", success);
        context.sendBroadcast(intent);
    }

    /**
     * The timestamp is stored only while the membership is valid, as epoch milliseconds in string
     * form. An expiry time exactly equal to now still counts as valid.
     */
    public static void updateActiveTime() {
        System.out.println("更新活动时间");
        // 检查是否是会员
        if (UserSession.getVipExpireTime() < System.currentTimeMillis()) {
            return;
        }
        MMKV.defaultMMKV().encode("habit_active_time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The refresh broadcast is sent whenever uploadToServer returns, including when it returned
     * early for a non-member or for empty data.
     */
    public final void syncUpAndRefresh(Context context) {
        uploadToServer(context);
        context.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
    }

    public final void downloadFromServer(Context context) {
        System.out.println("开始从服务器拉取数据");



        if (UserSession.getVipExpireTime() < System.currentTimeMillis()) {
            System.out.println("会员不满足");
            return;
        }

        try {
            // 使用工具类获取上次活动时间
            String lastActiveTime = MMKV.defaultMMKV().getString("habit_active_time", "0");
            Log.d("HabitSyncUtils", "开始从服务器同步数据，上次活动时间: " + lastActiveTime);

            String fullUrl = fetchUrl + lastActiveTime;
            
            // 使用HttpClient发送请求
            HttpClient.getInstance().get(fullUrl,
                new ClickAction(24, this, context)
            );
        } catch (Exception e) {
            Log.e("HabitSyncUtils", "Error syncing from server", e);
            sendSyncBroadcast(context, false);
        }
    }

    public final void uploadToServer(Context context) {
        if (UserSession.getVipExpireTime() < System.currentTimeMillis()) {
            return;
        }

        try {
            Log.d("HabitSyncUtils", "开始同步数据到服务器");

            HabitSyncData syncData = new HabitSyncData();
            syncData.setHabits(LitePal.findAll(Habit.class));
            syncData.setRecords(LitePal.findAll(HabitRecord.class));

            // Upload is skipped only when both lists are null or empty. A single habit with no
            // records is still sent.
            if ((syncData.getHabits() == null || syncData.getHabits().isEmpty())
                    && (syncData.getRecords() == null || syncData.getRecords().isEmpty())) {
                Log.d("HabitSyncUtils", "没有数据需要同步到服务器");
                return;
            }

            String json = gson.toJson(syncData);
            Log.d("HabitSyncUtils", "Syncing to server: " + json);

            String encodedData = sanitize(json);
            Log.d("HabitSyncUtils", "Encoded data: " + encodedData);

            // 使用HttpClient的post方法
            HashMap<String, String> headers = new HashMap<>();
            // The payload goes in a request header named "data" rather than in a body.
            headers.put("data", encodedData);

            HttpClient.getInstance().post(uploadUrl, headers, new TaskDispatcher(24, this, context));
        } catch (Exception e) {
            // Only exceptions thrown while building the request reach here. The early returns
            // above send no broadcast.
            Log.e("HabitSyncUtils", "Error syncing to server", e);
            sendSyncBroadcast(context, false);
        }
    }

}
