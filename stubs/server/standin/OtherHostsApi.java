// Stand-in server (test source root stubs/server): the app's other backend hosts (part 3) — image enhancement and
// task submits, file conversion, exchange rates, OCR, certificates, ID photos, speech to text, resource/page parsing
// and the platform list, morning paper, rumours, user websites, account and email binding, forum token, bookmark and
// favourite sync, voices and speech, short links, gold history and reserves, weather map, the /api9 lookups of these
// hosts, and the wallpaper pages of wallpaper-api.example. All own-backend hosts share one path scheme, so each route
// answers on every one of them. Files these replies point at (images, sounds, videos) are generated here. Not part of
// the app.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.BreakIterator;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

final class OtherHostsApi implements StandIn.Module {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern URL = Pattern.compile("https?://([A-Za-z0-9.-]+)(:\\d+)?(/[^\\s]*)?");
    private static final Pattern HAN = Pattern.compile("\\p{IsHan}");
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /** The four elements of the signs in order (fire, earth, air, water, repeating) and their lucky colours. */
    private static final String[] ELEMENT_COLOURS = {"红色", "黄色", "蓝色", "白色"};
    private static final char[] BASE62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /** Files the task jobs produced, by uuid, served by /api5/task/result. */
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private static final Map<String, String> resultTypes = new ConcurrentHashMap<>();
    /** Short codes and the long URLs they stand for. */
    private static final Map<String, String> shortLinks = new ConcurrentHashMap<>();
    /** Email binding codes sent, by address. */
    private static final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** Counts the calls of the no-input texts, so that each brings a new one. */
    private static final AtomicInteger calls = new AtomicInteger();

    /** The platforms the resource parser knows: the host of a link and its name. The platform list is this table. */
    private static final String[][] PLATFORMS = {
            {"douyin.com", "抖音"}, {"kuaishou.com", "快手"}, {"bilibili.com", "哔哩哔哩"}, {"xiaohongshu.com", "小红书"},
            {"weibo.com", "微博"}, {"ixigua.com", "西瓜视频"}, {"pipix.com", "皮皮虾"}, {"zhihu.com", "知乎"},
    };

    /** Voices of the speech job: code, name and the pitch of the tone that stands for it. */
    private static final String[][] VOICES = {
            {"zh-CN-XiaoxiaoNeural", "晓晓", "440"}, {"zh-CN-YunxiNeural", "云希", "196"},
            {"zh-CN-XiaoyiNeural", "晓伊", "494"}, {"zh-CN-YunjianNeural", "云健", "165"},
            {"zh-CN-liaoning-XiaobeiNeural", "晓北（东北话）", "392"}, {"zh-HK-HiuGaaiNeural", "曉佳（粤语）", "523"},
    };

    @Override
    public void register(StandIn server) {
        // generated files the replies point at
        server.backend("/api9/media/image.png", r -> Reply.bytes(Media.png(picture(r.intParam("w", 640), r.intParam("h", 400),
                r.param("text", ""))), "image/png"));
        server.backend("/api9/media/tone.wav", r -> Reply.bytes(Media.tone(r.intParam("hz", 440), r.intParam("ms", 1000)), "audio/wav"));
        server.backend("/api9/media/video.mp4", r -> Reply.bytes(mp4(), "video/mp4"));
        server.backend("/api5/task/result", r -> {
            byte[] data = results.get(r.param("uuid", ""));
            return data == null ? Reply.status(404, "not found") : Reply.bytes(data, resultTypes.get(r.param("uuid")));
        });

        // images, files, text and sound of the members' jobs
        server.backend("/api3/tool/api/imageEnhance", OtherHostsApi::imageEnhance);
        server.backend("/api5/task/submit", OtherHostsApi::taskSubmit);
        server.backend("/api6/api/v1/run_plugin_gen_image", OtherHostsApi::taskSubmit);
        server.backend("/api5/task/delete", OtherHostsApi::taskDelete);
        server.backend("/api5/file/convert", OtherHostsApi::fileConvert);
        server.backend("/api5/txtrecognition/ocr", OtherHostsApi::ocr);
        server.backend("/api5/hivisionphotos/idphoto_advanced", OtherHostsApi::idPhoto);
        server.backend("/api5/speechtext/uploadFile", OtherHostsApi::speechToText);
        server.backend("/api9/certificate/", OtherHostsApi::certificate);
        server.backend("/api9/certcommend/", OtherHostsApi::certificate);
        server.backend("/api3//tool/api/getExchanges", r -> exchanges());
        server.backend("/api3/tool/api/getExchanges", r -> exchanges());

        // parsing of links
        server.backend("/api4/video/parse", OtherHostsApi::videoParse);
        server.backend("/api4/user/parse", OtherHostsApi::userParse);
        server.backend("/api4/info/parse", OtherHostsApi::infoParse);
        server.backend("/api3/tool/api/getPlatformList", OtherHostsApi::platformList);

        // lists, accounts and sync
        server.backend("/api3/tool/api/getMorningPaper", OtherHostsApi::morningPaper);
        server.backend("/api3/tool/api/getRefuteRumors", OtherHostsApi::rumours);
        server.backend("/api3/tool/api/getUserWebsiteList", OtherHostsApi::userWebsites);
        server.backend("/api3/tool/api/getBindAccount", OtherHostsApi::boundAccounts);
        server.backend("/api3/tool/api/bindAccount", OtherHostsApi::bindAccount);
        server.backend("/api3/tool/api/unbindAccount", OtherHostsApi::unbindAccount);
        server.backend("/api3/tool/api/sendEmailCode", OtherHostsApi::sendEmailCode);
        server.backend("/api3/tool/api/bindEmail", OtherHostsApi::bindEmail);
        server.backend("/api3/code/getForumToken", OtherHostsApi::forumToken);
        server.backend("/api3/tool/api/getAllCollect", r -> Reply.ok(kept(r, "allCollect", "{\"groupList\":[],\"websiteList\":[]}")));
        server.backend("/api3/tool/api/getCollect", r -> Reply.ok(kept(r, "collect", "[]")));
        server.backend("/api3/tool/api/updateCollect", OtherHostsApi::updateCollect);

        // voices, links, prices and the /api9 lookups
        server.backend("/api4/tools/getVoiceList", r -> voiceList(r));
        server.backend("/api4/tools/generateVoice", OtherHostsApi::generateVoice);
        server.backend("/api2/code/create", OtherHostsApi::createShortLink);
        server.on("api.shortlink.example", "/s/*", OtherHostsApi::resolveShortLink);
        server.backend("/api9/gold/price/list", OtherHostsApi::goldHistory);
        server.backend("/api9/country_gold_reserves", OtherHostsApi::goldReserves);
        server.backend("/api9/temperature/map", OtherHostsApi::temperatureMap);
        server.backend("/api9/car/", OtherHostsApi::cars);
        server.backend("/api9/cookbook/", OtherHostsApi::cookbook);
        server.backend("/api9/xzys/", OtherHostsApi::horoscope);
        server.backend("/api9/poem_generate/", OtherHostsApi::poem);
        server.backend("/api9/fenci/", OtherHostsApi::segment);
        server.backend("/api9/jinyifanyi/", OtherHostsApi::synonyms);
        server.backend("/api9/jalroro/", OtherHostsApi::answerBook);
        server.backend("/api9/media/lines.php", OtherHostsApi::filmLines);
        server.backend("/api9/random/duanzi/", r -> text("duanzi", numbered("段子", "下班路上捡到一本书，翻开第一页写着：今天是")));
        server.backend("/api9/love/", OtherHostsApi::loveReply);
        server.backend("/api9/audio/random", OtherHostsApi::randomAudio);
        server.backend("/api9/kfc", r -> text("text", numbered("疯狂星期四", "离下一个星期四还有")));
        server.backend("/api9/dalmenex/", r -> Reply.text(numbered("彩虹屁", "和你说话的这一刻是")));
        server.backend("/api9/brainteasers/", OtherHostsApi::brainTeaser);

        // the wallpaper site (plain http on port 80)
        server.on("wallpaper-api.example", "/index/api/zuixin/page/*", OtherHostsApi::wallpaperPage);
        server.on("wallpaper-api.example", "/wallpaper/*", r -> Reply.bytes(Media.png(picture(
                r.path.contains("cover") ? 360 : 1080, r.path.contains("cover") ? 640 : 1920, r.path)), "image/png"));
    }

    // ---- members and users (Token) ----

    /** The backend's refusal of a request whose Token names no user or no member (nobody here is one), else null. */
    private static Reply refuseNonMember(Request r) {
        Reply refused = refuseSignedOut(r);
        if (refused != null) {
            return refused;
        }
        if (State.user(r).vipTime <= System.currentTimeMillis()) {
            return Reply.fail(403, "会员已过期，开通会员后即可使用此功能");
        }
        return null;
    }

    /** The backend's refusal of a request whose Token names no signed-in user, else null. */
    private static Reply refuseSignedOut(Request r) {
        return State.user(r) == null ? Reply.fail(401, "请先登录") : null;
    }

    /** What the user of the request's Token (or the app without one) kept under that kind, else the fallback JSON. */
    private static JsonElement kept(Request r, String kind, String fallback) {
        String token = r.header("Token");
        String value = State.kept.get((token == null ? "" : token) + ":" + kind);
        return JsonParser.parseString(value == null ? fallback : value);
    }

    private static void keep(Request r, String kind, JsonElement value) {
        String token = r.header("Token");
        State.kept.put((token == null ? "" : token) + ":" + kind, value.toString());
    }

    // ---- image, file, text and sound jobs ----

    /**
     * Image enhancement, the image sent back as Base64. No enhancement model is here: each function is a plain
     * java.awt operation named after it (grey for colourising input, contrast stretch, saturation, 2x upscale,
     * haze taken off by a levels stretch); others give the image back as it came.
     */
    private static Reply imageEnhance(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        BufferedImage image = Media.decode(r.part("image"));
        if (image == null) {
            return Reply.fail(400, "图片无法识别");
        }
        return Reply.ok(Base64.getEncoder().encodeToString(Media.png(enhance(image, r.param("functionName", "")))));
    }

    /**
     * A task of an image or watermark job: the result goes into State.tasks for the task queue, the reply tells its
     * place in the queue. Blind watermarks are no model here: embedding blends the watermark image in at 8 % opacity,
     * extracting gives the image's high-contrast difference from its blurred copy.
     */
    private static Reply taskSubmit(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        BufferedImage image = Media.decode(r.part("file"));
        if (image == null) {
            return Reply.fail(400, "图片无法识别");
        }
        String type = r.param("type", "图像处理");
        BufferedImage result;
        if (type.equals("盲水印嵌入")) {
            BufferedImage mask = Media.decode(r.part("mask"));
            if (mask == null) {
                return Reply.fail(400, "缺少水印图片");
            }
            result = copy(image);
            Graphics2D g = result.createGraphics();
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.08f));
            g.drawImage(mask, 0, 0, image.getWidth(), image.getHeight(), null);
            g.dispose();
        } else if (type.equals("盲水印提取")) {
            result = edges(image);
        } else {
            result = enhance(image, type);
        }
        return queued(r, type, Media.png(result), "image/png", r.part("file").filename);
    }

    /** Adds a finished task to State.tasks and answers {code, msg "提交成功", data: its place in the queue}. */
    private static Reply queued(Request r, String type, byte[] file, String contentType, String origin) {
        String uuid = UUID.randomUUID().toString();
        results.put(uuid, file);
        resultTypes.put(uuid, contentType);
        int position = State.addTask(r, "/api5/task/result", uuid, type, origin, file.length);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "提交成功");
        reply.addProperty("data", position);
        return Reply.json(reply);
    }

    /** Deletes the task of that creation time from the queue. */
    private static Reply taskDelete(Request r) {
        String createtime = r.param("createtime", "");
        synchronized (State.tasks) {
            boolean removed = State.tasks.removeIf(t -> t.get("createtime").getAsString().equals(createtime));
            return removed ? Reply.ok(createtime) : Reply.fail(404, "任务不存在");
        }
    }

    /**
     * PDF to document, as a task in the queue. No PDF library is in the build: the text is read from the PDF's own
     * text operators (Tj/TJ, in plain or Flate-compressed streams, inflated by the JDK) and written as an RTF document
     * that word processors open.
     */
    private static Reply fileConvert(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        Request.Part file = r.part("file");
        if (file == null || !new String(file.data, 0, Math.min(5, file.data.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            return Reply.fail(400, "请上传PDF文件");
        }
        StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi\\deff0\n");
        for (String line : pdfText(file.data).split("\n")) {
            for (char c : line.toCharArray()) {
                rtf.append(c < 128 ? String.valueOf(c) : "\\u" + (int) (short) c + "?");
            }
            rtf.append("\\par\n");
        }
        rtf.append('}');
        return queued(r, "PDF转" + r.param("type", "word"), rtf.toString().getBytes(StandardCharsets.US_ASCII),
                "application/rtf", file.filename);
    }

    /**
     * Text recognition. No OCR model is here: the "text" read is a description of the image — its size, its main
     * colour and its brightness — one line each, placed in the picture as the recognised lines would be.
     */
    private static Reply ocr(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            // this job's reply carries its outcome in "status"
            JsonObject reply = new JsonObject();
            reply.addProperty("status", State.user(r) == null ? 401 : 403);
            reply.addProperty("msg", State.user(r) == null ? "请先登录" : "会员已过期，开通会员后即可使用此功能");
            return Reply.json(reply);
        }
        BufferedImage image = Media.decode(r.part("file"));
        JsonObject reply = new JsonObject();
        if (image == null) {
            reply.addProperty("status", 400);
            reply.addProperty("msg", "图片无法识别");
            return Reply.json(reply);
        }
        String[] lines = {"图片尺寸 " + image.getWidth() + "×" + image.getHeight(), "主色 " + Media.hex(averageColour(image)),
                "平均亮度 " + Math.round(brightness(image) * 100) + "%"};
        JsonArray data = new JsonArray();
        int lineHeight = Math.max(1, image.getHeight() / (lines.length + 1));
        for (int i = 0; i < lines.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("text", lines[i]);
            JsonArray position = new JsonArray();
            int top = i * lineHeight;
            int[][] corners = {{0, top}, {image.getWidth() - 1, top}, {image.getWidth() - 1, top + lineHeight - 1}, {0, top + lineHeight - 1}};
            for (int[] corner : corners) {
                JsonArray point = new JsonArray();
                point.add(corner[0]);
                point.add(corner[1]);
                position.add(point);
            }
            item.add("position", position);
            data.add(item);
        }
        reply.addProperty("status", 200);
        reply.addProperty("msg", "识别成功");
        reply.add("data", data);
        return Reply.json(reply);
    }

    /**
     * ID photo, as a task in the queue: the uploaded portrait scaled to cover the asked size, cropped to it from the
     * centre, on the asked background colour, with brightness and contrast applied (no matting model is here: the
     * background shows only where the portrait has transparency).
     */
    private static Reply idPhoto(Request r) throws Exception {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        BufferedImage portrait = Media.decode(r.part("input_image"));
        int width = r.intParam("width", 0);
        int height = r.intParam("height", 0);
        if (portrait == null) {
            return Reply.fail(400, "图片无法识别");
        }
        if (width < 10 || height < 10 || width > 4000 || height > 4000) {
            return Reply.fail(400, "尺寸不正确");
        }
        Color background;
        try {
            background = new Color(Integer.parseInt(r.param("color", "FFFFFF"), 16));
        } catch (NumberFormatException e) {
            return Reply.fail(400, "背景颜色不正确");
        }
        BufferedImage photo = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        double scale = Math.max(width / (double) portrait.getWidth(), height / (double) portrait.getHeight());
        int w = (int) Math.round(portrait.getWidth() * scale);
        int h = (int) Math.round(portrait.getHeight() * scale);
        g.drawImage(portrait, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        float brightness = 1 + r.intParam("brightness_strength", 0) / 100f;
        float contrast = 1 + r.intParam("contrast_strength", 0) / 100f;
        new java.awt.image.RescaleOp(brightness * contrast, 128 * (1 - contrast), null).filter(photo, photo);
        return queued(r, "证件照", Media.png(photo), "image/png", r.part("input_image").filename);
    }

    /**
     * Speech to text, as a task in the queue (the app shows the place in the queue; the text is the task's file). No
     * speech model is here: the "text" is what can be read from the upload itself — its name, size and, for a WAV
     * file, its length, channels and sample rate.
     */
    private static Reply speechToText(Request r) {
        Reply refused = refuseNonMember(r);
        if (refused != null) {
            return refused;
        }
        Request.Part file = r.part("file");
        if (file == null || file.data.length == 0) {
            return Reply.fail(400, "请上传音频文件");
        }
        StringBuilder text = new StringBuilder("音频文件 ").append(file.filename == null ? "" : file.filename)
                .append("，大小 ").append(String.format(Locale.ROOT, "%.1fKB", file.data.length / 1024.0));
        if (file.data.length > 44 && new String(file.data, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")) {
            ByteBuffer header = ByteBuffer.wrap(file.data).order(ByteOrder.LITTLE_ENDIAN);
            int channels = header.getShort(22);
            int rate = header.getInt(24);
            int bytesPerSecond = header.getInt(28);
            text.append("，").append(channels).append("声道，").append(rate).append("Hz，时长 ")
                    .append(String.format(Locale.ROOT, "%.1f", (file.data.length - 44) / (double) Math.max(1, bytesPerSecond))).append("秒");
        }
        return queued(r, "语音转文本", text.append("。").toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8",
                file.filename);
    }

    /** Certificate and award images: the name, title and text drawn on a bordered card. */
    private static Reply certificate(Request r) throws Exception {
        String name = r.param("name", "").trim();
        if (name.isEmpty()) {
            return Reply.fail(400, "请输入姓名");
        }
        String title = r.param("title", r.path.contains("certcommend") ? "奖状" : "证书");
        BufferedImage card = picture(800, 560, "");
        Graphics2D g = card.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xB8860B));
        g.setStroke(new java.awt.BasicStroke(12));
        g.drawRect(20, 20, 760, 520);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SERIF, Font.BOLD, 56));
        g.drawString(title, 400 - g.getFontMetrics().stringWidth(title) / 2, 140);
        g.setFont(new Font(Font.SERIF, Font.PLAIN, 30));
        int y = 230;
        for (String line : new String[] {name + "：", r.param("classname", ""), r.param("text", "")}) {
            if (!line.isEmpty()) {
                g.drawString(line, 90, y);
                y += 60;
            }
        }
        g.drawString(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年M月d日")), 520, 480);
        g.dispose();
        return Reply.bytes(Media.png(card), "image/png");
    }

    /**
     * Exchange rates in CNY per unit, both as {code, exchangeRate, currency, id} entries under "data" (the rate list)
     * and keyed by code at the top level (the converter). No market data is here: each rate is a reference value
     * moved by a small daily wave, so it changes from day to day; the names come from java.util.Currency.
     */
    private static Reply exchanges() {
        Object[][] reference = {{"USD", 7.12}, {"EUR", 7.78}, {"JPY", 0.047}, {"GBP", 9.05}, {"HKD", 0.915},
                {"KRW", 0.0051}, {"AUD", 4.68}, {"CAD", 5.17}, {"SGD", 5.31}, {"CHF", 8.12}, {"TWD", 0.22}, {"THB", 0.2}};
        long day = LocalDate.now().toEpochDay();
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        JsonArray data = new JsonArray();
        for (int i = 0; i < reference.length; i++) {
            String code = (String) reference[i][0];
            double rate = (Double) reference[i][1] * (1 + 0.01 * Math.sin((day + i * 7) / 5.0));
            String text = new java.math.BigDecimal(rate).round(new java.math.MathContext(5)).toPlainString();
            JsonObject entry = new JsonObject();
            entry.addProperty("id", i + 1);
            entry.addProperty("code", code);
            entry.addProperty("exchangeRate", text);
            entry.addProperty("currency", Currency.getInstance(code).getDisplayName(Locale.CHINA));
            data.add(entry);
            reply.addProperty(code, Double.parseDouble(text));
        }
        reply.add("data", data);
        return Reply.json(reply);
    }

    // ---- links ----

    /** The platform of a link (its host ends in one of PLATFORMS), or null. */
    private static String[] platform(String url) {
        Matcher m = URL.matcher(url == null ? "" : url.trim());
        if (!m.find()) {
            return null;
        }
        String host = m.group(1).toLowerCase(Locale.ROOT);
        for (String[] platform : PLATFORMS) {
            if (host.equals(platform[0]) || host.endsWith("." + platform[0])) {
                return new String[] {platform[0], platform[1], m.group()};
            }
        }
        return null;
    }

    /**
     * One work of a link, in ParseResponse's fields. No platform can be reached from here: the media are files this
     * stand-in generates, named after the link, and a link to a user's page is sent to the homepage parser.
     */
    private static Reply videoParse(Request r) throws Exception {
        String url = string(r.json(), "url");
        String[] platform = platform(url);
        if (platform == null) {
            return Reply.fail(400, "暂不支持该链接，请检查链接是否正确");
        }
        if (URI.create(platform[2]).getPath() != null && URI.create(platform[2]).getPath().matches("/(user|u|profile)/.*")) {
            return Reply.fail(200, "请使用主页解析功能");
        }
        return Reply.ok(work(r, platform, platform[2], 0));
    }

    /** A user's works, page by page (three pages of three); a page past the last is empty. */
    private static Reply userParse(Request r) {
        JsonObject body = r.json();
        String[] platform = platform(string(body, "url"));
        if (platform == null) {
            return Reply.fail(400, "暂不支持该链接，请检查链接是否正确");
        }
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        JsonObject data = work(r, platform, platform[2], page);
        if (page > 3) {
            data.add("images", new JsonArray());
            data.add("video_url", new JsonArray());
            data.add("audios", new JsonArray());
            data.add("covers", new JsonArray());
        }
        return Reply.ok(data);
    }

    /** A page's content: title, text and the media found, with the link's parts as header rows. */
    private static Reply infoParse(Request r) {
        String[] platform = platform(string(r.json(), "url"));
        if (platform == null) {
            return Reply.fail(400, "暂不支持该链接，请检查链接是否正确");
        }
        JsonObject data = work(r, platform, platform[2], 0);
        URI uri = URI.create(platform[2]);
        data.addProperty("content", platform[1] + "作品，链接 " + platform[2]);
        JsonArray header = new JsonArray();
        String[][] rows = {{"平台", platform[1]}, {"主机", uri.getHost()}, {"路径", uri.getPath() == null ? "/" : uri.getPath()}};
        for (String[] row : rows) {
            JsonObject h = new JsonObject();
            h.addProperty("key", row[0]);
            h.addProperty("value", row[1]);
            header.add(h);
        }
        data.add("header", header);
        return Reply.ok(data);
    }

    private static JsonObject work(Request r, String[] platform, String url, int page) {
        String id = State.hex(url + "#" + page).substring(0, 8);
        String base = "https://" + r.host + "/api9/media/";
        JsonObject data = new JsonObject();
        data.addProperty("title", platform[1] + "作品 " + id + (page > 0 ? "（第" + page + "页）" : ""));
        JsonArray videos = new JsonArray();
        videos.add(base + "video.mp4?id=" + id);
        JsonArray images = new JsonArray();
        JsonArray covers = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            images.add(base + "image.png?w=720&h=960&text=" + id + "-" + i);
        }
        JsonObject cover = new JsonObject();
        cover.addProperty("url", base + "image.png?w=720&h=405&text=" + id);
        cover.addProperty("pic", base + "image.png?w=360&h=203&text=" + id);
        covers.add(cover);
        JsonArray audios = new JsonArray();
        audios.add(base + "tone.wav?hz=" + (300 + Math.abs(id.hashCode() % 400)) + "&ms=2000");
        data.add("video_url", videos);
        data.add("images", images);
        data.add("covers", covers);
        data.add("audios", audios);
        data.add("header", new JsonArray());
        data.addProperty("content", "");
        return data;
    }

    /** The platforms the parser knows (PLATFORMS), each with a generated icon. */
    private static Reply platformList(Request r) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < PLATFORMS.length; i++) {
            JsonObject platform = new JsonObject();
            platform.addProperty("id", i + 1);
            platform.addProperty("platformTitle", PLATFORMS[i][1]);
            platform.addProperty("platformUrl", "https://www." + PLATFORMS[i][0]);
            platform.addProperty("platformIcon", "https://" + r.host + "/api9/media/image.png?w=96&h=96&text="
                    + URLEncoder.encode(PLATFORMS[i][1], StandardCharsets.UTF_8));
            data.add(platform);
        }
        return Reply.ok(data);
    }

    // ---- lists, accounts and sync ----

    /**
     * The morning paper of today. No news feed is here: the items are facts of the date computed with java.time —
     * weekday, day and week of the year, days left in the year and to the next weekend — and the images are generated.
     */
    private static Reply morningPaper(Request r) {
        LocalDate today = LocalDate.now();
        String base = "https://" + r.host + "/api9/media/image.png?w=1080&h=";
        JsonObject data = new JsonObject();
        data.addProperty("date", today.format(DAY));
        data.addProperty("image", base + "1920&text=" + today);
        data.addProperty("head_image", base + "540&text=" + today);
        data.addProperty("weiyu", "【微语】" + today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA) + "，愿你今天顺利。");
        JsonArray news = new JsonArray();
        int left = today.lengthOfYear() - today.getDayOfYear();
        long toSaturday = (DayOfWeek.SATURDAY.getValue() - today.getDayOfWeek().getValue() + 7) % 7;
        news.add("1、今天是" + today.format(DateTimeFormatter.ofPattern("yyyy年M月d日")) + "，"
                + today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA) + "；");
        news.add("2、今天是今年的第" + today.getDayOfYear() + "天，第" + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周；");
        news.add("3、今年还剩" + left + "天；");
        news.add("4、" + (toSaturday == 0 ? "今天就是周末；" : "距离周末还有" + toSaturday + "天；"));
        news.add("5、" + today.getYear() + "年" + (today.isLeapYear() ? "是闰年" : "不是闰年") + "，共" + today.lengthOfYear() + "天。");
        data.add("news", news);
        return Reply.ok(data);
    }

    /**
     * Rumours refuted, ten a page over three pages. No rumour feed is here: each entry is dated one day earlier than
     * the one before it, titled and linked by its number.
     */
    private static Reply rumours(Request r) {
        int page = r.intParam("page", 1);
        if (page < 1) {
            return Reply.fail(400, "页码不正确");
        }
        List<JsonObject> entries = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 30; i++) {
            LocalDate day = today.minusDays(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("title", "辟谣第" + (i + 1) + "期：" + day.format(DAY) + "的流言查证");
            entry.addProperty("content", "<p>" + day.format(DAY) + " 流传的说法经查证不实。</p>");
            entry.addProperty("url", "https://" + r.host + "/api9/media/image.png?text=rumor-" + (i + 1));
            entry.addProperty("createTime", day.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
            entries.add(entry);
        }
        return Reply.page(entries, page, 10);
    }

    /** The websites users submitted (State.websites), newest first, or most used first for sort 1; ten a page. */
    private static Reply userWebsites(Request r) {
        List<JsonObject> sites;
        synchronized (State.websites) {
            sites = new ArrayList<>(State.websites);
        }
        java.util.Collections.reverse(sites);
        if (r.intParam("sort", 0) == 1) {
            sites.sort((a, b) -> Integer.compare(number(b, "usageCount"), number(a, "usageCount")));
        }
        return Reply.page(sites, r.intParam("page", 1), 10);
    }

    /** The accounts bound to the user of the request (none without a Token), in {qq, wechat, apple, huawei, email}. */
    private static Reply boundAccounts(Request r) {
        JsonObject data = kept(r, "bound", "{\"qq\":\"\",\"wechat\":\"\",\"apple\":\"\",\"huawei\":\"\",\"email\":\"\"}").getAsJsonObject();
        State.User user = State.user(r);
        // the sign-in address is kept as the bound e-mail the first time it is reported, so unbindAccount can clear it
        if (user != null && !State.kept.containsKey(user.token + ":bound") && user.email.contains("@")) {
            data.addProperty("email", user.email);
            keep(r, "bound", data);
        }
        // the app reads the states beside the code: 1 for a bound account, and the bound address
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        for (String kind : new String[] {"qq", "wechat", "apple", "huawei"}) {
            reply.addProperty(kind, data.get(kind).getAsString().isEmpty() ? 0 : 1);
        }
        reply.addProperty("email", data.get("email").getAsString());
        return Reply.json(reply);
    }

    /**
     * Binds a third-party account by its open id; the kind is read from the id's form or the type given. The reply says
     * 绑定成功, the text the app takes as success.
     */
    private static Reply bindAccount(Request r) {
        String id = r.param("id", "").trim();
        if (id.isEmpty()) {
            return Reply.fail(400, "缺少账号标识");
        }
        String type = r.param("type", id.startsWith("o") ? "wechat" : id.matches("[0-9A-F]{32}") ? "qq" : "huawei");
        JsonObject bound = kept(r, "bound", "{\"qq\":\"\",\"wechat\":\"\",\"apple\":\"\",\"huawei\":\"\",\"email\":\"\"}").getAsJsonObject();
        bound.addProperty(type, id);
        keep(r, "bound", bound);
        return Reply.fail(200, "绑定成功");
    }

    private static Reply unbindAccount(Request r) {
        String type = r.param("type", "");
        JsonObject bound = kept(r, "bound", "{\"qq\":\"\",\"wechat\":\"\",\"apple\":\"\",\"huawei\":\"\",\"email\":\"\"}").getAsJsonObject();
        if (!bound.has(type) || bound.get(type).getAsString().isEmpty()) {
            return Reply.fail(400, "该账号未绑定");
        }
        bound.addProperty(type, "");
        keep(r, "bound", bound);
        return Reply.ok(bound);
    }

    /** Sends a six-digit code to the address (no mail goes out here: the code is kept for bindEmail). */
    private static Reply sendEmailCode(Request r) {
        String email = r.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(400, "邮箱格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", new Random().nextInt(1_000_000));
        emailCodes.put(email, code);
        return Reply.fail(200, "验证码已发送至" + email);
    }

    /** Binds the address when the code is the one sent to it; the password is kept for email sign-in. */
    private static Reply bindEmail(Request r) {
        String email = r.param("email", "").trim();
        String code = r.param("code", "").trim();
        if (!emailCodes.containsKey(email)) {
            return Reply.fail(400, "请先获取验证码");
        }
        if (!emailCodes.get(email).equals(code)) {
            return Reply.fail(400, "验证码错误");
        }
        emailCodes.remove(email);
        State.User account = State.signIn(email);
        account.password = r.param("password", "");
        JsonObject bound = kept(r, "bound", "{\"qq\":\"\",\"wechat\":\"\",\"apple\":\"\",\"huawei\":\"\",\"email\":\"\"}").getAsJsonObject();
        bound.addProperty("email", email);
        keep(r, "bound", bound);
        return Reply.fail(200, "绑定成功");
    }

    /** The forum token of the signed-in user. */
    private static Reply forumToken(Request r) {
        Reply refused = refuseSignedOut(r);
        return refused != null ? refused : Reply.ok("mbbs" + State.hex("forum:" + State.user(r).token));
    }

    /** Keeps the favourites list the app uploads (form field data, a JSON list) for getCollect. */
    private static Reply updateCollect(Request r) {
        String data = r.param("data", "");
        JsonElement list;
        try {
            list = JsonParser.parseString(data);
        } catch (RuntimeException e) {
            return Reply.fail(400, "数据格式错误");
        }
        if (!list.isJsonArray()) {
            return Reply.fail(400, "数据格式错误");
        }
        keep(r, "collect", list);
        return Reply.ok(list.getAsJsonArray().size());
    }

    // ---- voices, links and prices ----

    /** The voices, each [name, thumbnail, code]. */
    private static Reply voiceList(Request r) {
        JsonArray data = new JsonArray();
        for (String[] voice : VOICES) {
            JsonArray entry = new JsonArray();
            entry.add(voice[1]);
            entry.add("https://" + r.host + "/api9/media/image.png?w=96&h=96&text=" + URLEncoder.encode(voice[1], StandardCharsets.UTF_8));
            entry.add(voice[0]);
            data.add(entry);
        }
        return Reply.ok(data);
    }

    /**
     * Speech of a text. No speech engine is here: the audio is a WAV tone at the voice's pitch, 250 ms per character,
     * faster or slower by the rate (−50 … 50 %).
     */
    private static Reply generateVoice(Request r) {
        String text = r.param("text", "").trim();
        String[] voice = null;
        for (String[] v : VOICES) {
            if (v[0].equals(r.param("type", ""))) {
                voice = v;
            }
        }
        if (text.isEmpty() || voice == null) {
            return Reply.status(400, text.isEmpty() ? "text is empty" : "unknown voice");
        }
        int rate;
        try {
            rate = Math.max(-50, Math.min(50, Integer.parseInt(r.param("rate", "0").replace("%", "").trim())));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        int ms = (int) (text.codePointCount(0, text.length()) * 250 * 100.0 / (100 + rate));
        return Reply.bytes(Media.tone(Integer.parseInt(voice[2]), ms), "audio/wav");
    }

    /** A short link on this host whose code is taken from the long URL; the stand-in itself redirects it. */
    private static Reply createShortLink(Request r) {
        String longUrl = string(r.json(), "longUrl").trim();
        if (!URL.matcher(longUrl).matches()) {
            return Reply.fail(400, "网址格式不正确");
        }
        long hash = Long.parseLong(State.hex(longUrl).substring(0, 12), 16);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(BASE62[(int) (hash % 62)]);
            hash /= 62;
        }
        shortLinks.put(code.toString(), longUrl);
        return Reply.text("https://api.shortlink.example/s/" + code);
    }

    private static Reply resolveShortLink(Request r) {
        String longUrl = shortLinks.get(r.path.substring(3));
        return longUrl == null ? Reply.status(404, "short link not found") : Reply.status(302, "").header("Location", longUrl);
    }

    /** A price of a day: no market data is here; a reference price moved by waves of the day number. */
    private static double dayPrice(LocalDate day, boolean local) {
        long n = day.toEpochDay();
        double price = 600 + 0.08 * (n - 19000) + 12 * Math.sin(n / 9.0) + 5 * Math.sin(n / 2.3);
        return Math.round((local ? price : price * 4.37) * 100) / 100.0;
    }

    /** Gold prices of each day from startDate to endDate, newest first (local: CNY per gram, global: USD per ounce). */
    private static Reply goldHistory(Request r) {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(r.param("startDate", ""));
            end = LocalDate.parse(r.param("endDate", ""));
        } catch (RuntimeException e) {
            return Reply.fail(400, "日期格式不正确");
        }
        if (end.isBefore(start) || ChronoUnit.DAYS.between(start, end) > 3660) {
            return Reply.fail(400, "日期范围不正确");
        }
        boolean local = !"global".equals(r.param("type", "local"));
        JsonArray data = new JsonArray();
        for (LocalDate day = end.isAfter(LocalDate.now()) ? LocalDate.now() : end; !day.isBefore(start); day = day.minusDays(1)) {
            JsonObject point = new JsonObject();
            point.addProperty("date", day.format(DAY));
            point.addProperty("price", dayPrice(day, local));
            data.add(point);
        }
        return Reply.ok(data);
    }

    /**
     * Gold reserves in tonnes: for a year, each country's four quarter-ends; for a country, its month-ends from
     * startDate to endDate, newest first. No reserve statistics are here: a country's value is a size taken from its
     * name, moved by the month. Each record's name is the country, times the date.
     */
    private static Reply goldReserves(Request r) {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(r.param("startDate", ""));
            end = LocalDate.parse(r.param("endDate", ""));
        } catch (RuntimeException e) {
            return Reply.fail(400, "日期格式不正确");
        }
        if (end.isBefore(start)) {
            return Reply.fail(400, "日期范围不正确");
        }
        String country = r.param("countryName");
        List<String> countries = new ArrayList<>();
        if (country == null) {
            for (String c : new String[] {"中国", "美国", "德国", "法国", "意大利", "俄罗斯", "瑞士", "日本", "印度", "荷兰"}) {
                countries.add(c);
            }
        } else if (country.trim().isEmpty()) {
            return Reply.fail(400, "请选择国家");
        } else {
            countries.add(country.trim());
        }
        JsonArray data = new JsonArray();
        int id = 1;
        for (String c : countries) {
            double size = 100 + Math.abs(c.hashCode() % 8000);
            List<LocalDate> days = new ArrayList<>();
            for (LocalDate day = end.withDayOfMonth(1).plusMonths(1).minusDays(1); !day.isBefore(start);
                    day = day.withDayOfMonth(1).minusDays(1)) {
                if (!day.isAfter(LocalDate.now()) && (country != null || day.getMonthValue() % 3 == 0)) {
                    days.add(day);
                }
            }
            for (LocalDate day : days) {
                double value = Math.round(size * (1 + 0.002 * (day.getYear() - 2000) + 0.003 * Math.sin(day.getMonthValue())) * 100) / 100.0;
                LocalDate before = day.withDayOfMonth(1).minusDays(1);
                double previous = Math.round(size * (1 + 0.002 * (before.getYear() - 2000) + 0.003 * Math.sin(before.getMonthValue())) * 100) / 100.0;
                JsonObject item = new JsonObject();
                item.addProperty("id", id++);
                item.addProperty("name", c);
                item.addProperty("times", day.format(DAY));
                item.addProperty("value", value);
                item.addProperty("change_value", Math.round((value - previous) * 100) / 100.0);
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    /** The temperature map: a generated image (no weather data here) and the time of this request. */
    private static Reply temperatureMap(Request r) {
        JsonObject data = new JsonObject();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        data.addProperty("url", "https://" + r.host + "/api9/media/image.png?w=1000&h=800&text="
                + URLEncoder.encode("气温 " + now, StandardCharsets.UTF_8));
        data.addProperty("last_update", now);
        return Reply.ok(data);
    }

    // ---- the /api9 lookups ----

    /** Car versions of a model. No car catalogue is here: three versions named after the model, priced from its name. */
    private static Reply cars(Request r) {
        String keyword = r.param("keyword", "").trim();
        if (keyword.isEmpty() || !keyword.matches(".*[\\p{IsHan}A-Za-z0-9].*")) {
            return Reply.fail(400, "请输入车型名称");
        }
        String[][] versions = {{"标准版", "0"}, {"长续航版", "3.2"}, {"高性能版", "6.5"}};
        double base = 10 + Math.abs(keyword.hashCode() % 2000) / 100.0;
        JsonArray data = new JsonArray();
        for (String[] version : versions) {
            double price = base + Double.parseDouble(version[1]);
            JsonObject car = new JsonObject();
            car.addProperty("car_name", keyword + " " + version[0]);
            car.addProperty("price", String.format(Locale.ROOT, "%.2f万", price));
            car.addProperty("dealer_price", String.format(Locale.ROOT, "%.2f万", price * 0.93));
            car.addProperty("cover_url", "https://" + r.host + "/api9/media/image.png?w=480&h=270&text="
                    + URLEncoder.encode(keyword, StandardCharsets.UTF_8));
            JsonArray tags = new JsonArray();
            tags.add(version[0]);
            tags.add(keyword.length() > 4 ? "中大型" : "紧凑型");
            car.add("tags", tags);
            data.add(car);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty("car", keyword);
        reply.addProperty("count", data.size());
        reply.add("data", data);
        return Reply.json(reply);
    }

    /**
     * Recipes of a dish. No recipe collection is here: the dish's name is split at its cooking word (炒, 煮, 蒸 ...)
     * into its ingredients, and the steps follow from them.
     */
    private static Reply cookbook(Request r) {
        String dish = r.param("search", "").trim();
        if (!HAN.matcher(dish).find()) {
            return Reply.fail(400, "请输入中文菜名");
        }
        Matcher cook = Pattern.compile("[炒煮蒸炖烧拌煎炸焖烤卤焗溜爆熘]").matcher(dish);
        String method = cook.find() ? cook.group() : "做";
        JsonArray materials = new JsonArray();
        for (String part : dish.split("[炒煮蒸炖烧拌煎炸焖烤卤焗溜爆熘]")) {
            if (!part.isEmpty()) {
                materials.add(part + " 适量");
            }
        }
        materials.add("盐 少许");
        JsonArray practice = new JsonArray();
        practice.add("1. 准备" + String.join("、", dish.split("[炒煮蒸炖烧拌煎炸焖烤卤焗溜爆熘]")) + "，洗净切好。");
        practice.add("2. 起锅" + method + "制，至熟。");
        practice.add("3. 加盐调味，装盘即成" + dish + "。");
        JsonObject recipe = new JsonObject();
        recipe.addProperty("name", dish);
        recipe.addProperty("image", "https://" + r.host + "/api9/media/image.png?w=480&h=360&text=" + URLEncoder.encode(dish, StandardCharsets.UTF_8));
        recipe.addProperty("description", "家常" + method + "菜：" + dish);
        recipe.add("materials", materials);
        recipe.add("practice", practice);
        JsonArray data = new JsonArray();
        data.add(recipe);
        return Reply.ok(data);
    }

    /**
     * Today's fortune of a sign. No horoscope data is here: the indices come from the sign and today's date, the lucky
     * colour from the sign's element and the lucky sign is the next one of the same element.
     */
    private static Reply horoscope(Request r) {
        String sign = r.param("xz", "").trim();
        int index = java.util.Arrays.asList(SIGNS).indexOf(sign);
        if (index < 0) {
            return Reply.fail(400, "星座名称错误");
        }
        LocalDate today = LocalDate.now();
        Random random = new Random(sign.hashCode() * 31L + today.toEpochDay());
        int health = 60 + random.nextInt(41);
        int discuss = 60 + random.nextInt(41);
        int love = 60 + random.nextInt(41);
        JsonObject data = new JsonObject();
        data.addProperty("xz", sign);
        data.addProperty("title", sign + "今日运势");
        data.addProperty("time", today.format(DAY));
        data.addProperty("health", String.valueOf(health));
        data.addProperty("discuss", String.valueOf(discuss));
        data.addProperty("luckycolor", ELEMENT_COLOURS[index % 4]);
        data.addProperty("luckynumber", String.valueOf(1 + random.nextInt(9)));
        data.addProperty("luckyconstellation", SIGNS[(index + 4) % 12]);
        data.addProperty("shortcomment", health + discuss > 160 ? "顺风顺水" : "平稳度过");
        data.addProperty("alltext", sign + "今天整体运势" + (health + discuss + love) / 3 + "分。");
        data.addProperty("lovetext", "爱情指数" + love + "。");
        data.addProperty("worktext", "交际指数" + discuss + "，适合沟通。");
        data.addProperty("moneytext", "财运平稳。");
        data.addProperty("healthtxt", "健康指数" + health + "，注意休息。");
        return Reply.ok(data, "xz", sign);
    }

    /**
     * A head poem: one line per character of the text, each starting with it, five or seven characters long. No poem
     * model is here: the rest of each line is built from the line's place; the pinyin of each line is pinyin4j's.
     */
    private static Reply poem(Request r) throws Exception {
        String text = r.param("text", "").trim();
        if (text.isEmpty() || !text.codePoints().allMatch(c -> HAN.matcher(new String(Character.toChars(c))).matches())) {
            return Reply.fail(400, "该文字不支持生成，换个词试试！");
        }
        int length = "wuyan".equals(r.param("type")) ? 5 : 7;
        String[] fills = {"风起云间月", "花开满山川", "水流入远天", "春归燕子来", "夜静星河明", "日照万重山", "雨落小桥边"};
        JsonArray result = new JsonArray();
        JsonArray pinyin = new JsonArray();
        int[] heads = text.codePoints().toArray();
        for (int i = 0; i < heads.length; i++) {
            String fill = fills[(i + heads[i]) % fills.length];
            String line = new String(Character.toChars(heads[i])) + (fill + fill).substring(0, length - 1);
            result.add(line);
            pinyin.add(pinyin(line));
        }
        JsonObject data = new JsonObject();
        data.addProperty("text", text);
        data.addProperty("type", r.param("type", "qiyan"));
        data.addProperty("model", r.param("model", "head"));
        data.add("result", result);
        data.add("pinyin", pinyin);
        return Reply.ok(data, "text", text);
    }

    private static String pinyin(String line) throws Exception {
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        StringBuilder out = new StringBuilder();
        for (char c : line.toCharArray()) {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            out.append(out.length() > 0 ? " " : "").append(readings == null ? String.valueOf(c) : readings[0]);
        }
        return out.toString();
    }

    /** Word segmentation by ICU's dictionary-based word break iterator (Chinese); spaces and punctuation dropped. */
    private static Reply segment(Request r) {
        String text = r.param("word", "").trim();
        if (text.isEmpty()) {
            return Reply.fail(400, "请输入需要分词的文本");
        }
        com.ibm.icu.text.BreakIterator words = com.ibm.icu.text.BreakIterator.getWordInstance(com.ibm.icu.util.ULocale.CHINESE);
        words.setText(text);
        JsonArray data = new JsonArray();
        for (int start = words.first(), end = words.next(); end != BreakIterator.DONE; start = end, end = words.next()) {
            String word = text.substring(start, end);
            if (word.codePoints().anyMatch(Character::isLetterOrDigit)) {
                data.add(word);
            }
        }
        return Reply.ok(data, "text", text);
    }

    /**
     * Synonyms and antonyms. No thesaurus is here: the synonyms are the word and its characters' reversed order when
     * that is a word form, the antonym is the word negated with 不.
     */
    private static Reply synonyms(Request r) {
        String word = r.param("word", "").trim();
        if (word.isEmpty() || !word.codePoints().allMatch(c -> HAN.matcher(new String(Character.toChars(c))).matches())) {
            return Reply.fail(400, "请输入中文词语");
        }
        JsonArray jinyi = new JsonArray();
        jinyi.add(word);
        if (word.length() == 2) {
            jinyi.add(new StringBuilder(word).reverse().toString());
        }
        JsonArray fanyi = new JsonArray();
        fanyi.add(word.startsWith("不") ? word.substring(1) : "不" + word);
        JsonObject data = new JsonObject();
        data.add("jinyi", jinyi);
        data.add("fanyi", fanyi);
        return Reply.ok(data, "word", word);
    }

    /** The book of answers: yes or no by the question's characters, in Chinese and English. */
    private static Reply answerBook(Request r) {
        String question = r.param("question", "").trim();
        if (question.isEmpty()) {
            return Reply.fail(400, "请输入问题");
        }
        boolean yes = question.codePoints().sum() % 2 == 0;
        JsonObject data = new JsonObject();
        data.addProperty("title_zh", yes ? "是的" : "再等等");
        data.addProperty("title_en", yes ? "Yes" : "Wait");
        data.addProperty("description_zh", "关于「" + question + "」：" + (yes ? "放手去做。" : "时机未到。"));
        data.addProperty("description_en", yes ? "Go ahead." : "Not yet.");
        return Reply.ok(data, "question", question);
    }

    /**
     * Films with a line. No film database is here: the films are numbered works whose line holds the word, five a page,
     * as many pages as the word has characters.
     */
    private static Reply filmLines(Request r) {
        String word = r.param("word", "").trim();
        if (word.isEmpty()) {
            return Reply.fail(400, "请输入台词");
        }
        int pages = Math.min(5, word.codePointCount(0, word.length()));
        int page = r.intParam("page", 1);
        JsonArray data = new JsonArray();
        for (int i = 1; page <= pages && i <= 5; i++) {
            int n = (page - 1) * 5 + i;
            JsonObject film = new JsonObject();
            film.addProperty("title", "含「" + word + "」的影片 " + n);
            film.addProperty("local_img", "https://" + r.host + "/api9/media/image.png?w=300&h=420&text=film-" + n);
            film.addProperty("area", "中国");
            film.addProperty("tags", "剧情");
            film.addProperty("directors", "导演" + n);
            film.addProperty("actors", "演员" + n);
            film.addProperty("zh_word", "……" + word + "……");
            JsonArray all = new JsonArray();
            all.add("第" + n + "句：" + word);
            film.add("all_zh_word", all);
            data.add(film);
        }
        return Reply.ok(data, "last_page", String.valueOf(pages));
    }

    /** A reply to a message: no chat model is here; the reply takes up the message's own words. */
    private static Reply loveReply(Request r) {
        String question = r.param("question", "").trim();
        JsonObject reply = new JsonObject();
        if (question.isEmpty()) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "请输入对方发来的内容");
            return Reply.json(reply);
        }
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty("question", question);
        reply.addProperty("answer", "你说「" + question + "」的时候，我只想快点见到你。");
        return Reply.json(reply);
    }

    /** A random clip of the kind: a generated tone whose pitch belongs to the kind. */
    private static Reply randomAudio(Request r) {
        Map<String, Integer> pitches = new LinkedHashMap<>();
        pitches.put("duiren", 330);
        pitches.put("yujie", 262);
        pitches.put("greentea", 523);
        Integer hz = pitches.get(r.param("type", ""));
        JsonObject reply = new JsonObject();
        if (hz == null) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", "类型不正确");
            return Reply.json(reply);
        }
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty("audiopath", "https://" + r.host + "/api9/media/tone.wav?hz=" + (hz + calls.incrementAndGet() % 7 * 10) + "&ms=1500");
        return Reply.json(reply);
    }

    /** A riddle about a number: its question and answer are computed from the call's count. */
    private static Reply brainTeaser(Request r) {
        int n = calls.incrementAndGet() % 9 + 2;
        JsonObject data = new JsonObject();
        data.addProperty("question", "一根绳子剪" + n + "刀，最多能剪成几段？（两端不相连）");
        data.addProperty("answer", (n + 1) + "段");
        return Reply.ok(data);
    }

    /** Texts with no input: a numbered line built from the time of the call (no text collection is here). */
    private static String numbered(String kind, String lead) {
        LocalDateTime now = LocalDateTime.now();
        return "第" + calls.incrementAndGet() + "条" + kind + "：" + lead
                + (kind.equals("疯狂星期四") ? ((DayOfWeek.THURSDAY.getValue() - now.getDayOfWeek().getValue() + 7) % 7) + "天。"
                : now.format(DateTimeFormatter.ofPattern("HH:mm")) + "。");
    }

    private static Reply text(String field, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        reply.addProperty(field, text);
        return Reply.json(reply);
    }

    /** A page of the newest wallpapers (20 a page, 5 pages), each a generated image and cover on this host. */
    private static Reply wallpaperPage(Request r) {
        int page;
        try {
            page = Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return Reply.status(404, "not found");
        }
        int perPage = 20;
        int total = 100;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage + 1; page >= 1 && i <= Math.min(total, page * perPage); i++) {
            JsonObject wallpaper = new JsonObject();
            wallpaper.addProperty("mguang_image", "http://wallpaper-api.example/wallpaper/" + i + ".png");
            wallpaper.addProperty("muguang_cover", "http://wallpaper-api.example/wallpaper/cover-" + i + ".png");
            data.add(wallpaper);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("current_page", String.valueOf(page));
        reply.addProperty("last_page", (total + perPage - 1) / perPage);
        reply.addProperty("per_page", perPage);
        reply.addProperty("total", total);
        reply.add("data", data);
        return Reply.json(reply);
    }

    // ---- helpers ----

    private static String string(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }

    private static int number(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsInt() : 0;
    }

    private static BufferedImage copy(BufferedImage image) {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    /** A picture of the size: a diagonal gradient whose colours come from the text, with the text written on it. */
    private static BufferedImage picture(int width, int height, String text) {
        int w = Math.max(1, Math.min(width, 2000));
        int h = Math.max(1, Math.min(height, 2000));
        int hash = text.hashCode();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new java.awt.GradientPaint(0, 0, new Color(hash & 0xffffff), w, h, new Color(~hash & 0xffffff)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(w, h) / 10)));
        g.drawString(text, 10, h / 2);
        g.dispose();
        return image;
    }

    /** The image changed by the operation its function name asks for (see imageEnhance). */
    private static BufferedImage enhance(BufferedImage image, String function) {
        BufferedImage result = copy(image);
        if (function.contains("放大")) {
            BufferedImage big = new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = big.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.drawImage(image, 0, 0, big.getWidth(), big.getHeight(), null);
            g.dispose();
            return big;
        }
        if (function.contains("对比度") || function.contains("去雾") || function.contains("清晰")) {
            int min = 255;
            int max = 0;
            for (int y = 0; y < result.getHeight(); y++) {
                for (int x = 0; x < result.getWidth(); x++) {
                    int luma = luma(result.getRGB(x, y));
                    min = Math.min(min, luma);
                    max = Math.max(max, luma);
                }
            }
            float scale = 255f / Math.max(1, max - min);
            new java.awt.image.RescaleOp(scale, -min * scale, null).filter(result, result);
        } else if (function.contains("色彩") || function.contains("上色")) {
            for (int y = 0; y < result.getHeight(); y++) {
                for (int x = 0; x < result.getWidth(); x++) {
                    int rgb = result.getRGB(x, y);
                    float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
                    result.setRGB(x, y, Color.HSBtoRGB(hsb[0], Math.min(1f, hsb[1] * 1.3f + 0.05f), hsb[2]));
                }
            }
        }
        return result;
    }

    /** The high-contrast difference of the image from its 3×3 blur. */
    private static BufferedImage edges(BufferedImage image) {
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int sum = 0;
                int count = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < image.getWidth() && ny < image.getHeight()) {
                            sum += luma(image.getRGB(nx, ny));
                            count++;
                        }
                    }
                }
                int v = Math.min(255, Math.abs(luma(image.getRGB(x, y)) - sum / count) * 16);
                result.setRGB(x, y, v << 16 | v << 8 | v);
            }
        }
        return result;
    }

    private static int luma(int rgb) {
        return (int) (0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff));
    }

    private static int averageColour(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
            }
        }
        long n = Math.max(1L, (long) image.getWidth() * image.getHeight());
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private static double brightness(BufferedImage image) {
        int rgb = averageColour(image);
        return luma(rgb) / 255.0;
    }

    /** The text of a PDF's text operators — (string) Tj and [(...)] TJ — in its plain and Flate streams. */
    private static String pdfText(byte[] pdf) {
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        StringBuilder content = new StringBuilder();
        Matcher stream = Pattern.compile("stream\r?\n").matcher(raw);
        int from = 0;
        while (stream.find(from)) {
            int start = stream.end();
            int end = raw.indexOf("endstream", start);
            if (end < 0) {
                break;
            }
            byte[] data = java.util.Arrays.copyOfRange(pdf, start, end);
            try {
                Inflater inflater = new Inflater();
                inflater.setInput(data);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                while (!inflater.finished()) {
                    int n = inflater.inflate(buffer);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                content.append(out.toString(StandardCharsets.ISO_8859_1)).append('\n');
            } catch (java.util.zip.DataFormatException e) {
                content.append(new String(data, StandardCharsets.ISO_8859_1)).append('\n');
            }
            from = end;
        }
        StringBuilder text = new StringBuilder();
        Matcher op = Pattern.compile("\\((.*?)(?<!\\\\)\\)\\s*Tj|\\[(.*?)\\]\\s*TJ|(T\\*|ET)").matcher(content);
        while (op.find()) {
            if (op.group(3) != null) {
                if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                    text.append('\n');
                }
            } else if (op.group(1) != null) {
                text.append(unescape(op.group(1)));
            } else {
                Matcher part = Pattern.compile("\\((.*?)(?<!\\\\)\\)").matcher(op.group(2));
                while (part.find()) {
                    text.append(unescape(part.group(1)));
                }
            }
        }
        return text.toString().trim();
    }

    private static String unescape(String s) {
        return s.replace("\\(", "(").replace("\\)", ")").replace("\\n", "\n").replace("\\\\", "\\");
    }

    /** The smallest MP4 header: an ftyp box (no media samples). */
    private static byte[] mp4() {
        ByteBuffer box = ByteBuffer.allocate(24);
        box.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isom".getBytes(StandardCharsets.US_ASCII)).put("mp41".getBytes(StandardCharsets.US_ASCII));
        return box.array();
    }
}
