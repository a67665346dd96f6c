// Stand-in server (test source root stubs/server): the outside web APIs: cn.apihz.cn, apis.tianapi.com and the others (part 4). Not part of the app.
//
// Each reply is computed from the request. What needs world data (weather, quakes, box office, news, trending lists,
// site weights, places) is a plain row built from the request (the city, category, domain or date asked) and says so
// where it is made. What a package of the build or the JDK can do is done for real: the almanac (ICU4J's Chinese
// calendar, java.time and the traditional rules of the ganzhi cycle), simplified/traditional conversion (ICU4J's
// Hans-Hant transliterator), pinyin (pinyin4j), stroke counts (ICU4J's stroke index), DNS of names this machine or
// the stand-in knows (InetAddress). Images are small generated PNGs that the stand-in serves at its own URLs.
// The app's placeholder keys (YOUR_API_KEY ...) are taken as they come: no key is checked.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ibm.icu.text.AlphabeticIndex;
import com.ibm.icu.text.Transliterator;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ThirdPartyApi implements StandIn.Module {
    private static final String APIHZ = "cn.apihz.cn";
    private static final String TIAN = "apis.tianapi.com";
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] ZHI_CODES = {"zi", "chou", "yin", "mao", "chen", "si", "wu", "wei", "shen", "you", "xu", "hai"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The hosts routed here: the stand-in answers them, so a DNS query of one names this machine. */
    private final Set<String> known = new TreeSet<>();

    @Override
    public void register(StandIn server) {
        System.setProperty("java.awt.headless", "true");
        apihz(server);
        tianapi(server);
        others(server);
        for (String host : known) {
            server.on(host, "/standin/img/*", r -> Reply.bytes(png(r.path + r.query), "image/png"));
        }
    }

    private void on(StandIn server, String host, String path, StandIn.Handler handler) {
        known.add(host);
        server.on(host, path, handler);
    }

    // ---- cn.apihz.cn: answers {"code":200, ...} with the fields at the top or under "data"; {"code":400,"msg"} refuses ----

    private void apihz(StandIn server) {
        // Xiaohongshu note extraction: the note's text and pictures need the site; a plain note named by the link's id.
        on(server, APIHZ, "/api/caiji/xiaohongshu.php", r -> {
            Matcher link = Pattern.compile("https?://\\S*(xhslink\\.com|xiaohongshu\\.com)/\\S*").matcher(r.param("url", ""));
            if (!link.find()) {
                return fail(400, "链接解析失败，请检查链接");
            }
            String url = link.group();
            String id = url.replaceAll("[?#].*", "").replaceAll("/+$", "");
            id = id.substring(id.lastIndexOf('/') + 1);
            JsonObject note = obj("code", 200, "noteId", id, "title", "笔记 " + id, "desc", "链接 " + url + " 的笔记",
                    "nickname", "作者" + State.hex(url).substring(0, 4), "userId", State.hex(url).substring(4, 12),
                    "avatar", image(r, "avatar-" + id));
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                images.add(obj("urlDefault", image(r, "xhs-" + id + "-" + i)));
            }
            note.add("data", images);
            return Reply.json(note);
        });
        // Subtitle search: plain subtitle files named by the keyword, served back here.
        on(server, APIHZ, "/api/caiji/zimu.php", r -> {
            String words = r.param("words", "").trim();
            if (words.isEmpty()) {
                return fail(400, "请输入关键词");
            }
            JsonArray rows = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                rows.add(obj("name", words + " 中文字幕 " + i, "url", "https://" + APIHZ + "/standin/file/" + State.hex(words + i) + ".srt"));
            }
            return Reply.json(obj("code", 200, "data", rows));
        });
        on(server, APIHZ, "/standin/file/*", r -> Reply.bytes(("1\n00:00:01,000 --> 00:00:03,000\n" + r.path + "\n")
                .getBytes(StandardCharsets.UTF_8), "application/octet-stream"));
        on(server, APIHZ, "/api/bang/*", this::rankList);
        // Sticker search: generated pictures of the keyword, page by page (three pages).
        StandIn.Handler stickers = r -> {
            String words = r.param("words", "").trim();
            if (words.isEmpty()) {
                return fail(400, "请输入关键词");
            }
            int page = Math.max(1, r.intParam("page", 1));
            int limit = Math.min(60, Math.max(1, r.intParam("limit", 60)));
            JsonArray urls = new JsonArray();
            for (int i = 0; page <= 3 && i < (page == 3 ? limit / 2 : limit); i++) {
                urls.add(image(r, r.path.contains("baidu") ? "bd-" : "sg-") + "?w=" + State.hex(words) + "&n=" + page + "-" + i);
            }
            return Reply.json(obj("code", 200, "res", urls));
        };
        on(server, APIHZ, "/api/img/apihzbqbbaidu.php", stickers);
        on(server, APIHZ, "/api/img/apihzbqbsougou.php", stickers);
        // Astronomy picture of the day: a generated picture and a plain text for today (the real one needs NASA's feed).
        on(server, APIHZ, "/api/img/tianwen.php", r -> {
            String today = LocalDate.now().format(DAY);
            return Reply.json(obj("code", 200, "data", obj("title", "天文图 " + today,
                    "content", today + " 的天文图（示例说明）", "img", image(r, "tianwen-" + today))));
        });
        on(server, APIHZ, "/api/tianqi/tengxunip.php", r -> weather(r, "", "本机网络", ""));
        on(server, APIHZ, "/api/tianqi/tengxun.php", r -> {
            String province = r.param("province", "").trim();
            String city = r.param("city", "").trim();
            if (!han(province) || !han(city)) {
                return fail(400, "未找到该城市");
            }
            return weather(r, province, city, r.param("county", ""));
        });
        on(server, APIHZ, "/api/tianqi/dizhen.php", r -> quakes(false));
        on(server, APIHZ, "/api/tianqi/dizhensu.php", r -> quakes(true));
        on(server, APIHZ, "/api/time/getzdday.php", r -> {
            LocalDate date = date(r);
            return date == null ? fail(400, "日期格式错误") : Reply.json(almanac(date));
        });
        on(server, APIHZ, "/api/time/getzddayh.php", r -> {
            LocalDate date = date(r);
            return date == null ? fail(400, "日期格式错误") : Reply.json(shichen(date));
        });
        // Site weights need the search engines' data: plain weights derived from the domain.
        on(server, APIHZ, "/api/wangzhan/aizhanqz.php", r -> {
            String domain = r.param("domain", "").trim().toLowerCase(Locale.ROOT);
            if (!domain(domain)) {
                return fail(400, "域名格式错误");
            }
            JsonObject reply = obj("code", 200);
            String[] engines = {"bdpc", "bdm", "sgpc", "sgm", "sllpc", "sllm", "sm", "tt", "by"};
            for (int i = 0; i < engines.length; i++) {
                String e = engines[i];
                int weight = Math.abs((domain + e).hashCode()) % 10;
                reply.addProperty(e + "qz", String.valueOf(weight));
                reply.addProperty(e + "qzimg", image(r, "qz-" + weight));
                reply.addProperty(e + "ip", String.valueOf(weight * 137 + domain.length()));
            }
            return Reply.json(reply);
        });
        // The site queries: ICP, whois, redirects, site data, WeChat check, indexed pages, Baidu index need the
        // registries and engines: plain rows from the domain; the reverse DNS is looked up for real.
        on(server, APIHZ, "/api/wangzhan/icp.php", r -> siteQuery(r, "domain", d -> obj("code", 200, "domain", d,
                "unitName", d + " 的主办单位（示例）", "natureName", "企业", "icp", "示例ICP备" + (Math.abs(d.hashCode()) % 100000000) + "号")));
        on(server, APIHZ, "/api/wangzhan/whoisall.php", r -> siteQuery(r, "domain", d -> obj("code", 200, "domain", d,
                "registrar", "示例注册商", "creation_date", "2010-01-01", "expiration_date", LocalDate.now().plusYears(1).format(DAY),
                "name_server", "ns1." + d)));
        on(server, APIHZ, "/api/wangzhan/tiaozhuan.php", r -> siteQuery(r, "url", d -> obj("code", 200, "url", r.param("url"),
                "data", obj("url", "https://" + d + "/", "status", 200))));
        on(server, APIHZ, "/api/wangzhan/getdata.php", r -> siteQuery(r, "url", d -> obj("code", 200, "url", "https://" + d + "/",
                "title", d, "keywords", d.replace('.', ','), "description", d + " 的网站（示例）", "ico", "https://" + d + "/favicon.ico")));
        on(server, APIHZ, "/api/wangzhan/wxfh.php", r -> siteQuery(r, "url", d -> obj("code", 200, "url", r.param("url"),
                "data", obj("td", "1", "description", "正常（示例）"))));
        on(server, APIHZ, "/api/wangzhan/slbaidu.php", r -> siteQuery(r, "domain", d -> obj("code", 200,
                "num", String.valueOf(Math.abs(d.hashCode()) % 50000))));
        on(server, APIHZ, "/api/wangzhan/bdzs.php", r -> {
            String words = r.param("words", "").trim();
            if (words.isEmpty()) {
                return fail(400, "请输入关键词");
            }
            int all = Math.abs(words.hashCode()) % 100000;
            return Reply.json(obj("code", 200, "data", obj("all", obj("avg", all, "yoy", "0%", "qoq", "0%"),
                    "pc", obj("avg", all / 3), "wise", obj("avg", all - all / 3))));
        });
        on(server, APIHZ, "/api/ip/fdns.php", r -> {
            String ip = r.param("ip", "").trim();
            if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !ip.matches("[0-9a-fA-F:]+:[0-9a-fA-F:]*")) {
                return fail(400, "IP格式错误");
            }
            String name = InetAddress.getByName(ip).getCanonicalHostName();
            return Reply.json(obj("code", 200, "ip", ip, "reverse_dns", name));
        });
        // Word dictionary: the pinyin for real (pinyin4j); the meaning needs a dictionary: a plain line from the word.
        on(server, APIHZ, "/api/zici/chaciyu.php", r -> {
            String words = r.param("words", "").trim();
            if (!han(words)) {
                return fail(400, "未找到该词语");
            }
            return Reply.json(obj("code", 200, "words", words, "content", pinyin(words, " ") + "-"
                    + "由“" + String.join("”“", words.split("")) + "”组成的词语（示例释义）"));
        });
        // Encyclopedia: the article needs the encyclopedia: a plain summary from the term.
        on(server, APIHZ, "/api/zici/baikebaidu.php", r -> {
            String words = r.param("words", "").trim();
            if (words.isEmpty() || !words.matches(".*[\\p{IsHan}\\p{L}].*")) {
                return fail(400, "未找到该词条");
            }
            return Reply.json(obj("code", 200, "msg", words + "：" + words.length() + " 个字的词条（示例摘要），拼音 "
                    + pinyin(words, " ")));
        });
        // Simplified/traditional conversion, for real: type 1 to traditional, type 2 to simplified.
        on(server, APIHZ, "/api/zici/jfzh.php", r -> {
            String words = r.param("words", "");
            int type = r.intParam("type", 0);
            if (words.isEmpty() || (type != 1 && type != 2)) {
                return fail(400, "参数错误");
            }
            return Reply.json(obj("code", 200, "msg", Transliterator.getInstance(type == 1 ? "Hans-Hant" : "Hant-Hans").transliterate(words)));
        });
        // Dream interpretation needs the book: a plain line from the word.
        on(server, APIHZ, "/api/zici/zgjm.php", r -> {
            String words = r.param("words", "").trim();
            if (!han(words)) {
                return fail(400, "未找到相关解梦");
            }
            JsonArray rows = new JsonArray();
            rows.add(obj("title", "梦见" + words, "content", "梦见" + words + "（示例解梦）"));
            return Reply.json(obj("code", 200, "data", rows));
        });
    }

    /** The apihz rank lists (box office, TV, web series, Baidu and bilibili lists): plain rows for today, ranked. */
    private Reply rankList(Request r) {
        String list = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".php", "");
        String today = LocalDate.now().format(DAY);
        JsonArray rows = new JsonArray();
        for (int top = 1; top <= 10; top++) {
            String name = list + " 第" + top + "名（" + today + "）";
            int figure = Math.abs((list + today + top).hashCode()) % 1000 + (11 - top) * 1000;
            JsonObject row = obj("top", top, "name", name, "title", name, "hot", String.valueOf(figure * 100),
                    "releaseInfo", "上映" + top + "天");
            if ("maoyan1".equals(list)) {
                row.addProperty("movieName", name);
                row.addProperty("sumBoxDesc", figure + "万");
                row.addProperty("boxRate", (11 - top) * 2 + "%");
                row.addProperty("showCount", figure * 3);
                row.addProperty("showCountRate", (11 - top) * 2 + "%");
                row.addProperty("avgShowView", String.valueOf(10 + top));
                row.addProperty("avgSeatView", top + "%");
                row.addProperty("splitBoxRate", (11 - top) * 2 + "%");
                row.addProperty("sumSplitBoxDesc", figure * 9 / 10 + "万");
                // Built from the request like its siblings: today's share of the figure, and today.
                row.addProperty("realBox", figure / 10 + "万");
                row.addProperty("day", today);
            }
            row.addProperty("splitBoxDesc", figure + "万");
            row.addProperty("channelName", "频道" + top);
            row.addProperty("attentionRateDesc", String.format(Locale.ROOT, "%.2f%%", figure / 10000.0));
            row.addProperty("marketRateDesc", String.format(Locale.ROOT, "%.2f%%", figure / 1000.0));
            row.addProperty("currHeat", figure / 10.0);
            rows.add(row);
        }
        return Reply.json(obj("code", 200, "msg", "success", "data", rows));
    }

    /** A 15-day forecast from today: the weather needs the met office; plain days built from the place and date. */
    private Reply weather(Request r, String province, String city, String county) {
        String[] kinds = {"晴", "多云", "阴", "小雨"};
        String[] codes = {"00", "01", "02", "07"};
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        int base = 10 + Math.abs((province + city).hashCode()) % 15;
        for (int i = 0; i < 15; i++) {
            int k = Math.abs((city + i).hashCode()) % kinds.length;
            int n = (k + 1) % kinds.length;
            days.add(obj("time", today.plusDays(i).format(DAY), "max_degree", String.valueOf(base + 8 + i % 3),
                    "min_degree", String.valueOf(base + i % 3), "day_weather", kinds[k], "day_weather_short", kinds[k],
                    "day_weather_code", codes[k], "night_weather", kinds[n], "night_weather_short", kinds[n],
                    "night_weather_code", codes[n], "day_wind_direction", "东风", "day_wind_power", String.valueOf(1 + i % 4),
                    "night_wind_direction", "北风", "night_wind_power", String.valueOf(1 + i % 3),
                    "aqi_level", 1 + i % 3, "aqi_name", i % 3 == 0 ? "优" : "良"));
        }
        return Reply.json(obj("code", 200, "province", province, "getcity", city, "county", county, "ip", "127.0.0.1", "data", days));
    }

    /** Earthquake reports: the real ones need the seismic network; plain reports of the last hours. */
    private Reply quakes(boolean rapid) {
        JsonArray rows = new JsonArray();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (int i = 0; i < 5; i++) {
            LocalDateTime at = now.minusHours(i * 5L + (rapid ? 0 : 1));
            rows.add(obj("leve", String.format(Locale.ROOT, "%.1f", 3 + (at.getHour() % 30) / 10.0), "addtime", at.format(TIME),
                    "weidu", String.format(Locale.ROOT, "%.2f", 25 + i * 2.5), "jingdu", String.format(Locale.ROOT, "%.2f", 100 + i * 3.0),
                    "shendu", String.valueOf(10 + i * 5), "weizhi", (rapid ? "速报" : "测定") + "地点" + (i + 1),
                    "tourl", "https://" + APIHZ + "/standin/quake/" + i));
        }
        return Reply.json(obj("code", 200, "data", rows));
    }

    // ---- the almanac (getzdday/getzddayh): lunar date by ICU4J's Chinese calendar, the rest by the ganzhi rules ----

    private static LocalDate date(Request r) {
        try {
            return LocalDate.of(r.intParam("nian", -1), r.intParam("yue", -1), r.intParam("ri", -1));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Day of the 60-day cycle, 0 = 甲子 (1949-10-01 was a 甲子 day). */
    private static int dayCycle(LocalDate date) {
        return (int) Math.floorMod(date.toEpochDay() - LocalDate.of(1949, 10, 1).toEpochDay(), 60L);
    }

    private static String ganzhi(int cycle) {
        return "" + GAN.charAt(cycle % 10) + ZHI.charAt(cycle % 12);
    }

    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04, 5.678, 21.37,
            7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};

    /** The day of solar term i (0 = 小寒) in that year, by the 21st-century term formula. */
    private static LocalDate term(int year, int i) {
        int y = year % 100;
        int leap = i < 4 ? (y - 1) / 4 : y / 4;
        return LocalDate.of(year, i / 2 + 1, (int) Math.floor(y * 0.2422 + TERM_C[i]) - leap);
    }

    /** The solar term in force on that day (the latest one on or before it). */
    private static int termIndex(LocalDate date) {
        for (int i = 23; i >= 0; i--) {
            if (!term(date.getYear(), i).isAfter(date)) {
                return i;
            }
        }
        return 23; // before 小寒: last year's 冬至
    }

    private static final String[] PENGZU_GAN = {"甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮", "戊不受田田主不祥",
            "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不汲水更难提防", "癸不词讼理弱敌强"};
    private static final String[] PENGZU_ZHI = {"子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香", "辰不哭泣必主重丧",
            "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房", "酉不会客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};
    private static final String ZHIXING = "建除满平定执破危成收开闭";
    // What each of the twelve day officers favours and avoids: the almanac's rule of thumb, not its full day table.
    private static final String[] YI = {"出行|上任|祈福", "除服|疗病|扫舍", "祭祀|祈福|开市", "修饰|涂泥|平治道涂", "订盟|纳采|会友", "捕捉|纳财",
            "求医|破屋", "安床|祭祀", "嫁娶|开市|入学", "纳财|收养", "开市|交易|出行", "筑堤|补垣|塞穴"};
    private static final String[] JI = {"动土|开仓", "嫁娶|远行", "栽种|下葬", "开渠|词讼", "出行|诉讼", "开市|出行", "诸事不宜", "登高|出行",
            "词讼|诉讼", "出行|安葬", "安葬|动土", "开市|出行"};
    private static final String[] LIUYAO = {"先胜", "友引", "先负", "佛灭", "大安", "赤口"};
    private static final String[] TAI_GAN = {"门", "碓磨", "厨灶", "仓库", "房床"};
    private static final String[] TAI_ZHI = {"碓", "厕", "炉", "门", "栖", "床"};

    private static JsonObject almanac(LocalDate date) {
        ChineseCalendar lunar = new ChineseCalendar(Date.from(date.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int yearCycle = lunar.get(ChineseCalendar.YEAR) - 1;
        int day = dayCycle(date);
        int dayZhi = day % 12;
        // the month of the ganzhi calendar starts at its 节 (even terms); its year at 立春
        int term = termIndex(date);
        int monthZhi = (term / 2 + 1) % 12;
        int solarYear = date.isBefore(term(date.getYear(), 2)) ? date.getYear() - 1 : date.getYear();
        int yearGan = Math.floorMod(solarYear - 4, 10);
        int monthGan = (yearGan * 2 + 2 + Math.floorMod(monthZhi - 2, 12)) % 10;
        int clash = (dayZhi + 6) % 12;
        String[] sha = {"南", "东", "北", "西"};
        String[] weekdays = {"一", "二", "三", "四", "五", "六", "日"};
        int officer = Math.floorMod(dayZhi - monthZhi, 12);
        return obj("code", 200, "ynian", String.valueOf(date.getYear()),
                "nyue", (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + lunarMonthName(lunarMonth),
                "nri", lunarDayName(lunarDay),
                "xingqi", "星期" + weekdays[date.getDayOfWeek().getValue() - 1],
                "ganzhinian", ganzhi(yearCycle) + "年", "ganzhiyue", GAN.charAt(monthGan) + "" + ZHI.charAt(monthZhi) + "月",
                "ganzhiri", ganzhi(day) + "日", "DAYSHENGXIAO", String.valueOf(ANIMALS.charAt(yearCycle % 12)),
                "yi", YI[officer], "ji", JI[officer],
                "xiangchong", "冲" + ANIMALS.charAt(clash) + "(" + GAN.charAt((day % 10 + 6) % 10) + ZHI.charAt(clash) + ")煞" + sha[dayZhi % 4],
                "pengzu", PENGZU_GAN[day % 10] + " " + PENGZU_ZHI[dayZhi],
                "taishen", "占" + TAI_GAN[day % 10 % 5] + TAI_ZHI[dayZhi % 6],
                "xingzuo", zodiac(date), "jieqi", TERMS[term], "LIUYAO2", LIUYAO[(lunarMonth + lunarDay - 2) % 6],
                "ZHIXING", ZHIXING.charAt(officer) + "日");
    }

    private static final String[] GODS = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};

    /** The twelve double hours of a day: each one's ganzhi, its god (黄道 吉 / 黑道 凶) and its time span. */
    private static JsonObject shichen(LocalDate date) {
        int day = dayCycle(date);
        int first = (8 + 2 * (day % 12 % 6)) % 12; // the hour of 青龙 on this day
        JsonObject reply = obj("code", 200);
        for (int h = 0; h < 12; h++) {
            String code = ZHI_CODES[h];
            int god = Math.floorMod(h - first, 12);
            boolean good = "青龙明堂金匮天德玉堂司命".contains(GODS[god]);
            int start = (h * 2 + 23) % 24;
            reply.addProperty(code + "0", String.valueOf(ZHI.charAt(h)));
            reply.addProperty(code + "1", GAN.charAt((day % 10 % 5 * 2 + h) % 10) + "" + ZHI.charAt(h));
            reply.addProperty(code + "2", (good ? "吉" : "凶") + "（" + GODS[god] + "）");
            reply.addProperty(code + "3", String.format(Locale.ROOT, "%02d:00-%02d:59", start, (start + 1) % 24));
            // what a good or bad hour favours: the rule of thumb of the 黄道/黑道 hours, not a full table
            reply.addProperty(code + "4", good ? "祈福|出行|会友" : "静守|祭祀");
            reply.addProperty(code + "5", good ? "词讼" : "出行|动土|嫁娶");
        }
        return reply;
    }

    private static String lunarMonthName(int month) {
        String[] names = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        return names[month - 1] + "月";
    }

    private static String lunarDayName(int day) {
        String[] digits = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return new String[]{"初", "十", "廿"}[day / 10] + digits[day % 10];
    }

    private static String zodiac(LocalDate date) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int m = date.getMonthValue() - 1;
        return date.getDayOfMonth() < starts[m] ? names[m] : names[m + 1];
    }

    // ---- apis.tianapi.com: answers {"code":200,"msg":"success","result":{...}}; 250 no data, 230 a bad parameter ----

    private void tianapi(StandIn server) {
        // News needs the feeds: plain items for the category asked (col) and today.
        String[] categories = {"综合", "", "", "", "", "社会", "", "国内", "国际", "", "娱乐", "", "体育", "科技", "", "", "", "健康", "旅游",
                "苹果", "NBA", "VR科技", "IT", "", "创业", "", "足球", "军事", "", "人工智能", "CBA", "游戏", "财经", "动漫", "互联网", "汽车",
                "科学探索", "", "汉服", "", "影视", "环保", "垃圾分类", "女性", "", "电竞", "宠物"};
        StandIn.Handler news = r -> {
            int col = r.path.startsWith("/generalnews") ? 0 : r.intParam("col", -1);
            if (col < 0 || col >= categories.length || categories[col].isEmpty()) {
                return fail(250, "数据返回为空");
            }
            String today = LocalDate.now().format(DAY);
            JsonArray list = new JsonArray();
            for (int i = 1; i <= Math.min(10, r.intParam("num", 10)); i++) {
                list.add(obj("id", State.hex(categories[col] + today + i), "ctime", today + " 08:00",
                        "title", categories[col] + "新闻 " + today + " 第" + i + "条", "description", categories[col] + "新闻摘要 " + i,
                        "source", "示例来源", "picUrl", image(r, "news-" + col + "-" + i),
                        "url", "https://" + TIAN + "/standin/news/" + col + "/" + i));
            }
            return ok(obj("newslist", list));
        };
        on(server, TIAN, "/generalnews/index", news);
        on(server, TIAN, "/allnews/index", news);
        on(server, TIAN, "/standin/news/*", r -> Reply.html("<html><body><h1>" + r.path + "</h1></body></html>"));
        // Trending lists need the platforms: plain entries of the platform for this hour.
        for (String platform : new String[]{"weibohot", "douyinhot", "networkhot", "toutiaohot", "nethot"}) {
            on(server, TIAN, "/" + platform + "/index", r -> {
                String hour = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd HH:00"));
                JsonArray list = new JsonArray();
                for (int i = 1; i <= 20; i++) {
                    list.add(obj("keyword", platform + " 热搜" + i + "（" + hour + "）", "label", String.valueOf((21 - i) * 654321L),
                            "hotindex", (21 - i) * 654321L, "word", platform + " 热搜" + i));
                }
                return ok(obj("list", list));
            });
        }
        // Character dictionary: pinyin (pinyin4j) and strokes (ICU4J's stroke index) for real; radical, wubi and the
        // meaning need the dictionary: plain text.
        on(server, TIAN, "/xhzd/index", r -> {
            String word = r.param("word", "").trim();
            if (word.codePointCount(0, word.length()) != 1 || !han(word)) {
                return fail(250, "数据返回为空");
            }
            String py = pinyin(word, " ");
            JsonArray list = new JsonArray();
            list.add(obj("hanzi", word, "pinyin", py, "pyyb", py, "wubi", "", "bushou", "", "bihua", strokes(word),
                    "bishun", "", "content", "<p>" + word + " " + py + "</p>", "explain", "“" + word + "”字（示例释义）"));
            return ok(obj("list", list));
        });
        // Idioms: the pinyin for real; the story and the source need the dictionary: plain text.
        on(server, TIAN, "/chengyu/index", r -> {
            String word = r.param("word", "").trim();
            if (word.length() < 3 || !han(word)) {
                return fail(250, "数据返回为空");
            }
            JsonArray list = new JsonArray();
            list.add(obj("chengyu", word, "pinyin", pinyin(word, " "), "diangu", "“" + word + "”的释义（示例）",
                    "chuchu", "出处（示例）", "fanli", "他的做法真是" + word + "。"));
            return ok(obj("list", list));
        });
        // Coordinates to an address (the path the app builds for 经纬度查询): the range is checked for real; the place
        // itself needs a map database, so the address is a plain one built from the coordinates asked.
        on(server, TIAN, "/geocoding/index", r -> {
            double lng;
            double lat;
            try {
                lng = Double.parseDouble(r.param("lng", "").trim());
                lat = Double.parseDouble(r.param("lat", "").trim());
            } catch (NumberFormatException e) {
                return fail(250, "经纬度格式错误");
            }
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90) {
                return fail(250, "经纬度超出范围");
            }
            return ok(obj("address", (lng >= 0 ? "东经" : "西经") + Math.abs(lng) + "°，" + (lat >= 0 ? "北纬" : "南纬")
                    + Math.abs(lat) + "° 附近（示例地址）"));
        });
        // IP location: loopback and private ranges are told for real; a public address's place needs a database.
        on(server, TIAN, "/ipquery/index", r -> {
            String ip = r.param("ip", "127.0.0.1").trim();
            if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
                return fail(230, "IP地址格式错误");
            }
            InetAddress address = InetAddress.getByName(ip);
            String kind = address.isLoopbackAddress() ? "本机地址" : address.isSiteLocalAddress() ? "局域网地址"
                    : address.isLinkLocalAddress() ? "链路本地地址" : "公网地址";
            return ok(obj("ip", ip, "continent", "", "country", kind, "province", "", "city", "", "isp", "未知（示例）"));
        });
        // Garbage sorting needs the city's lists: a plain row of the item asked.
        on(server, TIAN, "/lajifenlei/index", r -> {
            String word = r.param("word", "").trim();
            if (!han(word)) {
                return fail(250, "数据返回为空");
            }
            String[] kinds = {"可回收物", "有害垃圾", "厨余垃圾", "其他垃圾"};
            int type = Math.abs(word.hashCode()) % 4;
            JsonArray list = new JsonArray();
            list.add(obj("name", word, "type", type, "aipre", 0, "explain", word + "属于" + kinds[type] + "（示例）",
                    "contain", kinds[type], "tip", "请投放到" + kinds[type] + "桶"));
            return ok(obj("list", list));
        });
        // Mobile number: the carrier follows from the number's prefix; the place needs the prefix database.
        on(server, TIAN, "/mobilelocal/index", r -> {
            String phone = r.param("phone", "").trim();
            if (!phone.matches("1[3-9]\\d{9}")) {
                return fail(230, "手机号码格式错误");
            }
            return ok(obj("mobileprovice", "号段" + phone.substring(0, 7), "mobilearea", "号段" + phone.substring(0, 7),
                    "mobiletype", carrier(phone), "areacode", "0" + phone.substring(3, 6), "postcode", phone.substring(3, 7) + "00"));
        });
        // DNS records, looked up for real: the stand-in's hosts name this machine, other names go to the resolver.
        on(server, TIAN, "/domain/index", r -> {
            String domain = r.param("domain", "").trim().toLowerCase(Locale.ROOT);
            if (!domain(domain) && !"localhost".equals(domain)) {
                return fail(230, "域名格式错误");
            }
            JsonArray list = new JsonArray();
            if (known.contains(domain)) {
                list.add(obj("host", domain, "class", "IN", "ttl", 600, "type", "A", "ip", "127.0.0.1"));
            } else {
                try {
                    for (InetAddress address : InetAddress.getAllByName(domain)) {
                        list.add(obj("host", domain, "class", "IN", "ttl", 600, "type", address.getAddress().length == 4 ? "A" : "AAAA",
                                "ip", address.getHostAddress()));
                    }
                } catch (java.net.UnknownHostException e) {
                    return fail(250, "数据返回为空");
                }
            }
            return ok(obj("list", list));
        });
        // Fuel prices need the price office: plain prices for the province asked and today.
        String provinces = "北京 天津 河北 山西 内蒙古 辽宁 吉林 黑龙江 上海 江苏 浙江 安徽 福建 江西 山东 河南 湖北 湖南 广东 广西 海南 重庆 四川 贵州 云南 西藏 陕西 甘肃 青海 宁夏 新疆";
        on(server, TIAN, "/oilprice/index", r -> {
            String prov = r.param("prov", "").trim().replaceAll("(省|市|自治区|壮族自治区|回族自治区|维吾尔自治区)$", "");
            if (prov.isEmpty() || !(" " + provinces + " ").contains(" " + prov + " ")) {
                return fail(250, "数据返回为空");
            }
            double base = 7 + Math.abs(prov.hashCode()) % 60 / 100.0;
            return ok(obj("prov", prov, "p0", money(base - 0.1), "p89", money(base - 0.5), "p92", money(base),
                    "p95", money(base + 0.5), "p98", money(base + 1.3), "time", LocalDate.now().format(DAY)));
        });
    }

    // ---- the other third parties ----

    private void others(StandIn server) {
        // Cloud drive direct links: the drive's files are not here; the link's file is a generated one served back.
        String pearktrue = "api.pearktrue.cn";
        String[][] drives = {{"/api/lanzou/api.php", "lanzou"}, {"/api/ctfile/", "ctfile"}, {"/api/wenshushu/", "wenshushu"},
                {"/api/123panparse/", "123"}};
        for (String[] drive : drives) {
            on(server, pearktrue, drive[0], r -> {
                String url = r.param("url", "").trim();
                if (!url.matches("https?://\\S+") || !url.toLowerCase(Locale.ROOT).contains(drive[1])) {
                    return Reply.json(obj("code", 201, "msg", "链接格式错误，请检查分享链接"));
                }
                String id = url.replaceAll("[?#].*", "").replaceAll("/+$", "");
                id = id.substring(id.lastIndexOf('/') + 1);
                String down = "https://" + pearktrue + "/standin/file/" + id + ".zip";
                return Reply.json(obj("code", 200, "msg", "解析成功", "data", obj("name", id + ".zip", "filename", id + ".zip",
                        "size", "大小：" + sharedFile(id).length + "B", "downurl", down, "downloadurl", down,
                        "time", LocalDate.now().format(DAY))));
            });
        }
        on(server, pearktrue, "/standin/file/*", r -> Reply.bytes(sharedFile(r.path.substring(r.path.lastIndexOf('/') + 1)
                .replace(".zip", "")), "application/zip"));
        // Number fortune: the 81-number figure of the last four digits, computed; its reading is a plain line.
        on(server, pearktrue, "/api/xj/sj.php", r -> {
            String mobile = r.param("mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) {
                return Reply.json(obj("code", 201, "msg", "手机号码格式错误"));
            }
            int figure = Integer.parseInt(mobile.substring(7)) % 80;
            figure = figure == 0 ? 80 : figure;
            String[] elements = {"水", "木", "木", "火", "火", "土", "土", "金", "金", "水"};
            return Reply.json(obj("code", 200, "data", obj("mobile", mobile, "wxsl", elements[figure % 10],
                    "wxsx", "数理" + figure, "wxyy", "数理" + figure + "的寓意（示例）", "xjfx", figure % 2 == 1 ? "吉" : "平",
                    "zrgx", "数理" + figure + "的解读（示例）")));
        });
        // Random quote: a collection is needed; a plain line for today.
        on(server, "api.uixsj.cn", "/hitokoto/get", r -> Reply.json(obj("content",
                "今天是" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年M月d日")) + "，愿所念皆如愿。", "from", "示例")));
        // Poem of the day: the anthology is needed; a plain line for today.
        on(server, "v1.jinrishici.com", "/all.json", r -> Reply.json(obj("content", LocalDate.now().format(DateTimeFormatter.ofPattern("M月d日")) + "，春风又绿江南岸。",
                "origin", "泊船瓜洲", "author", "王安石", "category", "古诗文")));
        // ONE: the day's items need the editors; plain items dated today.
        on(server, "v3.wufazhuce.com", "/api/channel/one/*", r -> {
            String today = LocalDate.now().format(DAY);
            JsonArray items = new JsonArray();
            String[] kinds = {"图文", "阅读", "问答"};
            for (int i = 0; i < kinds.length; i++) {
                items.add(obj("id", today.replace("-", "") + i, "category", String.valueOf(i), "title", kinds[i],
                        "forward", kinds[i] + "：" + today + " 的一句话（示例）", "img_url", image(r, "one-" + today + "-" + i),
                        "post_date", today + " 06:00:00", "pic_info", "示例", "like_count", 10 + i, "share_url", "http://v3.wufazhuce.com:8000/standin/one/" + i,
                        "words_info", "示例", "text_author_info", obj("text_author_name", "示例作者", "text_author_work", "", "text_author_desc", "")));
            }
            return Reply.json(obj("res", 0, "data", obj("id", today, "date", today, "content_list", items,
                    "weather", obj("city_name", "本地", "date", today, "climate", "晴", "temperature", "20"))));
        });
        // Daily English: the editors' quote is needed; a plain quote dated today.
        on(server, "apiv3.shanbay.com", "/weapps/dailyquote/quote", r -> {
            LocalDate today = LocalDate.now();
            String poster = image(r, "quote-" + today);
            JsonArray posters = new JsonArray();
            posters.add(poster);
            return Reply.json(obj("id", today.format(DAY), "assign_date", today.format(DAY),
                    "content", "Today is " + today.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH) + ", "
                            + today.format(DateTimeFormatter.ofPattern("MMMM d", Locale.ENGLISH)) + ".",
                    "translation", "今天是" + today.format(DateTimeFormatter.ofPattern("M月d日")) + "，"
                            + "星期" + "一二三四五六日".charAt(today.getDayOfWeek().getValue() - 1) + "。",
                    "author", "Shanbay", "origin_img_urls", posters, "poster_img_urls", posters, "share_img_urls", posters,
                    "share_url", "https://apiv3.shanbay.com/standin/quote"));
        });
        // Avatars and wallpapers: generated pictures in the categories the app shows (the services' own are not here).
        String avatars = "service.avatar.adesk.com";
        String[] avatarCategories = {"情侣", "卡通", "风景", "动物", "文字", "男生", "女生", "动漫"};
        on(server, avatars, "/v1/avatar/category", r -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < avatarCategories.length; i++) {
                list.add(obj("_id", "avatar-c" + i, "name", avatarCategories[i], "img", image(r, "avatar-c" + i)));
            }
            return Reply.json(obj("code", 0, "msg", "", "res", obj("category", list)));
        });
        on(server, avatars, "/v1/avatar/avatar", r -> {
            String cid = r.param("cid", "");
            if (!cid.startsWith("avatar-c")) {
                return Reply.json(obj("code", 1, "msg", "unknown category"));
            }
            return Reply.json(obj("code", 0, "res", obj("avatar", pictures(r, cid, r.intParam("skip", 0), r.intParam("limit", 24), 60))));
        });
        String picasso = "service.picasso.adesk.com";
        String[] wallpaperCategories = {"风景", "动漫", "美女", "萌宠", "游戏", "影视", "文字", "汽车"};
        on(server, picasso, "/v1/vertical/category", r -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < wallpaperCategories.length; i++) {
                String cover = image(r, "wp-c" + i);
                list.add(obj("id", "wp-c" + i, "name", wallpaperCategories[i], "rname", wallpaperCategories[i], "cover", cover,
                        "picasso_cover", cover, "count", 60, "rank", i));
            }
            return Reply.json(obj("code", 0, "msg", "", "res", obj("category", list)));
        });
        on(server, picasso, "/v1/vertical/vertical", r -> Reply.json(obj("code", 0, "msg", "",
                "res", obj("vertical", pictures(r, "new", r.intParam("skip", 0), r.intParam("limit", 20), 100)))));
        on(server, picasso, "/v1/vertical/category/*", r -> {
            String cid = r.path.replaceAll("^/v1/vertical/category/([^/]+)/vertical$", "$1");
            if (cid.equals(r.path) || !cid.startsWith("wp-c")) {
                return Reply.json(obj("code", 1, "msg", "unknown category"));
            }
            return Reply.json(obj("code", 0, "msg", "", "res", obj("vertical", pictures(r, cid, r.intParam("skip", 0), r.intParam("limit", 20), 60))));
        });
        // Unsplash's wallpaper topic: generated photos, 20 a page, three pages.
        on(server, "api.unsplash.com", "/topics/wallpapers/photos", r -> {
            int page = Math.max(1, r.intParam("page", 1));
            int perPage = r.intParam("per_page", 20);
            JsonArray photos = new JsonArray();
            for (int i = 0; page <= 3 && i < perPage; i++) {
                String id = "us-" + page + "-" + i;
                String url = image(r, id);
                photos.add(obj("id", id, "slug", id, "width", 1080, "height", 1920, "color", "#6699cc", "likes", i,
                        "alt_description", "wallpaper " + id, "urls", obj("raw", url, "full", url, "regular", url, "small", url, "thumb", url),
                        "user", obj("id", "u" + i, "username", "standin", "name", "Stand-in", "profile_image", obj("small", url))));
            }
            return Reply.json(photos);
        });
        imageSearches(server);
        // Baidu's search suggestions need its query log: the query itself and plain completions of it.
        on(server, "www.baidu.com", "/sugrec", r -> {
            String wd = r.param("wd", "").trim();
            JsonArray g = new JsonArray();
            if (!wd.isEmpty()) {
                for (String tail : new String[]{"", "是什么", "怎么用", "下载"}) {
                    g.add(obj("type", "sug", "q", wd + tail));
                }
            }
            return Reply.json(obj("q", wd, "p", false, "g", g));
        });
        // WeChat and QQ sign-in: the SDK stand-ins give no real code or token, and these services refuse them.
        on(server, "api.weixin.qq.com", "/sns/oauth2/access_token", r -> Reply.json(obj("errcode", 40029, "errmsg", "invalid code")));
        on(server, "api.weixin.qq.com", "/sns/userinfo", r -> Reply.json(obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid")));
        on(server, "graph.qq.com", "/oauth2.0/me", r -> Reply.text("callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );"));
    }

    /**
     * The result pages the icon search (app.imagesearch.ImageSearchFragment) reads: the app store's search page, the
     * picture searches of Sogou and Baidu, WeRead's book search and Douban's film search. Their catalogues are world
     * data: each page lists plain entries named after the keyword asked, with generated pictures served here. A blank
     * keyword finds nothing; Sogou's picture API refuses it.
     */
    private void imageSearches(StandIn server) {
        // m.appchina.com: the HTML list whose <h2><a> names and <img class="app-list-img"> icons the app reads.
        on(server, "m.appchina.com", "/search", r -> {
            String keyword = r.param("keyword", "").trim();
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(keyword)).append(" - 应用汇</title></head><body><ul class=\"app-list\">");
            String[] variants = {"", "极速版", "助手", "HD"};
            for (int i = 0; !keyword.isEmpty() && i < variants.length; i++) {
                String name = keyword + variants[i];
                html.append("<li class=\"app-item\"><img class=\"app-list-img\" src=\"").append(image(r, "app-" + name))
                        .append("\" alt=\"\"><h2><a href=\"/app/").append(State.hex(name)).append("\">").append(escape(name))
                        .append("</a></h2><p class=\"app-desc\">").append(escape(name)).append("（示例）</p></li>");
            }
            if (keyword.isEmpty()) {
                html.append("<li class=\"no-result\">没有找到相关应用</li>");
            }
            return Reply.html(html.append("</ul></body></html>").toString());
        });
        // pic.sogou.com: {status, info, data{items[{title, picUrl}]}}, xml_len items from "start", 60 in all.
        on(server, "pic.sogou.com", "/napi/pc/searchList", r -> {
            String query = r.param("query", "").trim();
            if (query.isEmpty()) {
                return Reply.json(obj("status", 1, "info", "query is empty"));
            }
            int start = r.intParam("start", 0);
            JsonArray items = new JsonArray();
            for (int i = start; i < Math.min(60, start + r.intParam("xml_len", 48)); i++) {
                items.add(obj("title", query + " 图片 " + (i + 1), "picUrl", image(r, "sg-" + query + "-" + i),
                        "width", 64, "height", 64));
            }
            return Reply.json(obj("status", 0, "info", "ok", "data", obj("items", items, "totalNum", 60)));
        });
        // image.baidu.com: the page mentions the keyword and carries app.setData('imgData', {data:[{fromPageTitleEnc,
        // thumbURL}, ..., {}]}), 30 a page from "pn", 90 in all.
        on(server, "image.baidu.com", "/search/index", r -> {
            String word = r.param("word", "").trim();
            int pn = r.intParam("pn", 0);
            JsonArray data = new JsonArray();
            for (int i = pn; !word.isEmpty() && i < Math.min(90, pn + 30); i++) {
                data.add(obj("fromPageTitleEnc", word + " 相关图片 " + (i + 1), "thumbURL", image(r, "bd-" + word + "-" + i),
                        "width", 64, "height", 64));
            }
            // the page's script object ends in a trailing comma, which the app drops before parsing
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(word) + "_百度图片搜索</title></head>"
                    + "<body><script>app.setData('imgData', {\"bdFmtDispNum\":\"" + (word.isEmpty() ? 0 : 90) + "\",\"data\":"
                    + data + ",});</script></body></html>");
        });
        // weread.qq.com: {books[{bookInfo{title, author, cover}}]}; covers are the small "/s_" ones the app swaps for "/t6_".
        on(server, "weread.qq.com", "/web/search/global", r -> {
            String keyword = r.param("keyword", "").trim();
            JsonArray books = new JsonArray();
            for (int i = 0; !keyword.isEmpty() && i < Math.min(r.intParam("count", 20), 5); i++) {
                String title = keyword + (i == 0 ? "" : "（" + "上中下续外".charAt(i - 1) + "）");
                books.add(obj("bookInfo", obj("bookId", State.hex(title).substring(0, 8), "title", title, "author", "示例作者",
                        "cover", r.scheme + "://" + r.host + "/standin/img/s_" + State.hex(title) + ".png")));
            }
            return Reply.json(obj("books", books, "totalCount", books.size(), "hasMore", 0));
        });
        // search.douban.com: window.__DATA__ = {items[{title, cover_url}]}; in the page (the app cuts it at the first ';').
        on(server, "search.douban.com", "/movie/subject_search", r -> {
            String text = r.param("search_text", "").trim();
            JsonArray items = new JsonArray();
            for (int i = 0; !text.isEmpty() && i < 3; i++) {
                String title = text + (i == 0 ? "" : " " + (i + 1)) + " (" + (LocalDate.now().getYear() - i) + ")";
                items.add(obj("id", i + 1, "title", title, "cover_url", image(r, "db-" + title), "tpl_name", "search_subject"));
            }
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(text) + " - 电影 - 豆瓣搜索</title></head>"
                    + "<body><script>window.__DATA__ = " + obj("count", items.size(), "items", items, "total", items.size())
                    + ";</script></body></html>");
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    /** A page of generated pictures (avatars, wallpapers) of one list, skip/limit as the services take them. */
    private static JsonArray pictures(Request r, String list, int skip, int limit, int total) {
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(total, skip + limit); i++) {
            String url = image(r, list + "-" + i);
            page.add(obj("id", list + "-" + i, "name", list + " " + (i + 1), "thumb", url, "img", url, "preview", url, "wp", url,
                    "favs", i, "rank", i, "atime", System.currentTimeMillis() / 1000));
        }
        return page;
    }

    /** A site query's input (a domain or a URL) reduced to its domain; a malformed one is refused. */
    private static Reply siteQuery(Request r, String param, java.util.function.Function<String, JsonObject> answer) {
        String input = r.param(param, "").trim().replace("(@)", "&").toLowerCase(Locale.ROOT);
        String domain = input.replaceAll("^[a-z]+://", "").replaceAll("[/?#:].*$", "");
        return domain(domain) ? Reply.json(answer.apply(domain)) : fail(400, "域名格式错误");
    }

    private static boolean domain(String name) {
        return name.matches("([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}");
    }

    private static boolean han(String text) {
        return !text.isEmpty() && text.codePoints().allMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    private static String pinyin(String text, String separator) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                // not a Han character: kept as it is
            }
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        // pinyin4j writes the third tone with a breve (ă); pinyin takes the caron (ǎ)
        return out.toString().replace('ă', 'ǎ').replace('ĕ', 'ě').replace('ĭ', 'ǐ').replace('ŏ', 'ǒ').replace('ŭ', 'ǔ');
    }

    /** The stroke count of a character: the bucket of ICU's stroke-order index ("6劃"). */
    private static int strokes(String character) {
        AlphabeticIndex.ImmutableIndex<String> index = new AlphabeticIndex<String>(new ULocale("zh@collation=stroke")).buildImmutableIndex();
        String label = index.getBucket(index.getBucketIndex(character)).getLabel().replaceAll("\\D", "");
        return label.isEmpty() ? 0 : Integer.parseInt(label);
    }

    private static String carrier(String phone) {
        String p3 = phone.substring(0, 3);
        if ("130 131 132 145 155 156 166 175 176 185 186 196".contains(p3)) {
            return "中国联通";
        }
        if ("133 149 153 173 177 180 181 189 190 191 193 199".contains(p3)) {
            return "中国电信";
        }
        return "192".equals(p3) ? "中国广电" : "中国移动";
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The "file" behind a share link: a small generated zip named by the link. */
    private static byte[] sharedFile(String id) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(id + ".txt"));
            zip.write(("分享 " + id + " 的文件（示例）\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The URL of a generated picture on the request's own host. */
    private static String image(Request r, String name) {
        return r.scheme + "://" + r.host + "/standin/img/" + State.hex(name) + ".png";
    }

    /** A small PNG whose colours follow from its path. */
    private static byte[] png(String path) throws java.io.IOException {
        int hash = path.hashCode();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(hash & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(~hash & 0xffffff));
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        return Media.png(image);
    }

    private static Reply fail(int code, String msg) {
        return Reply.json(obj("code", code, "msg", msg));
    }

    /** tianapi's envelope. */
    private static Reply ok(JsonObject result) {
        return Reply.json(obj("code", 200, "msg", "success", "result", result));
    }

    /** A JSON object of name/value pairs (values: strings, numbers, booleans or JSON). */
    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.add((String) pairs[i], Reply.tree(pairs[i + 1]));
        }
        return json;
    }
}
