// Stand-in server (test source root stubs/server): the endpoints on api.service.example (part 2) — the AI text call,
// image identification, table recognition, feedback, scan login, website delete and the audit list, regions, cover
// parse, kinship titles, the task queue, inpainting, Harmony stats, gold prices, the daily quote and the /api9
// lookups. All own-backend hosts share one path scheme, so each route answers on every one of them. Not part of the
// app.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

final class ServiceApi implements StandIn.Module {
    private static final Pattern HOST_NAME = Pattern.compile("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*");
    private static final Pattern CJK_NAME = Pattern.compile("\\p{IsHan}{2,4}");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /** The stand-in itself: the SSL lookup reaches the hosts it stands in for through its own proxy port. */
    private StandIn server;
    /** Inpainting results by task uuid, served by /api6/api/v1/result. */
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();
    /** Web login codes already authorised: a QR code logs in once. */
    private static final Set<String> usedLoginCodes = ConcurrentHashMap.newKeySet();
    /** Counts the no-input calls, so that each asks a new question. */
    private static final AtomicInteger questions = new AtomicInteger();

    @Override
    public void register(StandIn server) {
        this.server = server;
        server.backend("/api3/tool/api/aiApi", ServiceApi::aiText);
        server.backend("/api3/tool/api/imageIdentify", ServiceApi::imageIdentify);
        server.backend("/api3/tool/api/tableTextIdentify", ServiceApi::tableText);
        server.backend("/api3/tool/api/postContent", ServiceApi::postContent);
        server.backend("/api3/tool/api/scanLogin", ServiceApi::scanLogin);
        server.backend("/api3/tool/api/deleteWebsite", ServiceApi::deleteWebsite);
        server.backend("/api3/tool/api/getAuditListApp", ServiceApi::auditList);
        server.backend("/api3/tool/api/getRegions", ServiceApi::regions);
        server.backend("/api4/cover/parse", ServiceApi::coverParse);
        server.backend("/api4/cover/image", ServiceApi::coverImage);
        server.backend("/api4/tools/telvonix", ServiceApi::kinship);
        server.backend("/api5/task/queue", ServiceApi::taskQueue);
        server.backend("/api6/api/v1/inpaint", ServiceApi::inpaint);
        server.backend("/api6/api/v1/result", r -> {
            byte[] png = results.get(r.param("uuid", ""));
            return png == null ? Reply.status(404, "not found") : Reply.bytes(png, "image/png");
        });
        server.backend("/api7/rating/objects/getHarmonyDataStats", ServiceApi::harmonyStats);
        server.backend("/api19/api/gold", ServiceApi::goldQuotes);
        server.backend("/api9/daily/quote/", ServiceApi::dailyQuote);
        server.backend("/api9/goldprice/", ServiceApi::goldPrices);
        server.backend("/api9/lottery/", ServiceApi::lottery);
        server.backend("/api9/ruozhiba/", ServiceApi::ruozhiba);
        server.backend("/api9/jdyl/velmerio.php", ServiceApi::velmerio);
        server.backend("/api9/random/zhanan", ServiceApi::zhanan);
        server.backend("/api9/meansearch/", ServiceApi::meanSearch);
        server.backend("/api9/name/check.php", ServiceApi::nameCheck);
        server.backend("/api9/suoxie/", ServiceApi::abbreviation);
        server.backend("/api9/ssl/", this::sslCertificate);
        server.backend("/api9/stock/", ServiceApi::stock);
        server.backend("/api9/website/ping.php", ServiceApi::ping);
        server.backend("/api9/website/shoulu.php", ServiceApi::siteIndex);
        server.backend("/api9/website/synthesis.php", ServiceApi::siteSynthesis);
        server.backend("/api9/shop/history.php", ServiceApi::priceHistory);
        server.backend("/api9/baidumap/", ServiceApi::places);
        server.backend("/api9/college/", ServiceApi::colleges);
        server.backend("/api9/brirerio/", ServiceApi::chip);
        server.backend("/api9/yearsmap/", ServiceApi::historicalPerson);
        server.backend("/api9/weather/ranking", ServiceApi::weatherRanking);
    }

    // ---- members' jobs (Token) ----

    /** The backend's refusal of a request whose Token names no user or no member (nobody here is one), else null. */
    private static Reply refuseNonMember(Request r) {
        State.User user = State.user(r);
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        if (user.vipTime <= System.currentTimeMillis()) {
            return Reply.fail(403, "会员已过期，开通会员后即可使用此功能");
        }
        return null;
    }

    /**
     * AI text. No language model is here: the reply is built from the prompt's messages — the user's text quoted, then
     * one section per numbered point of the system prompt, each saying that the text gives no answer to it.
     */
    private static Reply aiText(Request r) {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        JsonElement messages = r.json().get("messages");
        if (messages == null || !messages.isJsonArray() || messages.getAsJsonArray().isEmpty()) {
            return Reply.fail(400, "messages不能为空");
        }
        StringBuilder system = new StringBuilder();
        String user = "";
        for (JsonElement message : messages.getAsJsonArray()) {
            JsonObject m = message.getAsJsonObject();
            String content = m.has("content") ? m.get("content").getAsString() : "";
            if ("system".equals(m.has("role") ? m.get("role").getAsString() : "")) {
                system.append(content).append('\n');
            } else {
                user = content;
            }
        }
        StringBuilder markdown = new StringBuilder("# 分析结果\n\n> ").append(user.trim().replace("\n", "\n> ")).append("\n\n");
        for (String line : system.toString().split("\n")) {
            Matcher point = Pattern.compile("^\\s*\\d+[.、]\\s*(.+?)[：:]?\\s*$").matcher(line);
            if (point.matches()) {
                markdown.append("## ").append(point.group(1)).append("\n\n未提供相关信息\n\n");
            }
        }
        return Reply.ok(markdown.toString().trim());
    }

    /**
     * Image identification. No recognition model is here: the "things found" are the image's main colours, each with
     * its share of the picture, and the image's size and the chosen category in the description.
     */
    private static Reply imageIdentify(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        BufferedImage image = Media.decode(r.part("image"));
        if (image == null) {
            return Reply.fail(400, "图片无法识别");
        }
        String category = r.param("functionName", "通用");
        JsonArray found = new JsonArray();
        for (double[] colour : mainColours(image, 3)) {
            int rgb = (int) colour[0];
            JsonObject item = new JsonObject();
            item.addProperty("keyword", colourName(rgb));
            item.addProperty("score", Math.round(colour[1] * 1000) / 1000.0);
            JsonObject baike = new JsonObject();
            baike.addProperty("baike_url", "");
            baike.addProperty("image_url", "");
            baike.addProperty("description", String.format(Locale.ROOT, "%s识别：%d×%d 的图片，%s 占 %.0f%%",
                    category, image.getWidth(), image.getHeight(), Media.hex(rgb), colour[1] * 100));
            item.add("baike_info", baike);
            found.add(item);
        }
        // data is a string holding the JSON array, as the backend sends it
        return Reply.ok(found.toString());
    }

    /**
     * Table recognition. No OCR model is here: the table read from the image is one that describes it — its size, its
     * main colour, how many colours it has and its average brightness.
     */
    private static Reply tableText(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        BufferedImage image = Media.decode(r.part("image"));
        if (image == null) {
            return Reply.fail(400, "图片无法识别");
        }
        int main = (int) mainColours(image, 1).get(0)[0];
        String[][] rows = {
                {"尺寸", image.getWidth() + "×" + image.getHeight()},
                {"主色", Media.hex(main) + " " + colourName(main)},
                {"颜色数", String.valueOf(colourCount(image))},
                {"平均亮度", Math.round(brightness(image) * 100) + "%"},
        };
        JsonArray body = new JsonArray();
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < 2; col++) {
                JsonObject cell = new JsonObject();
                cell.add("cell_location", box(col * 100, row * 40, 100, 40));
                cell.addProperty("row_start", row);
                cell.addProperty("row_end", row + 1);
                cell.addProperty("col_start", col);
                cell.addProperty("col_end", col + 1);
                cell.addProperty("words", rows[row][col]);
                body.add(cell);
            }
        }
        JsonObject table = new JsonObject();
        table.add("table_location", box(0, 0, 200, rows.length * 40));
        table.add("header", new JsonArray());
        table.add("body", body);
        table.add("footer", new JsonArray());
        JsonArray tables = new JsonArray();
        tables.add(table);
        JsonObject data = new JsonObject();
        data.addProperty("table_num", 1);
        data.add("tables_result", tables);
        return Reply.ok(data);
    }

    /** Inpainting: the image comes back as a finished task, its masked pixels filled with the average of the others. */
    private static Reply inpaint(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        JsonObject body = r.json();
        BufferedImage image = body.has("image") ? decodeBase64(body.get("image").getAsString()) : null;
        BufferedImage mask = body.has("mask") ? decodeBase64(body.get("mask").getAsString()) : null;
        if (image == null || mask == null) {
            return Reply.fail(400, "图片解析失败");
        }
        // No inpainting model is here: the pixels under the mask take the average colour of the unmasked ones.
        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (!masked(mask, image, x, y)) {
                    int rgb = image.getRGB(x, y);
                    red += (rgb >> 16) & 0xff;
                    green += (rgb >> 8) & 0xff;
                    blue += rgb & 0xff;
                    count++;
                }
            }
        }
        int fill = count == 0 ? 0x808080 : (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                result.setRGB(x, y, masked(mask, image, x, y) ? fill : image.getRGB(x, y));
            }
        }
        byte[] png = Media.png(result);
        String uuid = UUID.randomUUID().toString();
        results.put(uuid, png);
        String type = body.has("type") ? body.get("type").getAsString() : "图片修复";
        int position = State.addTask(r, "/api6/api/v1/result", uuid, type, "", png.length);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "任务提交成功");
        reply.addProperty("data", position);
        return Reply.json(reply);
    }

    /** The task queue: the tasks the image jobs submitted, newest first, ten a page. */
    private static Reply taskQueue(Request r) {
        List<JsonObject> tasks;
        synchronized (State.tasks) {
            tasks = new ArrayList<>(State.tasks);
        }
        java.util.Collections.reverse(tasks);
        return Reply.page(tasks, r.intParam("page", 1), 10);
    }

    // ---- the app's own lists ----

    /** Feedback: kept in State.comments in the fields the suggestion list reads. */
    private static Reply postContent(Request r) {
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(400, "内容不能为空");
        }
        State.User user = State.user(r);
        JsonObject post = new JsonObject();
        synchronized (State.comments) {
            post.addProperty("id", State.comments.size() + 1);
            post.addProperty("content", content);
            post.addProperty("types", r.param("type", "suggestion"));
            post.addProperty("status", "");
            post.addProperty("likeNumber", 0);
            post.addProperty("createtime", System.currentTimeMillis());
            post.addProperty("icon", user == null ? "" : user.icon);
            post.addProperty("userId", 0);
            post.addProperty("userName", user == null ? "匿名用户" : user.userName);
            post.addProperty("hasLike", false);
            State.comments.add(post);
        }
        return Reply.ok(post);
    }

    /** Web login by QR code: the request names only the code (no Token); a well-formed code is authorised once. */
    private static Reply scanLogin(Request r) {
        String code = r.param("code", "");
        if (!code.matches("[A-Za-z0-9_-]{6,64}")) {
            return Reply.fail(400, "二维码无效");
        }
        if (!usedLoginCodes.add(code)) {
            return Reply.fail(400, "二维码已失效");
        }
        return Reply.ok(code);
    }

    /** Deletes a website of the shared list (State.websites, kept by part 1) by its id. */
    private static Reply deleteWebsite(Request r) {
        String id = r.param("websiteID", "");
        synchronized (State.websites) {
            if (State.websites.removeIf(site -> site.has("websiteId") && id.equals(site.get("websiteId").getAsString()))) {
                return Reply.ok(id);
            }
        }
        return Reply.fail(404, "网站不存在");
    }

    /** The websites awaiting audit (status 0), oldest first, twenty a page (the list reads a full page as "more follow"). */
    private static Reply auditList(Request r) {
        List<JsonObject> waiting = new ArrayList<>();
        synchronized (State.websites) {
            for (JsonObject site : State.websites) {
                if (!site.has("status") || site.get("status").getAsInt() == 0) {
                    waiting.add(site);
                }
            }
        }
        return Reply.page(waiting, r.intParam("page", 1), 20);
    }

    // ---- lookups built from the input ----

    /**
     * Regions by name or postcode. The post office's region list is world data: a place name (ending in 省/市/区/县/
     * 镇/乡) or a six-digit postcode gives one region built from it; anything else finds none.
     */
    private static Reply regions(Request r) {
        String query = r.param("code", "").trim();
        Random random = seeded(query);
        JsonObject region = new JsonObject();
        region.addProperty("id", 1 + random.nextInt(9999));
        if (query.matches("\\d{6}")) {
            region.addProperty("name", "邮编" + query + "投递区");
            region.addProperty("postalCode", query);
            region.addProperty("areaCode", "0" + query.substring(0, 3));
        } else if (query.matches("\\p{IsHan}+[省市区县镇乡]")) {
            region.addProperty("name", query);
            region.addProperty("postalCode", String.format(Locale.ROOT, "%06d", 100000 + random.nextInt(800000)));
            region.addProperty("areaCode", String.format(Locale.ROOT, "0%03d", 100 + random.nextInt(900)));
        } else {
            return Reply.ok(new JsonArray());
        }
        JsonArray found = new JsonArray();
        found.add(region);
        return Reply.ok(found);
    }

    /** Cover parse: the link in the shared text gives one cover image (drawn by /api4/cover/image from the link). */
    private static Reply coverParse(Request r) throws Exception {
        JsonElement text = r.json().get("url");
        Matcher link = Pattern.compile("https?://\\S+").matcher(text == null ? "" : text.getAsString());
        if (!link.find()) {
            return Reply.fail(400, "未找到链接");
        }
        URI uri = URI.create(link.group());
        if (uri.getHost() == null) {
            return Reply.fail(400, "链接无效");
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", uri.getHost() + " 的封面");
        JsonArray images = new JsonArray();
        images.add("https://" + r.host + "/api4/cover/image?url=" + URLEncoder.encode(link.group(), StandardCharsets.UTF_8));
        data.add("images", images);
        data.add("covers", new JsonArray());
        data.add("video_url", new JsonArray());
        data.add("audios", new JsonArray());
        data.add("header", new JsonArray());
        return Reply.ok(data);
    }

    /** A cover for a link: a 640×360 PNG in a colour taken from the link. */
    private static Reply coverImage(Request r) throws Exception {
        BufferedImage cover = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = cover.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB(seeded(r.param("url", "")).nextFloat(), 0.5f, 0.8f)));
        g.fillRect(0, 0, 640, 360);
        g.dispose();
        return Reply.bytes(Media.png(cover), "image/png");
    }

    private static final String[] STEP_WORDS = {"爸爸", "妈妈", "哥哥", "弟弟", "姐姐", "妹妹", "儿子", "女儿", "丈夫", "妻子"};
    private static final String[] STEP_KEYS = {"f", "m", "ob", "lb", "os", "ls", "s", "d", "h", "w"};
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        String[] titles = {
                "f=爸爸", "m=妈妈", "ob=哥哥", "lb=弟弟", "os=姐姐", "ls=妹妹", "s=儿子", "d=女儿", "h=老公", "w=老婆",
                "f,f=爷爷", "f,m=奶奶", "m,f=外公", "m,m=外婆", "f,ob=伯父", "f,lb=叔叔", "f,os=姑妈", "f,ls=姑妈",
                "m,ob=舅舅", "m,lb=舅舅", "m,os=姨妈", "m,ls=姨妈", "ob,w=嫂子", "lb,w=弟媳", "os,h=姐夫", "ls,h=妹夫",
                "s,w=儿媳", "d,h=女婿", "s,s=孙子", "s,d=孙女", "d,s=外孙", "d,d=外孙女", "h,f=公公", "h,m=婆婆",
                "w,f=岳父", "w,m=岳母", "h,ob=大伯子", "h,lb=小叔子", "h,os=大姑子", "h,ls=小姑子", "w,ob=大舅子",
                "w,lb=小舅子", "w,os=大姨子", "w,ls=小姨子", "ob,s=侄子", "ob,d=侄女", "lb,s=侄子", "lb,d=侄女",
                "os,s=外甥", "os,d=外甥女", "ls,s=外甥", "ls,d=外甥女", "f,f,f=曾祖父", "f,f,m=曾祖母", "m,f,f=外曾祖父",
                "m,f,m=外曾祖母", "s,s,s=曾孙", "s,s,d=曾孙女", "f,ob,w=伯母", "f,lb,w=婶婶", "f,os,h=姑父", "f,ls,h=姑父",
                "m,ob,w=舅妈", "m,lb,w=舅妈", "m,os,h=姨父", "m,ls,h=姨父", "f,ob,s=堂兄弟", "f,lb,s=堂兄弟",
                "f,ob,d=堂姐妹", "f,lb,d=堂姐妹", "f,os,s=表兄弟", "f,ls,s=表兄弟", "m,ob,s=表兄弟", "m,lb,s=表兄弟",
                "m,os,s=表兄弟", "m,ls,s=表兄弟", "f,os,d=表姐妹", "f,ls,d=表姐妹", "m,ob,d=表姐妹", "m,lb,d=表姐妹",
                "m,os,d=表姐妹", "m,ls,d=表姐妹", "f,f,ob=伯祖父", "f,f,lb=叔祖父", "m,m,ob=舅姥爷", "m,m,os=姨姥姥",
        };
        for (String title : titles) {
            TITLES.put(title.substring(0, title.indexOf('=')), title.substring(title.indexOf('=') + 1));
        }
    }

    /**
     * Kinship titles: text=我&target=我的爸爸的妈妈 asks what I call the end of the chain; text=<chain>&target=我 asks what
     * the end of the chain calls me (sex: 1 male, 0 female). The chain is reduced (a parent's spouse is the other
     * parent, a sibling's parent is one's own) and looked up in a table of titles; a chain the table lacks gets no
     * title, a chain with no relative in it or an unknown step is refused.
     */
    private static Reply kinship(Request r) {
        String text = r.param("text", "我");
        String target = r.param("target", "我");
        boolean reverse = !"我".equals(text);
        List<String> chain = steps(reverse ? text : target);
        JsonObject reply = new JsonObject();
        if (chain == null || chain.isEmpty()) {
            reply.addProperty("status", "fail");
            reply.addProperty("msg", chain == null ? "无法识别的关系" : "没有要计算的关系");
            return Reply.json(reply);
        }
        if (reverse) {
            chain = inverse(chain, !"0".equals(r.param("sex", "1")));
        }
        JsonArray result = new JsonArray();
        String title = TITLES.get(String.join(",", reduce(chain)));
        if (title != null) {
            result.add(title);
        }
        reply.addProperty("status", "success");
        reply.add("result", result);
        return Reply.json(reply);
    }

    /** The keys of a chain such as 我的爸爸的妈妈 (f, m); null when it does not start with 我 or names an unknown step. */
    private static List<String> steps(String chain) {
        if (!chain.startsWith("我")) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        String rest = chain.substring(1);
        outer:
        while (!rest.isEmpty()) {
            for (int i = 0; i < STEP_WORDS.length; i++) {
                if (rest.startsWith("的" + STEP_WORDS[i])) {
                    keys.add(STEP_KEYS[i]);
                    rest = rest.substring(1 + STEP_WORDS[i].length());
                    continue outer;
                }
            }
            return null;
        }
        return keys;
    }

    private static boolean male(String key) {
        return key.equals("f") || key.equals("ob") || key.equals("lb") || key.equals("s") || key.equals("h");
    }

    /** The chain back from its last person to me: each step's inverse follows the sex of the person before it. */
    private static List<String> inverse(List<String> chain, boolean meMale) {
        List<String> back = new ArrayList<>();
        for (int i = chain.size() - 1; i >= 0; i--) {
            boolean beforeMale = i == 0 ? meMale : male(chain.get(i - 1));
            switch (chain.get(i)) {
                case "f":
                case "m":
                    back.add(beforeMale ? "s" : "d");
                    break;
                case "s":
                case "d":
                    back.add(beforeMale ? "f" : "m");
                    break;
                case "ob":
                case "os":
                    back.add(beforeMale ? "lb" : "ls");
                    break;
                case "lb":
                case "ls":
                    back.add(beforeMale ? "ob" : "os");
                    break;
                case "h":
                    back.add("w");
                    break;
                default:
                    back.add("h");
                    break;
            }
        }
        return back;
    }

    private static List<String> reduce(List<String> chain) {
        List<String> keys = new ArrayList<>(chain);
        boolean changed = true;
        while (changed) {
            changed = false;
            for (int i = 0; i + 1 < keys.size(); i++) {
                String pair = keys.get(i) + "," + keys.get(i + 1);
                String one = pair.equals("f,w") ? "m" : pair.equals("m,h") ? "f"
                        : pair.matches("(ob|lb|os|ls),(f|m)") ? keys.get(i + 1) : null;
                if (one != null) {
                    keys.set(i, one);
                    keys.remove(i + 1);
                    changed = true;
                    break;
                }
            }
        }
        return keys;
    }

    /**
     * Abbreviations. Their meanings are world data: the meanings given are the letters spelled out, and in the
     * spelling alphabet. A single character is no abbreviation (none found); anything but letters and digits is refused.
     */
    private static Reply abbreviation(Request r) {
        String word = r.param("word", "").trim();
        if (!word.matches("[A-Za-z0-9]+")) {
            return Reply.fail(400, "请输入字母或数字缩写");
        }
        String[] alphabet = {"Alfa", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India", "Juliett",
                "Kilo", "Lima", "Mike", "November", "Oscar", "Papa", "Quebec", "Romeo", "Sierra", "Tango", "Uniform",
                "Victor", "Whiskey", "X-ray", "Yankee", "Zulu"};
        String[] digits = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};
        JsonArray meanings = new JsonArray();
        if (word.length() > 1) {
            List<String> letters = new ArrayList<>();
            List<String> words = new ArrayList<>();
            for (char c : word.toUpperCase(Locale.ROOT).toCharArray()) {
                letters.add(String.valueOf(c));
                words.add(Character.isDigit(c) ? digits[c - '0'] : alphabet[c - 'A']);
            }
            meanings.add(String.join("-", letters));
            meanings.add(String.join(" ", words));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty("word", word);
        reply.addProperty("count", String.valueOf(meanings.size()));
        reply.add("data", meanings);
        return Reply.json(reply);
    }

    /**
     * The certificate of a domain, read for real in a TLS handshake: a host the stand-in stands in for through its own
     * proxy (as the app reaches it), any other on port 443 directly. A domain that isn't one, or that can't be reached,
     * is refused.
     */
    private Reply sslCertificate(Request r) throws Exception {
        String domain = r.param("domain", "").trim().toLowerCase(Locale.ROOT);
        if (!HOST_NAME.matcher(domain).matches()) {
            return Reply.fail(400, "域名格式错误");
        }
        X509Certificate cert = certificate(domain);
        if (cert == null) {
            return Reply.fail(400, "无法连接到" + domain);
        }
        List<String> names = new ArrayList<>();
        if (cert.getSubjectAlternativeNames() != null) {
            for (List<?> name : cert.getSubjectAlternativeNames()) {
                if (Integer.valueOf(2).equals(name.get(0))) {
                    names.add((String) name.get(1));
                }
            }
        }
        String subject = attribute(cert.getSubjectX500Principal().getName(), "CN");
        String issuer = attribute(cert.getIssuerX500Principal().getName(), "O");
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JsonObject data = new JsonObject();
        data.addProperty("maindomain", names.contains(domain) ? domain : subject);
        data.addProperty("issuerorg", issuer.isEmpty() ? attribute(cert.getIssuerX500Principal().getName(), "CN") : issuer);
        data.addProperty("altdomains", String.join(",", names));
        data.addProperty("time", LocalDateTime.ofInstant(cert.getNotBefore().toInstant(), ZoneId.systemDefault()).format(time)
                + " ~ " + LocalDateTime.ofInstant(cert.getNotAfter().toInstant(), ZoneId.systemDefault()).format(time));
        data.addProperty("expired", cert.getNotAfter().getTime() < System.currentTimeMillis() ? "是" : "否");
        data.addProperty("sigalgorithm", cert.getSigAlgName());
        data.addProperty("certificatepolicy", cert.getExtensionValue("2.5.29.32") == null ? "未声明" : "已声明");
        return Reply.ok(data);
    }

    private X509Certificate certificate(String domain) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                // only read here, not trusted for anything
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        for (boolean throughProxy : new boolean[]{true, false}) {
            Socket socket = new Socket();
            try {
                if (throughProxy) {
                    socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()), 3000);
                    socket.setSoTimeout(3000);
                    OutputStream out = socket.getOutputStream();
                    out.write(("CONNECT " + domain + ":443 HTTP/1.1\r\nHost: " + domain + ":443\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    if (!readStatusLine(socket.getInputStream()).contains(" 200 ")) {
                        socket.close();
                        continue;
                    }
                } else {
                    socket.connect(new InetSocketAddress(domain, 443), 3000);
                    socket.setSoTimeout(3000);
                }
                SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(socket, domain, 443, true);
                SSLParameters parameters = tls.getSSLParameters();
                parameters.setServerNames(List.of(new SNIHostName(domain)));
                tls.setSSLParameters(parameters);
                tls.startHandshake();
                X509Certificate cert = (X509Certificate) tls.getSession().getPeerCertificates()[0];
                tls.close();
                return cert;
            } catch (Exception e) {
                socket.close();
            }
        }
        return null;
    }

    private static String readStatusLine(InputStream in) throws Exception {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            head.write(c);
            if (head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                break;
            }
        }
        String text = head.toString(StandardCharsets.ISO_8859_1);
        return text.contains("\r\n") ? text.substring(0, text.indexOf("\r\n")) + " " : text;
    }

    private static String attribute(String distinguishedName, String key) {
        for (String part : distinguishedName.split(",")) {
            if (part.trim().startsWith(key + "=")) {
                return part.trim().substring(key.length() + 1);
            }
        }
        return "";
    }

    /**
     * Ping, for real: the host is resolved and four TCP connects to its port (80 unless the address names one) are
     * timed; a refused connect is a reply too. Location needs world data: the stand-in tells only this machine and the
     * local network apart.
     */
    private static Reply ping(Request r) throws Exception {
        String address = r.param("url", "").trim();
        String host = address.replaceFirst("^[A-Za-z]+://", "").replaceFirst("[/?#].*$", "");
        int port = 80;
        Matcher hostPort = Pattern.compile("(.+):(\\d{1,5})").matcher(host);
        if (hostPort.matches()) {
            host = hostPort.group(1);
            port = Integer.parseInt(hostPort.group(2));
        }
        if (!HOST_NAME.matcher(host).matches() || port > 65535) {
            return Reply.fail(400, "网址格式错误");
        }
        InetAddress ip;
        try {
            ip = InetAddress.getByName(host);
        } catch (java.net.UnknownHostException e) {
            return Reply.fail(400, "无法解析主机" + host);
        }
        List<Double> times = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, port), 1000);
                times.add((System.nanoTime() - start) / 1e6);
            } catch (ConnectException refused) {
                times.add((System.nanoTime() - start) / 1e6);
            } catch (SocketTimeoutException lost) {
                // no answer within a second
            }
        }
        if (times.isEmpty()) {
            return Reply.fail(500, "超时");
        }
        JsonObject data = new JsonObject();
        data.addProperty("host", host);
        data.addProperty("ip", ip.getHostAddress());
        data.addProperty("location", ip.isLoopbackAddress() ? "本机" : ip.isSiteLocalAddress() ? "局域网" : "未知");
        data.addProperty("max", String.format(Locale.ROOT, "%.2fms", times.stream().mapToDouble(Double::doubleValue).max().getAsDouble()));
        data.addProperty("min", String.format(Locale.ROOT, "%.2fms", times.stream().mapToDouble(Double::doubleValue).min().getAsDouble()));
        data.addProperty("average", String.format(Locale.ROOT, "%.2fms", times.stream().mapToDouble(Double::doubleValue).average().getAsDouble()));
        return Reply.ok(data);
    }

    /**
     * Website synthesis: the DNS part is looked up for real (A and AAAA records; the stand-in has no resolver for
     * CNAME and NS); the ICP record and whois need registries that aren't here and are left out, as the backend leaves
     * out what it doesn't find. A name that doesn't resolve is refused.
     */
    private static Reply siteSynthesis(Request r) {
        String host = r.param("url", "").trim().replaceFirst("^[A-Za-z]+://", "").replaceFirst("[/?#:].*$", "");
        if (!HOST_NAME.matcher(host).matches()) {
            return Reply.fail(400, "网址格式错误");
        }
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (java.net.UnknownHostException e) {
            return Reply.fail(404, "无法解析域名" + host);
        }
        JsonArray a = new JsonArray();
        JsonArray aaaa = new JsonArray();
        for (InetAddress address : addresses) {
            (address.getAddress().length == 4 ? a : aaaa).add(address.getHostAddress());
        }
        JsonObject geo = new JsonObject();
        geo.addProperty("isp", addresses[0].isLoopbackAddress() ? "本机回环" : "未知");
        geo.addProperty("area", addresses[0].isLoopbackAddress() ? "本机" : addresses[0].isSiteLocalAddress() ? "局域网" : "未知");
        JsonObject dns = new JsonObject();
        dns.add("A", a);
        dns.add("AAAA", aaaa);
        dns.add("CNAME", new JsonArray());
        dns.add("NS", new JsonArray());
        dns.add("GEO", geo);
        JsonObject data = new JsonObject();
        data.add("dns", dns);
        return Reply.ok(data);
    }

    /** Pages indexed per search engine. The counts are world data: plain numbers taken from the domain. */
    private static Reply siteIndex(Request r) {
        String domain = r.param("url", "").trim().toLowerCase(Locale.ROOT);
        JsonObject reply = new JsonObject();
        if (!HOST_NAME.matcher(domain).matches() || !domain.contains(".")) {
            reply.addProperty("code", 400);
            reply.addProperty("success", false);
            reply.addProperty("message", "域名格式错误");
            return Reply.json(reply);
        }
        Random random = seeded(domain);
        JsonObject data = new JsonObject();
        for (String engine : new String[]{"baidu", "baidu_back", "360", "360_back", "sougou", "google"}) {
            data.addProperty(engine, String.valueOf(random.nextInt(100000)));
        }
        reply.addProperty("code", 200);
        reply.addProperty("success", true);
        reply.add("data", data);
        return Reply.json(reply);
    }

    /**
     * Name statistics. How many people bear a name is world data: a plain count and male/female shares taken from
     * the name. Only a Chinese name of two to four characters is taken.
     */
    private static Reply nameCheck(Request r) {
        String name = r.param("name", "").trim();
        if (!CJK_NAME.matcher(name).matches()) {
            return Reply.fail(400, "请输入2到4个汉字的姓名");
        }
        Random random = seeded(name);
        double male = 5 + random.nextInt(900) / 10.0;
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.addProperty("count", String.valueOf(1 + random.nextInt(300000)));
        data.addProperty("male", String.format(Locale.ROOT, "%.1f%%", male));
        data.addProperty("female", String.format(Locale.ROOT, "%.1f%%", 100 - male));
        return Reply.ok(data);
    }

    /** Lines that express a meaning need a corpus: the line found is the meaning itself, from the chosen kind of text. */
    private static Reply meanSearch(Request r) {
        String mean = r.param("mean", "").trim();
        if (mean.isEmpty() || mean.length() > 30) {
            return Reply.fail(400, "含义应为1到30个字");
        }
        JsonObject line = new JsonObject();
        line.addProperty("quote", "「" + mean + "」");
        line.addProperty("source", r.param("type", "现代文"));
        JsonArray found = new JsonArray();
        found.add(line);
        return Reply.ok(found);
    }

    /**
     * Stock days. Quotes are world data: a plain price walk over the last trading days (weekdays), taken from the
     * stock id; num days at most 20. Ids are six digits, with an optional market prefix (1.600519).
     */
    private static Reply stock(Request r) {
        String secid = r.param("secid", "").trim();
        if (!secid.matches("(\\d\\.)?\\d{6}")) {
            return Reply.fail(400, "股票代码格式错误");
        }
        Random random = seeded(secid);
        double price = 5 + random.nextInt(20000) / 100.0;
        JsonArray days = new JsonArray();
        LocalDate day = LocalDate.now();
        int count = Math.min(20, Math.max(1, r.intParam("num", 20)));
        while (days.size() < count) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                double open = price;
                double close = Math.max(0.01, open * (1 + (random.nextDouble() - 0.5) / 10));
                double high = Math.max(open, close) * (1 + random.nextDouble() / 50);
                double low = Math.min(open, close) * (1 - random.nextDouble() / 50);
                long volume = 10000 + random.nextInt(990000);
                JsonObject record = new JsonObject();
                record.addProperty("time", day.format(DAY));
                record.addProperty("opening", money(open));
                record.addProperty("closing", money(close));
                record.addProperty("highest", money(high));
                record.addProperty("lowest", money(low));
                record.addProperty("trading_volume", String.valueOf(volume));
                record.addProperty("turnover", money(volume * 100 * (open + close) / 2));
                record.addProperty("amplitude", money((high - low) / open * 100) + "%");
                record.addProperty("inorde", money((close - open) / open * 100) + "%");
                record.addProperty("inorde_amount", money(close - open));
                record.addProperty("turnover_rate", money(random.nextDouble() * 5) + "%");
                days.add(record);
                price = close;
            }
            day = day.minusDays(1);
        }
        return Reply.ok(days);
    }

    /**
     * Price history of a product link. Prices are world data: a plain daily series of the last 30 days taken from the
     * link. Text without an http(s) link has no data (code 201, the backend's "nothing found").
     */
    private static Reply priceHistory(Request r) {
        String url = r.param("url", "").trim();
        if (!url.matches("https?://[^\\s/]+\\S*")) {
            return Reply.fail(201, "非常抱歉，暂未发现相关数据");
        }
        Random random = seeded(url);
        double price = 20 + random.nextInt(500000) / 100.0;
        double max = 0;
        double min = Double.MAX_VALUE;
        JsonArray points = new JsonArray();
        for (int back = 29; back >= 0; back--) {
            price = Math.max(1, price * (1 + (random.nextDouble() - 0.5) / 20));
            double rounded = Math.round(price * 100) / 100.0;
            max = Math.max(max, rounded);
            min = Math.min(min, rounded);
            JsonObject point = new JsonObject();
            point.addProperty("updatetime", LocalDate.now().minusDays(back).format(DateTimeFormatter.BASIC_ISO_DATE));
            point.addProperty("price", rounded);
            points.add(point);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty("title", "商品 " + URI.create(url.split("\\s")[0]).getHost());
        reply.addProperty("max", max);
        reply.addProperty("min", min);
        reply.add("data", points);
        return Reply.json(reply);
    }

    /** Places. A map's places are world data: three plain places named after the keyword; a keyword without a letter finds none. */
    private static Reply places(Request r) {
        String keyword = r.param("keyword", "").trim();
        JsonArray found = new JsonArray();
        if (keyword.codePoints().anyMatch(Character::isLetter)) {
            String[][] kinds = {{"", "地名"}, {"站", "交通设施"}, {"广场", "购物"}};
            for (String[] kind : kinds) {
                JsonObject place = new JsonObject();
                place.addProperty("name", keyword + kind[0]);
                place.addProperty("address", keyword + "附近");
                place.addProperty("tag", kind[1]);
                place.addProperty("type", kind[1]);
                found.add(place);
            }
        }
        return Reply.ok(found);
    }

    /**
     * Colleges. The college list is world data: a Chinese keyword gives one college named from it (大学 added unless it
     * names a 大学/学院/学校), its place and level unknown; a keyword without Chinese finds none.
     */
    private static Reply colleges(Request r) {
        String keyword = r.param("keyword", "").trim();
        JsonArray found = new JsonArray();
        if (keyword.matches(".*\\p{IsHan}.*")) {
            JsonObject college = new JsonObject();
            college.addProperty("name", keyword.matches(".*(大学|学院|学校)") ? keyword : keyword + "大学");
            college.addProperty("province", "");
            college.addProperty("city", "未知");
            college.addProperty("town", "");
            college.addProperty("level", keyword.endsWith("学院") ? "本科" : "未知");
            college.addProperty("type", "未知");
            college.addProperty("remark", "");
            found.add(college);
        }
        return Reply.ok(found);
    }

    /** Chips. Chip data is world data: the model's letters and digits make its name and its one parameter; a keyword without them is not found. */
    private static Reply chip(Request r) {
        String keyword = r.param("keyword", "").trim();
        if (!keyword.matches(".*[A-Za-z0-9].*")) {
            return Reply.fail(404, "未找到该芯片");
        }
        JsonObject model = new JsonObject();
        model.addProperty("name", "型号");
        model.addProperty("type", keyword.toUpperCase(Locale.ROOT));
        JsonArray params = new JsonArray();
        params.add(model);
        JsonObject data = new JsonObject();
        data.addProperty("name", keyword.toUpperCase(Locale.ROOT));
        data.addProperty("brand_name", "未知");
        data.addProperty("description", "");
        data.addProperty("feature", "");
        data.addProperty("updatetime", LocalDate.now().format(DAY));
        data.add("params", params);
        return Reply.ok(data);
    }

    /** Historical persons. Biographies are world data: a Chinese name of two to four characters gives one plain entry. */
    private static Reply historicalPerson(Request r) {
        String name = r.param("keyword", "").trim();
        if (!CJK_NAME.matcher(name).matches()) {
            return Reply.fail(400, "请输入2到4个汉字的人物姓名");
        }
        JsonObject person = new JsonObject();
        person.addProperty("name", name);
        person.addProperty("dynasty", "未知");
        person.addProperty("desc", "");
        person.add("info", new JsonArray());
        person.add("event", new JsonArray());
        JsonArray found = new JsonArray();
        found.add(person);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("name", name);
        reply.add("data", found);
        return Reply.json(reply);
    }

    /**
     * Lottery draws. Draw results are world data: the last five draws (every other day back from today) are drawn by a
     * seeded random of the type and the issue, in the type's own rules. In the fields the rows read: redBalls the
     * sales, blueBalls the main numbers, prize the special numbers (space-separated).
     */
    private static Reply lottery(Request r) {
        String type = r.param("get", "");
        // type: main count, main range (from low), special count, special range, low; digit games draw 0-9 with repeats
        Map<String, int[]> rules = new HashMap<>();
        rules.put("ssq", new int[]{6, 33, 1, 16, 1});
        rules.put("dlt", new int[]{5, 35, 2, 12, 1});
        rules.put("qlc", new int[]{7, 30, 1, 30, 1});
        rules.put("kl8", new int[]{20, 80, 0, 0, 1});
        rules.put("pl3", new int[]{3, 10, 0, 0, 0});
        rules.put("fc3d", new int[]{3, 10, 0, 0, 0});
        rules.put("pl5", new int[]{5, 10, 0, 0, 0});
        rules.put("qxc", new int[]{6, 10, 1, 15, 0});
        rules.put("sfc", new int[]{14, 3, 0, 0, 0});
        rules.put("jqc", new int[]{14, 3, 0, 0, 0});
        rules.put("bqc", new int[]{12, 3, 0, 0, 0});
        int[] rule = rules.get(type);
        if (rule == null) {
            return Reply.fail(400, "不支持的彩票类型");
        }
        JsonArray draws = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 5; i++) {
            LocalDate date = today.minusDays(2L * i);
            String issue = date.getYear() + String.format(Locale.ROOT, "%03d", date.getDayOfYear() / 2 + 1);
            Random random = seeded(type + issue);
            JsonObject draw = new JsonObject();
            draw.addProperty("issue", issue);
            draw.addProperty("date", date.format(DAY));
            draw.addProperty("redBalls", (1 + random.nextInt(40)) + "亿");
            draw.addProperty("blueBalls", balls(random, rule[0], rule[1], rule[4], rule[4] == 1));
            draw.addProperty("prize", rule[2] == 0 ? "" : balls(random, rule[2], rule[3], rule[4], rule[4] == 1));
            draws.add(draw);
        }
        return Reply.ok(draws);
    }

    private static String balls(Random random, int count, int range, int low, boolean distinct) {
        List<Integer> numbers = new ArrayList<>();
        while (numbers.size() < count) {
            int n = low + random.nextInt(range);
            if (!distinct || !numbers.contains(n)) {
                numbers.add(n);
            }
        }
        if (distinct) {
            java.util.Collections.sort(numbers);
        }
        List<String> text = new ArrayList<>();
        for (int n : numbers) {
            text.add(low == 1 ? String.format(Locale.ROOT, "%02d", n) : String.valueOf(n));
        }
        return String.join(" ", text);
    }

    /**
     * Weather ranking (hourly, max, min). Station readings are world data: twenty plain stations, their values taken
     * from the type and the hour, ranked (max and hourly highest first, min lowest first). Another type is refused in
     * the inner envelope.
     */
    private static Reply weatherRanking(Request r) {
        String type = r.param("type", "");
        JsonObject inner = new JsonObject();
        if (!type.equals("hourly") && !type.equals("max") && !type.equals("min")) {
            inner.addProperty("code", 1);
            inner.addProperty("msg", "不支持的排行类型");
            return Reply.ok(inner);
        }
        LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        Random random = seeded(type + hour);
        List<double[]> readings = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            double base = type.equals("min") ? -30 : type.equals("max") ? 25 : 10;
            readings.add(new double[]{i, Math.round((base + random.nextDouble() * 20) * 10) / 10.0});
        }
        readings.sort((a, b) -> type.equals("min") ? Double.compare(a[1], b[1]) : Double.compare(b[1], a[1]));
        JsonArray stations = new JsonArray();
        for (double[] reading : readings) {
            int n = (int) reading[0] + 1;
            JsonArray station = new JsonArray();
            station.add(String.format(Locale.ROOT, "测站%02d", n));
            station.add(String.valueOf(50000 + n * 37));
            station.add("未知");
            station.add(20.0 + n);
            station.add(100.0 + n);
            station.add(reading[1]);
            stations.add(station);
        }
        JsonObject data = new JsonObject();
        data.addProperty("time", hour.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        data.add("stations", stations);
        inner.addProperty("code", 0);
        inner.add("data", data);
        return Reply.ok(inner);
    }

    // ---- no input: built from the date ----

    /**
     * HarmonyOS installs, newest first (the widget reads them in that order). The counts are world data: a plain
     * growing series of the last 30 days, taken from the date.
     */
    private static Reply harmonyStats(Request r) {
        JsonArray points = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int back = 1; back <= 30; back++) {
            LocalDate day = today.minusDays(back);
            long epochDay = day.toEpochDay();
            JsonObject point = new JsonObject();
            point.addProperty("dateTime", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            point.addProperty("downloadCount", 8_000_000 + (epochDay - 19_000) * 12_000 + (epochDay % 7) * 1_500);
            points.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("data", points);
        return Reply.ok(data);
    }

    /** Today's base gold price (yuan per gram): market prices are world data, this one moves with the date. */
    private static double goldBase(LocalDate day) {
        return 600 + 40 * Math.sin(day.toEpochDay() / 30.0);
    }

    /** Real-time gold quotes (a bare array): one per tab of the screen, the AU9999 one first, from the date. */
    private static Reply goldQuotes(Request r) {
        LocalDate today = LocalDate.now();
        double base = goldBase(today);
        double change = (base - goldBase(today.minusDays(1))) / goldBase(today.minusDays(1)) * 100;
        String[] titles = {"黄金9999 (AU9999)", "积存金", "投资金条", "交易所 黄金T+D", "门店 足金饰品"};
        double[] margins = {0, 2, 8, 1, 80};
        JsonArray quotes = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            double price = base + margins[i];
            JsonObject quote = new JsonObject();
            quote.addProperty("title", titles[i]);
            quote.addProperty("latest_price", money(price));
            quote.addProperty("change_percent", money(change));
            quote.addProperty("open_price", money(price - change));
            quote.addProperty("high_price", money(price + 3));
            quote.addProperty("low_price", money(price - 4));
            quote.addProperty("update_time", System.currentTimeMillis());
            quotes.add(quote);
        }
        return Reply.json(quotes);
    }

    /** The day's gold and silver prices (/api9/goldprice/), from the date. */
    private static Reply goldPrices(Request r) {
        LocalDate today = LocalDate.now();
        double base = goldBase(today);
        double yesterday = goldBase(today.minusDays(1));
        String[][] kinds = {{"黄金T+D", "sh", "1"}, {"AU9999", "sh", "1.002"}, {"白银T+D", "sh", "0.0125"}, {"铂金9995", "sh", "0.36"}};
        JsonArray prices = new JsonArray();
        for (int i = 0; i < kinds.length; i++) {
            double factor = Double.parseDouble(kinds[i][2]);
            double price = base * factor;
            double last = yesterday * factor;
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.addProperty("dir", kinds[i][1]);
            item.addProperty("title", kinds[i][0]);
            item.addProperty("price", money(price));
            item.addProperty("changepercent", money((price - last) / last * 100));
            item.addProperty("maxprice", money(Math.max(price, last) * 1.004));
            item.addProperty("minprice", money(Math.min(price, last) * 0.996));
            item.addProperty("openingprice", money(last));
            item.addProperty("lastclosingprice", money(last));
            item.addProperty("date", today.format(DAY));
            prices.add(item);
        }
        return Reply.ok(prices);
    }

    /** The daily quote (plain text). Quotes need a collection: the day's line is built from the date. */
    private static Reply dailyQuote(Request r) {
        LocalDate today = LocalDate.now();
        return Reply.text(String.format(Locale.ROOT, "%d年%d月%d日，%s。今年已过去%d天，还有%d天。", today.getYear(),
                today.getMonthValue(), today.getDayOfMonth(), WEEKDAYS[today.getDayOfWeek().getValue() - 1],
                today.getDayOfYear(), today.lengthOfYear() - today.getDayOfYear()));
    }

    /** A question with its answer: questions the stand-in can answer itself (from the date and time), a new one each call. */
    private static Reply ruozhiba(Request r) {
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        String question;
        String answer;
        switch (questions.getAndIncrement() % 4) {
            case 0:
                question = "今天是星期几？";
                answer = "今天是" + WEEKDAYS[today.getDayOfWeek().getValue() - 1] + "。";
                break;
            case 1:
                question = "今年是闰年吗？";
                answer = (today.isLeapYear() ? "是，" : "不是，") + today.getYear() + "年有" + today.lengthOfYear() + "天。";
                break;
            case 2:
                question = "离元旦还有几天？";
                answer = "离" + (today.getYear() + 1) + "年元旦还有" + ChronoUnit.DAYS.between(today, LocalDate.of(today.getYear() + 1, 1, 1)) + "天。";
                break;
            default:
                question = "现在几点了？";
                answer = "现在是" + now.format(DateTimeFormatter.ofPattern("HH:mm")) + "。";
                break;
        }
        JsonObject data = new JsonObject();
        data.addProperty("instruction", question);
        data.addProperty("output", answer);
        return Reply.ok(data);
    }

    /** A line of the day (plain text; the screen shows the body as it is). Sayings need a collection: built from the date. */
    private static Reply velmerio(Request r) {
        LocalDate today = LocalDate.now();
        return Reply.text("第" + (questions.getAndIncrement() + 1) + "句：今天是" + today.getMonthValue() + "月" + today.getDayOfMonth()
                + "日，离周末还有" + Math.max(0, DayOfWeek.SATURDAY.getValue() - today.getDayOfWeek().getValue()) + "天。");
    }

    /** {code, msg, text}. Sayings need a collection: a numbered line built from the time of the call. */
    private static Reply zhanan(Request r) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty("text", "第" + (questions.getAndIncrement() + 1) + "句：现在是"
                + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")) + "，我只想着你。");
        return Reply.json(reply);
    }

    // ---- helpers ----

    private static Random seeded(String input) {
        return new Random(input.hashCode() * 31L + input.length());
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static BufferedImage decodeBase64(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the mask (scaled onto the image) paints the pixel: any pixel that isn't transparent. */
    private static boolean masked(BufferedImage mask, BufferedImage image, int x, int y) {
        int mx = x * mask.getWidth() / image.getWidth();
        int my = y * mask.getHeight() / image.getHeight();
        return (mask.getRGB(mx, my) >>> 24) != 0;
    }

    /** The n most frequent colours (by 4-level-per-channel buckets): {average rgb of the bucket, share}. */
    private static List<double[]> mainColours(BufferedImage image, int n) {
        Map<Integer, long[]> buckets = new HashMap<>();
        int total = 0;
        for (int[] p : samples(image)) {
            int rgb = image.getRGB(p[0], p[1]);
            int key = ((rgb >> 22) & 3) << 4 | ((rgb >> 14) & 3) << 2 | ((rgb >> 6) & 3);
            long[] sum = buckets.computeIfAbsent(key, k -> new long[4]);
            sum[0] += (rgb >> 16) & 0xff;
            sum[1] += (rgb >> 8) & 0xff;
            sum[2] += rgb & 0xff;
            sum[3]++;
            total++;
        }
        List<long[]> sorted = new ArrayList<>(buckets.values());
        sorted.sort((a, b) -> Long.compare(b[3], a[3]));
        List<double[]> colours = new ArrayList<>();
        for (long[] sum : sorted.subList(0, Math.min(n, sorted.size()))) {
            int rgb = (int) (sum[0] / sum[3]) << 16 | (int) (sum[1] / sum[3]) << 8 | (int) (sum[2] / sum[3]);
            colours.add(new double[]{rgb, (double) sum[3] / total});
        }
        return colours;
    }

    private static int colourCount(BufferedImage image) {
        Set<Integer> colours = new TreeSet<>();
        for (int[] p : samples(image)) {
            colours.add(image.getRGB(p[0], p[1]) & 0xffffff);
        }
        return colours.size();
    }

    private static double brightness(BufferedImage image) {
        double sum = 0;
        Collection<int[]> points = samples(image);
        for (int[] p : points) {
            int rgb = image.getRGB(p[0], p[1]);
            sum += Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null)[2];
        }
        return sum / points.size();
    }

    /** At most about 200×200 evenly spread pixel positions. */
    private static List<int[]> samples(BufferedImage image) {
        int stepX = Math.max(1, image.getWidth() / 200);
        int stepY = Math.max(1, image.getHeight() / 200);
        List<int[]> points = new ArrayList<>();
        for (int y = 0; y < image.getHeight(); y += stepY) {
            for (int x = 0; x < image.getWidth(); x += stepX) {
                points.add(new int[]{x, y});
            }
        }
        return points;
    }

    /** The colour's name by hue, lightness and saturation. */
    private static String colourName(int rgb) {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
        if (hsb[2] < 0.2f) {
            return "黑色";
        }
        if (hsb[1] < 0.15f) {
            return hsb[2] > 0.85f ? "白色" : "灰色";
        }
        float hue = hsb[0] * 360;
        String[] names = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色", "红色"};
        float[] limits = {15, 45, 70, 160, 200, 260, 290, 345, 361};
        for (int i = 0; i < limits.length; i++) {
            if (hue < limits[i]) {
                return names[i];
            }
        }
        return "红色";
    }

    /** A rectangle's four corners as [{x, y}]. */
    private static JsonArray box(int x, int y, int width, int height) {
        JsonArray corners = new JsonArray();
        int[][] points = {{x, y}, {x + width, y}, {x + width, y + height}, {x, y + height}};
        for (int[] point : points) {
            JsonObject corner = new JsonObject();
            corner.addProperty("x", point[0]);
            corner.addProperty("y", point[1]);
            corners.add(corner);
        }
        return corners;
    }
}
