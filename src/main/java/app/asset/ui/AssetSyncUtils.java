/*
 * Uploads every locally stored asset to the server. buildSyncData reads all Asset rows through
 * LitePal and maps each one into an AssetSyncData entry. syncToServer serialises that with the
 * shared Gson, rewrites six URL-significant characters with encodeSpecialChars, and posts the
 * result as the form field "data" to uploadUrl, handing the response to a MultiTaskHandler built
 * with this instance and the context. Within this class, sendSyncBroadcast is called only when
 * building or posting throws. Callers usually go through getInstance, which lazily creates one
 * shared instance.
 */
package app.asset.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.entity.AssetSyncData;

import app.util.MultiTaskHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

import app.text.StringUtils;
import app.config.ApiUrls;
import app.text.UrlBuilder;
import app.util.UserSession;
import http.HttpClient;

/**
 * 资产同步工具类
 */
public final class AssetSyncUtils {

    private static final String TAG = "AssetSyncUtils";
    public static final String uploadUrl = UrlBuilder.appendPath(new StringBuilder(), ApiUrls.apiHost, "/tool/api/uploadGoods");
    /**
     * Ends with an empty activetime query value, so a caller appends the value directly to this
     * string.
     */
    public static final String fetchGoodsUrl = UrlBuilder.joinPath(ApiUrls.apiHost, "/tool/api/getGoods?activetime=");
    public static AssetSyncUtils instance;
    public final Gson gson;

    public AssetSyncUtils() {
        // Date fields in the uploaded JSON use this fixed pattern instead of Gson's
        // locale-dependent default format.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    /**
     * Synchronized so that two threads making the first call at once cannot create two instances.
     */
    public static synchronized AssetSyncUtils getInstance() {
        if (instance == null) {
            instance = new AssetSyncUtils();
        }
        return instance;
    }


    /**
     * 同步到服务器 - 上传资产数据
     */
    public final void syncToServer(Context context) {
        // Sync runs only while the session expiry timestamp is at or after the current time.
        // Otherwise the method returns without posting and without sending any broadcast.
        if (UserSession.getExpiryTime() >= System.currentTimeMillis()) {
            try {
                // 构建同步数据
                AssetSyncData syncData = buildSyncData();

                // 转换为JSON
                String jsonData = gson.toJson(syncData);
                Log.d(TAG, "Syncing to server: " + jsonData);

                // 对JSON进行特殊字符编码处理
                String encodedData = encodeSpecialChars(jsonData);

                Log.d(TAG, "Encoded data: " + encodedData);

                // 构建请求参数
                HashMap<String, String> params = new HashMap<>();
                // The whole encoded JSON travels in this single form field. The catch below covers
                // only exceptions thrown while building, encoding or posting; the reply is left to
                // the MultiTaskHandler, which gets this instance and the context.
                params.put("data", encodedData);

                // 发送请求
                HttpClient.getClient().postForm(uploadUrl, params, new MultiTaskHandler(16, this, context, false));

            } catch (Exception e) {
                Log.e(TAG, "Error syncing to server", e);
                // A failure before or during posting is reported to receivers as an unsuccessful
                // sync.
                sendSyncBroadcast(context, false);
            }
        }
    }

    /**
     * 构建同步数据
     */
    public static AssetSyncData buildSyncData() {
        AssetSyncData syncData = new AssetSyncData();
        // Every row is loaded at once; an empty table yields an empty assets list, which is still
        // uploaded.
        List<Asset> allAssets = LitePal.findAll(Asset.class);
        ArrayList<AssetSyncData.AssetData> assetDataList = new ArrayList<>();

        for (Asset asset : allAssets) {
            AssetSyncData.AssetData assetData = new AssetSyncData.AssetData();
            assetData.setTitle(asset.getTitle());
            assetData.setPrice(asset.getPrice());
            assetData.setBuyDate(asset.getBuyDate());
            assetData.setActive(asset.isActive());
            assetData.setCreateTime(asset.getCreateTime());

            // 获取原始数据，避免null值
            String originalNote = asset.getNote() != null ? asset.getNote() : "";
            // A null emoji is uploaded as the 💰 default, and a null note as an empty string, so
            // the checks below never see null.
            String emoji = asset.getEmoji() != null ? asset.getEmoji() : "💰";

            // 检查是否是图片资产
            boolean isImageAsset = "📷".equals(emoji) && originalNote.startsWith("img_url:");

            // Image assets carry the 📷 marker and a note shaped "img_url:<url>|<note>". For
            // example, the note "img_url:pic.png|gift" uploads with emoji "pic.png" and the note
            // unchanged.
            if (isImageAsset) {
                // 解析图片URL和原始note
                String[] parts = originalNote.split("\\|", 2);
                // With a limit of 2, split cuts only at the first "|", so any later "|" stays
                // inside parts[1]; parts[0] keeps the "img_url:" prefix because that prefix
                // contains no "|".
                boolean hasImageUrl = parts.length > 0 && parts[0].startsWith("img_url:");
                if (hasImageUrl) {
                    // The 8 characters removed are exactly the length of "img_url:", so
                    // "img_url:pic.png" gives "pic.png".
                    final String originalImageUrl = parts[0].substring(8); // 去掉 "img_url:" 前缀
                    final String originalNoteContent = parts.length > 1 ? parts[1] : "";

                    // 图片emoji情况：只发送图片URL，note保持原始格式 "img_url:xxx|原始note"
                    assetData.setEmoji(originalImageUrl);
                    assetData.setNote(originalNote); // 保持原始的完整格式

                    Log.d(TAG, "上传图片资产: " + asset.getTitle() + ", 图片URL: " + originalImageUrl);
                } else {
                    // 如果格式不对，按普通emoji处理
                    assetData.setEmoji(emoji);
                    assetData.setNote(originalNote);
                }
            } else {
                // 普通emoji情况：note转换为 "img_url:emoji|原始note"
                final String newNote = StringUtils.concat("img_url:", emoji, "|", originalNote);
                // Plain assets are rewritten into the image-note shape. For example, emoji 💰 with
                // note "gift" uploads as emoji 💰 and note "img_url:💰|gift", and an empty note
                // gives "img_url:💰|".
                assetData.setEmoji(emoji);
                assetData.setNote(newNote);

                Log.d(TAG, "上传emoji资产: " + asset.getTitle() + ", emoji: " + emoji);
            }

            assetDataList.add(assetData);
        }

        syncData.setAssets(assetDataList);
        return syncData;
    }


    /**
     * 对特殊字符进行编码（按顺序替换）
     */
    public static String encodeSpecialChars(String jsonData) {
        // 按顺序进行特定替换
        String result = jsonData;
        // None of the replacement texts contains any of the six characters, so a later step never
        // rewrites an earlier one's output. For example, "a:b/c" becomes "a[冒号]b[斜杠]c".
        result = result.replace("=", "[等号]");   // 第1个替换
        result = result.replace("&", "[和]");     // 第2个替换
        result = result.replace("?", "[问号]");   // 第3个替换
        result = result.replace("#", "[井号]");   // 第4个替换
        result = result.replace("/", "[斜杠]");   // 第5个替换
        result = result.replace(":", "[冒号]");   // 第6个替换

        return result;
    }

    /**
     * 发送同步完成广播
     */
    public static void sendSyncBroadcast(Context context, boolean success) {
        // Receivers registered for this action read the boolean "success" extra.
        Intent intent = new Intent("com.elderex.toolbox.ASSET_SYNC_COMPLETE");
        intent.putExtra("success", success);
        context.sendBroadcast(intent);
    }
}
