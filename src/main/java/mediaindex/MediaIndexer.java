/*
 * Lists device media by category as paged JSON, and also forwards media-source events, caches
 * output sizes per format and posts recognition results to the UI thread. Its four Object fields
 * hold different types depending on which methods an instance is used for, and each method casts
 * them as it reads them. Each list method queries MediaStore newest first, skips offset rows,
 * keeps up to limit entries whose files still exist, and builds view URLs from the base URL. Each
 * event callback first runs updateState, which remaps the window and period and may replace the
 * dispatcher the callback then forwards to.
 */
package mediaindex;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Pair;
import android.util.Size;

import com.elderex.toolbox.functions.fileshare.WebService;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cache.Reporter;
import app.ui.dispatch.ActionRunnable;
import ingredients.RecognitionResultTask;
import logging.LogHelper;
import app.search.web.SearchAllMenuActions;
import app.task2.TaskAction;
import app.util.Checks;
import app.wrapper.TaskHolder;

import playback.SourceHolder;

/**
 * The MediaSourceEventListener interface is served only by the on... callbacks below; the listing,
 * size and posting methods don't depend on it.
 */
public final class MediaIndexer implements MediaSourceEventListener {
    /**
     * Read as a WebService for its cache directory, a SourceHolder for window and period mapping,
     * a SearchAllMenuActions for raw output sizes, or a Handler, depending on the calling method.
     */
    public Object host;
    /**
     * Read as the ContentResolver for every MediaStore query, as the current EventDispatcher in
     * the event callbacks (updateState may replace it), as a TaskHolder in getOutputSizes, or as
     * an ActionRunnable.
     */
    public Object resolver;
    /**
     * Read as the shared SimpleDateFormat for lastModifiedDate, as the per-format HashMap size
     * cache, as the current TaskAction (updateState may replace it), or as a boolean array.
     */
    public Object dateFormat;
    /**
     * Read as the base URL string that prefixes every file link, as the Reporter that supplies
     * fresh dispatchers and task actions, or as the activity whose UI thread runs recognition
     * results.
     */
    public Object baseUrl;

    /**
     * Stores the four values as given, without checks; each later method casts the field it needs,
     * so a value of the wrong type fails with ClassCastException only when that method runs.
     */
    public MediaIndexer(Method host, Method resolver, Method dateFormat, Method baseUrl) {
        this.host = host;
        this.resolver = resolver;
        this.dateFormat = dateFormat;
        this.baseUrl = baseUrl;
    }

    /**
     * Returns .apk entries from the Files collection, each with a fixed package MIME type and an
     * empty coverUrl. Example: offset 20 and limit 10 skip the first 20 matching rows, then
     * collect up to 10 rows whose files exist on disk.
     */
    public JSONArray listApks(int offset, int limit) {
        JSONArray jsonArray = new JSONArray();
        try {
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Files.getContentUri("external") : MediaStore.Files.getContentUri("external");
            String[] projection = {"_id", "_display_name", "_data", "_size", "date_modified"};
            // The selection keeps paths ending in .apk and sorts by date_modified descending, so
            // offset counts back from the most recently modified row; try-with-resources closes
            // the cursor even when a row throws.
            try (Cursor query = ((ContentResolver) this.resolver).query(contentUri, projection, "_data LIKE '%.apk'", null, "date_modified DESC")) {
                if (query != null) {
                    // index counts every cursor row, including rows whose file is gone, while
                    // count counts only entries added, so offset refers to MediaStore rows rather
                    // than to returned items.
                    int index = 0;
                    int count = 0;
                    while (query.moveToNext()) {
                        // Rows before the offset are skipped and at most limit existing files are collected
                        if (index >= offset && count < limit) {
                            String path = query.getString(query.getColumnIndexOrThrow("_data"));
                            File file = new File(path);
                            // A row whose file no longer exists is skipped without using up the
                            // limit, so a page can reach further down the cursor than offset plus
                            // limit.
                            if (file.exists()) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", query.getLong(query.getColumnIndexOrThrow("_id")));
                                jsonObject.put("name", query.getString(query.getColumnIndexOrThrow("_display_name")));
                                jsonObject.put("path", path);
                                jsonObject.put("size", query.getLong(query.getColumnIndexOrThrow("_size")));
                                jsonObject.put("isDirectory", false);
                                jsonObject.put("mimeType", "application/vnd.android.package-archive");
                                // MediaStore keeps date_modified in seconds; multiplying by 1000
                                // gives the milliseconds Date expects, e.g. 1700000000 becomes
                                // 1700000000000.
                                long modified = query.getLong(query.getColumnIndexOrThrow("date_modified")) * 1000;
                                jsonObject.put("lastModifiedDate", ((SimpleDateFormat) this.dateFormat).format(new Date(modified)));
                                jsonObject.put("lastModifiedTimestamp", modified);
                                // The file name and the full path are both passed through
                                // Uri.encode, so spaces, slashes or ampersands in them can't split
                                // the path or the query string.
                                jsonObject.put("url", ((String) this.baseUrl) + "/file/view/" + Uri.encode(file.getName()) + "?path=" + Uri.encode(path));
                                jsonObject.put("coverUrl", "");
                                jsonArray.put(jsonObject);
                                count++;
                            }
                        }
                        // index advances on every row, including rows after limit is reached, so
                        // the cursor is read to its end.
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing column, is only printed; entries added before it are
            // still returned, so a caller can receive a short page instead of an error.
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns audio entries with their duration, under the same paging, existence and URL rules as
     * listApks; no isDirectory or mimeType keys are written.
     */
    public JSONArray listAudio(int offset, int limit) {
        JSONArray jsonArray = new JSONArray();
        try {
            String volume = "external";
            // From Android Q the collection URI is built from the named external volume; earlier
            // releases use the fixed EXTERNAL_CONTENT_URI.
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Audio.Media.getContentUri(volume) : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_id", "_display_name", "_data", "_size", "date_modified", "duration"};
            try (Cursor query = ((ContentResolver) this.resolver).query(contentUri, projection, null, null, "date_modified DESC")) {
                if (query != null) {
                    int index = 0;
                    int count = 0;
                    while (query.moveToNext()) {
                        if (index >= offset && count < limit) {
                            String path = query.getString(query.getColumnIndexOrThrow("_data"));
                            File file = new File(path);
                            if (file.exists()) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", query.getLong(query.getColumnIndexOrThrow("_id")));
                                jsonObject.put("name", query.getString(query.getColumnIndexOrThrow("_display_name")));
                                jsonObject.put("path", path);
                                jsonObject.put("size", query.getLong(query.getColumnIndexOrThrow("_size")));
                                // duration is copied as MediaStore stores it, with no unit
                                // conversion.
                                jsonObject.put("duration", query.getLong(query.getColumnIndexOrThrow("duration")));
                                long modified = query.getLong(query.getColumnIndexOrThrow("date_modified")) * 1000;
                                jsonObject.put("lastModifiedDate", ((SimpleDateFormat) this.dateFormat).format(new Date(modified)));
                                jsonObject.put("lastModifiedTimestamp", modified);
                                jsonObject.put("url", ((String) this.baseUrl) + "/file/view/" + Uri.encode(file.getName()) + "?path=" + Uri.encode(path));
                                jsonArray.put(jsonObject);
                                count++;
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns PDF and Office documents chosen by MIME type, reporting each row's own mime_type
     * rather than a fixed value.
     */
    public JSONArray listDocuments(int offset, int limit) {
        JSONArray jsonArray = new JSONArray();
        try {
            String volume = "external";
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Files.getContentUri(volume) : MediaStore.Files.getContentUri(volume);
            String[] projection = {"_id", "_display_name", "_data", "_size", "date_modified", "mime_type"};
            String[] mimeTypes = {"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
            // The seven ? placeholders bind the seven mimeTypes entries in order, so the selection
            // and the array must be changed together.
            try (Cursor query = ((ContentResolver) this.resolver).query(contentUri, projection, "mime_type IN (?, ?, ?, ?, ?, ?, ?)", mimeTypes, "date_modified DESC")) {
                if (query != null) {
                    int index = 0;
                    int count = 0;
                    while (query.moveToNext()) {
                        if (index >= offset && count < limit) {
                            String path = query.getString(query.getColumnIndexOrThrow("_data"));
                            File file = new File(path);
                            if (file.exists()) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", query.getLong(query.getColumnIndexOrThrow("_id")));
                                jsonObject.put("name", query.getString(query.getColumnIndexOrThrow("_display_name")));
                                jsonObject.put("path", path);
                                jsonObject.put("size", query.getLong(query.getColumnIndexOrThrow("_size")));
                                jsonObject.put("isDirectory", false);
                                jsonObject.put("mimeType", query.getString(query.getColumnIndexOrThrow("mime_type")));
                                long modified = query.getLong(query.getColumnIndexOrThrow("date_modified")) * 1000;
                                jsonObject.put("lastModifiedDate", ((SimpleDateFormat) this.dateFormat).format(new Date(modified)));
                                jsonObject.put("lastModifiedTimestamp", modified);
                                jsonObject.put("url", ((String) this.baseUrl) + "/file/view/" + Uri.encode(file.getName()) + "?path=" + Uri.encode(path));
                                jsonArray.put(jsonObject);
                                count++;
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns image entries under the shared paging rules; thumbnailUrl is the same full-size view
     * URL as url, so no smaller thumbnail is produced.
     */
    public JSONArray listImages(int offset, int limit) {
        JSONArray jsonArray = new JSONArray();
        try {
            String volume = "external";
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(volume) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (Cursor query = ((ContentResolver) this.resolver).query(contentUri, new String[]{"_id", "_display_name", "_data", "_size", "date_modified"}, null, null, "date_modified DESC")) {
                if (query != null) {
                    int index = 0;
                    int count = 0;
                    while (query.moveToNext()) {
                        if (index >= offset && count < limit) {
                            String path = query.getString(query.getColumnIndexOrThrow("_data"));
                            File file = new File(path);
                            if (file.exists()) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", query.getLong(query.getColumnIndexOrThrow("_id")));
                                jsonObject.put("name", query.getString(query.getColumnIndexOrThrow("_display_name")));
                                jsonObject.put("path", path);
                                jsonObject.put("size", query.getLong(query.getColumnIndexOrThrow("_size")));
                                jsonObject.put("isDirectory", false);
                                long modified = query.getLong(query.getColumnIndexOrThrow("date_modified")) * 1000;
                                jsonObject.put("lastModifiedDate", ((SimpleDateFormat) this.dateFormat).format(new Date(modified)));
                                jsonObject.put("lastModifiedTimestamp", modified);
                                String viewUrl = ((String) this.baseUrl) + "/file/view/" + Uri.encode(file.getName()) + "?path=" + Uri.encode(path);
                                jsonObject.put("url", viewUrl);
                                jsonObject.put("thumbnailUrl", viewUrl);
                                jsonArray.put(jsonObject);
                                count++;
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Forwards a load error, with its exception and cancel flag, only when updateState accepts the
     * period.
     */
    @Override // MediaSourceEventListener
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {
        // updateState must run first because it may replace this.resolver; the cast on the next
        // line then reads the dispatcher set up for this window and period, and a false result
        // drops the event.
        if (updateState(windowIndex, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.resolver).loadError(loadInfo, loadData, error, wasCanceled);
        }
    }

    /**
     * Forwards load-start events under the same mapping rule as onLoadError.
     */
    @Override // MediaSourceEventListener
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.resolver).loadStarted(loadInfo, loadData);
        }
    }

    /**
     * Returns the supported output sizes for a format, caching the filtered array in the HashMap
     * held in dateFormat. The first call asks host for raw sizes and resolver to filter them;
     * later calls for that format are served from the cache.
     */
    public Size[] getOutputSizes(int format) {
        HashMap sizeCache = (HashMap) this.dateFormat;
        // containsKey is checked rather than the value, so a key present with a null value returns
        // null without asking host again.
        if (sizeCache.containsKey(format)) {
            if (sizeCache.get(format) == null) {
                return null;
            }
            // A copy is returned so callers can't change the cached array.
            return ((Size[]) sizeCache.get(format)).clone();
        }
        Size[] outputSizes = ((SearchAllMenuActions) this.host).getOutputSizes(format);
        // Null or empty raw results are logged and returned as they are without caching, so the
        // next call for that format asks host again.
        if (outputSizes == null || outputSizes.length == 0) {
            LogHelper.log("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format " + format);
            return outputSizes;
        }
        Size[] filterSupportedSizes = ((TaskHolder) this.resolver).filterSupportedSizes(outputSizes, format);
        sizeCache.put(format, filterSupportedSizes);
        return filterSupportedSizes.clone();
    }

    /**
     * Returns video entries whose url and coverUrl use the MediaStore id instead of the path, plus
     * a date string and the byte size of a thumbnail file.
     */
    public JSONArray listVideos(int offset, int limit) {
        String urlPrefix = (String) this.baseUrl;
        JSONArray jsonArray = new JSONArray();
        try {
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            try (Cursor query = ((ContentResolver) this.resolver).query(contentUri, new String[]{"_id", "_display_name", "_data", "_size", "date_modified", "duration"}, null, null, "date_modified DESC")) {
                if (query != null) {
                    int index = 0;
                    int count = 0;
                    while (query.moveToNext()) {
                        if (index >= offset && count < limit) {
                            String path = query.getString(query.getColumnIndexOrThrow("_data"));
                            if (new File(path).exists()) {
                                JSONObject jsonObject = new JSONObject();
                                long videoId = query.getLong(query.getColumnIndexOrThrow("_id"));
                                jsonObject.put("id", videoId);
                                jsonObject.put("name", query.getString(query.getColumnIndexOrThrow("_display_name")));
                                jsonObject.put("path", path);
                                jsonObject.put("size", query.getLong(query.getColumnIndexOrThrow("_size")));
                                jsonObject.put("duration", query.getLong(query.getColumnIndexOrThrow("duration")));
                                long modified = query.getLong(query.getColumnIndexOrThrow("date_modified")) * 1000;
                                // A new formatter with a fixed year-month-day pattern and
                                // Locale.CHINA is made for each row, separate from the shared
                                // dateFormat; the time key carries the same millisecond value.
                                jsonObject.put("date", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(modified)));
                                jsonObject.put("time", modified);
                                jsonObject.put("url", urlPrefix + "/file/video/" + videoId);
                                jsonObject.put("coverUrl", urlPrefix + "/file/cover/" + videoId);
                                // This call can create a JPEG in the cache directory for each
                                // video that has none yet, so listing a page can write files.
                                String videoThumbnailPath = getVideoThumbnailPath(videoId);
                                // thumbSize is the thumbnail file's length in bytes, or 0 when the
                                // path is null or empty or doesn't name a regular file.
                                if (videoThumbnailPath != null && !videoThumbnailPath.isEmpty()) {
                                    File file = new File(videoThumbnailPath);
                                    if (file.exists() && file.isFile()) {
                                        jsonObject.put("thumbSize", file.length());
                                    } else {
                                        jsonObject.put("thumbSize", 0);
                                    }
                                } else {
                                    jsonObject.put("thumbSize", 0);
                                }
                                jsonArray.put(jsonObject);
                                count++;
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Finds a thumbnail for a video in three steps: a cached video_thumb_<id>.jpg in host's cache
     * directory, then the MediaStore video thumbnails table, then a bitmap generated and saved to
     * that cache file. Returns an empty string when none of these yields a path.
     */
    public String getVideoThumbnailPath(long videoId) {
        String fileName = "video_thumb_" + videoId + ".jpg";
        // The cache file name depends only on the id, so once written the file is returned on
        // every later call for that id.
        File file = new File(((WebService) this.host).getCacheDir(), fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        String[] projection = {"_data"};
        String[] selectionArgs = {String.valueOf(videoId)};
        Uri uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        // Exceptions from this query are not caught in this method and pass to the caller; in
        // listVideos they reach its catch and end the listing.
        try (Cursor query = ((ContentResolver) this.resolver).query(uri, projection, "video_id=?", selectionArgs, null)) {
            // The first matching row's _data is returned as it is, without an existence check;
            // listVideos checks the file itself before reading its size.
            if (query != null && query.moveToFirst()) {
                return query.getString(query.getColumnIndexOrThrow("_data"));
            }
        }
        // No stored thumbnail: generate one and cache it as a JPEG
        try {
            // Generation runs only when neither the cache file nor the thumbnails table gave a
            // path; kind 1 is requested with no options.
            Bitmap thumbnail = MediaStore.Video.Thumbnails.getThumbnail((ContentResolver) this.resolver, videoId, 1, null);
            if (thumbnail != null) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Written as JPEG at quality 90; returning inside the try closes the stream
                    // before the path reaches the caller.
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    return file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string, not null, means no thumbnail; listVideos treats both the same way.
        return "";
    }

    /**
     * Returns .zip, .rar and .7z files with a MIME type chosen from the extension and a fixed
     * subDirCount.
     */
    public JSONArray listArchives(int offset, int limit) {
        JSONArray jsonArray = new JSONArray();
        try {
            String volume = "external";
            Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Files.getContentUri(volume) : MediaStore.Files.getContentUri(volume);
            String[] projection = {"_id", "_display_name", "_data", "_size", "date_modified"};
            // The three LIKE patterns are joined with OR in one selection; SQLite's LIKE ignores
            // ASCII case by default, so upper-case extensions match as well.
            try (Cursor query = ((ContentResolver) this.resolver).query(contentUri, projection, "_data LIKE '%.zip' OR _data LIKE '%.rar' OR _data LIKE '%.7z'", null, "date_modified DESC")) {
                if (query != null) {
                    int index = 0;
                    int count = 0;
                    while (query.moveToNext()) {
                        if (index >= offset && count < limit) {
                            String path = query.getString(query.getColumnIndexOrThrow("_data"));
                            File file = new File(path);
                            if (file.exists()) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", query.getLong(query.getColumnIndexOrThrow("_id")));
                                jsonObject.put("name", query.getString(query.getColumnIndexOrThrow("_display_name")));
                                jsonObject.put("path", path);
                                jsonObject.put("size", query.getLong(query.getColumnIndexOrThrow("_size")));
                                jsonObject.put("isDirectory", false);
                                // Lowercasing with Locale.ROOT lets .RAR or .7Z map like their
                                // lowercase forms; every other match, including .zip, falls back
                                // to application/zip.
                                String lowerPath = path.toLowerCase(Locale.ROOT);
                                jsonObject.put("mimeType", lowerPath.endsWith(".rar") ? "application/vnd.rar" : lowerPath.endsWith(".7z") ? "application/x-7z-compressed" : "application/zip");
                                // subDirCount is -1 for every archive; nothing here opens the
                                // archive.
                                jsonObject.put("subDirCount", -1);
                                long modified = query.getLong(query.getColumnIndexOrThrow("date_modified")) * 1000;
                                jsonObject.put("lastModifiedDate", ((SimpleDateFormat) this.dateFormat).format(new Date(modified)));
                                jsonObject.put("lastModifiedTimestamp", modified);
                                jsonObject.put("url", ((String) this.baseUrl) + "/file/view/" + Uri.encode(file.getName()) + "?path=" + Uri.encode(path));
                                jsonObject.put("coverUrl", "");
                                jsonArray.put(jsonObject);
                                count++;
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Forwards load-complete events under the same mapping rule as onLoadError.
     */
    @Override // MediaSourceEventListener
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.resolver).loadCompleted(loadInfo, loadData);
        }
    }

    /**
     * Maps an incoming window index and period into the holder's numbering and keeps the cached
     * dispatcher and task action in line with them. Returns false only when periodId is non-null
     * and its windowSequenceNumber matches none of holder's active periods; otherwise returns
     * true.
     */
    public boolean updateState(int windowIndex, MediaSource.MediaPeriodId periodId) {
        SourceHolder holder = (SourceHolder) this.host;
        MediaSource.MediaPeriodId mappedPeriodId = null;
        // A null periodId skips matching and stays null, so events without a period are always
        // accepted.
        if (periodId != null) {
            int i = 0;
            while (true) {
                if (i >= holder.activePeriodIds.size()) {
                    break;
                } else if (((MediaSource.MediaPeriodId) holder.activePeriodIds.get(i)).windowSequenceNumber == periodId.windowSequenceNumber) {
                    // The copied period's uid becomes a Pair of holder.uid and the incoming uid,
                    // tagging it with this holder.
                    mappedPeriodId = periodId.copyWithPeriodUid(Pair.create(holder.uid, periodId.periodUid));
                    break;
                } else {
                    i++;
                }
            }
            if (mappedPeriodId == null) {
                return false;
            }
        }
        // Window indices are shifted by holder.firstWindowIndex; e.g. index 2 with
        // firstWindowIndex 5 becomes 7.
        int mappedWindowIndex = windowIndex + holder.firstWindowIndex;
        MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.resolver;
        int currentWindowIndex = dispatcher.windowIndex;
        Reporter reporter = (Reporter) this.baseUrl;
        // A new dispatcher is built only when the window index or period differs from the current
        // one, so repeated events for the same period reuse it.
        if (currentWindowIndex != mappedWindowIndex || !Checks.areEqual(dispatcher.mediaPeriodId, mappedPeriodId)) {
            // The replacement comes from reporter.eventDispatcher with a media time offset of 0
            // and is stored in resolver, where the calling callback reads it.
            this.resolver = ((MediaSourceEventListener.EventDispatcher) reporter.eventDispatcher).withParameters(mappedWindowIndex, mappedPeriodId, 0L);
        }
        TaskAction taskAction = (TaskAction) this.dateFormat;
        // The task action in dateFormat is refreshed by the same comparison, reusing the owner
        // list from reporter.taskAction and passing 22 as given.
        if (taskAction.index != mappedWindowIndex || !Checks.areEqual((MediaSource.MediaPeriodId) taskAction.target, mappedPeriodId)) {
            this.dateFormat = new TaskAction((CopyOnWriteArrayList) ((TaskAction) reporter.taskAction).owner, mappedWindowIndex, mappedPeriodId, 22);
            // Both paths return true: once a period is accepted, only the cached objects change.
            return true;
        }
        return true;
    }

    /**
     * Wraps text, with host as a Handler, resolver as an ActionRunnable and dateFormat as a
     * boolean array, into a RecognitionResultTask, and hands it to runOnUiThread of the activity
     * in baseUrl, which runs it at once on the UI thread or posts it there otherwise.
     */
    public void postToMainThread(String text) {
        RecognitionResultTask recognitionResultTask = new RecognitionResultTask(this, (Handler) this.host, (ActionRunnable) this.resolver, (boolean[]) this.dateFormat, text, 1);
        ((IngredientRecognitionActivity) this.baseUrl).runOnUiThread(recognitionResultTask);
    }

    /**
     * Forwards upstream-discarded events, which carry no LoadEventInfo, under the same mapping
     * rule.
     */
    @Override // MediaSourceEventListener
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.resolver).upstreamDiscarded(loadData);
        }
    }

    /**
     * Forwards downstream format changes under the same mapping rule.
     */
    @Override // MediaSourceEventListener
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.resolver).downstreamFormatChanged(loadData);
        }
    }

    /**
     * Forwards load cancellations under the same mapping rule.
     */
    @Override // MediaSourceEventListener
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
        if (updateState(windowIndex, periodId)) {
            ((MediaSourceEventListener.EventDispatcher) this.resolver).loadCanceled(loadInfo, loadData);
        }
    }

    /**
     * Leaves all four fields null; they must be assigned before use, since every other method
     * dereferences at least one of them.
     */
    public MediaIndexer() {}
}
