// Stand-in server (test source root stubs/server): the app's own backend — ApiUrls (api.toolsite.example/api3), the
// api.toolsite.example and api.toolbox.example tables, the static files jobs download, today in history on the fixed
// address (stand-in part 1). Not part of the app.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class BackendApi implements StandIn.Module {
    private static final int PAGE_SIZE = 20;
    private static final AtomicInteger ids = new AtomicInteger(1000);

    @Override
    public void register(StandIn server) {
        // The app names its own backend under many hosts that share one path scheme.
        server.backendHosts("api.toolsite.example", "api.toolbox.example", "api.service.example", "api.imageservice.example",
                "api.sample-tools.example", "api.converter.example", "api.app.example", "api.idphoto.example",
                "api.speech-service.example", "api.queryservice.example", "api.sample-service.example",
                "api.resource-app.example", "api.parser.example", "api.vendor.example", "api.newsfeed.example",
                "api.toolhub.example", "api.sitelist.example", "api.app-service.example", "api.appservice.example",
                "api.appserver.example", "api.favorsync.example", "api.voiceapp.example", "api.sampleapp.example",
                "api.shortlink.example", "api.pricefeed.example", "api.reserves.example", "api.weatherapp.example",
                "api.carsearch.example", "api.recipes.example", "api.horoscope.example", "api.poems.example",
                "api.toolkit.example", "api.toolbox-service.example", "api.lines.example", "api.jokes.example",
                "api.quotes.example", "api.audiohub.example", "api.sample-app.example", "api.magicalbox.cn");

        accounts(server);
        usage(server);
        websites(server);
        bookmarks(server);
        comments(server);
        payments(server);
        sync(server);
        toolboxHost(server);
        toolsiteHost(server);
        files(server);
        server.on(StandIn.DIRECT_HOST, "/days/apps/getHistory", BackendApi::history);
    }

    // ---- sign-in and account ----

    private static void accounts(StandIn server) {
        // Email sign-in: a plain signed-in user made from the request, who is no member.
        server.backend("/api3/tool/api/emailLogin", r -> {
            String email = r.param("email", "");
            String pwd = r.param("pwd", "");
            if (!email.contains("@") || pwd.isEmpty()) {
                return Reply.fail(400, "邮箱或密码错误");
            }
            State.User user = State.signIn(email);
            if (user.password == null) {
                user.password = pwd;
            } else if (!user.password.equals(pwd)) {
                return Reply.fail(400, "邮箱或密码错误");
            }
            return Reply.ok(signedIn(user));
        });
        // After a WeChat/QQ sign-in the app registers the account by its openid (uuid); no member either.
        server.backend("/api3/tool/api/loginOrRegister", r -> {
            String uuid = r.param("uuid", "");
            if (uuid.isEmpty()) {
                return Reply.fail(400, "登录信息不完整");
            }
            State.User user = State.signIn(uuid);
            user.userName = r.param("userName", user.userName);
            user.icon = r.param("icon", user.icon);
            return Reply.ok(signedIn(user));
        });
        server.backend("/api3/tool/api/deleteuser", r -> {
            State.User user = State.user(r);
            if (user != null) {
                State.users.remove(user.token);
            }
            return Reply.ok("账号已注销");
        });
        server.on("api.toolbox.example", "/api3/tool/api/setEmailPwd", r -> {
            State.User user = State.user(r);
            String pwd = r.param("pwd", "");
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            if (pwd.length() < 6) {
                return Reply.fail(400, "密码至少6位");
            }
            user.password = pwd;
            return Reply.ok("设置成功");
        });
    }

    /**
     * The user as a sign-in answers it, with the bookmark groups kept for that user: the app creates groups without
     * a Token, so those kept for no owner count as the signing-in user's too.
     */
    private static JsonObject signedIn(State.User user) {
        JsonObject data = user.json();
        JsonArray groupList = new JsonArray();
        for (String owner : new String[] {user.token, ""}) {
            for (JsonObject group : list(State.groups, owner)) {
                groupList.add(group);
            }
        }
        data.add("groupList", groupList);
        return data;
    }

    // ---- usage reports and the tool ranking ----

    private static void usage(StandIn server) {
        server.backend("/api3/tool/api/uploadFunction", r -> {
            String title = r.param("title", "");
            String websiteId = r.param("websiteID", "");
            if (!title.isEmpty()) {
                State.toolUsage.merge(title, 1, Integer::sum);
            }
            synchronized (State.websites) {
                for (JsonObject site : State.websites) {
                    if (site.get("websiteId").getAsString().equals(websiteId)) {
                        site.addProperty("usageCount", site.get("usageCount").getAsInt() + 1);
                    }
                }
            }
            return Reply.ok(title.isEmpty() ? websiteId : title);
        });
        // sort 1: most used; otherwise by stars (no report gives a tool stars, so they stay 0).
        server.backend("/api3/tool/api/getFunctionList", r -> {
            List<JsonObject> tools = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : State.toolUsage.entrySet()) {
                JsonObject tool = new JsonObject();
                tool.addProperty("title", entry.getKey());
                tool.addProperty("usageCount", entry.getValue());
                tool.addProperty("stars", 0);
                tools.add(tool);
            }
            String key = r.intParam("sort", 1) == 1 ? "usageCount" : "stars";
            tools.sort(Comparator.comparingInt((JsonObject t) -> -t.get(key).getAsInt())
                    .thenComparing(t -> t.get("title").getAsString()));
            return Reply.ok(tools);
        });
    }

    // ---- the shared website list ----

    private static void websites(StandIn server) {
        server.backend("/api3/tool/api/createWebsite", r -> {
            String title = r.param("websiteTitle", "");
            String url = r.param("websiteUrl", "");
            if (title.isEmpty() || url.isEmpty()) {
                return Reply.fail(400, "网站标题和网址不能为空");
            }
            synchronized (State.websites) {
                for (JsonObject site : State.websites) {
                    if (site.get("websiteUrl").getAsString().equals(url)
                            && site.get("fromSystem").getAsInt() == r.intParam("fromSystem", 0)) {
                        return Reply.fail(400, "该网站已被投稿");
                    }
                }
                JsonObject site = new JsonObject();
                site.addProperty("websiteId", String.valueOf(ids.incrementAndGet()));
                site.addProperty("uuid", r.param("uuid", ""));
                site.addProperty("userName", r.param("userName", ""));
                site.addProperty("userIcon", r.param("userIcon", ""));
                site.addProperty("websiteTitle", title);
                site.addProperty("websiteUrl", url);
                site.addProperty("websiteIcon", r.param("websiteIcon", ""));
                site.addProperty("websiteType", r.param("websiteType", ""));
                site.addProperty("websiteSubType", r.param("subType", ""));
                site.addProperty("isPersonal", r.intParam("isPersonal", 0));
                site.addProperty("fromSystem", r.intParam("fromSystem", 0));
                site.addProperty("status", 0);
                site.addProperty("createtime", System.currentTimeMillis());
                site.addProperty("stars", 0);
                site.addProperty("hasStar", false);
                site.addProperty("usageCount", 0);
                site.addProperty("sort", 0);
                State.websites.add(site);
            }
            return done("投稿成功");
        });
        server.backend("/api3/tool/api/updateWebApp", r -> {
            JsonObject site = website(r.param("websiteID", ""));
            if (site == null) {
                return Reply.fail(404, "网站不存在");
            }
            synchronized (State.websites) {
                for (String field : new String[] {"websiteTitle", "websiteUrl", "websiteIcon", "websiteType", "websiteSubType"}) {
                    site.addProperty(field, r.param(field, site.get(field).getAsString()));
                }
                site.addProperty("isPersonal", r.intParam("isPersonal", site.get("isPersonal").getAsInt()));
            }
            return done("修改成功");
        });
        server.backend("/api3/tool/api/deleteWebApp", r -> {
            JsonObject site = website(r.param("websiteID", ""));
            if (site == null) {
                return Reply.fail(404, "网站不存在");
            }
            synchronized (State.websites) {
                State.websites.remove(site);
            }
            return done("删除成功");
        });
        // Audits are for admins; nobody the stand-in signs in is one.
        server.backend("/api3/tool/api/auditApp", r -> {
            State.User user = State.user(r);
            return user != null && user.admin == 1 ? done("操作成功") : Reply.fail(403, "没有审核权限");
        });
        // Public websites of the list the request names (fromSystem 1: web tools, else the users' directory), by
        // type; sort 0 most used, 1 most starred, 2 newest.
        server.backend("/api3/tool/api/getWebsiteList", r -> {
            int fromSystem = r.intParam("fromSystem", 0);
            String type = r.param("websiteType", "");
            String subType = r.param("subType", "");
            List<JsonObject> found = publicWebsites(site -> site.get("fromSystem").getAsInt() == fromSystem
                    && (type.isEmpty() || site.get("websiteType").getAsString().equals(type))
                    && (subType.isEmpty() || site.get("websiteSubType").getAsString().equals(subType)));
            sort(found, r.intParam("sort", 0));
            return Reply.page(found, r.intParam("page", 1), PAGE_SIZE);
        });
        // Search: public websites whose title, address or type holds the keyword; sort 0 most starred, 1 best
        // match (title first), 2 newest, 3 oldest.
        server.on("api.toolbox.example", "/api3/tool/api/searchWebsite", r -> {
            String keyword = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                return Reply.ok(new JsonArray());
            }
            List<JsonObject> found = publicWebsites(site -> text(site).contains(keyword));
            switch (r.intParam("sort", 0)) {
                case 1:
                    found.sort(Comparator.comparing(site -> !site.get("websiteTitle").getAsString().toLowerCase(Locale.ROOT).contains(keyword)));
                    break;
                case 2:
                    sort(found, 2);
                    break;
                case 3:
                    found.sort(Comparator.comparingLong(site -> site.get("createtime").getAsLong()));
                    break;
                default:
                    sort(found, 1);
                    break;
            }
            return Reply.ok(found);
        });
        // Suggestions while typing a search: titles of public websites and of used tools that hold the keyword.
        server.backend("/api3/tool/api/searchLinkWord", r -> {
            String keyword = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
            List<String> words = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject site : publicWebsites(site -> text(site).contains(keyword))) {
                    words.add(site.get("websiteTitle").getAsString());
                }
                for (String tool : State.toolUsage.keySet()) {
                    if (tool.toLowerCase(Locale.ROOT).contains(keyword) && !words.contains(tool)) {
                        words.add(tool);
                    }
                }
            }
            return Reply.ok(words);
        });
        // The users' ranking: everyone who submitted public websites, by the stars they got (sort 0) or their count.
        server.backend("/api3/tool/api/getUserList", r -> {
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject site : publicWebsites(site -> !site.get("uuid").getAsString().isEmpty())) {
                JsonObject user = byUser.computeIfAbsent(site.get("uuid").getAsString(), uuid -> {
                    JsonObject u = new JsonObject();
                    u.addProperty("userId", uuid);
                    u.addProperty("userName", site.get("userName").getAsString());
                    u.addProperty("userIcon", site.get("userIcon").getAsString());
                    u.addProperty("stars", 0);
                    u.addProperty("websiteNumber", 0);
                    return u;
                });
                user.addProperty("stars", user.get("stars").getAsInt() + site.get("stars").getAsInt());
                user.addProperty("websiteNumber", user.get("websiteNumber").getAsInt() + 1);
            }
            List<JsonObject> users = new ArrayList<>(byUser.values());
            String key = r.intParam("sort", 0) == 0 ? "stars" : "websiteNumber";
            users.sort(Comparator.comparingInt((JsonObject u) -> -u.get(key).getAsInt()));
            return Reply.page(users, r.intParam("page", 1), PAGE_SIZE);
        });
        server.backend("/api3/tool/api/getUserCollectList", r -> {
            String userId = r.param("userId", "");
            List<JsonObject> found = publicWebsites(site -> site.get("uuid").getAsString().equals(userId));
            sort(found, 2);
            return Reply.page(found, r.intParam("page", 1), PAGE_SIZE);
        });
    }

    static JsonObject website(String id) {
        synchronized (State.websites) {
            for (JsonObject site : State.websites) {
                if (site.get("websiteId").getAsString().equals(id)) {
                    return site;
                }
            }
        }
        return null;
    }

    /** Copies of the websites that are not personal and not rejected (status 2) and pass the filter. */
    private static List<JsonObject> publicWebsites(java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (State.websites) {
            for (JsonObject site : State.websites) {
                if (site.get("isPersonal").getAsInt() == 0 && site.get("status").getAsInt() != 2 && filter.test(site)) {
                    found.add(site.deepCopy());
                }
            }
        }
        return found;
    }

    private static String text(JsonObject site) {
        return (site.get("websiteTitle").getAsString() + " " + site.get("websiteUrl").getAsString() + " "
                + site.get("websiteType").getAsString() + " " + site.get("websiteSubType").getAsString()).toLowerCase(Locale.ROOT);
    }

    /** sort 0: most used, 1: most starred, else newest first. */
    private static void sort(List<JsonObject> sites, int sort) {
        String key = sort == 0 ? "usageCount" : sort == 1 ? "stars" : "createtime";
        sites.sort(Comparator.comparingLong((JsonObject site) -> -site.get(key).getAsLong())
                .thenComparingLong(site -> -site.get("createtime").getAsLong()));
    }

    // ---- bookmarks and their groups (kept by owner: the app sends these without a Token) ----

    private static void bookmarks(StandIn server) {
        server.backend("/api3/tool/api/saveCollectWebTool", r -> {
            String title = r.param("websiteTitle", "");
            String url = r.param("websiteUrl", "");
            if (title.isEmpty() || url.isEmpty()) {
                return Reply.fail(400, "标题和网址不能为空");
            }
            if (title.length() > 30) {
                return Reply.fail(400, "标题过长");
            }
            List<JsonObject> marks = list(State.bookmarks, State.owner(r));
            synchronized (marks) {
                String id = r.param("websiteID", "");
                JsonObject mark = null;
                for (JsonObject m : marks) {
                    if (m.get("websiteId").getAsString().equals(id)) {
                        mark = m;
                    }
                }
                boolean edit = mark != null && "true".equals(r.param("isEdit"));
                if (!edit) {
                    // Bookmarking a website of the shared list gives it a star.
                    JsonObject shared = website(id);
                    if (shared != null) {
                        synchronized (State.websites) {
                            shared.addProperty("stars", shared.get("stars").getAsInt() + 1);
                        }
                    }
                    mark = new JsonObject();
                    mark.addProperty("websiteId", id.isEmpty() ? String.valueOf(ids.incrementAndGet()) : id);
                    mark.addProperty("createtime", System.currentTimeMillis());
                    mark.addProperty("sort", marks.size());
                    mark.addProperty("usageCount", 0);
                    marks.add(mark);
                }
                for (String field : new String[] {"uuid", "userName", "userIcon", "websiteTitle", "websiteType",
                        "websiteSubType", "websiteUrl", "websiteIcon", "groupID"}) {
                    mark.addProperty(field, r.param(field, ""));
                }
                mark.addProperty("isPersonal", r.intParam("isPersonal", 0));
                return done(edit ? "修改成功" : "收藏成功");
            }
        });
        server.backend("/api3/tool/api/deleteCollectWebTool", r -> {
            List<JsonObject> marks = list(State.bookmarks, State.owner(r));
            synchronized (marks) {
                marks.removeIf(m -> m.get("websiteId").getAsString().equals(r.param("websiteID", "")));
            }
            return done("删除成功");
        });
        server.backend("/api3/tool/api/updategroupID", r -> {
            List<JsonObject> marks = list(State.bookmarks, State.owner(r));
            synchronized (marks) {
                for (JsonObject m : marks) {
                    if (m.get("websiteId").getAsString().equals(r.param("websiteID", ""))) {
                        m.addProperty("groupID", r.param("groupID", ""));
                    }
                }
            }
            return done("移动成功");
        });
        server.backend("/api3/tool/api/createCollectGroupTool", r -> {
            String title = r.param("title", "");
            String groupId = r.param("groupID", "");
            if (title.isEmpty() || groupId.isEmpty()) {
                return Reply.fail(400, "分组名称不能为空");
            }
            List<JsonObject> groups = list(State.groups, State.owner(r));
            synchronized (groups) {
                if (group(groups, groupId) == null) {
                    JsonObject group = new JsonObject();
                    group.addProperty("groupId", groupId);
                    group.addProperty("title", title);
                    group.addProperty("sort", groups.size());
                    groups.add(group);
                }
            }
            return done("创建成功");
        });
        server.backend("/api3/tool/api/updateGroupTool", r -> {
            List<JsonObject> groups = list(State.groups, State.owner(r));
            synchronized (groups) {
                JsonObject group = group(groups, r.param("groupID", ""));
                if (group == null) {
                    return Reply.fail(404, "分组不存在");
                }
                group.addProperty("title", r.param("title", group.get("title").getAsString()));
            }
            return done("修改成功");
        });
        server.backend("/api3/tool/api/deleteCollectGroupTool", r -> {
            String groupId = r.param("groupID", "");
            List<JsonObject> groups = list(State.groups, State.owner(r));
            synchronized (groups) {
                groups.removeIf(g -> g.get("groupId").getAsString().equals(groupId));
            }
            List<JsonObject> marks = list(State.bookmarks, State.owner(r));
            synchronized (marks) {
                marks.removeIf(m -> m.get("groupID").getAsString().equals(groupId));
            }
            return done("删除成功");
        });
        // list: [{id, sort}] of the groups (groupsort) or of the bookmarks (websitesort).
        server.backend("/api3/tool/api/groupsort", r -> resort(list(State.groups, State.owner(r)), "groupId", r.param("list", "[]")));
        server.backend("/api3/tool/api/websitesort", r -> resort(list(State.bookmarks, State.owner(r)), "websiteId", r.param("list", "[]")));
    }

    static List<JsonObject> list(Map<String, List<JsonObject>> byOwner, String owner) {
        return byOwner.computeIfAbsent(owner, o -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject group(List<JsonObject> groups, String id) {
        for (JsonObject group : groups) {
            if (group.get("groupId").getAsString().equals(id)) {
                return group;
            }
        }
        return null;
    }

    private static Reply resort(List<JsonObject> items, String idField, String order) {
        JsonArray list;
        try {
            list = JsonParser.parseString(order).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(400, "排序数据格式错误");
        }
        synchronized (items) {
            for (JsonElement element : list) {
                JsonObject entry = element.getAsJsonObject();
                for (JsonObject item : items) {
                    if (item.get(idField).getAsString().equals(entry.get("id").getAsString())) {
                        item.addProperty("sort", entry.get("sort").getAsInt());
                    }
                }
            }
            items.sort(Comparator.comparingInt(item -> item.get("sort").getAsInt()));
        }
        return done("排序成功");
    }

    // ---- feedback posts (part 2's postContent adds them to State.comments) ----

    private static void comments(StandIn server) {
        // sort 0: newest, 1: most liked, 2: oldest; type bug|suggestion; status finish|reject|unfinish.
        server.backend("/api3/tool/api/getCommentPage", r -> {
            String type = r.param("type", "");
            String status = r.param("status", "");
            List<JsonObject> found = new ArrayList<>();
            synchronized (State.comments) {
                for (JsonObject post : State.comments) {
                    if ((type.isEmpty() || post.get("types").getAsString().equals(type))
                            && (status.isEmpty() || post.get("status").getAsString().equals(status))) {
                        found.add(post.deepCopy());
                    }
                }
            }
            int sort = r.intParam("sort", 0);
            found.sort(sort == 1 ? Comparator.comparingInt((JsonObject p) -> -p.get("likeNumber").getAsInt())
                    : Comparator.comparingLong((JsonObject p) -> (sort == 2 ? 1 : -1) * p.get("createtime").getAsLong()));
            return Reply.page(found, r.intParam("page", 1), PAGE_SIZE);
        });
        server.backend("/api3/tool/api/likeComment", r -> {
            synchronized (State.comments) {
                for (JsonObject post : State.comments) {
                    if (post.get("id").getAsString().equals(r.param("id", ""))) {
                        post.addProperty("likeNumber", post.get("likeNumber").getAsInt() + 1);
                        return done("点赞成功");
                    }
                }
            }
            return Reply.fail(404, "内容不存在");
        });
        // Finishing, rejecting, deleting and answering posts are for admins; nobody the stand-in signs in is one.
        for (String path : new String[] {"finishComment", "rejectComment", "deleteComment", "setComment"}) {
            server.backend("/api3/tool/api/" + path, r -> {
                State.User user = State.user(r);
                return user != null && user.admin == 1 ? done("操作成功") : Reply.fail(403, "没有管理权限");
            });
        }
    }

    // ---- membership purchase: nothing is ever paid here ----

    private static void payments(StandIn server) {
        // The restore check: no order the app lists was paid.
        server.backend("/api3/tool/api/checkPayList", r -> {
            int orders;
            try {
                orders = JsonParser.parseString(r.param("orders", "[]")).getAsJsonArray().size();
            } catch (RuntimeException e) {
                return unpaid("订单数据格式错误");
            }
            return unpaid(orders == 0 ? "没有可恢复的订单" : "未找到已支付的订单");
        });
        server.backend("/api3/tool/api/checkPayResultWechat", r -> unpaid(r.param("order", "").isEmpty() ? "订单号为空" : "未支付"));
        server.backend("/api3/tool/api/checkPayResultAlipay", r -> unpaid(r.param("order", "").isEmpty() ? "订单号为空" : "未支付"));
        // No redeem code is valid here.
        server.backend("/api3/tool/api/getVipTime", r -> Reply.fail(400, r.param("code", "").isEmpty() ? "兑换码不正确" : "兑换码无效或已使用"));
        // Orders for the signed-in user: the membership (type) at the app's own default price, never paid.
        server.backend("/api3/tool/api/createOrderAlipay", r -> order(r, false));
        server.backend("/api3/tool/api/createOrderWechat", r -> order(r, true));
    }

    /**
     * A new order of the membership the request names, for the user of its Token. The merchant ids are placeholders
     * (the app's own WeChat one); without the merchant keys (world data) the signatures are digests of the signed text: Alipay's order string takes a SHA-256 in place of its RSA2
     * signature, WeChat's pay request the MD5 of its sorted fields without the key.
     */
    private static Reply order(Request r, boolean wechat) {
        State.User user = State.user(r);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        Map<String, Integer> prices = Map.of("月度会员", 6, "年度会员", 18, "永久会员", 29);
        String type = r.param("type", "");
        if (!prices.containsKey(type)) {
            return Reply.fail(400, "会员类型不正确");
        }
        long now = System.currentTimeMillis();
        String orderId = "T" + java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ids.incrementAndGet();
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        if (!wechat) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderId);
            biz.addProperty("total_amount", prices.get(type) + ".00");
            biz.addProperty("subject", type);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> fields = new java.util.TreeMap<>(Map.of("app_id", "YOUR_ALIPAY_APP_ID", "biz_content", biz.toString(),
                    "charset", "utf-8", "method", "alipay.trade.app.pay", "sign_type", "RSA2",
                    "timestamp", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "version", "1.0"));
            StringBuilder info = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                info.append(field.getKey()).append('=').append(java.net.URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            info.append("sign=").append(java.net.URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(digest("SHA-256", info.toString())), StandardCharsets.UTF_8));
            data.addProperty("orderInfo", info.toString());
            return Reply.ok(data);
        }
        Map<String, String> fields = new java.util.TreeMap<>(Map.of("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000",
                "prepayid", "wx" + Long.toHexString(now) + State.hex(orderId).substring(0, 12), "package", "Sign=WXPay",
                "noncestr", State.hex(orderId + user.token), "timestamp", String.valueOf(now / 1000)));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            data.addProperty(field.getKey(), field.getValue());
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : digest("MD5", signed.toString())) {
            sign.append(String.format("%02X", b));
        }
        data.addProperty("sign", sign.toString());
        return Reply.ok(data);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The backend's plain acknowledgement: {"code":200,"msg":msg}. */
    private static Reply done(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", msg);
        return Reply.json(body);
    }

    private static Reply unpaid(String status) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("status", status);
        body.addProperty("vipTime", 0);
        return Reply.json(body);
    }

    // ---- cloud sync: what the app uploads is kept by owner and kind and handed back when newer than activetime ----

    private static void sync(StandIn server) {
        String[][] kinds = {
                {"uploadTodoList", "getTodoList"}, {"uploadClockIn", "getClockIn"}, {"uploadGoods", "getGoods"},
                {"uploadMemorial", "getMemorial"}, {"uploadPeriodRecords", "getPeriodRecords"},
                {"uploadSubscriptionManage", "getSubscriptionManage"},
        };
        for (String[] kind : kinds) {
            String key = kind[1];
            server.backend("/api3/tool/api/" + kind[0], r -> {
                String data = r.param("data");
                if (data == null) {
                    return Reply.fail(400, "同步数据为空");
                }
                State.kept.put(State.owner(r) + "|" + key, System.currentTimeMillis() + "|" + data);
                return done("同步成功");
            });
            server.backend("/api3/tool/api/" + key, r -> {
                String kept = State.kept.get(State.owner(r) + "|" + key);
                long since;
                try {
                    since = Long.parseLong(r.param("activetime", "0").trim());
                } catch (NumberFormatException e) {
                    since = 0;
                }
                if (kept == null || Long.parseLong(kept.substring(0, kept.indexOf('|'))) <= since) {
                    return Reply.ok("");
                }
                return Reply.ok(kept.substring(kept.indexOf('|') + 1));
            });
        }
        // Pomodoro records arrive one by one as form fields and come back as one list, typed as the backend keeps
        // them: type and duration numbers, completed ("1"/"0") a boolean.
        server.backend("/api3/tool/api/uploadTomato", r -> {
            JsonObject record = new JsonObject();
            record.addProperty("type", r.intParam("type", 1));
            for (String field : new String[] {"startTime", "endTime", "createTime"}) {
                record.addProperty(field, r.param(field, ""));
            }
            record.addProperty("duration", r.intParam("duration", 0));
            record.addProperty("completed", "1".equals(r.param("completed")));
            synchronized (State.kept) {
                String key = State.owner(r) + "|getTomato";
                JsonArray records = JsonParser.parseString(State.kept.getOrDefault(key, "[]")).getAsJsonArray();
                records.add(record);
                State.kept.put(key, records.toString());
            }
            return done("上传成功");
        });
        server.backend("/api3/tool/api/getTomato",
                r -> Reply.ok(JsonParser.parseString(State.kept.getOrDefault(State.owner(r) + "|getTomato", "[]"))));
    }

    // ---- api.toolbox.example ----

    private static void toolboxHost(StandIn server) {
        Map<String, String> languages = new LinkedHashMap<>();
        for (String[] pair : new String[][] {{"zh", "中文"}, {"en", "英语"}, {"fra", "法语"}, {"yue", "粤语"},
                {"jp", "日语"}, {"kor", "韩语"}, {"ru", "俄语"}, {"de", "德语"}, {"spa", "西班牙语"}}) {
            languages.put(pair[0], pair[1]);
        }
        // Translation needs a model no served package has: the reply is the input marked with the target language.
        server.on("api.toolbox.example", "/api3/tool/api/translateApi", r -> {
            String text = r.param("text", "").trim();
            String to = r.param("to", "");
            if (text.isEmpty()) {
                return Reply.fail(400, "翻译内容为空");
            }
            if (!languages.containsKey(to)) {
                return Reply.fail(400, "不支持的目标语言：" + to);
            }
            return Reply.ok("[" + languages.get(to) + "] " + text);
        });
        // The dialect translator's model: members only, and nobody the stand-in signs in is one.
        server.on("api.toolbox.example", "/api3/tool/api/aiApi", r -> {
            State.User user = State.user(r);
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            return user.vipTime > System.currentTimeMillis() ? Reply.fail(503, "模型服务不可用") : Reply.fail(403, "会员已过期");
        });
        // Bing's wallpaper of each day, newest first, back to the archive's start; each a plain generated image
        // (the pictures themselves are world data).
        server.on("api.toolbox.example", "/api3/tool/api/getWallpaperPage", r -> {
            LocalDate today = LocalDate.now();
            LocalDate first = LocalDate.of(2010, 1, 1);
            int page = Math.max(1, r.intParam("page", 1));
            JsonArray data = new JsonArray();
            for (int i = 0; i < PAGE_SIZE; i++) {
                LocalDate day = today.minusDays((long) (page - 1) * PAGE_SIZE + i);
                if (day.isBefore(first)) {
                    break;
                }
                String date = day.format(DateTimeFormatter.BASIC_ISO_DATE);
                JsonObject item = new JsonObject();
                item.addProperty("url", "https://api.toolbox.example/api3/tool/img/bing-" + date + ".png");
                item.addProperty("title", "必应每日壁纸 " + day);
                item.addProperty("copyright", "© Bing " + day.getYear());
                data.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("msg", "success");
            body.addProperty("hashmore", !today.minusDays((long) page * PAGE_SIZE).isBefore(first));
            body.add("data", data);
            return Reply.json(body);
        });
        server.on("api.toolbox.example", "/api3/tool/img/*", r -> Reply.bytes(png(r.path), "image/png"));
        // Extracting a post's covers needs the post (world data): the reply names one plain generated cover for the link.
        server.on("api.toolbox.example", "/api4/cover/parse", r -> {
            String url = r.json().has("url") ? r.json().get("url").getAsString() : "";
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return new Reply(400, "application/json; charset=utf-8",
                        "{\"detail\":\"链接无效\"}".getBytes(StandardCharsets.UTF_8));
            }
            String cover = "https://api.toolbox.example/api3/tool/img/cover-" + Integer.toHexString(url.hashCode()) + ".png";
            JsonObject data = new JsonObject();
            data.addProperty("title", url);
            data.addProperty("content", "");
            JsonArray images = new JsonArray();
            images.add(cover);
            data.add("images", images);
            JsonArray covers = new JsonArray();
            JsonObject one = new JsonObject();
            one.addProperty("url", cover);
            one.addProperty("pic", cover);
            covers.add(one);
            data.add("covers", covers);
            data.add("video_url", new JsonArray());
            data.add("audios", new JsonArray());
            data.add("header", new JsonArray());
            return Reply.ok(data);
        });
        // A matching second line needs a model: the reply is the input's characters in reverse order (same length,
        // as a couplet's lines must be). Only Chinese text is taken.
        server.on("api.toolbox.example", "/api9/duilian/", r -> {
            String word = r.param("word", "").trim();
            if (word.isEmpty() || !word.codePoints().allMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
                return Reply.fail(400, "该文字不支持生成，换个词试试！");
            }
            JsonObject data = new JsonObject();
            data.addProperty("up", word);
            data.addProperty("under", new StringBuilder(word).reverse().toString());
            return Reply.ok(data);
        });
        // The command's manual is world data: the reply names the command and points at its man page. Only a
        // command name is taken.
        server.on("api.toolbox.example", "/api9/linux/", r -> {
            String keyword = r.param("keyword", "").trim();
            if (!keyword.matches("[A-Za-z0-9._+-]{1,32}")) {
                return Reply.fail(404, "未收录该命令");
            }
            JsonObject data = new JsonObject();
            data.addProperty("linux", keyword);
            data.addProperty("content", keyword + " 命令，用法见 man " + keyword);
            data.addProperty("link", "https://man7.org/linux/man-pages/man1/" + keyword + ".1.html");
            return Reply.ok(data);
        });
    }

    // ---- api.toolsite.example ----

    private static void toolsiteHost(StandIn server) {
        // Company registers are world data: one plain company named after the keyword.
        server.on("api.toolsite.example", "/api5/searchCompany", r -> {
            String keyword = r.param("keyword", "").trim();
            if (keyword.isEmpty()) {
                return Reply.fail(400, "请输入企业名称");
            }
            JsonObject company = new JsonObject();
            company.addProperty("companyName", keyword.endsWith("公司") ? keyword : keyword + "有限公司");
            company.addProperty("creditCode", "91" + String.format("%016X", (long) keyword.hashCode() & 0xffffffffL));
            company.addProperty("registeredCapital", "100万人民币");
            JsonArray data = new JsonArray();
            data.add(company);
            return Reply.ok(data);
        });
        // The detail (type=info) of the company a search row names (its keyword and credit code as id); world data
        // too, so a plain record built from them, in the fields the detail screen reads.
        server.on("api.queryservice.example", "/api5/searchCompany", r -> {
            String keyword = r.param("keyword", "").trim();
            String id = r.param("id", "");
            if (id.isEmpty()) {
                return Reply.fail(400, "企业ID不能为空");
            }
            JsonObject company = new JsonObject();
            company.addProperty("companyName", keyword.endsWith("公司") ? keyword : keyword + "有限公司");
            company.addProperty("creditCode", id);
            company.addProperty("companyType", "有限责任公司");
            company.addProperty("registeredCapital", "100万人民币");
            company.addProperty("registrationStatus", "存续");
            company.addProperty("businessScope", keyword + "相关业务");
            for (String contact : new String[] {"otherPhone", "email", "otherEmail", "website"}) {
                company.addProperty(contact, "-");
            }
            return Reply.ok(company);
        });
        // The ICP register is world data: a plain record for a well-formed domain.
        server.on("api.toolsite.example", "/api9/icp/", r -> {
            String domain = r.param("domain", "").trim().toLowerCase(Locale.ROOT);
            JsonObject body = new JsonObject();
            if (!domain.matches("([a-z0-9-]+\\.)+[a-z]{2,}")) {
                body.addProperty("code", 400);
                body.addProperty("success", false);
                body.addProperty("msg", "域名格式不正确");
                body.addProperty("message", "域名格式不正确");
                return Reply.json(body);
            }
            JsonObject data = new JsonObject();
            data.addProperty("hostingparty", domain);
            data.addProperty("filingnumber", "ICP备" + String.format("%08d", Math.abs(domain.hashCode()) % 100000000) + "号");
            data.addProperty("unitnature", "个人");
            data.addProperty("audittime", LocalDate.now().toString());
            body.addProperty("code", 200);
            body.addProperty("success", true);
            body.addProperty("message", "success");
            body.add("data", data);
            return Reply.json(body);
        });
        server.on("api.toolsite.example", "/api9/idcard/query", r -> idCard(r.param("idcard", "").trim().toUpperCase(Locale.ROOT)));
        // Spam reports are world data: a number of the right form gets a plain "no reports" entry.
        server.on("api.toolsite.example", "/api9/phone/", r -> {
            String phone = r.param("keyword", "").trim();
            if (!phone.matches("1[3-9][0-9]{9}")) {
                JsonObject body = new JsonObject();
                body.addProperty("code", 400);
                body.addProperty("message", "手机号格式不正确");
                return Reply.json(body);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("name", phone);
            entry.addProperty("msg", "暂无骚扰标记");
            JsonArray data = new JsonArray();
            data.add(entry);
            return Reply.ok(data);
        });
        // The trademark register is world data: one plain application for the name.
        server.on("api.toolsite.example", "/api9/trademark/", r -> {
            String name = r.param("keyword", "").trim();
            if (name.isEmpty()) {
                return Reply.fail(400, "请输入商标名称");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("regNo", String.valueOf(Math.abs((long) name.hashCode()) % 100000000));
            mark.addProperty("agent", "");
            mark.addProperty("regDate", "");
            mark.addProperty("appDate", LocalDate.now().toString());
            mark.addProperty("statusStr", "申请中");
            mark.addProperty("intCls", "9");
            mark.addProperty("clsStr", "科学仪器");
            mark.addProperty("applicantCn", "");
            mark.addProperty("tmName", name);
            mark.addProperty("tmImgOssPath", "");
            JsonArray data = new JsonArray();
            data.add(mark);
            return Reply.ok(data);
        });
    }

    /**
     * A resident ID number read for real: birthday (digits 7-14; 7-12 in the old 15-digit form, of the 1900s), sex
     * (the sequence's last digit), zodiac sign from the birthday, validity from the ISO 7064 MOD 11-2 check digit
     * (the old form has none). The region of digits 1-6 needs the region table (world data): only its code is given.
     */
    private static Reply idCard(String id) {
        boolean old = id.matches("[0-9]{15}");
        if (!old && !id.matches("[0-9]{17}[0-9X]")) {
            return Reply.fail(400, "身份证号码格式不正确");
        }
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(old ? "19" + id.substring(6, 12) : id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeException e) {
            return Reply.fail(400, "身份证号码中的出生日期不正确");
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17 && !old; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        char check = old ? ' ' : "10X98765432".charAt(sum % 11);
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int month = birthday.getMonthValue();
        String sign = birthday.getDayOfMonth() < starts[month - 1] ? signs[(month - 1) % 12] : signs[month % 12];
        JsonObject data = new JsonObject();
        data.addProperty("idcard", id);
        data.addProperty("address", "行政区划代码 " + id.substring(0, 6));
        data.addProperty("birthday", birthday.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
        data.addProperty("sex", (id.charAt(old ? 14 : 16) - '0') % 2 == 1 ? "男" : "女");
        data.addProperty("constellation", sign);
        data.addProperty("effective", old ? "有效（15位旧号码）" : id.charAt(17) == check ? "有效" : "无效（校验码应为" + check + "）");
        return Reply.ok(data);
    }

    // ---- static files: sounds, emoji fonts ----

    private static void files(StandIn server) {
        for (String host : new String[] {"cdn.noise-assets.example", "cdn.whitenoise.example", "cdn.media-files.example"}) {
            server.on(host, "/WhiteNoise/*", r -> Reply.bytes(tone(r.path), "audio/wav"));
        }
        for (String host : new String[] {"cdn.appresources.example", "cdn.resources.example"}) {
            server.on(host, "/AppResource/*", r -> Reply.bytes(tone(r.path), "audio/wav"));
        }
        server.on("cdn.example", "/app/days/emoji/*", r -> r.path.endsWith(".ttf")
                ? Reply.bytes(emojiFont(), "font/ttf") : Reply.status(404, "not found"));
    }

    /**
     * A small TrueType font in place of an emoji pack (the packs' pictures are not to be had): one plain square
     * glyph for the emoji blocks U+1F300..U+1F6FF and U+2600..U+27BF.
     */
    static byte[] emojiFont() {
        Map<String, byte[]> tables = new java.util.TreeMap<>();
        ByteBuffer head = table(54).putInt(0x00010000).putInt(0x00010000).putInt(0).putInt(0x5F0F3CF5)
                .putShort((short) 0x000B).putShort((short) 1000).putLong(0).putLong(0)
                .putShort((short) 100).putShort((short) -100).putShort((short) 900).putShort((short) 700)
                .putShort((short) 0).putShort((short) 8).putShort((short) 2).putShort((short) 0).putShort((short) 0);
        tables.put("head", head.array());
        tables.put("hhea", table(36).putInt(0x00010000).putShort((short) 800).putShort((short) -200).putShort((short) 0)
                .putShort((short) 1000).putShort((short) 0).putShort((short) 100).putShort((short) 900)
                .putShort((short) 1).putShort((short) 0).putShort((short) 0).putLong(0).putShort((short) 0)
                .putShort((short) 2).array());
        tables.put("maxp", table(32).putInt(0x00010000).putShort((short) 2).putShort((short) 4).putShort((short) 1)
                .putShort((short) 0).putShort((short) 0).putShort((short) 2).array());
        tables.put("hmtx", table(8).putShort((short) 1000).putShort((short) 0).putShort((short) 1000).putShort((short) 100).array());
        // glyph 0 (.notdef) is empty; glyph 1 is the square (100,-100)..(900,700), clockwise, as 16-bit deltas
        tables.put("glyf", table(36).putShort((short) 1).putShort((short) 100).putShort((short) -100).putShort((short) 900)
                .putShort((short) 700).putShort((short) 3).putShort((short) 0).putInt(0x01010101)
                .putShort((short) 100).putShort((short) 0).putShort((short) 800).putShort((short) 0)
                .putShort((short) -100).putShort((short) 800).putShort((short) 0).putShort((short) -800).array());
        tables.put("loca", table(6).putShort((short) 0).putShort((short) 0).putShort((short) 18).array());
        // format 12 maps a group's codes to consecutive glyphs: one group per code keeps them all on the square
        int[][] blocks = {{0x2600, 0x27BF}, {0x1F300, 0x1F6FF}};
        int codes = 0;
        for (int[] block : blocks) {
            codes += block[1] - block[0] + 1;
        }
        ByteBuffer cmap = table(20 + 16 + codes * 12).putShort((short) 0).putShort((short) 2)
                .putShort((short) 0).putShort((short) 4).putInt(20).putShort((short) 3).putShort((short) 10).putInt(20)
                .putShort((short) 12).putShort((short) 0).putInt(16 + codes * 12).putInt(0).putInt(codes);
        for (int[] block : blocks) {
            for (int code = block[0]; code <= block[1]; code++) {
                cmap.putInt(code).putInt(code).putInt(1);
            }
        }
        tables.put("cmap", cmap.array());
        String[][] names = {{"1", "Emoji"}, {"2", "Regular"}, {"4", "Emoji Regular"}, {"6", "Emoji-Regular"}};
        ByteArrayOutputStream strings = new ByteArrayOutputStream();
        ByteBuffer name = table(6 + names.length * 12 + 128).putShort((short) 0).putShort((short) names.length)
                .putShort((short) (6 + names.length * 12));
        for (String[] entry : names) {
            byte[] text = entry[1].getBytes(StandardCharsets.UTF_16BE);
            name.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort(Short.parseShort(entry[0]))
                    .putShort((short) text.length).putShort((short) strings.size());
            strings.writeBytes(text);
        }
        name.put(strings.toByteArray());
        tables.put("name", java.util.Arrays.copyOf(name.array(), name.position()));
        ByteBuffer os2 = table(96).putShort((short) 4).putShort((short) 1000).putShort((short) 400).putShort((short) 5)
                .putShort((short) 0);
        for (int metric : new int[] {650, 600, 0, 75, 650, 600, 0, 350, 50, 300, 0}) {
            os2.putShort((short) metric);
        }
        os2.position(os2.position() + 10 + 16);
        os2.put("NONE".getBytes(StandardCharsets.US_ASCII)).putShort((short) 0x40).putShort((short) 0x2600)
                .putShort((short) 0xFFFF).putShort((short) 800).putShort((short) -200).putShort((short) 0)
                .putShort((short) 800).putShort((short) 200).putLong(0).putShort((short) 500).putShort((short) 700)
                .putShort((short) 0).putShort((short) 32).putShort((short) 0);
        tables.put("OS/2", os2.array());
        tables.put("post", table(32).putInt(0x00030000).putInt(0).putShort((short) -100).putShort((short) 50).array());

        int count = tables.size();
        int offset = 12 + 16 * count;
        int size = offset;
        for (byte[] data : tables.values()) {
            size += (data.length + 3) & ~3;
        }
        ByteBuffer font = table(size).putInt(0x00010000).putShort((short) count).putShort((short) 128)
                .putShort((short) 3).putShort((short) (count * 16 - 128));
        int headAt = 0;
        for (Map.Entry<String, byte[]> table : tables.entrySet()) {
            byte[] data = table.getValue();
            font.put(table.getKey().getBytes(StandardCharsets.US_ASCII)).putInt(checksum(data)).putInt(offset).putInt(data.length);
            if (table.getKey().equals("head")) {
                headAt = offset;
            }
            font.put(offset, data);
            offset += (data.length + 3) & ~3;
        }
        font.putInt(headAt + 8, 0xB1B0AFBA - checksum(font.array()));
        return font.array();
    }

    private static ByteBuffer table(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN);
    }

    private static int checksum(byte[] data) {
        ByteBuffer words = ByteBuffer.wrap(java.util.Arrays.copyOf(data, (data.length + 3) & ~3));
        int sum = 0;
        while (words.hasRemaining()) {
            sum += words.getInt();
        }
        return sum;
    }

    /** One second of a sine tone as WAV; its pitch follows the file asked for. */
    static byte[] tone(String path) {
        return Media.tone(220 + Math.floorMod(path.hashCode(), 440), 1000);
    }

    /** A plain 320x180 PNG whose colour follows the file asked for. */
    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.4f, 0.85f)));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        return Media.png(image);
    }

    // ---- today in history (the fixed address) ----

    /**
     * The day's page in the tagged text the app reads: its heading (the day asked: today) and what can be told of
     * the day without the event archive (world data): its place in the year.
     */
    private static Reply history(Request r) {
        LocalDate today = LocalDate.now();
        JsonObject heading = new JsonObject();
        heading.addProperty("viewType", 3);
        heading.addProperty("title", today.getMonthValue() + "月" + today.getDayOfMonth() + "日");
        heading.addProperty("id", today.toEpochDay());
        JsonObject day = new JsonObject();
        day.addProperty("type", "event");
        day.addProperty("year", today.getYear() + "年");
        day.addProperty("cover", false);
        day.addProperty("title", today.getYear() + "年的第" + today.getDayOfYear() + "天");
        day.addProperty("desc", "距" + today.getYear() + "年结束还有" + (today.lengthOfYear() - today.getDayOfYear()) + "天");
        day.addProperty("festival", "");
        day.addProperty("link", "");
        return Reply.text("<topTitle>" + today + "<topTitle><hasPic>false<hasPic><list>" + heading + "%%%" + day + "%%%<list>");
    }
}
