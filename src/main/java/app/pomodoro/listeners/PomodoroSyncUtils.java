/*
 * Syncs pomodoro records with the server for a logged-in user. uploadRecord sends one unsynced
 * local record as form fields over HTTP POST, and saveServerRecords turns a JSON array from the
 * server into LitePal records marked as synced, skipping ones already stored. Both use the
 * singleton's "yyyy-MM-dd HH:mm:ss" format, so times sent and received share one text form.
 * updateActiveTime stores the current time in MMKV. Upload and the active-time update only act
 * while the session's expire time has not passed.
 */
package app.pomodoro.listeners;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.elderex.toolbox.database.PomodoroRecord;
import com.tencent.mmkv.MMKV;

import app.config.ApiUrls;
import http.HttpClient;
import app.text.UrlBuilder;
import app.util.MultiTaskHandler;
import app.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public final class PomodoroSyncUtils {
    public static PomodoroSyncUtils instance;
    /**
     * Both endpoints are built once from ApiUrls.apiHost when the class loads.
     */
    public static final String uploadUrl;
    public static final String fetchUrl;
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must not format or parse on two
     * threads at once.
     */
    public final SimpleDateFormat dateFormat;

    static {
        StringBuilder builder = new StringBuilder();
        String apiHost = ApiUrls.apiHost;
        uploadUrl = UrlBuilder.buildString(builder, apiHost, "/tool/api/uploadTomato");
        fetchUrl = UrlBuilder.concat(apiHost, "/tool/api/getTomato");
    }

    public PomodoroSyncUtils() {
        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Creates the single instance lazily; the lock makes concurrent first calls get the same
     * object.
     */
    public static synchronized PomodoroSyncUtils getInstance() {
        PomodoroSyncUtils pomodoroSyncUtils;
        synchronized (PomodoroSyncUtils.class) {
            if (instance == null) {
                instance = new PomodoroSyncUtils();
            }
            pomodoroSyncUtils = instance;
        }
        return pomodoroSyncUtils;
    }

    public final void uploadRecord(PomodoroRecord record) {
        // Nothing is sent when the session has expired, the record is null, or it is already
        // marked synced.
        if (UserSession.getExpireTime() < System.currentTimeMillis()) {
            return;
        }
        if (record == null) {
            return;
        }
        if (record.isHasSynced()) {
            return;
        }
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", String.valueOf(record.getType()));
            hashMap.put("startTime", this.dateFormat.format(record.getStartTime()));
            hashMap.put("endTime", this.dateFormat.format(record.getEndTime()));
            hashMap.put("createTime", this.dateFormat.format(record.getCreateTime()));
            hashMap.put("duration", String.valueOf(record.getDuration()));
            // completed is sent as "1" or "0", numbers as decimal strings, and dates in the shared
            // format.
            hashMap.put("completed", record.isCompleted() ? "1" : "0");
            String url = uploadUrl;
            Log.d("PomodoroSyncUtils", "Syncing record to server: " + url);
            // The response goes to a MultiTaskHandler given this instance and the record.
            HttpClient.getInstance().post(url, hashMap, new MultiTaskHandler(2, this, record, false));
        } catch (Exception e) {
            Log.e("PomodoroSyncUtils", "Error syncing record to server", e);
        }
    }

    public static void saveServerRecords(PomodoroSyncUtils utils, JSONArray records) throws JSONException {
        // getJSONObject sits outside the per-record try, so a non-object entry throws
        // JSONException to the caller and stops the loop; an error reading a field is logged and
        // skips only that entry.
        for (int i = 0; i < records.length(); i++) {
            JSONObject json = records.getJSONObject(i);
            try {
                PomodoroRecord pomodoroRecord = new PomodoroRecord();
                pomodoroRecord.setType(json.getInt("type"));
                String startTime = json.getString("startTime");
                String endTime = json.getString("endTime");
                String createTime = json.getString("createTime");
                try {
                    pomodoroRecord.setStartTime(utils.dateFormat.parse(startTime));
                    pomodoroRecord.setEndTime(utils.dateFormat.parse(endTime));
                    pomodoroRecord.setCreateTime(utils.dateFormat.parse(createTime));
                } catch (Exception e) {
                    // Records with unreadable dates are skipped
                    Log.e("PomodoroSyncUtils", "Error parsing date string", e);
                    continue;
                }
                pomodoroRecord.setDuration(json.getInt("duration"));
                pomodoroRecord.setCompleted(json.getBoolean("completed"));
                // Marked as synced so uploadRecord never sends a server record back.
                pomodoroRecord.setHasSynced(true);
                // Duplicates are found by the parsed startTime and endTime, compared as stored epoch
                // milliseconds. A match is skipped rather than updated.
                List existing = LitePal.where("startTime = ? AND endTime=?", String.valueOf(pomodoroRecord.getStartTime().getTime()), String.valueOf(pomodoroRecord.getEndTime().getTime())).find(PomodoroRecord.class);
                if (existing.isEmpty()) {
                    pomodoroRecord.save();
                    Log.d("PomodoroSyncUtils", "Saved new record from server: type=" + pomodoroRecord.getType() + ", startTime=" + pomodoroRecord.getStartTime());
                } else {
                    Log.d("PomodoroSyncUtils", "Skipped existing record: type=" + pomodoroRecord.getType() + ", startTime=" + pomodoroRecord.getStartTime());
                }
            } catch (Exception e) {
                Log.e("PomodoroSyncUtils", "Error processing record from server", e);
            }
        }
    }

    /**
     * Stores the time only while the session is valid, as epoch milliseconds in string form under
     * "pomodoro_active_time".
     */
    public static void updateActiveTime(PomodoroSyncUtils pomodoroSyncUtils) {
        pomodoroSyncUtils.getClass();
        if (UserSession.getExpireTime() >= System.currentTimeMillis()) {
            String valueOf = String.valueOf(System.currentTimeMillis());
            MMKV.defaultMMKV().putString("pomodoro_active_time", valueOf);
            Log.d("PomodoroSyncUtils", "Updated active time: " + valueOf);
        }
    }
}
