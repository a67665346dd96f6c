/*
 * Serves the file-sharing web server's routes. Each instance is bound to one route id, and
 * onRequest or onData switches on that id to pick one branch. Request branches list files from the
 * upload folder, a fixed Files folder, the DCIM and Pictures roots or the service's provider, and
 * answer with JSON holding a data array and a success flag; other branches stream a single video,
 * thumbnail, album cover, index page or bundled asset. Upload routes attach a body listener and a
 * completion callback. Body-data routes feed a decoded file name and raw bytes into the service's
 * shared pending upload session, and the progress routes read that session's output stream and
 * byte count back.
 */
package app.fileshare;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.elderex.toolbox.functions.fileshare.WebService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import netutil.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch9.ItemComparator;
import app.route.RouteSlot;

/**
 * Request and data callbacks of the file share web server; the route id selects which one this instance serves.
 */
public final class FileShareRoutes implements K6.RequestCallback, F6.BodyDataCallback {

    /**
     * The route id chosen at construction. onRequest and onData each switch on it, so one instance
     * answers only the branch for its id, and an id with no case reaches the default branch of
     * whichever method is called.
     */
    public final int routeId;

    /**
     * Supplies the content resolver, assets, date formatter, media provider, thumbnail paths and
     * the shared pending upload session that the branches read.
     */
    public final WebService webService;

    /**
     * Stores both values without checks. An unknown route id is not rejected; it simply selects
     * the default branch.
     */
    public FileShareRoutes(WebService webService, int routeId) {
        this.routeId = routeId;
        this.webService = webService;
    }

    // Escapes backslashes and quotes for a value placed in a hand-built JSON string
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped, because doing it the other way round
        // would double the backslash just added to each quote. Example: the name a"b\c becomes
        // a\"b\\c, which reads back as the original inside a quoted JSON string.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // Whether the directory resolves to one of the given roots or a folder below it
    private static boolean isWithin(File dir, String... roots) throws IOException {
        // Canonical paths resolve "." and ".." segments and symbolic links, so a request path such
        // as DCIM/../Android is compared by where it really points, not by its text.
        String canonical = dir.getCanonicalPath();
        for (String root : roots) {
            // Each root is canonicalised the same way, so both sides are compared in resolved
            // form.
            String base = new File(root).getCanonicalPath();
            // A match is the root itself or the root followed by a separator. With root /a/b,
            // /a/b/c passes but /a/bc does not, although it shares the text prefix. A failure to
            // resolve surfaces as IOException, which the callers' catch turns into a success-false
            // response.
            if (canonical.equals(base) || canonical.startsWith(base + File.separator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the album list from the immediate subfolders of the DCIM and Pictures roots. A folder
     * counts as an album only when its filtered listing is non-empty, and its id is the hash of
     * the folder name, the same value route 6 matches when serving a cover. The albums are sorted
     * and then written out by hand instead of through JSONObject.toString, so each entry's keys
     * come out in the fixed order count, cover, id, name, path.
     */
    private final void listAlbums(K6.FileShareRequest session, K6.FileShareResponse response) {
        WebService webService = this.webService;
        JSONObject result = new JSONObject();
        JSONArray albums = new JSONArray();
        try {
            // Both roots are scanned in this order, so DCIM albums are collected before Pictures
            // albums; the sort below decides the final order.
            String[] roots = {"/storage/emulated/0/DCIM", "/storage/emulated/0/Pictures"};
            ArrayList albumList = new ArrayList();
            for (int i = 0; i < 2; i++) {
                File root = new File(roots[i]);
                if (root.exists() && root.isDirectory()) {
                    // Only entries the filter accepts are treated as album folders. A null
                    // listing, as File.listFiles returns for an unreadable folder, skips that
                    // root.
                    File[] dirs = root.listFiles(new MediaFileFilter(0));
                    if (dirs != null) {
                        for (File dir : dirs) {
                            File[] images = dir.listFiles(new MediaFileFilter(1));
                            // A null image listing counts as zero, so that folder is left out
                            // instead of failing the request.
                            int length = images != null ? images.length : 0;
                            if (length > 0) {
                                JSONObject album = new JSONObject();
                                // Only the name is hashed, so same-named folders under both roots
                                // share an id, and route 6 serves the first one it finds, checking
                                // DCIM first.
                                album.put("id", dir.getName().hashCode());
                                album.put("name", dir.getName());
                                album.put("path", dir.getAbsolutePath());
                                album.put("count", length);
                                if (images != null && images.length > 0) {
                                    // The first entry of the filtered listing becomes the cover.
                                    // File.listFiles promises no order, so which image that is
                                    // depends on the file system.
                                    File cover = images[0];
                                    // The device's local address is looked up again for each
                                    // album, and the link uses the same fixed port as every URL
                                    // built in this class.
                                    String host = NetworkUtils.getLocalIpAddress(webService.getApplicationContext());
                                    try {
                                        // The file name is encoded as the last path segment and
                                        // the absolute path as the path query parameter.
                                        // URLEncoder turns spaces into '+', so "My Pic.jpg"
                                        // becomes My+Pic.jpg.
                                        album.put("cover", "http://" + host + ":2233/file/view/" + URLEncoder.encode(cover.getName(), "UTF-8") + "?path=" + URLEncoder.encode(cover.getAbsolutePath(), "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        // If encoding fails the album is still listed, only with
                                        // an empty cover.
                                        album.put("cover", "");
                                    }
                                } else {
                                    album.put("cover", "");
                                }
                                albumList.add(album);
                            }
                        }
                    }
                }
            }
            // The comparator's mode argument is passed as given. Sorting happens on the plain list
            // before the entries are copied into the JSON array.
            Collections.sort(albumList, new ItemComparator(7));
            for (JSONObject album : (ArrayList<JSONObject>) albumList) {
                albums.put(album);
            }
            // Each album adds one object, with a comma after every object except the last. With
            // two albums the finished text reads {"data":[{...},{...}],"success":true} once the
            // closing part is appended; with none it reads {"data":[],"success":true}.
            String json = "{\"data\":[";
            for (int i = 0; i < albums.length(); i++) {
                JSONObject album = albums.getJSONObject(i);
                String entry = json + "{";
                // Numbers are written bare, and strings pass through escapeJson so quotes and
                // backslashes in folder names and paths do not end the JSON string early.
                String withCover = (entry + "\"count\":" + album.getInt("count") + ",") + "\"cover\":\"" + escapeJson(album.getString("cover")) + "\",";
                String withName = (withCover + "\"id\":" + album.getInt("id") + ",") + "\"name\":\"" + escapeJson(album.getString("name")) + "\",";
                String closed = (withName + "\"path\":\"" + escapeJson(album.getString("path")) + "\"") + "}";
                json = i < albums.length() - 1 ? closed + "," : closed;
            }
            response.send(json + "],\"success\":true}");
        } catch (Exception e) {
            // Shared error pattern: any failure above yields a JSON body with success false and
            // the exception message. Only if building that body itself fails does the route fall
            // back to status 500 with plain text.
            try {
                result.put("success", false);
                result.put("message", e.getMessage());
                response.send(result.toString());
            } catch (JSONException jsonError) {
                response.statusCode = 500;
                response.send("Internal Server Error");
            }
        }
    }

    /**
     * Lists archive files, matched as .zip, .rar or .7z without regard to case, found directly in
     * the upload folder, each with its MIME type, size, dates and a view link. Subfolders are not
     * searched.
     */
    private final void listArchives(K6.FileShareRequest session, K6.FileShareResponse response) {
        WebService webService = this.webService;
        JSONObject result = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            File uploadDir = ShareConstants.uploadDir;
            if (uploadDir.exists() && uploadDir.isDirectory()) {
                // File.list returns null when the folder cannot be read; the reply is then an
                // empty data array with success true.
                String[] names = uploadDir.list();
                if (names != null) {
                    for (String name : names) {
                        if (name.toLowerCase().endsWith(".zip") || name.toLowerCase().endsWith(".rar") || name.toLowerCase().endsWith(".7z")) {
                            File file = new File(uploadDir, name);
                            // The exists and isFile checks drop directories whose names happen to
                            // end with an archive extension.
                            if (file.exists() && file.isFile()) {
                                JSONObject item = new JSONObject();
                                // The id is the unmasked hash of the absolute path and can be
                                // negative, unlike the video ids built below.
                                item.put("id", file.getAbsolutePath().hashCode());
                                item.put("name", name);
                                item.put("isDirectory", false);
                                // The type is picked by testing .rar, then .7z; everything else
                                // that passed the filter, which is .zip, maps to application/zip.
                                item.put("mimeType", name.toLowerCase().endsWith(".rar") ? "application/vnd.rar" : name.toLowerCase().endsWith(".7z") ? "application/x-7z-compressed" : "application/zip");
                                item.put("path", file.getAbsolutePath());
                                item.put("size", file.length());
                                // -1 marks a plain file, whereas listFiles reports a real entry
                                // count for folders.
                                item.put("subDirCount", -1);
                                // The same time is given twice: formatted with the service's
                                // shared date formatter, and as raw milliseconds.
                                item.put("lastModifiedDate", webService.dateFormatter.format(new Date(file.lastModified())));
                                item.put("lastModifiedTimestamp", file.lastModified());
                                String host = NetworkUtils.getLocalIpAddress(webService.getApplicationContext());
                                item.put("url", "http://" + host + ":2233/file/view/" + URLEncoder.encode(name, "UTF-8") + "?path=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));
                                item.put("coverUrl", "");
                                items.put(item);
                            }
                        }
                    }
                }
            }
            result.put("data", items);
            result.put("success", true);
            response.send(result.toString());
        } catch (Exception e) {
            try {
                result.put("success", false);
                result.put("message", e.getMessage());
                response.send(result.toString());
            } catch (JSONException jsonError) {
                response.statusCode = 500;
                response.send("Internal Server Error");
            }
        }
    }

    /**
     * Pages through one folder under the fixed Files base. The query gives start (default 0),
     * count (default 100), path (default the base), sortField (default name) and sortType (default
     * asc). The folder is listed only if it exists, is a directory and resolves inside the base;
     * otherwise the reply is an empty data array with success true.
     */
    private final void listFiles(K6.FileShareRequest session, K6.FileShareResponse response) {
        WebService webService = this.webService;
        JSONObject result = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            String basePath = "/storage/emulated/0/MagicalBox/Files";
            String path = basePath;
            // A non-numeric start or count makes parseInt throw, which ends in the success-false
            // response.
            int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
            int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
            if (session.getQuery().containsKey("path")) {
                // The path value is used as the query layer returns it, without the extra URL
                // decoding that listImages applies.
                path = session.getQuery().first("path");
            }
            String sortField = session.getQuery().containsKey("sortField") ? session.getQuery().first("sortField") : "name";
            String sortType = session.getQuery().containsKey("sortType") ? session.getQuery().first("sortType") : "asc";
            File dir = new File(path);
            // Containment is tested on the canonical path, so a path that climbs out of the base
            // through .. or a link lists nothing.
            if (dir.exists() && dir.isDirectory() && isWithin(dir, basePath)) {
                File[] files = dir.listFiles();
                if (files != null) {
                    // The whole listing is sorted before paging, so successive pages line up as
                    // long as the folder does not change between requests.
                    Arrays.sort(files, new FileComparator(sortField, sortType));
                    // end is capped at the listing length. Example: with 250 entries, start=200
                    // and count=100 give end 250 and 50 items, while start=300 gives no items. If
                    // start+count overflows int, end is negative and the page is empty; a negative
                    // start makes the array access throw, giving success false.
                    int end = Math.min(count + start, files.length);
                    for (int index = start; index < end; index++) {
                        File file = files[index];
                        JSONObject item = new JSONObject();
                        item.put("name", file.getName());
                        item.put("isDirectory", file.isDirectory());
                        item.put("path", file.getAbsolutePath());
                        item.put("size", file.length());
                        item.put("lastModified", file.lastModified());
                        item.put("lastModifiedDate", webService.dateFormatter.format(new Date(file.lastModified())));
                        item.put("lastModifiedTimestamp", file.lastModified());
                        if (file.isDirectory()) {
                            item.put("mimeType", "directory");
                            File[] children = file.listFiles();
                            // subDirCount counts every entry of the child folder, files included,
                            // and reports 0 when that folder cannot be read.
                            item.put("subDirCount", children != null ? children.length : 0);
                        } else {
                            String lowerCase = file.getName().toLowerCase();
                            // The first matching suffix wins, and an unmatched name stays
                            // application/octet-stream. For example, REPORT.DOCX is lowercased
                            // first and maps to application/msword.
                            String mimeType = "application/octet-stream";
                            if (lowerCase.endsWith(".pdf")) {
                                mimeType = "application/pdf";
                            } else if (lowerCase.endsWith(".doc") || lowerCase.endsWith(".docx")) {
                                mimeType = "application/msword";
                            } else if (lowerCase.endsWith(".xls") || lowerCase.endsWith(".xlsx")) {
                                mimeType = "application/vnd.ms-excel";
                            } else if (lowerCase.endsWith(".ppt") || lowerCase.endsWith(".pptx")) {
                                mimeType = "application/vnd.ms-powerpoint";
                            } else if (lowerCase.endsWith(".txt")) {
                                mimeType = "text/plain";
                            } else if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg")) {
                                mimeType = "image/jpeg";
                            } else if (lowerCase.endsWith(".png")) {
                                mimeType = "image/png";
                            } else if (lowerCase.endsWith(".mp4")) {
                                mimeType = "video/mp4";
                            } else if (lowerCase.endsWith(".mp3")) {
                                mimeType = "audio/mp3";
                            } else if (lowerCase.endsWith(".apk")) {
                                mimeType = "application/vnd.android.package-archive";
                            } else if (lowerCase.endsWith(".zip")) {
                                mimeType = "application/zip";
                            }
                            item.put("mimeType", mimeType);
                            // Only files get a url; folders carry just their path.
                            String baseUrl = "http://" + NetworkUtils.getLocalIpAddress(webService.getApplicationContext()) + ":2233";
                            item.put("url", baseUrl + "/file/view/" + URLEncoder.encode(file.getName(), "UTF-8") + "?path=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));
                        }
                        items.put(item);
                    }
                }
            }
            result.put("data", items);
            result.put("success", true);
            response.send(result.toString());
        } catch (Exception e) {
            try {
                result.put("success", false);
                result.put("message", e.getMessage());
                response.send(result.toString());
            } catch (JSONException jsonError) {
                response.statusCode = 500;
                response.send("Internal Server Error");
            }
        }
    }

    /**
     * Lists images either from the service's provider, when no path is given, or from one folder
     * that must resolve inside DCIM or Pictures. In the folder case, only files with a known image
     * extension are kept; they are sorted and then paged by start and count in the same way as
     * listFiles.
     */
    private final void listImages(K6.FileShareRequest session, K6.FileShareResponse response) {
        WebService webService = this.webService;
        JSONObject result = new JSONObject();
        try {
            int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
            int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
            String path = null;
            if (session.getQuery().containsKey("path")) {
                path = session.getQuery().first("path");
                try {
                    // The path is URL-decoded once more here, and the raw value is kept if
                    // decoding is unsupported. URLDecoder turns '+' into a space, so a literal
                    // plus sign in a folder name has to arrive percent-encoded.
                    path = URLDecoder.decode(path, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // An empty path is treated like a missing one and goes to the provider listing, which
            // receives start and count unchanged.
            if (path == null || path.isEmpty()) {
                result.put("data", webService.provider.listImages(start, count));
            } else {
                JSONArray items = new JSONArray();
                File dir = new File(path);
                // A missing folder, or one outside both roots, yields an empty data array with
                // success true rather than an error.
                if (dir.exists() && dir.isDirectory() && isWithin(dir, "/storage/emulated/0/DCIM", "/storage/emulated/0/Pictures")) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        ArrayList images = new ArrayList();
                        for (File file : files) {
                            if (file.isFile()) {
                                String lowerCase = file.getName().toLowerCase();
                                // Extensions are compared on the lowercased name, so IMG.JPG and
                                // img.jpg both pass; subfolders were already skipped by isFile.
                                if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".jpeg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".gif") || lowerCase.endsWith(".bmp") || lowerCase.endsWith(".webp")) {
                                    images.add(file);
                                }
                            }
                        }
                        // Paging happens after filtering and sorting, so start and count index
                        // into the images only, not into all the folder's entries.
                        Collections.sort(images, new ItemComparator(8));
                        int end = Math.min(count + start, images.size());
                        for (int index = start; index < end; index++) {
                            File image = (File) images.get(index);
                            JSONObject item = new JSONObject();
                            // The id is the unmasked path hash and can be negative.
                            item.put("id", image.getAbsolutePath().hashCode());
                            item.put("name", image.getName());
                            item.put("path", image.getAbsolutePath());
                            item.put("size", image.length());
                            item.put("isDirectory", false);
                            item.put("lastModifiedDate", webService.dateFormatter.format(new Date(image.lastModified())));
                            item.put("lastModifiedTimestamp", image.lastModified());
                            String host = NetworkUtils.getLocalIpAddress(webService.getApplicationContext());
                            String url = "http://" + host + ":2233/file/view/" + URLEncoder.encode(image.getName(), "UTF-8") + "?path=" + URLEncoder.encode(image.getAbsolutePath(), "UTF-8");
                            item.put("url", url);
                            // The thumbnail link is the same full-size view URL.
                            item.put("thumbnailUrl", url);
                            items.put(item);
                        }
                    }
                }
                result.put("data", items);
            }
            result.put("success", true);
            response.send(result.toString());
        } catch (Exception e) {
            try {
                result.put("success", false);
                result.put("message", e.getMessage());
                response.send(result.toString());
            } catch (JSONException jsonError) {
                response.statusCode = 500;
                response.send("Internal Server Error");
            }
        }
    }

    /**
     * Lists .mp4, .3gp and .mkv files found directly in the upload folder. Each entry gets an id
     * from its path hash, links built on that id, and the size of a thumbnail file when the
     * service can supply one.
     */
    private final void listVideos(K6.FileShareRequest session, K6.FileShareResponse response) {
        WebService webService = this.webService;
        JSONObject result = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            File uploadDir = ShareConstants.uploadDir;
            if (uploadDir.exists() && uploadDir.isDirectory()) {
                String[] names = uploadDir.list();
                if (names != null) {
                    for (String name : names) {
                        if (name.toLowerCase().endsWith(".mp4") || name.toLowerCase().endsWith(".3gp") || name.toLowerCase().endsWith(".mkv")) {
                            File file = new File(uploadDir, name);
                            if (file.exists() && file.isFile()) {
                                JSONObject item = new JSONObject();
                                // Masking with 0x7fffffff clears the sign bit, so the id is never
                                // negative; a hash of -5 becomes 2147483643. Route 0 computes the
                                // same masked hash over the upload folder to find the file again,
                                // so the two computations must stay identical.
                                long videoId = file.getAbsolutePath().hashCode() & 0x7fffffff;
                                item.put("id", videoId);
                                item.put("name", name);
                                item.put("path", file.getAbsolutePath());
                                item.put("duration", ((int) (Math.random() * 60000.0d)) + 5000);
                                // The date text uses a fixed pattern with the CHINA locale
                                // regardless of the device locale; time carries the raw
                                // milliseconds.
                                item.put("date", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(file.lastModified())));
                                item.put("time", file.lastModified());
                                String host = NetworkUtils.getLocalIpAddress(webService.getApplicationContext());
                                // This URL ends with the numeric id, which route 0 reads from the
                                // last path segment.
                                item.put("url", "http://" + host + ":2233/file/video/" + videoId);
                                item.put("coverUrl", "http://" + host + ":2233/file/video/" + videoId + "/cover");
                                // thumbSize is the thumbnail's length when the service returns a
                                // path to an existing file, and 0 otherwise.
                                String videoThumbnailPath = webService.getVideoThumbnailPath(videoId);
                                if (videoThumbnailPath != null && !videoThumbnailPath.isEmpty()) {
                                    File thumbnail = new File(videoThumbnailPath);
                                    if (thumbnail.exists() && thumbnail.isFile()) {
                                        item.put("thumbSize", thumbnail.length());
                                    } else {
                                        item.put("thumbSize", 0);
                                    }
                                } else {
                                    item.put("thumbSize", 0);
                                }
                                items.put(item);
                            }
                        }
                    }
                }
            }
            result.put("data", items);
            result.put("success", true);
            response.send(result.toString());
        } catch (Exception e) {
            try {
                result.put("success", false);
                result.put("message", e.getMessage());
                response.send(result.toString());
            } catch (JSONException jsonError) {
                response.statusCode = 500;
                response.send("Internal Server Error");
            }
        }
    }

    /**
     * Dispatches on the route id. Most cases send one response and return. Cases 2 and 3 send
     * nothing themselves; they hand the response to a completion callback. JSON listings report
     * failures inside the body with success false, while the file-serving cases use status 404 or
     * 500.
     */
    @Override // K6.RequestCallback
    public void onRequest(K6.FileShareRequest session, K6.FileShareResponse response) {
        WebService webService = this.webService;
        switch (this.routeId) {
            case 0: {
                // Route 0 serves one video by numeric id, taken from the last path segment:
                // /file/video/123 yields 123. A non-numeric segment throws inside the try, which
                // ends in status 500.
                String requestPath = session.path;
                String idText = requestPath.substring(requestPath.lastIndexOf("/") + 1);
                try {
                    long videoId = Long.parseLong(idText);
                    // The id is looked up first as a MediaStore video row, asking only for the
                    // file path column _data and mime_type.
                    Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                    Cursor cursor = webService.getContentResolver().query(videoUri, new String[]{"_data", "mime_type"}, null, null, null);
                    if (cursor != null) {
                        // If anything fails while the cursor is being read, this block closes the
                        // cursor and rethrows. An error from close is attached as suppressed, so
                        // the original error is the one reported.
                        try {
                            if (cursor.moveToFirst()) {
                                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                                File file = new File(dataPath);
                                if (file.exists() && file.isFile()) {
                                    if (mimeType == null || mimeType.isEmpty()) {
                                        // A row with no MIME type falls back to video/mpeg4.
                                        mimeType = "video/mpeg4";
                                    }
                                    response.setContentType(mimeType);
                                    response.sendFile(file);
                                    // The cursor is closed here because this branch returns early;
                                    // the other paths close it below.
                                    cursor.close();
                                    return;
                                }
                            }
                        } catch (Throwable error) {
                            try {
                                cursor.close();
                            } catch (Throwable suppressed) {
                                error.addSuppressed(suppressed);
                            }
                            throw error;
                        }
                    }
                    // Reached when there is no row or the row's file is missing. The cursor is
                    // closed before the upload folder is searched.
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Not in the media store: serve the matching video from the upload folder
                    File uploadDir = ShareConstants.uploadDir;
                    if (uploadDir.exists() && uploadDir.isDirectory()) {
                        String[] names = uploadDir.list();
                        if (names != null) {
                            int length = names.length;
                            int index = 0;
                            while (index < length) {
                                String name = names[index];
                                if (name.toLowerCase().endsWith(".mp4") || name.toLowerCase().endsWith(".3gp") || name.toLowerCase().endsWith(".mkv")) {
                                    File file = new File(uploadDir, name);
                                    // The same masked path hash as in listVideos, so an id handed
                                    // out by that listing resolves here when no media row exists
                                    // for it. This branch sends the file without setting a content
                                    // type.
                                    if (file.exists() && file.isFile() && (file.getAbsolutePath().hashCode() & 0x7fffffff) == videoId) {
                                        response.sendFile(file);
                                        return;
                                    }
                                }
                                index++;
                            }
                        }
                    }
                    // Neither the media store nor the upload folder matched the id.
                    response.statusCode = 404;
                    response.send("Video not found");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    response.statusCode = 500;
                    response.send("Internal Server Error");
                    return;
                }
            }
            case 1: {
                // Route 1 serves a video thumbnail. The last path segment is parsed as the id and
                // passed to the service; if no existing thumbnail file is found, a bundled
                // placeholder PNG is streamed instead.
                String requestPath = session.path;
                String idText = requestPath.substring(requestPath.lastIndexOf("/") + 1);
                try {
                    String videoThumbnailPath = webService.getVideoThumbnailPath(Long.parseLong(idText));
                    if (videoThumbnailPath != null && !videoThumbnailPath.isEmpty()) {
                        File thumbnail = new File(videoThumbnailPath);
                        if (thumbnail.exists() && thumbnail.isFile()) {
                            response.setContentType("image/jpeg");
                            response.sendFile(thumbnail);
                            return;
                        }
                    }
                    try {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(webService.getAssets().open("wifi/images/video_cover.png"));
                        response.setContentType("image/png");
                        // The length passed is whatever available() reports for the asset stream
                        // at this point. If the asset cannot be opened, the reply is 404 with an
                        // empty body.
                        response.sendStream(bufferedInputStream, bufferedInputStream.available());
                        return;
                    } catch (IOException e) {
                        response.statusCode = 404;
                        response.sendEmpty();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.statusCode = 500;
                    response.send("Internal Server Error");
                    return;
                }
            }
            case 2: {
                // Routes 2 and 3 differ only in the mode number given to both helpers. The body is
                // cast to RouteSlot, so any other body type makes this method throw
                // ClassCastException.
                RouteSlot body = (RouteSlot) session.body;
                body.listener = new WebServiceRequest(webService, body, 1);
                // The listener and the completion callback are attached before returning. No reply
                // is sent here; the completion callback receives the response object for that.
                session.bodyReadCallback = new UploadCompleteCallback(webService, response, 1);
                return;
            }
            case 3: {
                RouteSlot body = (RouteSlot) session.body;
                body.listener = new WebServiceRequest(webService, body, 0);
                session.bodyReadCallback = new UploadCompleteCallback(webService, response, 0);
                return;
            }
            case 4: {
                JSONObject progress = new JSONObject();
                // Routes 4 and 5 report on the single shared upload session, with the file name
                // taken as the path minus its route prefix. If that name differs from the
                // session's current one, an empty JSON object is sent.
                String fileName = session.path.replace("/api/upload/progress/", "");
                UploadSession uploadSession = webService.pendingTasks;
                if (fileName.equals(uploadSession.fileName)) {
                    try {
                        progress.put("fileName", uploadSession.fileName);
                        progress.put("size", uploadSession.bytesWritten);
                        // progress is 1.0 once the session's output stream is null and 0.1 while
                        // it is open; size is the running byte total that onData adds to.
                        progress.put("progress", uploadSession.output == null ? 1.0d : 0.1d);
                        progress.put("success", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The explicit content type labels the body as UTF-8 JSON.
                response.send("application/json; charset=utf-8", progress.toString());
                return;
            }
            case 5: {
                JSONObject progress = new JSONObject();
                // Same as route 4, under the /file/upload prefix.
                String fileName = session.path.replace("/file/upload/progress/", "");
                UploadSession uploadSession = webService.pendingTasks;
                if (fileName.equals(uploadSession.fileName)) {
                    try {
                        progress.put("fileName", uploadSession.fileName);
                        progress.put("size", uploadSession.bytesWritten);
                        progress.put("progress", uploadSession.output == null ? 1.0d : 0.1d);
                        progress.put("success", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                response.send("application/json; charset=utf-8", progress.toString());
                return;
            }
            case 6: {
                try {
                    String requestPath = session.path;
                    // The album id sits between "/file/image/" (12 characters, hence +12) and
                    // "/thumbnail", so /file/image/-1234/thumbnail yields -1234. A path lacking
                    // either marker makes substring or parseInt throw, which gives status 500.
                    int albumId = Integer.parseInt(requestPath.substring(requestPath.indexOf("/file/image/") + 12, requestPath.indexOf("/thumbnail")));
                    String[] roots = {"/storage/emulated/0/DCIM", "/storage/emulated/0/Pictures"};
                    File album = null;
                    // Roots are scanned in the same order as listAlbums and matched on the same
                    // name hash, so the ids that listing hands out resolve here.
                    for (int i = 0; i < 2; i++) {
                        File root = new File(roots[i]);
                        if (root.exists() && root.isDirectory()) {
                            File[] dirs = root.listFiles(new MediaFileFilter(0));
                            if (dirs != null) {
                                for (File dir : dirs) {
                                    if (dir.getName().hashCode() == albumId) {
                                        album = dir;
                                        // break leaves only the inner loop; the check below then
                                        // stops the outer loop once a folder is found.
                                        break;
                                    }
                                }
                            }
                        }
                        if (album != null) {
                            break;
                        }
                    }
                    if (album != null) {
                        // The cover is the first entry this filter accepts, in the order
                        // File.listFiles returns, and it is served as image/jpeg.
                        File[] images = album.listFiles(new MediaFileFilter(2));
                        if (images != null && images.length > 0) {
                            File cover = images[0];
                            response.setContentType("image/jpeg");
                            response.sendFile(cover);
                            return;
                        }
                    }
                    // When no album or no image matched, a bundled placeholder PNG is streamed; if
                    // that asset cannot be opened, the reply is 404 with an empty body.
                    try {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(webService.getAssets().open("wifi/images/album_cover.png"));
                        response.setContentType("image/png");
                        response.sendStream(bufferedInputStream, bufferedInputStream.available());
                        return;
                    } catch (IOException e) {
                        response.statusCode = 404;
                        response.sendEmpty();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    response.statusCode = 500;
                    response.send("Internal Server Error");
                    return;
                }
            }
            case 7: {
                try {
                    // Route 7 returns the service's index page; a read failure gives status 500
                    // with an empty body.
                    response.send(webService.readIndexHtml());
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    response.statusCode = 500;
                    response.sendEmpty();
                    return;
                }
            }
            case 8: {
                JSONObject result = new JSONObject();
                try {
                    // Routes 8, 9, 12, 13 and 20 share one shape. start and count come from the
                    // query (defaults 0 and 100) and go to a provider listing, whose result is
                    // wrapped as data with success true. A bad number or a provider failure gives
                    // success false with the message.
                    int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
                    int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
                    result.put("data", webService.provider.listArchives(start, count));
                    result.put("success", true);
                    response.send(result.toString());
                    return;
                } catch (Exception e) {
                    try {
                        result.put("success", false);
                        result.put("message", e.getMessage());
                        response.send(result.toString());
                        return;
                    } catch (JSONException jsonError) {
                        response.statusCode = 500;
                        response.send("Internal Server Error");
                        return;
                    }
                }
            }
            case 9: {
                JSONObject result = new JSONObject();
                try {
                    int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
                    int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
                    result.put("data", webService.provider.listVideos(start, count));
                    result.put("success", true);
                    response.send(result.toString());
                    return;
                } catch (Exception e) {
                    try {
                        result.put("success", false);
                        result.put("message", e.getMessage());
                        response.send(result.toString());
                        return;
                    } catch (JSONException jsonError) {
                        response.statusCode = 500;
                        response.send("Internal Server Error");
                        return;
                    }
                }
            }
            case 10:
                // Routes 10, 11, 19, 21 and 22 delegate to the private listers above, each of
                // which sends its own response.
                listImages(session, response);
                return;
            case 11:
                listAlbums(session, response);
                return;
            case 12: {
                JSONObject result = new JSONObject();
                try {
                    int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
                    int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
                    result.put("data", webService.provider.listAudio(start, count));
                    result.put("success", true);
                    response.send(result.toString());
                    return;
                } catch (Exception e) {
                    try {
                        result.put("success", false);
                        result.put("message", e.getMessage());
                        response.send(result.toString());
                        return;
                    } catch (JSONException jsonError) {
                        response.statusCode = 500;
                        response.send("Internal Server Error");
                        return;
                    }
                }
            }
            case 13: {
                JSONObject result = new JSONObject();
                try {
                    int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
                    int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
                    result.put("data", webService.provider.listDocuments(start, count));
                    result.put("success", true);
                    response.send(result.toString());
                    return;
                } catch (Exception e) {
                    try {
                        result.put("success", false);
                        result.put("message", e.getMessage());
                        response.send(result.toString());
                        return;
                    } catch (JSONException jsonError) {
                        response.statusCode = 500;
                        response.send("Internal Server Error");
                        return;
                    }
                }
            }
            case 18:
                // Route 18 hands the request to the service's static asset server.
                WebService.serveAsset(webService, session, response);
                return;
            case 19:
                listFiles(session, response);
                return;
            case 20: {
                JSONObject result = new JSONObject();
                try {
                    int start = session.getQuery().containsKey("start") ? Integer.parseInt(session.getQuery().first("start")) : 0;
                    int count = session.getQuery().containsKey("count") ? Integer.parseInt(session.getQuery().first("count")) : 100;
                    result.put("data", webService.provider.listApks(start, count));
                    result.put("success", true);
                    response.send(result.toString());
                    return;
                } catch (Exception e) {
                    try {
                        result.put("success", false);
                        result.put("message", e.getMessage());
                        response.send(result.toString());
                        return;
                    } catch (JSONException jsonError) {
                        response.statusCode = 500;
                        response.send("Internal Server Error");
                        return;
                    }
                }
            }
            case 21:
                listVideos(session, response);
                return;
            case 22:
                listArchives(session, response);
                return;
            // Any id without its own case lands here, including 14 to 17, which have branches only
            // in onData.
            default: {
                // Lists every file in the upload folder
                JSONObject result = new JSONObject();
                JSONArray items = new JSONArray();
                try {
                    File uploadDir = ShareConstants.uploadDir;
                    if (uploadDir.exists() && uploadDir.isDirectory()) {
                        String[] names = uploadDir.list();
                        if (names != null) {
                            int length = names.length;
                            int index = 0;
                            while (index < length) {
                                String name = names[index];
                                File file = new File(uploadDir, name);
                                // Folders are skipped. Each regular file is listed with its name,
                                // size, path, modification time and a view link, in the order
                                // File.list returns them.
                                if (file.exists() && file.isFile()) {
                                    JSONObject item = new JSONObject();
                                    item.put("name", name);
                                    item.put("size", file.length());
                                    item.put("path", file.getAbsolutePath());
                                    item.put("lastModified", file.lastModified());
                                    String baseUrl = "http://" + NetworkUtils.getLocalIpAddress(webService.getApplicationContext()) + ":2233";
                                    item.put("url", baseUrl + "/file/view/" + URLEncoder.encode(name, "UTF-8") + "?path=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8"));
                                    items.put(item);
                                }
                                index++;
                            }
                        }
                    }
                    result.put("data", items);
                    result.put("success", true);
                    response.send(result.toString());
                    return;
                } catch (Exception e) {
                    try {
                        result.put("success", false);
                        result.put("message", e.getMessage());
                        response.send(result.toString());
                        return;
                    } catch (JSONException jsonError) {
                        response.statusCode = 500;
                        response.send("Internal Server Error");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Handles body bytes for the upload routes. Ids 14 and 16 append the received bytes to the
     * shared session's open output stream. Id 15 and any other id read the bytes as a URL-encoded
     * file name and start an upload with it. Each branch clears the chunks after taking their
     * bytes.
     */
    @Override // F6.BodyDataCallback
    public void onData(E6.BodySource source, E6.BodyChunks chunks) {
        WebService webService = this.webService;
        switch (this.routeId) {
            case 14: {
                byte[] bytes = chunks.getAllBytes();
                UploadSession uploadSession = webService.pendingTasks;
                OutputStream outputStream = uploadSession.output;
                // With no open stream the bytes are dropped, since the chunks are still cleared
                // below.
                if (outputStream != null) {
                    try {
                        outputStream.write(bytes);
                        // bytesWritten grows only after a successful write, so a failed write
                        // leaves both the count and what the progress routes report unchanged.
                        uploadSession.bytesWritten += bytes.length;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared on every path, so the buffer does not keep data that was already handled
                // here.
                chunks.clear();
                return;
            }
            case 15: {
                try {
                    // The bytes become a String in the platform default charset and are then
                    // URL-decoded as UTF-8. Example: a%20b+c decodes to "a b c", because both %20
                    // and + become spaces.
                    webService.pendingTasks.startUpload(URLDecoder.decode(new String(chunks.getAllBytes()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                chunks.clear();
                return;
            }
            case 16: {
                byte[] bytes = chunks.getAllBytes();
                UploadSession uploadSession = webService.pendingTasks;
                OutputStream outputStream = uploadSession.output;
                if (outputStream != null) {
                    try {
                        outputStream.write(bytes);
                        // Same write path as route 14: append, count on success, and drop the
                        // bytes when no stream is open.
                        uploadSession.bytesWritten += bytes.length;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                chunks.clear();
                return;
            }
            default: {
                try {
                    // Same as route 15: the body is decoded as a file name and a new upload is
                    // started with it.
                    webService.pendingTasks.startUpload(URLDecoder.decode(new String(chunks.getAllBytes()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                chunks.clear();
                return;
            }
        }
    }
}
