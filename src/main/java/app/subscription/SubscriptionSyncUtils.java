/*
 * Process-wide singleton that uploads every locally stored Subscription to the server.
 * syncToServer checks membership and the syncing flag, refreshes each row's use days and daily
 * average, and serializes the list in a SubscriptionSyncData wrapper with Gson. It then escapes
 * URL-sensitive characters and posts the result as the "data" parameter. The request callback goes
 * to a DispatchHolder with code 17. sendSyncResult broadcasts the outcome under a fixed action
 * with a "success" boolean extra.
 */
package app.subscription;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.entity.SubscriptionSyncData;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import app.config.ApiUrls;
import http.HttpClient;
import app.shared.DispatchHolder;
import app.text.UrlBuilder;
import app.util.UserSession;

/**
 * 订阅数据同步工具类
 */
public final class SubscriptionSyncUtils {

    /**
     * Upload endpoint built from the configured API host plus a fixed path.
     */
    public static final String uploadUrl = UrlBuilder.appendToString(new StringBuilder(), ApiUrls.apiHost, "/tool/api/uploadSubscriptionManage");
    /**
     * Ends with "activetime=", so a caller must append the query value.
     */
    public static final String fetchUrl = UrlBuilder.concat(ApiUrls.apiHost, "/tool/api/getSubscriptionManage?activetime=");
    /**
     * Created lazily by getInstance.
     */
    public static SubscriptionSyncUtils instance;
    /**
     * Dates are serialized as "yyyy-MM-dd HH:mm:ss", e.g. "2020-01-02 03:04:05", rather than the
     * Gson default.
     */
    public final Gson gson;
    /**
     * Blocks overlapping uploads. It is set before the request, and in this class it is cleared
     * only in the catch block.
     */
    public boolean syncing = false;

    public SubscriptionSyncUtils() {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    /**
     * 自定义转义：将转义列表中的字符替换为唯一标识，其余不变
     */
    public static String escapeSymbols(String input) {
        // 将 = 替换为 [等号]，& 替换为 [和]，其余符号同理
        return input.replace("=", "[等号]")
                .replace("&", "[和]")
                .replace("?", "[问号]")
                .replace("#", "[井号]")
                .replace("/", "[斜杠]")
                .replace(":", "[冒号]");
    }

    /**
     * 恢复特殊符号（将唯一标识还原为原字符）
     */
    public static String restoreSymbols(SubscriptionSyncUtils utils, String input) {
        // Reverses escapeSymbols token by token. The tokens contain only brackets and Chinese
        // text, so no token is changed by a later replacement in the chain.
        return input.replace("[等号]", "=")
                .replace("[和]", "&")
                .replace("[问号]", "?")
                .replace("[井号]", "#")
                .replace("[斜杠]", "/")
                .replace("[冒号]", ":");
    }

    /**
     * 获取单例实例
     */
    public static synchronized SubscriptionSyncUtils getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new SubscriptionSyncUtils();
        }
        return instance;
    }

    /**
     * 发送同步结果广播
     */
    public static void sendSyncResult(Context context, boolean success) {
        // Receivers for this action read the "success" extra.
        Intent intent = new Intent("com.elderex.toolbox.SUBSCRIPTION_SYNC_COMPLETE");
        intent.putExtra("success", success);
        context.sendBroadcast(intent);
    }

    /**
     * 将本地订阅数据同步到服务器
     *
     * @param context 上下文
     */
    public void syncToServer(Context context) {
        // 检查会员状态
        if (UserSession.getMembershipExpiry() < System.currentTimeMillis()) {
            // An expiry earlier than now exits quietly: no broadcast is sent and the syncing flag
            // stays unchanged.
            return;
        }

        // 检查是否正在同步
        if (syncing) {
            // A second call during an upload returns at once instead of queuing.
            return;
        }

        // Set before the try block so that the catch can clear it on any failure inside.
        syncing = true;

        try {
            // 获取本地订阅数据
            SubscriptionSyncData syncData = new SubscriptionSyncData();
            // Loads every stored subscription, whatever filter the list screen has applied.
            List<Subscription> subscriptions = LitePal.findAll(Subscription.class);

            // 计算使用天数和日均消费
            for (Subscription subscription : subscriptions) {
                // Derived fields are recomputed before serialization so that the uploaded values
                // reflect the current time.
                subscription.calculateUseDays();
                subscription.calculateDailyAverage();
            }

            syncData.setSubscriptions(subscriptions);

            // 转换为JSON并转义特殊符号
            String jsonData = gson.toJson(syncData);
            // Escaping runs on the finished JSON, so "a=b&c" is sent as "a[等号]b[和]c".
            String encodedData = escapeSymbols(jsonData);

            Log.d("SubscriptionSyncUtils", "Syncing to server: " + encodedData);

            // 准备请求参数
            HashMap params = new HashMap();
            // The whole escaped payload travels in the single "data" parameter.
            params.put("data", encodedData);

            // 发送请求
            HttpClient.getInstance().post(uploadUrl, params, new DispatchHolder(17, this, context));

        } catch (Exception e) {
            // A failure while building or sending the request broadcasts a false result and clears
            // the flag, so the next call can retry.
            Log.e("SubscriptionSyncUtils", "Error syncing to server", e);
            sendSyncResult(context, false);
            syncing = false;
        }
    }
}
