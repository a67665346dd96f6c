package sync;

import android.content.Intent;
import android.util.Log;

import app.asset.ui.AssetSyncUtils;
import app.net.HttpCallback;

import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.functions.assets.AssetListActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Reads the assets the server holds (getGoods) into the local table. The server returns the
 * data as AssetSyncUtils.syncToServer uploaded it: special characters escaped, every note in the
 * form "img_url:VALUE|note", and for image assets the image url in place of the emoji.
 */
public final class ServerSyncCallback implements HttpCallback {
    public final AssetSyncUtils syncUtils;
    public final AssetListActivity activity;

    public ServerSyncCallback(AssetSyncUtils syncUtils, AssetListActivity activity) {
        this.syncUtils = syncUtils;
        this.activity = activity;
    }

    /**
     * The reply's "code"; 200 when the body has none or is not JSON. The sync replies use it to
     * tell an error envelope from a reply that holds no new data.
     */
    public static int replyCode(String body) {
        try {
            return new JSONObject(body).optInt("code", 200);
        } catch (Exception e) {
            return 200;
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.e("AssetSyncUtils", "Get data failed", e);
        AssetSyncUtils.sendSyncBroadcast(activity, false);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            Log.e("AssetSyncUtils", "Get data failed with response code: " + response.code());
            AssetSyncUtils.sendSyncBroadcast(activity, false);
            return;
        }
        String body = restoreSymbols(response.body().string());
        // A body without "title" holds no assets: nothing new, reported as a success unless it carries an error code.
        if (!body.contains("title")) {
            if (replyCode(body) != 200) {
                Log.e("AssetSyncUtils", "API返回错误: " + body);
                AssetSyncUtils.sendSyncBroadcast(activity, false);
                return;
            }
            Log.d("AssetSyncUtils", "No new data from server");
            AssetSyncUtils.sendSyncBroadcast(activity, true);
            return;
        }
        try {
            JSONObject result = new JSONObject(body);
            if (result.getInt("code") != 200) {
                Log.e("AssetSyncUtils", "API返回错误: " + result.optString("msg"));
                AssetSyncUtils.sendSyncBroadcast(activity, false);
                return;
            }
            String data = result.getString("data");
            if (data.startsWith(",")) {
                data = data.substring(1);
            }
            JSONArray assets = new JSONObject(data).optJSONArray("assets");
            LitePal.beginTransaction();
            try {
                // Local rows are replaced only when the server sends at least one asset.
                if (assets != null && assets.length() > 0) {
                    LitePal.deleteAll(Asset.class);
                    for (int i = 0; i < assets.length(); i++) {
                        toAsset(assets.getJSONObject(i)).save();
                    }
                }
                LitePal.setTransactionSuccessful();
            } finally {
                LitePal.endTransaction();
            }
            MMKV.defaultMMKV().putString("asset_active_time", String.valueOf(System.currentTimeMillis()));
            activity.sendBroadcast(new Intent("com.elderex.toolbox.REFRESH_ASSET_UI"));
            AssetSyncUtils.sendSyncBroadcast(activity, true);
        } catch (Exception e) {
            Log.e("AssetSyncUtils", "Error updating local database", e);
            AssetSyncUtils.sendSyncBroadcast(activity, false);
        }
    }

    // Undoes AssetSyncUtils.encodeSpecialChars, in the same order.
    public static String restoreSymbols(String input) {
        return input.replace("[等号]", "=")
                .replace("[和]", "&")
                .replace("[问号]", "?")
                .replace("[井号]", "#")
                .replace("[斜杠]", "/")
                .replace("[冒号]", ":");
    }

    /**
     * An image asset comes back with its url as emoji and its note unchanged; it is stored as the
     * camera emoji with that note. Any other asset gets its emoji back and its note unwrapped.
     */
    public static Asset toAsset(JSONObject item) throws Exception {
        Asset asset = new Asset();
        asset.setTitle(item.getString("title"));
        asset.setPrice(item.optDouble("price", 0));
        asset.setBuyDate(item.optLong("buyDate", -1));
        asset.setActive(item.optBoolean("isActive", item.optBoolean("active", true)));
        asset.setCreateTime(item.optLong("createTime", System.currentTimeMillis()));
        String emoji = item.optString("emoji", "💰");
        String note = item.isNull("note") ? "" : item.optString("note", "");
        if (note.startsWith("img_url:")) {
            String[] parts = note.split("\\|", 2);
            String value = parts[0].substring(8);
            if (!value.equals(emoji) || !emoji.startsWith("http")) {
                // A plain emoji asset: the wrapper is dropped.
                asset.setEmoji(emoji);
                asset.setNote(parts.length > 1 ? parts[1] : "");
            } else {
                asset.setEmoji("📷");
                asset.setNote(note);
            }
        } else {
            asset.setEmoji(emoji);
            asset.setNote(note);
        }
        asset.calculateDailyAverage();
        return asset;
    }
}
