/*
 * Builds the app's tool catalogue: fixed lists of tool titles per category, a title-to-entry map
 * filled once when the class loads, and a switch that turns a tool title into the Intent that
 * opens it. Class initialisation walks categoryNames in order and asks getCategoryTools for each
 * category's titles. It registers one function per title, with the colour at the same index in
 * categoryColors. Callers then use getCategoryTools to list a category, findFunction to fetch a
 * registered entry and createFunctionIntent to get the screen to start. Both getCategoryTools and
 * createFunctionIntent read MMKV's default store, so MMKV must be set up before this class is
 * first touched. createFunctionIntent can return null, and callers must check for it.
 */
package app.catalog;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.function;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import app.text.StringUtils;
import app.loader.RateAppHelper;
import app.ui3.DialogManager;
import app.util.UserSession;
import android.content.Context;
import android.content.Intent;
import com.elderex.toolbox.activity.AlipayVoiceActivity;
import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.activity.XiaohongshuExtractionActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.functions.ColorPicker.ColorPickerActivity;
import com.elderex.toolbox.functions.Danmaku.DanmakuConfigActivity;
import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.Material.MetalDetectorActivity;
import com.elderex.toolbox.functions.Noise.AlbeNixActivity;
import com.elderex.toolbox.functions.PinyinConverter.PinyinConverterActivity;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.Sensors.AccelerometerSensorActivity;
import com.elderex.toolbox.functions.Sensors.LightSensorActivity;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.altitude.AltitudeActivity;
import com.elderex.toolbox.functions.jalroro.JalroRoActivity;
import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.elderex.toolbox.functions.apkcleaner.ApkCleanerActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.assets.AssetListActivity;
import com.elderex.toolbox.functions.zaldaVo.ZaldaVoActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;
import com.elderex.toolbox.functions.badPoint.badPointActivity;
import com.elderex.toolbox.functions.base64.Base64Activity;
import com.elderex.toolbox.functions.baseconverter.BaseConverterActivity;
import com.elderex.toolbox.functions.mivivan.MiviVanActivity;
import com.elderex.toolbox.functions.bigfilecleaner.BigFileCleanerActivity;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.blackwhiteblockgame.blackwhiteActivity;
import com.elderex.toolbox.functions.bmi.BMIActivity;
import com.elderex.toolbox.functions.boyfriend.BoyfriendCalculatorActivity;
import com.elderex.toolbox.functions.soltatec.SoltaTecActivity;
import com.elderex.toolbox.functions.dalmenex.DalmeNexActivity;
import com.elderex.toolbox.functions.calculator.CalculatorActivity;
import com.elderex.toolbox.functions.calendar.CalendarActivity;
import com.elderex.toolbox.functions.call.CallConfigActivity;
import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;
import com.elderex.toolbox.functions.cantonesetranslator.CantoneseTranslatorActivity;
import com.elderex.toolbox.functions.carinfo.CarInfoActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexActivity;
import com.elderex.toolbox.functions.certificate.AwardGenerateActivity;
import com.elderex.toolbox.functions.certificate.CertificateGenerateActivity;
import com.elderex.toolbox.functions.chinesedictionary.ChineseDictionaryActivity;
import com.elderex.toolbox.functions.chinesesegment.ChineseSegmentActivity;
import com.elderex.toolbox.functions.brirerio.BrireRioActivity;
import com.elderex.toolbox.functions.cointoss.CoinTossActivity;
import com.elderex.toolbox.functions.colorblindtest.ColorBlindTestActivity;
import com.elderex.toolbox.functions.colorconverter.ColorConverterActivity;
import com.elderex.toolbox.functions.coloridentify.ColorIdentifyActivity;
import com.elderex.toolbox.functions.colorpalette.ColorPaletteActivity;
import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;
import com.elderex.toolbox.functions.compass.CompassActivity;
import com.elderex.toolbox.functions.constellation.ConstellationActivity;
import com.elderex.toolbox.functions.cookbook.CookbookActivity;
import com.elderex.toolbox.functions.countrygoldreserve.CountryGoldReserveActivity;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.elderex.toolbox.functions.currencyconverter.CurrencyConverterActivity;
import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;
import com.elderex.toolbox.functions.days.DateCalculatorActivity;
import com.elderex.toolbox.functions.days.DaysActivity;
import com.elderex.toolbox.functions.deviceinfo.BatteryInfoActivity;
import com.elderex.toolbox.functions.deviceinfo.DeviceInfoActivity;
import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;
import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;
import com.elderex.toolbox.functions.domain.DomainQueryActivity;
import com.elderex.toolbox.functions.duanzi.DuanziActivity;
import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;
import com.elderex.toolbox.functions.duplicatefilechecker.DuplicateFileCheckerActivity;
import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;
import com.elderex.toolbox.functions.emojiSearch.EmojiSearchActivity;
import com.elderex.toolbox.functions.pridatix.PridaTixActivity;
import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;
import com.elderex.toolbox.functions.filefinder.FileFinderActivity;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;
import com.elderex.toolbox.functions.fileshare.FileShareActivity;
import com.elderex.toolbox.functions.finance.CompoundInterestCalculatorActivity;
import com.elderex.toolbox.functions.fingerroulette.FingerRouletteActivity;
import com.elderex.toolbox.functions.flashlight.FlashlightActivity;
import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorActivity;
import com.elderex.toolbox.functions.floatingtime.FloatingTimeActivity;
import com.elderex.toolbox.functions.lanlaro.LanlaRoActivity;
import com.elderex.toolbox.functions.fuelconsumption.FuelConsumptionActivity;
import com.elderex.toolbox.functions.garbageclassification.GarbageClassificationActivity;
import com.elderex.toolbox.functions.gaussianblur.GaussianBlurActivity;
import com.elderex.toolbox.functions.jaltato.JaltaToActivity;
import com.elderex.toolbox.functions.girlfriend.GirlfriendCalculatorActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.taltario.TaltaRioActivity;
import com.elderex.toolbox.functions.goldprice.GoldPriceActivity;
import com.elderex.toolbox.functions.gridCropper.GridCropperActivity;
import com.elderex.toolbox.functions.habit.HabitActivity;
import com.elderex.toolbox.functions.heartrate.heartActivity;
import com.elderex.toolbox.functions.highereducation.HigherEducationActivity;
import com.elderex.toolbox.functions.brivinor.BriviNorActivity;
import com.elderex.toolbox.functions.holidaycountdown.HolidayCountdownActivity;
import com.elderex.toolbox.functions.hotlist.HotListActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.icprecord.IcpRecordActivity;
import com.elderex.toolbox.functions.idcheck.IdCheckActivity;
import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.imageSearch.ImageSearchActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.alvoto.AlvoToActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.imageresize.ImageResizeActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.iplocation.IPLocationActivity;
import com.elderex.toolbox.functions.daldavel.DaldaVelActivity;
import com.elderex.toolbox.functions.level.LevelActivity;
import com.elderex.toolbox.functions.light.LightActivity;
import com.elderex.toolbox.functions.linuxcommand.LinuxCommandActivity;
import com.elderex.toolbox.functions.location.LocationActivity;
import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.elderex.toolbox.functions.lovequotes.LoveQuotesActivity;
import com.elderex.toolbox.functions.magictext.MagicTextActivity;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.md5.MD5Activity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.menstrualperiod.MenstrualActivity;
import com.elderex.toolbox.functions.mirror.MirrorActivity;
import com.elderex.toolbox.functions.morsecode.MorseCodeActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;
import com.elderex.toolbox.functions.movierank.MovieRankActivity;
import com.elderex.toolbox.functions.muyu.MuyuActivity;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import com.elderex.toolbox.functions.news.NewsActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.notification.NotificationActivity;
import com.elderex.toolbox.functions.cydalix.CydaLixActivity;
import com.elderex.toolbox.functions.oilprice.OilPriceActivity;
import com.elderex.toolbox.functions.passwordgenerate.PasswordGenerateActivity;
import com.elderex.toolbox.functions.pdf.PdfToDocActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.phonefortune.PhoneFortuneActivity;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;
import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import com.elderex.toolbox.functions.phonenumber.CommonPhoneNumberActivity;
import com.elderex.toolbox.functions.weldefen.WeldeFenMainActivity;
import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;
import com.elderex.toolbox.functions.pingtest.PingTestActivity;
import com.elderex.toolbox.functions.placesearch.PlaceSearchActivity;
import com.elderex.toolbox.functions.obvonex.ObvoNexActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.postcode.PostCodeActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.randomaudio.RandomAudioActivity;
import com.elderex.toolbox.functions.reactiontest.ReactionTestActivity;
import com.elderex.toolbox.functions.telvonix.TelvoNixActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;
import com.elderex.toolbox.functions.ruler.RulerActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.scoreboard.ScoreboardActivity;
import com.elderex.toolbox.functions.screenorientation.ScreenOrientationActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.shorturl.ShortUrlActivity;
import com.elderex.toolbox.functions.similarimagefinder.SimilarImageFinderActivity;
import com.elderex.toolbox.functions.jaltara.JaltaRaActivity;
import com.elderex.toolbox.functions.solidColorMaker.SolidColorMakerActivity;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;
import com.elderex.toolbox.functions.speaker.speakerActivity;
import com.elderex.toolbox.functions.galtazo.GaltaZoActivity;
import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;
import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;
import com.elderex.toolbox.functions.stockquery.StockQueryActivity;
import com.elderex.toolbox.functions.stopwatch.StopwatchActivity;
import com.elderex.toolbox.functions.calsaza.CalsaZaActivity;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaSAFActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;
import com.elderex.toolbox.functions.velmerio.VelmeRioActivity;
import com.elderex.toolbox.functions.tianti.TiantiActivity;
import com.elderex.toolbox.functions.timer.TimerActivity;
import com.elderex.toolbox.functions.timescreen.TimeScreenActivity;
import com.elderex.toolbox.functions.timestamp.TimestampConverterActivity;
import com.elderex.toolbox.functions.todayHistory.todayHistoryActivity;
import com.elderex.toolbox.functions.todo.TodoActivity;
import com.elderex.toolbox.functions.touchdetection.TouchDetectionActivity;
import com.elderex.toolbox.functions.trademark.TrademarkSearchActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.unitconverter.UnitConverterActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;
import com.elderex.toolbox.functions.urlencode.UrlEncodeActivity;
import com.elderex.toolbox.functions.urlextractor.UrlExtractorActivity;
import com.elderex.toolbox.functions.vibrator.VibratorActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;
import com.elderex.toolbox.functions.visionrecovery.VisionRecoveryActivity;
import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperActivity;
import com.elderex.toolbox.functions.wallpaperExtractor.WallpaperExtractorActivity;
import com.elderex.toolbox.functions.water.waterActivity;
import com.elderex.toolbox.functions.watermark.WatermarkActivity;
import com.elderex.toolbox.functions.weather.WeatherActivity;
import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;
import com.elderex.toolbox.functions.weatherrank.WeatherRankActivity;
import com.elderex.toolbox.functions.website.WebsiteShouluActivity;
import com.elderex.toolbox.functions.website.WebsiteWeightActivity;
import com.elderex.toolbox.functions.websitesynthesis.WebsiteSynthesisActivity;
import com.elderex.toolbox.functions.wheel.WheelActivity;
import com.elderex.toolbox.functions.whiteBoard.PaintActivity;
import com.elderex.toolbox.functions.whitenoise.WhiteNoiseActivity;
import com.elderex.toolbox.functions.wordcount.WordCountActivity;
import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;
import com.elderex.toolbox.functions.wordsearch.WordSearchActivity;
import com.elderex.toolbox.functions.workvalue.WorkValueCalculatorActivity;
import com.elderex.toolbox.functions.worldclock.WorldClockActivity;
import com.elderex.toolbox.functions.zhanan.ZhaNanActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Declared abstract, so it cannot be instantiated; every member is static and is reached through
 * the class name.
 */
public abstract class ToolCatalog {

    /**
     * Filled by registerFunctions during class initialisation and keyed by tool title. A title
     * listed under two categories keeps only the entry for the category that comes later in
     * categoryNames, because HashMap.put replaces the earlier value. The set of titles is fixed at
     * load time, including whether the rating entry was present.
     */
    public static final HashMap<String, function> functionsByName = new HashMap();
    public static final String[] featureNames = {"万能解析", "资源嗅探", "主页解析", "图片去水印", "去除图片背景", "文本转语音", "证件照制作", "人脸清晰化", "图片去摩尔纹", "配料识别", "药品分析", "图片识别", "语音转文本", "图像清晰度增强", "黑白图像上色", "图像去雾", "图像无损放大", "图像对比度增强", "拉伸图像恢复", "图像色彩增强", "企业查询", "图像风格转换", "图像去噪", "图片去水印", "文档图片去底纹", "文档矫正增强", "文档去手写", "表格文字识别", "手写文本识别", "图片转链接", "粤语互译", "方言翻译"};
    public static final String[] conversionNames = {"文档转图片", "文档转PDF", "图片转PDF", "MarkDown转文件", "PDF合并", "PDF转文档", "PDF转图片", "Word转Markdown", "视频格式转换", "视频变速", "视频拼接", "视频裁剪", "视频音量修改", "音频格式转换", "音频裁剪", "音频压缩", "音频音量修改", "音频调速"};
    /**
     * Category names in display order. Each name is both a case label in getCategoryTools and an
     * index into categoryColors. Adding a category therefore needs a new case there and a colour
     * at the same position. A name with no case yields an empty list, so nothing is registered for
     * it.
     */
    public static final String[] categoryNames = {"热门应用", "特色应用", "日常应用", "内容应用", "查询应用", "计算应用", "智能应用", "文档应用", "图片应用", "媒体应用", "文字应用", "便捷应用", "设备应用", "开发应用", "其他应用"};

    /** One icon colour per category, in categoryNames order. */
    private static final String[] categoryColors = {"#F4511E", "#8E24AA", "#43A047", "#00897B", "#1E88E5", "#3949AB", "#D81B60", "#6D4C41", "#FB8C00", "#E53935", "#546E7A", "#7CB342", "#00ACC1", "#5E35B1", "#757575"};

    static {
        // This block runs after the field initialisers above it, because static initialisers run
        // in source order. Moved above categoryColors or functionsByName, it would run
        // registration while those fields are still null and throw. Registration also reaches
        // MMKV.defaultMMKV() through getCategoryTools, so loading this class needs MMKV already
        // initialised.
        registerFunctions();
    }

    /**
     * Registers each tool of the category lists under its title, with its category as parent and
     * description, and the category's colour.
     */
    private static void registerFunctions() {
        // Index i pairs categoryNames[i] with categoryColors[i]. categoryColors must be at least
        // as long as categoryNames, or the colour lookup throws ArrayIndexOutOfBoundsException.
        // For example, i = 0 pairs the first category with "#F4511E" and i = 14 pairs the last one
        // with "#757575".
        for (int i = 0; i < categoryNames.length; i++) {
            // The hot category's list depends on the good_comment flag, read at this point.
            // Whether the rating entry is registered is therefore decided once, when the class
            // loads. Later changes to the flag change what getCategoryTools returns but never add
            // the entry to, or remove it from, functionsByName.
            for (Object title : getCategoryTools(categoryNames[i])) {
                // The raw List holds only String literals, so the cast always succeeds. Every tool
                // gets the same drawable; only the colour, parent and description set next tell
                // the categories apart.
                function tool = new function((String) title, R.drawable.ic_function);
                tool.setColor(categoryColors[i]);
                // Parent and description both receive the category name. For example, "番茄专注" from
                // the second category gets "特色应用" for both, with the colour "#8E24AA".
                tool.setParent(categoryNames[i]);
                tool.setDescription(categoryNames[i]);
                // Keyed by getTitle() of the new entry rather than by the loop variable. A
                // repeated title replaces the earlier entry, so the map ends with one entry per
                // distinct title.
                functionsByName.put(tool.getTitle(), tool);
            }
        }
    }

    /**
     * Returns null for a title that was never registered. Examples are a title that is not in any
     * category list, a category name itself, or the rating entry when good_comment was false at
     * load time.
     */
    public static function findFunction(String name) {
        return functionsByName.get(name);
    }

    /**
     * Returns a raw List of titles in display order. Every call builds a new list, so a caller's
     * changes to one result do not reach later calls. Known categories other than the hot one
     * return a fixed-size Arrays.asList view, on which add or remove throws
     * UnsupportedOperationException. The hot category returns a mutable LinkedList. An unknown
     * name returns an empty ArrayList, and a null name throws NullPointerException, as any switch
     * on a null String does.
     */
    public static List getCategoryTools(String category) {
        List tools = new ArrayList();
        // Labels are compared with String.equals, so the argument must be spelled exactly as in
        // categoryNames; a stray space or a different character form falls through to the empty
        // list.
        switch (category) {
            case "热门应用":
                // Copied into a LinkedList because the list from Arrays.asList is fixed-size and
                // the rating entry may need to be appended to it.
                LinkedList hotTools = new LinkedList(Arrays.asList("万能解析", "全能下载器", "资源嗅探", "主页解析", "配料识别", "药品分析", "全网搜索", "新闻资讯", "即时热榜", "60秒早报", "护眼模式", "自动点击", "心率检测", "优惠券领取"));
                // The rating entry is listed while the "good_comment" flag is set
                if (MMKV.defaultMMKV().decodeBool("good_comment", true)) {
                    // decodeBool falls back to true, so a store that has never saved the key shows
                    // the entry. The hot list then holds 15 titles, and 14 once the flag is stored
                    // as false.
                    hotTools.add("求个好评");
                }
                // Only this branch hands back a list that callers can grow or shrink.
                tools = hotTools;
                break;
            case "特色应用":
                // Like every list here, these titles only open a screen when createFunctionIntent
                // has a case label equal to them; a title without one makes createFunctionIntent
                // return null.
                tools = Arrays.asList("待办事项", "习惯打卡", "纪念日", "番茄专注", "物品资产", "订阅管理", "白噪音", "做个决定", "经期记录", "万能启动", "文件闪传", "保险柜", "文本转语音", "证件照制作");
                break;
            case "设备应用":
                // Order here is the order registerFunctions visits the titles and the order
                // callers receive them; the function entries themselves carry no position.
                tools = Arrays.asList("应用管理", "重复文件查找", "相似图片查找", "空文件查找", "安装包查找", "设备信息", "电池状态", "扬声器除尘", "手机退水", "屏幕坏点检测", "触摸检测", "悬浮监测", "提取系统壁纸", "文件重命名");
                break;
            case "便捷应用":
                tools = Arrays.asList("指南针", "水平仪", "噪音测试", "震动器", "金属探测仪", "光感仪", "振动仪", "镜子", "补光灯", "放大镜", "手电筒", "海拔仪", "提词器", "悬浮时间");
                break;
            case "其他应用":
                tools = Arrays.asList("配色大全", "支付宝到账", "小红书提取", "通知自己", "反应力测试", "可视帧率测试", "色盲测试", "视力恢复", "手速测试", "颜色识别测试", "电子木鱼", "抛硬币", "作品封面解析", "强制横屏", "答案之书");
                break;
            case "文字应用":
                // The longer lists register in the same way as the short ones; a category can hold
                // any number of titles.
                tools = Arrays.asList("OCR文字识别", "语音转文本", "魔法文案", "文字编辑器", "文字转拼音", "汉语词典", "中文分词", "文本相似性", "数字转中文", "Base64编码转换", "简繁互转", "摩斯电码", "随机密码生成", "字数统计", "好好说话", "粤语互译", "方言翻译", "兽语互译", "网址提取", "MD5摘要");
                break;
            case "媒体应用":
                tools = Arrays.asList("音视频合并", "视频消音", "视频转GIF", "视频格式转换", "视频压缩", "视频提取音频", "视频变速", "视频拼接", "视频裁剪", "视频音量修改", "GIF转视频", "音频格式转换", "音频裁剪", "音频压缩", "音频音量修改", "音频调速");
                break;
            case "开发应用":
                tools = Arrays.asList("网页源码获取", "请求测试", "JSON格式化", "正则表达式", "文本加解密", "URL编码", "SSL证书查询", "Ping测试", "域名解析查询", "网站权重查询", "网站收录查询", "Linux命令查询", "网站备案查询");
                break;
            case "图片应用":
                tools = Arrays.asList("二维码工具", "图片转链接", "图片滤镜", "图片压缩", "图片拼接", "九宫格切图", "图片格式转换", "图片转GIF", "GIF转图片", "以图搜图", "图片搜索", "图片信息编辑", "取色器", "图片水印", "纯色图制作", "图片转Base64", "圆角图片制作", "图片模糊处理", "修改图片尺寸", "图片镜像", "照片马赛克");
                break;
            case "文档应用":
                tools = Arrays.asList("PDF转图片", "图片转PDF", "PDF合并", "PDF转文档", "文档转图片", "Word转Markdown", "MarkDown转文件", "文档转PDF", "文档图片去底纹", "文档矫正增强", "文档去手写", "表格文字识别", "手写文本识别");
                break;
            case "智能应用":
                tools = Arrays.asList("图片识别", "图片去水印", "去除图片背景", "人脸清晰化", "图像清晰度增强", "黑白图像上色", "图像去雾", "图像无损放大", "图像对比度增强", "拉伸图像恢复", "图像色彩增强", "图片去摩尔纹", "图像风格转换", "图像去噪", "图像去光斑", "图片盲水印");
                break;
            case "内容应用":
                tools = Arrays.asList("头像大全", "高清壁纸", "必应壁纸", "每日一言", "每日英语", "历史今日", "辟谣前线", "星座运势", "随机弱智提问", "脑筋急转弯", "藏头诗生成", "疯狂星期四", "据意查句", "渣男语录", "舔狗日记", "随机语音", "恋爱话术", "彩虹屁", "搞笑段子", "对联生成", "证书生成", "奖状生成");
                break;
            case "查询应用":
                // The largest category. It registers like the others, one entry per title, each
                // with this category's colour from index 4 of categoryColors.
                tools = Arrays.asList("今日黄金价格", "金价历史", "世界黄金储备", "天梯排行", "电影票房排行", "影视排行", "卡路里查询", "邮编查询", "成语字典", "全球IP查询", "彩票开奖查询", "垃圾分类", "电影台词搜索", "近反义词查询", "商标查询", "表情搜索", "归属地查询", "骚扰电话查询", "重名查询", "身份证查询", "常用号码查询", "快递查询", "车辆查询", "网站综合查询", "世界时间", "节日倒数", "历史人物查询", "菜谱查询", "股票查询", "词条搜索", "地名检索", "高校查询", "经纬度查询", "企业查询", "芯片查询", "地震预警", "词语字典");
                break;
            case "计算应用":
                tools = Arrays.asList("工作性价比计算", "计算器", "单位换算", "汇率换算", "复利计算器", "房贷计算", "亲戚称呼换算", "颜色转换", "进制转换", "BMI计算", "日期计算器", "时间戳转换", "油耗计算", "男朋友评分计算", "女朋友评分计算");
                break;
            case "日常应用":
                tools = Arrays.asList("翻译", "尺子", "画板", "计时器", "秒表", "记分牌", "手持弹幕", "指尖轮盘", "时间屏幕", "全国油价", "防晕车", "来电模拟", "天气预报", "天气排行", "全国气温图", "万年历", "偷拍检测");
                break;
        }
        // For an unknown category this is still the empty ArrayList created at the top, never
        // null, so callers can iterate the result without a check.
        return tools;
    }

    /**
     * Maps a tool title to the Intent that opens it; the caller starts it. Null comes back in
     * three situations the caller must handle. The first is a privacy policy that has not been
     * accepted; the policy screen has then already been started. The second is a title with no
     * case. The third is a case that does its work here without a screen. Otherwise the Intent
     * targets a dedicated activity, urlBrowseActivity with an address and title, or an
     * image-enhancement activity with describing extras.
     */
    public static Intent createFunctionIntent(Context context, String title) {
        // Tools open only once the privacy policy has been accepted.
        if (MMKV.defaultMMKV().decodeInt("policy", 0) != 1) {
            // Started directly from the given context instead of being returned, so the caller
            // only sees null. No FLAG_ACTIVITY_NEW_TASK is added, so this start relies on context
            // being an Activity.
            context.startActivity(new Intent(context, policyActivity.class));

            // Returning here, before the analytics call, means blocked attempts are not counted.
            // decodeInt falls back to 0, so a store without the key blocks, and any stored value
            // other than exactly 1, such as 2, blocks as well.
            return null;
        }

        // Recorded before the title is matched. Titles with no case, and the case that only shows
        // a dialog, are therefore counted too, with the title passed as the event value.
        MobclickAgent.onEvent(context, "openFunction", title);
        Intent intent;
        // Case labels match by String.equals after a hash check, so titles must match exactly.
        // Several labels share a target, and any title matching none of them reaches default.
        switch (title) {
            case "\u5973\u670b\u53cb\u8bc4\u5206\u8ba1\u7b97":
                // Cases of this shape build an explicit Intent from just the context and a class,
                // with no extras. The target must be declared in the app manifest for the caller's
                // startActivity to succeed.
                intent = new Intent(context, GirlfriendCalculatorActivity.class);
                break;
            // Browser-backed tool. StringUtils.newIntentWithExtra receives urlBrowseActivity, the
            // key "url" and a page address, then a "title" extra is added that repeats the case
            // label. A later case uses this same address under a different label and title.
            case "\u4f18\u60e0\u5238\u9886\u53d6":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url", "https://link.example/coupon");
                intent.putExtra("title", "\u4f18\u60e0\u5238\u9886\u53d6");
                break;
            case "\u85cf\u5934\u8bd7\u751f\u6210":
                intent = new Intent(context, ObvoNexActivity.class);
                break;
            case "\u76f8\u4f3c\u56fe\u7247\u67e5\u627e":
                intent = new Intent(context, SimilarImageFinderActivity.class);
                break;
            case "\u4e8c\u7ef4\u7801\u5de5\u5177":
                intent = new Intent(context, QRGeneratorActivity.class);
                break;
            case "PDF\u8f6c\u56fe\u7247":
                intent = new Intent(context, PdfToImageSAFActivity.class);
                break;
            case "PDF\u8f6c\u6587\u6863":
                intent = new Intent(context, PdfToDocActivity.class);
                break;
            case "Ping\u6d4b\u8bd5":
                intent = new Intent(context, PingTestActivity.class);
                break;
            case "\u56fe\u7247\u8f6cBase64":
                intent = new Intent(context, ImageToBase64Activity.class);
                break;
            // Image-enhancement case. "functionName" carries the tapped title itself, "introduce"
            // carries a fixed text, and "isV3" is set to true. Other enhancement cases set "isV2"
            // instead, or neither flag, in which case the extra is simply absent from the Intent.
            case "\u4eba\u8138\u6e05\u6670\u5316":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce", "\u63d0\u5347\u7167\u7247\u4e2d\u4eba\u8138\u6e05\u6670\u5ea6");
                intent.putExtra("isV3", true);
                break;
            case "\u626c\u58f0\u5668\u9664\u5c18":
                intent = new Intent(context, speakerActivity.class);
                break;
            // The tool runs as a page in urlBrowseActivity, so this case starts no native screen
            // of its own. The Intent carries only the address under "url" and a "title" equal to
            // the case label.
            case "MarkDown\u8f6c\u6587\u4ef6":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/markdown-to-file?isMobile=true&from=app");
                intent.putExtra("title", "MarkDown\u8f6c\u6587\u4ef6");
                break;
            case "\u97f3\u89c6\u9891\u5408\u5e76":
                // Plain class mapping. ZaldaVoActivity receives no extras, so everything it needs
                // comes from its own screen.
                intent = new Intent(context, ZaldaVoActivity.class);
                break;
            case "\u5168\u56fd\u6c14\u6e29\u56fe":
                intent = new Intent(context, WeatherMapActivity.class);
                break;
            case "\u5f69\u7968\u5f00\u5956\u67e5\u8be2":
                intent = new Intent(context, LotteryActivity.class);
                break;
            case "\u89c6\u9891\u63d0\u53d6\u97f3\u9891":
                intent = new Intent(context, VideoAudioExtractorActivity.class);
                break;
            case "\u75af\u72c2\u661f\u671f\u56db":
                intent = new Intent(context, DaldaVelActivity.class);
                break;
            // Another page-backed case in urlBrowseActivity. Like every case here that sets a
            // "url" extra, it also sets "title" to its own label.
            case "\u89c6\u9891\u683c\u5f0f\u8f6c\u6362":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/video-converter?isMobile=true&from=app");
                intent.putExtra("title", "\u89c6\u9891\u683c\u5f0f\u8f6c\u6362");
                break;
            // Uses imageEnhancementActivity with "isV2" rather than "isV3". The activity class and
            // the flag are chosen separately for each case, so neither one implies the other.
            case "\u9ed1\u767d\u56fe\u50cf\u4e0a\u8272":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u4e3a\u60a8\u7684\u9ed1\u767d\u56fe\u50cf\u4e00\u952e\u667a\u80fd\u4e0a\u8272");
                intent.putExtra("isV2", true);
                break;
            // "functionName" here is a fixed string that differs from the case label, so the
            // enhancement screen gets another name than the one tapped. The analytics event above
            // still logged the tapped title. "isV2" is set as well.
            case "\u8868\u683c\u6587\u5b57\u8bc6\u522b":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName",
                        "\u8868\u683c\u8bc6\u522b");
                intent.putExtra("introduce", "\u8bc6\u522b\u8868\u683c\u6587\u5b57\u751f\u6210CSV\u6587\u4ef6");
                intent.putExtra("isV2", true);
                break;
            case "\u5168\u80fd\u4e0b\u8f7d\u5668":
                intent = new Intent(context, downloadActivity.class);
                break;
            case "\u652f\u4ed8\u5b9d\u5230\u8d26":
                intent = new Intent(context, AlipayVoiceActivity.class);
                break;
            case "\u6587\u4ef6\u91cd\u547d\u540d":
                intent = new Intent(context, FileRenameActivity.class);
                break;
            case "\u89c6\u9891\u8f6cGIF":
                intent = new Intent(context, VideoToGifActivity.class);
                break;
            case "\u6570\u5b57\u8f6c\u4e2d\u6587":
                intent = new Intent(context, CydaLixActivity.class);
                break;
            case "\u6587\u5b57\u7f16\u8f91\u5668":
                intent = new Intent(context, TextEditorActivity.class);
                break;
            case "\u6587\u5b57\u8f6c\u62fc\u97f3":
                intent = new Intent(context, PinyinConverterActivity.class);
                break;
            case "\u968f\u673a\u5bc6\u7801\u751f\u6210":
                intent = new Intent(context, PasswordGenerateActivity.class);
                break;
            case "\u968f\u673a\u5f31\u667a\u63d0\u95ee":
                intent = new Intent(context, CalsaZaActivity.class);
                break;
            // Also loaded in urlBrowseActivity with the same two extras, "url" and "title"; only
            // the address differs from the other page-backed cases.
            case "\u6587\u672c\u52a0\u89e3\u5bc6":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/rc4-converter?isMobile=true");
                intent.putExtra("title", "\u6587\u672c\u52a0\u89e3\u5bc6");
                break;
            // Page-backed case; the title extra again repeats the label, so renaming the label
            // means changing both strings to keep them equal.
            case "\u89c6\u9891\u97f3\u91cf\u4fee\u6539":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/video-volume?isMobile=true&from=app");
                intent.putExtra("title", "\u89c6\u9891\u97f3\u91cf\u4fee\u6539");
                break;
            case "\u6587\u672c\u76f8\u4f3c\u6027":
                intent = new Intent(context, TextSimilarityActivity.class);
                break;
            // Enhancement case with neither "isV2" nor "isV3", only "functionName" set to the
            // title and an "introduce" text.
            case "\u6587\u6863\u53bb\u624b\u5199":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce", "\u53bb\u9664\u6587\u6863\u4e2d\u624b\u5199\u7b14\u8ff9\u5185\u5bb9");
                break;
            case "\u6587\u672c\u8f6c\u8bed\u97f3":
                intent = new Intent(context, TextToSpeechActivity.class);
                break;
            // Page-backed case in urlBrowseActivity; apart from the address, its extras are built
            // exactly as in the other browser cases.
            case "\u6587\u6863\u8f6c\u56fe\u7247":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/doc-to-image?isMobile=true&from=app");
                intent.putExtra("title", "\u6587\u6863\u8f6c\u56fe\u7247");
                break;
            case "\u53cd\u5e94\u529b\u6d4b\u8bd5":
                intent = new Intent(context, ReactionTestActivity.class);
                break;
            case "\u65e5\u671f\u8ba1\u7b97\u5668":
                intent = new Intent(context, DateCalculatorActivity.class);
                break;
            case "\u5de5\u4f5c\u6027\u4ef7\u6bd4\u8ba1\u7b97":
                intent = new Intent(context, WorkValueCalculatorActivity.class);
                break;
            case "\u57df\u540d\u89e3\u6790\u67e5\u8be2":
                intent = new Intent(context, DomainQueryActivity.class);
                break;
            case "\u8bc1\u4ef6\u7167\u5236\u4f5c":
                intent = new Intent(context, IdPhotoActivity.class);
                break;
            case "\u5361\u8def\u91cc\u67e5\u8be2":
                intent = new Intent(context, CalorieQueryActivity.class);
                break;
            case "\u989c\u8272\u8bc6\u522b\u6d4b\u8bd5":
                intent = new Intent(context, ColorIdentifyActivity.class);
                break;
            case "\u7f51\u9875\u6e90\u7801\u83b7\u53d6":
                intent = new Intent(context, SourceCodeActivity.class);
                break;
            // Targets imageEnhancementActivityV2 rather than imageEnhancementActivity, with
            // "functionName" equal to the title and no version flag. The two enhancement
            // activities share the same extra keys in this method.
            case "\u6587\u6863\u56fe\u7247\u53bb\u5e95\u7eb9":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivityV2.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u4e00\u952e\u6e05\u9664\u6587\u6863\u4e2d\u7684\u590d\u6742\u5e95\u7eb9\u548c\u80cc\u666f\u5e72\u6270");
                break;
            // Page-backed case. The Intent holds only "url" and "title"; nothing about the user's
            // input is passed in.
            case "JSON\u683c\u5f0f\u5316":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/json-parser?isMobile=true");
                intent.putExtra("title", "JSON\u683c\u5f0f\u5316");
                break;
            case "\u5c4f\u5e55\u574f\u70b9\u68c0\u6d4b":
                intent = new Intent(context, badPointActivity.class);
                break;
            // Page-backed case, built the same way as the other urlBrowseActivity cases.
            case "\u97f3\u9891\u683c\u5f0f\u8f6c\u6362":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/audio-converter?isMobile=true&from=app");
                intent.putExtra("title", "\u97f3\u9891\u683c\u5f0f\u8f6c\u6362");
                break;
            case "\u56fe\u7247\u4fe1\u606f\u7f16\u8f91":
                intent = new Intent(context, ImageInfoActivity.class);
                break;
            case "\u65f6\u95f4\u6233\u8f6c\u6362":
                intent = new Intent(context, TimestampConverterActivity.class);
                break;
            case "\u91cd\u590d\u6587\u4ef6\u67e5\u627e":
                intent = new Intent(context, DuplicateFileCheckerActivity.class);
                break;
            // Enhancement case on imageEnhancementActivity with no version flag; "functionName" is
            // the tapped title.
            case "\u56fe\u7247\u53bb\u6469\u5c14\u7eb9":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce", "\u53bb\u9664\u62cd\u6444\u4ea7\u751f\u7684\u6469\u5c14\u7eb9");
                break;
            case "\u4eb2\u621a\u79f0\u547c\u6362\u7b97":
                intent = new Intent(context, TelvoNixActivity.class);
                break;
            // These two labels fall through to the same statements, so either title opens
            // PridaTixActivity with no extras.
            case "\u7a7a\u6587\u4ef6\u67e5\u627e":
            case "\u7a7a\u6587\u4ef6\u6e05\u7406":
                intent = new Intent(context, PridaTixActivity.class);
                break;
            case "\u56fe\u7247\u683c\u5f0f\u8f6c\u6362":
                intent = new Intent(context, ImageFormatConverterActivity.class);
                break;
            case "\u56fe\u7247\u6a21\u7cca\u5904\u7406":
                intent = new Intent(context, GaussianBlurActivity.class);
                break;
            case "\u56fe\u50cf\u53bb\u5149\u6591":
                intent = new Intent(context, CalviRaRemovalActivity.class);
                break;
            // Page-backed case with "url" and a "title" that repeats the label.
            case "\u97f3\u9891\u97f3\u91cf\u4fee\u6539":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/audio-volume?isMobile=true&from=app");
                intent.putExtra("title", "\u97f3\u9891\u97f3\u91cf\u4fee\u6539");
                break;
            // Enhancement case that sets "isV3", like the first enhancement case above and the
            // background-removal case near the end.
            case "\u56fe\u50cf\u6e05\u6670\u5ea6\u589e\u5f3a":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u5728\u4fdd\u8bc1\u8d28\u91cf\u65e0\u635f\u7684\u60c5\u51b5\u4e0b\uff0c\u63d0\u5347\u56fe\u50cf\u5206\u8fa8\u7387");
                intent.putExtra("isV3", true);
                break;
            // Page-backed case in urlBrowseActivity, built the same way as the others.
            case "Word\u8f6cMarkdown":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/word-to-markdown?isMobile=true&from=app");
                intent.putExtra("title", "Word\u8f6cMarkdown");
                break;
            case "SSL\u8bc1\u4e66\u67e5\u8be2":
                intent = new Intent(context, SslCertificateActivity.class);
                break;
            case "OCR\u6587\u5b57\u8bc6\u522b":
                intent = new Intent(context, BradaLiaSAFActivity.class);
                break;
            case "\u8bed\u97f3\u8f6c\u6587\u672c":
                intent = new Intent(context, VoiceToTextActivity.class);
                break;
            // Enhancement case without a version flag; "functionName" is the title and "introduce"
            // a fixed text.
            case "\u56fe\u50cf\u5bf9\u6bd4\u5ea6\u589e\u5f3a":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53ef\u663e\u8457\u63d0\u5347\u56fe\u7247\u660e\u6697\u5dee\u5f02\uff0c\u66f4\u52a0\u6e05\u6670");
                break;
            case "\u53ef\u89c6\u5e27\u7387\u6d4b\u8bd5":
                intent = new Intent(context, LanlaRoActivity.class);
                break;
            case "\u56fe\u7247\u8f6cGIF":
                intent = new Intent(context, ImageToGifActivity.class);
                break;
            case "\u56fe\u7247\u8f6cPDF":
                intent = new Intent(context, ImageToPDFActivity.class);
                break;
            case "\u4e16\u754c\u9ec4\u91d1\u50a8\u5907":
                intent = new Intent(context, CountryGoldReserveActivity.class);
                break;
            // Second case that targets imageEnhancementActivityV2; like the first, it passes the
            // title as "functionName" and sets no version flag.
            case "\u56fe\u7247\u53bb\u6c34\u5370":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivityV2.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53bb\u9664\u56fe\u7247\u4e2d\u7684\u6c34\u5370\u3001\u591a\u4f59\u7269\u4f53");
                break;
            case "\u56fe\u7247\u76f2\u6c34\u5370":
                intent = new Intent(context, ImageWatermarkActivity.class);
                break;
            case "\u56fe\u7247\u8f6c\u94fe\u63a5":
                intent = new Intent(context, EvnoTecActivity.class);
                break;
            case "\u5c3a\u5b50":
                intent = new Intent(context, RulerActivity.class);
                break;
            case "\u753b\u677f":
                intent = new Intent(context, PaintActivity.class);
                break;
            case "\u79d2\u8868":
                intent = new Intent(context, StopwatchActivity.class);
                break;
            case "\u7ffb\u8bd1":
                intent = new Intent(context, TranslateActivity.class);
                break;
            case "\u955c\u5b50":
                intent = new Intent(context, MirrorActivity.class);
                break;
            case "\u8eab\u4efd\u8bc1\u67e5\u8be2":
                intent = new Intent(context, IdCheckActivity.class);
                break;
            case "\u4e07\u5e74\u5386":
                intent = new Intent(context, CalendarActivity.class);
                break;
            case "\u5149\u611f\u4eea":
                intent = new Intent(context, LightSensorActivity.class);
                break;
            case "\u4fdd\u9669\u67dc":
                intent = new Intent(context, SafeBoxActivity.class);
                break;
            case "\u53d6\u8272\u5668":
                intent = new Intent(context, ColorPickerActivity.class);
                break;
            case "\u5f69\u8679\u5c41":
                intent = new Intent(context, DalmeNexActivity.class);
                break;
            case "\u6307\u5357\u9488":
                intent = new Intent(context, CompassActivity.class);
                break;
            case "\u632f\u52a8\u4eea":
                intent = new Intent(context, AccelerometerSensorActivity.class);
                break;
            case "\u624b\u7535\u7b52":
                intent = new Intent(context, FlashlightActivity.class);
                break;
            case "\u629b\u786c\u5e01":
                intent = new Intent(context, CoinTossActivity.class);
                break;
            case "\u653e\u5927\u955c":
                intent = new Intent(context, MagnifierActivity.class);
                break;
            case "\u63d0\u8bcd\u5668":
                intent = new Intent(context, ZalvalixListActivity.class);
                break;
            case "\u6c34\u5e73\u4eea":
                intent = new Intent(context, LevelActivity.class);
                break;
            case "\u6d77\u62d4\u4eea":
                intent = new Intent(context, AltitudeActivity.class);
                break;
            case "\u767d\u566a\u97f3":
                intent = new Intent(context, WhiteNoiseActivity.class);
                break;
            case "\u7eaa\u5ff5\u65e5":
                intent = new Intent(context, DaysActivity.class);
                break;
            case "\u8865\u5149\u706f":
                intent = new Intent(context, LightActivity.class);
                break;
            case "\u8bb0\u5206\u724c":
                intent = new Intent(context, ScoreboardActivity.class);
                break;
            case "\u8ba1\u65f6\u5668":
                intent = new Intent(context, TimerActivity.class);
                break;
            case "\u8ba1\u7b97\u5668":
                intent = new Intent(context, CalculatorActivity.class);
                break;
            case "\u9632\u6655\u8f66":
                intent = new Intent(context, FenbeBexActivity.class);
                break;
            case "\u9707\u52a8\u5668":
                intent = new Intent(context, VibratorActivity.class);
                break;
            case "BMI\u8ba1\u7b97":
                intent = new Intent(context, BMIActivity.class);
                break;
            case "MD5\u6458\u8981":
                intent = new Intent(context, MD5Activity.class);
                break;
            // Page-backed case; "url" and "title" are its only extras.
            case "PDF\u5408\u5e76":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/pdf-merge?isMobile=true&from=app");
                intent.putExtra("title", "PDF\u5408\u5e76");
                break;
            case "URL\u7f16\u7801":
                intent = new Intent(context, UrlEncodeActivity.class);
                break;
            case "60\u79d2\u65e9\u62a5":
                intent = new Intent(context, News60sActivity.class);
                break;
            case "\u590d\u5229\u8ba1\u7b97\u5668":
                intent = new Intent(context, CompoundInterestCalculatorActivity.class);
                break;
            // Page-backed case in urlBrowseActivity; its "title" extra equals the case label.
            case "\u6b63\u5219\u8868\u8fbe\u5f0f":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/regex-collection?isMobile=true");
                intent.putExtra("title", "\u6b63\u5219\u8868\u8fbe\u5f0f");
                break;
            // Enhancement case on imageEnhancementActivity with only "functionName" and
            // "introduce", and no version flag.
            case "\u56fe\u50cf\u65e0\u635f\u653e\u5927":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53ef\u5c06\u56fe\u7247\u653e\u5927\u4e24\u500d\uff0c\u540c\u65f6\u4fdd\u6301\u6e05\u6670\u9510\u5229");
                break;
            // The only imageEnhancementActivityV2 case that also sets "isV2", so that flag is not
            // tied to the V2 class.
            case "\u56fe\u50cf\u667a\u80fd\u6d82\u62b9":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivityV2.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u901a\u8fc7\u6d82\u62b9\u533a\u57df\u8fdb\u884c\u667a\u80fd\u56fe\u50cf\u5904\u7406");
                intent.putExtra("isV2", true);
                break;
            // Enhancement case without a version flag, built like the other flagless ones.
            case "\u62c9\u4f38\u56fe\u50cf\u6062\u590d":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53ef\u4fee\u590d\u88ab\u8fc7\u5ea6\u62c9\u4f38\u53d8\u5f62\u7684\u56fe\u7247");
                break;
            // Two labels share this target, so either title opens BigFileCleanerActivity.
            case "\u5927\u6587\u4ef6\u67e5\u627e":
            case "\u5927\u6587\u4ef6\u6e05\u7406":
                intent = new Intent(context, BigFileCleanerActivity.class);
                break;
            case "\u4fee\u6539\u56fe\u7247\u5c3a\u5bf8":
                intent = new Intent(context, ImageResizeActivity.class);
                break;
            // Enhancement case with no version flag; "functionName" is the title.
            case "\u56fe\u50cf\u8272\u5f69\u589e\u5f3a":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53ef\u667a\u80fd\u4f18\u5316\u56fe\u7247\u8272\u5f69\uff0c\u4f7f\u5f97\u8272\u5f69\u66f4\u9c9c\u8273");
                break;
            case "\u4e2d\u6587\u5206\u8bcd":
                intent = new Intent(context, ChineseSegmentActivity.class);
                break;
            case "\u4e60\u60ef\u6253\u5361":
                intent = new Intent(context, HabitActivity.class);
                break;
            case "\u4f01\u4e1a\u67e5\u8be2":
                intent = new Intent(context, CompanyQueryActivity.class);
                break;
            case "\u4ee5\u56fe\u641c\u56fe":
                intent = new Intent(context, ImageSearchActivity.class);
                break;
            // The target is chosen on every call from UserSession.isLoggedIn(): logged-in users
            // get rechargeActivity, everyone else fastLoginActivity. Nothing is cached, so logging
            // in between two calls changes the result.
            case "\u4f1a\u5458\u529f\u80fd":
                intent = UserSession.isLoggedIn() ? new Intent(context, rechargeActivity.class) : new Intent(context, fastLoginActivity.class);
                break;
            case "\u4e16\u754c\u65f6\u95f4":
                intent = new Intent(context, WorldClockActivity.class);
                break;
            case "\u4e07\u80fd\u542f\u52a8":
                intent = new Intent(context, UniversalShortcutActivity.class);
                break;
            case "\u4e07\u80fd\u89e3\u6790":
                // Plain mapping to ParserResource, another screen that receives no extras from
                // this method.
                intent = new Intent(context, ParserResource.class);
                break;
            case "\u505a\u4e2a\u51b3\u5b9a":
                intent = new Intent(context, WheelActivity.class);
                break;
            case "\u4e3b\u9875\u89e3\u6790":
                intent = new Intent(context, BatchParserResourceActivity.class);
                break;
            case "\u5077\u62cd\u68c0\u6d4b":
                intent = new Intent(context, JallaNorDetectorActivity.class);
                break;
            case "\u5168\u56fd\u6cb9\u4ef7":
                intent = new Intent(context, OilPriceActivity.class);
                break;
            case "\u5168\u7f51\u641c\u7d22":
                intent = new Intent(context, searchAllActivity.class);
                break;
            case "\u5355\u4f4d\u6362\u7b97":
                intent = new Intent(context, UnitConverterActivity.class);
                break;
            case "\u517d\u8bed\u4e92\u8bd1":
                intent = new Intent(context, MiviVanActivity.class);
                break;
            case "\u5386\u53f2\u4eca\u65e5":
                intent = new Intent(context, todayHistoryActivity.class);
                break;
            case "\u5373\u65f6\u70ed\u699c":
                intent = new Intent(context, HotListActivity.class);
                break;
            case "\u5546\u6807\u67e5\u8be2":
                intent = new Intent(context, TrademarkSearchActivity.class);
                break;
            case "\u56fe\u50cf\u53bb\u566a":
                intent = new Intent(context, torroRexActivity.class);
                break;
            // Enhancement case that sets "isV2" on imageEnhancementActivity.
            case "\u56fe\u50cf\u53bb\u96fe":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53ef\u5feb\u901f\u6d88\u9664\u7167\u7247\u4e2d\u7684\u96fe\u6c14\u6726\u80e7");
                intent.putExtra("isV2", true);
                break;
            case "\u5730\u540d\u68c0\u7d22":
                intent = new Intent(context, PlaceSearchActivity.class);
                break;
            case "\u5783\u573e\u5206\u7c7b":
                intent = new Intent(context, GarbageClassificationActivity.class);
                break;
            case "\u56fe\u7247\u538b\u7f29":
                intent = new Intent(context, ImageCompressorActivity.class);
                break;
            case "\u56fe\u7247\u62fc\u63a5":
                intent = new Intent(context, QualaRixActivity.class);
                break;
            case "\u56fe\u7247\u641c\u7d22":
                intent = new Intent(context, CalraTixActivity.class);
                break;
            case "\u56fe\u7247\u6c34\u5370":
                intent = new Intent(context, WatermarkActivity.class);
                break;
            case "\u56fe\u7247\u6ee4\u955c":
                intent = new Intent(context, ImageFilterActivity.class);
                break;
            case "\u56fe\u7247\u8bc6\u522b":
                intent = new Intent(context, ImageRecognitionActivity.class);
                break;
            case "\u56fe\u7247\u955c\u50cf":
                intent = new Intent(context, AlvoToActivity.class);
                break;
            case "\u566a\u97f3\u6d4b\u8bd5":
                intent = new Intent(context, AlbeNixActivity.class);
                break;
            case "\u5934\u50cf\u5927\u5168":
                intent = new Intent(context, AvatarCategoryActivity.class);
                break;
            case "\u5730\u9707\u9884\u8b66":
                intent = new Intent(context, EarthquakeActivity.class);
                break;
            // Opens the same IcpRecordActivity as a second label further down, so both titles
            // reach one screen.
            case "\u5907\u6848\u67e5\u8be2":
                intent = new Intent(context, IcpRecordActivity.class);
                break;
            case "\u597d\u597d\u8bf4\u8bdd":
                intent = new Intent(context, GaltaZoActivity.class);
                break;
            case "\u5929\u68af\u6392\u884c":
                intent = new Intent(context, TiantiActivity.class);
                break;
            case "\u5929\u6c14\u6392\u884c":
                intent = new Intent(context, WeatherRankActivity.class);
                break;
            case "\u5929\u6c14\u9884\u62a5":
                intent = new Intent(context, WeatherActivity.class);
                break;
            case "\u5956\u72b6\u751f\u6210":
                intent = new Intent(context, AwardGenerateActivity.class);
                break;
            case "\u63d0\u53d6\u7cfb\u7edf\u58c1\u7eb8":
                intent = new Intent(context, WallpaperExtractorActivity.class);
                break;
            case "\u6d3b\u52a8\u9009\u62e9\u5668":
                intent = new Intent(context, ActivitySelectorActivity.class);
                break;
            case "\u5b57\u6570\u7edf\u8ba1":
                intent = new Intent(context, WordCountActivity.class);
                break;
            case "\u7f51\u5740\u77ed\u94fe\u63a5":
                intent = new Intent(context, ShortUrlActivity.class);
                break;
            case "\u5bf9\u8054\u751f\u6210":
                intent = new Intent(context, DuiLianGenerateActivity.class);
                break;
            // Enhancement case without a version flag; "functionName" is the title and "introduce"
            // a fixed text.
            case "\u56fe\u50cf\u98ce\u683c\u8f6c\u6362":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u53ef\u5c06\u56fe\u7247\u4e00\u952e\u5207\u6362\u4e3a\u4e0d\u540c\u827a\u672f\u98ce\u683c");
                break;
            case "\u8fd1\u53cd\u4e49\u8bcd\u67e5\u8be2":
                intent = new Intent(context, AntonymsSynonymsActivity.class);
                break;
            case "\u5f3a\u5236\u6a2a\u5c4f":
                intent = new Intent(context, ScreenOrientationActivity.class);
                break;
            case "\u5f85\u529e\u4e8b\u9879":
                intent = new Intent(context, TodoActivity.class);
                break;
            case "\u5e94\u7528\u7ba1\u7406":
                intent = new Intent(context, AppManagerActivity.class);
                break;
            case "\u5fc5\u5e94\u58c1\u7eb8":
                intent = new Intent(context, BingWallpaperActivity.class);
                break;
            case "\u5fc3\u7387\u68c0\u6d4b":
                intent = new Intent(context, heartActivity.class);
                break;
            case "\u5f71\u89c6\u6392\u884c":
                intent = new Intent(context, MovieRankActivity.class);
                break;
            case "\u604b\u7231\u8bdd\u672f":
                intent = new Intent(context, LoveQuotesActivity.class);
                break;
            case "\u60ac\u6d6e\u65f6\u95f4":
                intent = new Intent(context, FloatingTimeActivity.class);
                break;
            case "\u60ac\u6d6e\u76d1\u6d4b":
                intent = new Intent(context, FloatingMonitorActivity.class);
                break;
            // Loaded in urlBrowseActivity like the other page-backed cases, with "url" and a
            // "title" equal to the label.
            case "\u5feb\u9012\u67e5\u8be2":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://page.cainiao.com/guoguo/app-myexpress-taobao/search-express.html");
                intent.putExtra("title", "\u5feb\u9012\u67e5\u8be2");
                break;
            case "\u624b\u6301\u5f39\u5e55":
                intent = new Intent(context, DanmakuConfigActivity.class);
                break;
            case "\u624b\u673a\u51f6\u5409":
                intent = new Intent(context, PhoneFortuneActivity.class);
                break;
            case "\u624b\u673a\u9000\u6c34":
                intent = new Intent(context, waterActivity.class);
                break;
            case "\u6307\u5c16\u8f6e\u76d8":
                intent = new Intent(context, FingerRouletteActivity.class);
                break;
            case "\u62a4\u773c\u6a21\u5f0f":
                intent = new Intent(context, QuaveTroActivity.class);
                break;
            case "\u636e\u610f\u67e5\u53e5":
                intent = new Intent(context, MeanSearchActivity.class);
                break;
            case "\u6210\u8bed\u5b57\u5178":
                intent = new Intent(context, IdiomQueryActivity.class);
                break;
            // Page-backed case built the same way; only the address differs.
            case "\u623f\u8d37\u8ba1\u7b97":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://m.fang.com/tools/?c=tools&a=worldJisuan");
                intent.putExtra("title", "\u623f\u8d37\u8ba1\u7b97");
                break;
            case "\u624b\u901f\u6d4b\u8bd5":
                intent = new Intent(context, blackwhiteActivity.class);
                break;
            // Same target as the IcpRecordActivity case above; the two labels differ but lead to
            // one screen.
            case "\u7f51\u7ad9\u5907\u6848\u67e5\u8be2":
                intent = new Intent(context, IcpRecordActivity.class);
                break;
            case "\u6469\u65af\u7535\u7801":
                intent = new Intent(context, MorseCodeActivity.class);
                break;
            case "\u6587\u4ef6\u67e5\u627e":
                intent = new Intent(context, FileFinderActivity.class);
                break;
            case "\u641e\u7b11\u6bb5\u5b50":
                intent = new Intent(context, DuanziActivity.class);
                break;
            case "\u6587\u4ef6\u95ea\u4f20":
                intent = new Intent(context, FileShareActivity.class);
                break;
            case "\u661f\u5ea7\u8fd0\u52bf":
                intent = new Intent(context, ConstellationActivity.class);
                break;
            case "\u65b9\u8a00\u7ffb\u8bd1":
                intent = new Intent(context, BelmeVoActivity.class);
                break;
            case "\u65b0\u95fb\u8d44\u8baf":
                intent = new Intent(context, NewsActivity.class);
                break;
            case "\u65f6\u95f4\u5c4f\u5e55":
                intent = new Intent(context, TimeScreenActivity.class);
                break;
            case "\u6765\u7535\u6a21\u62df":
                intent = new Intent(context, CallConfigActivity.class);
                break;
            case "\u91d1\u5c5e\u63a2\u6d4b\u4eea":
                intent = new Intent(context, MetalDetectorActivity.class);
                break;
            // Handled entirely here. DialogManager.showAlertOnMainThread is called with a new
            // RateAppHelper for this context, a title, a message, three button labels and true. No
            // screen is returned.
            case "\u6c42\u4e2a\u597d\u8bc4":
                DialogManager.showAlertOnMainThread(
                        new RateAppHelper(context),
                        context,
                        "\u6c42\u4e2a\u597d\u8bc4",
                        "\u5982\u679c\u8fd9\u4e2a\u5e94\u7528\u8ba9\u60a8\u7684\u751f\u6d3b\u66f4\u4fbf\u6377\uff0c\u671f\u5f85\u60a8\u7528\u4e94\u661f\u597d\u8bc4\u652f\u6301\u6211\u4eec\u7684\u6301\u7eed\u521b\u65b0\uff01",
                        "\u7ed9\u4e2a\u597d\u8bc4",
                        "\u5148\u4e0d\u7ed9",
                        "\u4e0d\u518d\u63d0\u793a",
                        true
                );
                // Null here means the title was handled, not that it is unknown. The caller cannot
                // tell this apart from the policy and default cases, and in every one of them it
                // starts nothing.
                intent = null;
                break;
            case "\u6bcf\u65e5\u4e00\u8a00":
                intent = new Intent(context, IxroNixActivity.class);
                break;
            case "\u6bcf\u65e5\u82f1\u8bed":
                intent = new Intent(context, DailyEnglishActivity.class);
                break;
            case "\u6c47\u7387\u6362\u7b97":
                intent = new Intent(context, CurrencyConverterActivity.class);
                break;
            case "\u6c49\u8bed\u8bcd\u5178":
                intent = new Intent(context, ChineseDictionaryActivity.class);
                break;
            case "\u6cb9\u8017\u8ba1\u7b97":
                intent = new Intent(context, FuelConsumptionActivity.class);
                break;
            case "\u6e23\u7537\u8bed\u5f55":
                intent = new Intent(context, ZhaNanActivity.class);
                break;
            case "\u7f51\u7ad9\u6536\u5f55\u67e5\u8be2":
                intent = new Intent(context, WebsiteShouluActivity.class);
                break;
            case "\u7269\u54c1\u8d44\u4ea7":
                intent = new Intent(context, AssetListActivity.class);
                break;
            case "\u7eaf\u8272\u56fe\u5236\u4f5c":
                intent = new Intent(context, SolidColorMakerActivity.class);
                break;
            case "\u7f51\u7ad9\u6743\u91cd\u67e5\u8be2":
                intent = new Intent(context, WebsiteWeightActivity.class);
                break;
            case "\u7ecf\u7eac\u5ea6\u67e5\u8be2":
                intent = new Intent(context, LocationActivity.class);
                break;
            case "\u7535\u5b50\u6728\u9c7c":
                intent = new Intent(context, MuyuActivity.class);
                break;
            case "\u7535\u6c60\u72b6\u6001":
                intent = new Intent(context, BatteryInfoActivity.class);
                break;
            // As with the table case earlier, "functionName" is a fixed string that differs from
            // the label, and "isV2" is set.
            case "\u6587\u6863\u77eb\u6b63\u589e\u5f3a":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName",
                        "\u6587\u6863\u7ea0\u6b63");
                intent.putExtra("introduce", "\u7ea0\u6b63\u6b6a\u66f2\u7684\u6587\u6863\u56fe\u7247");
                intent.putExtra("isV2", true);
                break;
            case "\u756a\u8304\u4e13\u6ce8":
                intent = new Intent(context, PomodoroActivity.class);
                break;
            case "\u76f4\u94fe\u89e3\u6790":
                intent = new Intent(context, DirectLinkParseActivity.class);
                break;
            case "\u7b54\u6848\u4e4b\u4e66":
                intent = new Intent(context, JalroRoActivity.class);
                break;
            case "\u7b80\u7e41\u4e92\u8f6c":
                intent = new Intent(context, JaltaRaActivity.class);
                break;
            case "\u7ca4\u8bed\u4e92\u8bd1":
                intent = new Intent(context, CantoneseTranslatorActivity.class);
                break;
            case "\u7f51\u5740\u63d0\u53d6":
                intent = new Intent(context, UrlExtractorActivity.class);
                break;
            case "\u7ecf\u671f\u8bb0\u5f55":
                intent = new Intent(context, MenstrualActivity.class);
                break;
            // Page-backed case whose Intent carries "url" and a "title" equal to its label.
            case "\u7f51\u901f\u6d4b\u8bd5":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url", "https://m.speedtest.cn/");
                intent.putExtra("title", "\u7f51\u901f\u6d4b\u8bd5");
                break;
            case "\u80a1\u7968\u67e5\u8be2":
                intent = new Intent(context, StockQueryActivity.class);
                break;
            case "\u81ea\u52a8\u70b9\u51fb":
                intent = new Intent(context, AutoClickActivity.class);
                break;
            case "\u8282\u65e5\u5012\u6570":
                intent = new Intent(context, HolidayCountdownActivity.class);
                break;
            case "\u8214\u72d7\u65e5\u8bb0":
                intent = new Intent(context, VelmeRioActivity.class);
                break;
            case "\u836f\u54c1\u5206\u6790":
                intent = new Intent(context, MedicineAnalysisActivity.class);
                break;
            case "\u8272\u76f2\u6d4b\u8bd5":
                intent = new Intent(context, ColorBlindTestActivity.class);
                break;
            case "\u82af\u7247\u67e5\u8be2":
                intent = new Intent(context, BrireRioActivity.class);
                break;
            case "\u83dc\u8c31\u67e5\u8be2":
                intent = new Intent(context, CookbookActivity.class);
                break;
            case "\u5706\u89d2\u56fe\u7247\u5236\u4f5c":
                intent = new Intent(context, RoundedImageActivity.class);
                break;
            case "\u8868\u60c5\u641c\u7d22":
                intent = new Intent(context, EmojiSearchActivity.class);
                break;
            case "\u7f51\u7ad9\u7efc\u5408\u67e5\u8be2":
                intent = new Intent(context, WebsiteSynthesisActivity.class);
                break;
            case "\u89c6\u529b\u6062\u590d":
                intent = new Intent(context, VisionRecoveryActivity.class);
                break;
            // Page-backed case built the same way as the others in urlBrowseActivity.
            case "\u6587\u6863\u8f6cPDF":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/doc-to-pdf?isMobile=true&from=app");
                intent.putExtra("title", "\u6587\u6863\u8f6cPDF");
                break;
            case "\u89e6\u6478\u68c0\u6d4b":
                intent = new Intent(context, TouchDetectionActivity.class);
                break;
            case "\u8bc1\u4e66\u751f\u6210":
                intent = new Intent(context, CertificateGenerateActivity.class);
                break;
            case "\u8bbe\u5907\u4fe1\u606f":
                intent = new Intent(context, DeviceInfoActivity.class);
                break;
            case "\u89c6\u9891\u538b\u7f29":
                intent = new Intent(context, VideoCompressorActivity.class);
                break;
            // Page-backed case; "url" and "title" are its only extras.
            case "\u89c6\u9891\u53d8\u901f":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/video-speed?isMobile=true&from=app");
                intent.putExtra("title", "\u89c6\u9891\u53d8\u901f");
                break;
            // Page-backed case, again with "title" repeating its label.
            case "\u89c6\u9891\u62fc\u63a5":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/video-merge?isMobile=true&from=app");
                intent.putExtra("title", "\u89c6\u9891\u62fc\u63a5");
                break;
            case "\u89c6\u9891\u6d88\u97f3":
                intent = new Intent(context, VideoMuteActivity.class);
                break;
            // Page-backed case in urlBrowseActivity, built like the others.
            case "\u89c6\u9891\u88c1\u526a":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/video-cut?isMobile=true&from=app");
                intent.putExtra("title", "\u89c6\u9891\u88c1\u526a");
                break;
            case "\u8bcd\u6761\u641c\u7d22":
                intent = new Intent(context, WordSearchActivity.class);
                break;
            case "\u8bf7\u6c42\u6d4b\u8bd5":
                intent = new Intent(context, RequestTestActivity.class);
                break;
            // Uses the same address as the first browser case in this switch, under a different
            // label and "title"; both titles end on one page.
            case "\u8d85\u503c\u4f18\u60e0":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url", "https://link.example/coupon");
                intent.putExtra("title", "\u8d85\u503c\u4f18\u60e0");
                break;
            case "\u8bcd\u8bed\u5b57\u5178":
                intent = new Intent(context, WordDictionaryActivity.class);
                break;
            case "\u8ba2\u9605\u7ba1\u7406":
                intent = new Intent(context, SubscriptionListActivity.class);
                break;
            // Built with the plain constructor and no "url" extra. sniffer_mode is set to true,
            // and the title is the only other extra.
            case "\u8d44\u6e90\u55c5\u63a2":
                intent = new Intent(context, urlBrowseActivity.class);
                intent.putExtra("sniffer_mode", true);
                intent.putExtra("title", "\u8d44\u6e90\u55c5\u63a2");
                break;
            case "\u4f5c\u54c1\u5c01\u9762\u89e3\u6790":
                intent = new Intent(context, ParserCoverActivity.class);
                break;
            case "\u8fdb\u5236\u8f6c\u6362":
                intent = new Intent(context, BaseConverterActivity.class);
                break;
            case "\u901a\u77e5\u81ea\u5df1":
                intent = new Intent(context, NotificationActivity.class);
                break;
            case "\u8f66\u8f86\u67e5\u8be2":
                intent = new Intent(context, CarInfoActivity.class);
                break;
            case "\u8f9f\u8c23\u524d\u7ebf":
                intent = new Intent(context, RumorFrontActivity.class);
                break;
            case "\u91d1\u4ef7\u5386\u53f2":
                intent = new Intent(context, TaltaRioActivity.class);
                break;
            case "\u91cd\u540d\u67e5\u8be2":
                intent = new Intent(context, NameCheckActivity.class);
                break;
            case "\u914d\u6599\u8bc6\u522b":
                intent = new Intent(context, IngredientRecognitionActivity.class);
                break;
            case "\u90ae\u7f16\u67e5\u8be2":
                intent = new Intent(context, PostCodeActivity.class);
                break;
            case "\u914d\u8272\u5927\u5168":
                intent = new Intent(context, ColorPaletteActivity.class);
                break;
            case "\u968f\u673a\u8bed\u97f3":
                intent = new Intent(context, RandomAudioActivity.class);
                break;
            // Page-backed case whose "title" extra repeats the label.
            case "\u97f3\u9891\u538b\u7f29":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/audio-compress?isMobile=true&from=app");
                intent.putExtra("title", "\u97f3\u9891\u538b\u7f29");
                break;
            case "\u989c\u8272\u8f6c\u6362":
                intent = new Intent(context, ColorConverterActivity.class);
                break;
            // Page-backed case, built the same way as the other urlBrowseActivity cases.
            case "\u97f3\u9891\u88c1\u526a":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/audio-cut?isMobile=true&from=app");
                intent.putExtra("title", "\u97f3\u9891\u88c1\u526a");
                break;
            // Last page-backed case; like the others it carries only "url" and "title".
            case "\u97f3\u9891\u8c03\u901f":
                intent = StringUtils.newIntentWithExtra(context, urlBrowseActivity.class, "url",
                        "https://www.toolbox.example/audio-speed?isMobile=true&from=app");
                intent.putExtra("title", "\u97f3\u9891\u8c03\u901f");
                break;
            case "\u9ad8\u6821\u67e5\u8be2":
                intent = new Intent(context, HigherEducationActivity.class);
                break;
            case "\u9ad8\u6e05\u58c1\u7eb8":
                intent = new Intent(context, WallpaperActivity.class);
                break;
            case "\u9b54\u6cd5\u6587\u6848":
                intent = new Intent(context, MagicTextActivity.class);
                break;
            // Two labels fall through here, so either title opens ApkCleanerActivity.
            case "\u5b89\u88c5\u5305\u67e5\u627e":
            case "\u5b89\u88c5\u5305\u6e05\u7406":
                intent = new Intent(context, ApkCleanerActivity.class);
                break;
            case "\u7537\u670b\u53cb\u8bc4\u5206\u8ba1\u7b97":
                intent = new Intent(context, BoyfriendCalculatorActivity.class);
                break;
            case "\u5386\u53f2\u4eba\u7269\u67e5\u8be2":
                intent = new Intent(context, BriviNorActivity.class);
                break;
            case "\u5c0f\u7ea2\u4e66\u63d0\u53d6":
                intent = new Intent(context, XiaohongshuExtractionActivity.class);
                break;
            case "Base64\u7f16\u7801\u8f6c\u6362":
                intent = new Intent(context, Base64Activity.class);
                break;
            case "\u5168\u7403IP\u67e5\u8be2":
                intent = new Intent(context, IPLocationActivity.class);
                break;
            case "Linux\u547d\u4ee4\u67e5\u8be2":
                intent = new Intent(context, LinuxCommandActivity.class);
                break;
            // Enhancement case with "isV3" set, the third case to use that flag.
            case "\u53bb\u9664\u56fe\u7247\u80cc\u666f":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u79fb\u9664\u4e3b\u4f53\u80cc\u666f\uff0c\u5b9e\u73b0\u667a\u80fd\u62a0\u56fe");
                intent.putExtra("isV3", true);
                break;
            case "\u8111\u7b4b\u6025\u8f6c\u5f2f":
                intent = new Intent(context, SoltaTecActivity.class);
                break;
            case "\u5546\u54c1\u5386\u53f2\u4ef7\u683c":
                intent = new Intent(context, PriceHistoryActivity.class);
                break;
            case "\u4eca\u65e5\u9ec4\u91d1\u4ef7\u683c":
                intent = new Intent(context, GoldPriceActivity.class);
                break;
            case "\u5e38\u7528\u53f7\u7801\u67e5\u8be2":
                intent = new Intent(context, CommonPhoneNumberActivity.class);
                break;
            case "\u624b\u5199\u6587\u672c\u8bc6\u522b":
                intent = new Intent(context, TextRecognitionActivity.class);
                break;
            case "\u5f52\u5c5e\u5730\u67e5\u8be2":
                intent = new Intent(context, PhoneLocationActivity.class);
                break;
            case "\u7535\u5f71\u53f0\u8bcd\u641c\u7d22":
                intent = new Intent(context, TelriLorActivity.class);
                break;
            case "\u9a9a\u6270\u7535\u8bdd\u67e5\u8be2":
                intent = new Intent(context, BrateNoActivity.class);
                break;
            case "\u7167\u7247\u9a6c\u8d5b\u514b":
                intent = new Intent(context, WeldeFenMainActivity.class);
                break;
            case "\u7535\u5f71\u7968\u623f\u6392\u884c":
                intent = new Intent(context, MovieBoxOfficeActivity.class);
                break;
            // Enhancement case with "isV2" set and the tapped title as "functionName".
            case "\u4eba\u50cf\u52a8\u6f2b\u5316":
                intent = StringUtils.newIntentWithExtra(context, imageEnhancementActivity.class, "functionName", title);
                intent.putExtra("introduce",
                        "\u4e00\u952e\u5c06\u771f\u4eba\u7167\u7247\u8f6c\u6362\u4e3a\u52a8\u6f2b\u98ce\u683c");
                intent.putExtra("isV2", true);
                break;
            case "\u4e5d\u5bab\u683c\u5207\u56fe":
                intent = new Intent(context, GridCropperActivity.class);
                break;
            case "GIF\u8f6c\u56fe\u7247":
                intent = new Intent(context, GifToPicActivity.class);
                break;
            case "GIF\u8f6c\u89c6\u9891":
                intent = new Intent(context, JaltaToActivity.class);
                break;

            // Any title matching no label above ends here with null, for example a category name
            // or a misspelt title. No message is shown, but the analytics event above has already
            // recorded it.
            default:
                intent = null;
                break;
        }

        // Returned without being started. Starting it, and adding any further extras, is left to
        // the caller, which must first check for null.
        return intent;
    }
}
