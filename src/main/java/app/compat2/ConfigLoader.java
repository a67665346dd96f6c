package app.compat2;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The QQ open SDK's settings fetched from the policy server (retry counts, time-outs), one per app id,
 * kept across starts; getInt reads a setting, 0 when it is not set.
 */
public final class ConfigLoader {
    private static final Map<String, ConfigLoader> INSTANCES = new HashMap<>();
    private final SharedPreferences preferences;
    private final String key;
    private JSONObject config;
    public int updateFlag;

    private ConfigLoader(Context context, String appId) {
        this.preferences = context.getApplicationContext().getSharedPreferences("openConfig", Context.MODE_PRIVATE);
        this.key = "com.tencent.open.config.json" + (appId == null ? "" : "." + appId);
        try {
            this.config = new JSONObject(this.preferences.getString(this.key, "{}"));
        } catch (JSONException e) {
            this.config = new JSONObject();
        }
    }

    public static synchronized ConfigLoader get(Context context, String appId) {
        ConfigLoader loader = INSTANCES.get(appId);
        if (loader == null) {
            loader = new ConfigLoader(context, appId);
            INSTANCES.put(appId, loader);
        }
        return loader;
    }

    public int getInt(String name) {
        return this.config.optInt(name);
    }

    public static void applyConfig(ConfigLoader loader, JSONObject json) {
        loader.config = json;
        loader.preferences.edit().putString(loader.key, json.toString()).apply();
    }
}
