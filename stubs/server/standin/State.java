// Stand-in server (test source root stubs/server): what the stand-in keeps for one run — the users who signed in
// (by token) and what the app uploaded — shared by the modules. Not part of the app.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class State {
    private State() {
    }

    /** A signed-in user. Nobody the stand-in signs in is a member: vipTime stays 0. */
    public static final class User {
        public final String token;
        public final String email;
        public String userName;
        public String icon = "";
        public String phoneNumber = "";
        public String password;
        public long vipTime;
        public int admin;

        User(String token, String email) {
            this.token = token;
            this.email = email;
            this.userName = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        }

        /** The user in the fields the app reads after a sign-in. */
        public JsonObject json() {
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("vipTime", vipTime);
            data.addProperty("admin", admin);
            data.addProperty("userName", userName);
            data.addProperty("icon", icon);
            data.addProperty("phoneNumber", phoneNumber);
            data.addProperty("email", email);
            return data;
        }
    }

    /** Users by token. */
    public static final Map<String, User> users = new ConcurrentHashMap<>();
    /** What each user uploaded, by token and kind (to-do, habits, days ...). */
    public static final Map<String, String> kept = new ConcurrentHashMap<>();
    /** Websites submitted to the shared list (each a JSON object in the fields the app reads). */
    public static final List<JsonObject> websites = new ArrayList<>();
    /** Tasks that image jobs submitted, for the task queue. */
    public static final List<JsonObject> tasks = new ArrayList<>();
    /** How often each tool was opened (usage reports by title), for the tool ranking. */
    public static final Map<String, Integer> toolUsage = new ConcurrentHashMap<>();
    /** Bookmark groups ({groupId, title, sort}) and bookmarks (website fields with groupID), by owner (see owner). */
    public static final Map<String, List<JsonObject>> groups = new ConcurrentHashMap<>();
    public static final Map<String, List<JsonObject>> bookmarks = new ConcurrentHashMap<>();
    /** Feedback posts ({id, content, types, status, likeNumber, createtime, icon, userId, userName, hasLike, comment}),
     * posted by postContent (part 2) and listed by getCommentPage (part 1). */
    public static final List<JsonObject> comments = new ArrayList<>();

    /**
     * Adds a finished task of an image job to the queue, its result served at resultPath?uuid=; returns the task's place
     * among the tasks not yet finished (counting itself).
     */
    public static int addTask(Request r, String resultPath, String uuid, String type, String origin, int size) {
        synchronized (tasks) {
            int position = (int) tasks.stream().filter(t -> t.get("status").getAsInt() < 2).count() + 1;
            long now = System.currentTimeMillis();
            JsonObject task = new JsonObject();
            task.addProperty("activetime", now);
            task.addProperty("createtime", now);
            task.addProperty("deal_file_path", resultPath + "?uuid=" + uuid);
            task.addProperty("origin_file_path", origin == null ? "" : origin);
            task.addProperty("status", 2);
            task.addProperty("type", type);
            task.addProperty("url", "https://" + r.host + resultPath + "?uuid=" + uuid);
            task.addProperty("uuid", uuid);
            task.addProperty("size", String.format(java.util.Locale.ROOT, "%.1fKB", size / 1024.0));
            tasks.add(task);
            return position;
        }
    }

    /** The user with that account name (email or phone), made on first sign-in with a token derived from it. */
    public static synchronized User signIn(String account) {
        String token = "tk" + hex(account);
        return users.computeIfAbsent(token, t -> new User(t, account));
    }

    /** The user whose token the request carries (header Token), or null. */
    public static User user(Request request) {
        String token = request.header("Token");
        return token == null ? null : users.get(token);
    }

    /** Whose data a request touches: its Token, or "" for the requests the app sends without one. */
    public static String owner(Request request) {
        String token = request.header("Token");
        return token == null ? "" : token;
    }

    public static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                out.append(String.format("%02x", digest[i]));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
