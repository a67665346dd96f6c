package app.catalog;
import com.elderex.toolbox.entity.function;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class ToolCatalog {

    /**
     * Filled once during class initialization. This declaration must stay above the static block,
     * because static fields initialize in source order and the map would still be null when
     * registration runs.
     */
    public static final HashMap<String, function> functionsByName = new HashMap();
    public static final String[] featureNames = {"万能解析", "资源嗅探", "主页解析", "图片去水印", "去除图片背景", "文本转语音", "证件照制作", "人脸清晰化", "图片去摩尔纹", "配料识别", "药品分析", "图片识别", "语音转文本", "图像清晰度增强", "黑白图像上色", "图像去雾", "图像无损放大", "图像对比度增强", "拉伸图像恢复", "图像色彩增强", "企业查询", "图像风格转换", "图像去噪", "图片去水印", "文档图片去底纹", "文档矫正增强", "文档去手写", "表格文字识别", "手写文本识别", "图片转链接", "粤语互译", "方言翻译"};
    public static final String[] conversionNames = {"文档转图片", "文档转PDF", "图片转PDF", "Markdown转文档", "PDF合并", "PDF转文档", "PDF转图片", "Word转Markdown", "视频格式转换", "视频变速", "视频拼接", "视频裁剪", "视频音量修改", "音频格式转换", "音频裁剪", "音频压缩", "音频音量修改", "音频调速"};
    public static final String[] categoryNames = {"热门应用", "特色应用", "日常应用", "内容应用", "查询应用", "计算应用", "智能应用", "文档应用", "图片应用", "媒体应用", "文字应用", "便捷应用", "设备应用", "开发应用", "其他应用"};

    static {
        // Runs before any static method of this class executes, so findFunction never sees a
        // partially filled map.
        registerFunctions();
    }

    /**
     * Returns null for any name that was never registered, so callers must handle a missing tool.
     */
    public static function findFunction(String name) {
        return functionsByName.get(name);
    }

    /**
     * The returned list's mutability depends on the category. Only the hot list can grow; every
     * other category returns a fixed-size Arrays.asList view, whose add or remove throws
     * UnsupportedOperationException.
     */
    public static List getCategoryTools(String category) {
        List tools = new ArrayList();
        // A null category throws NullPointerException here, because switching on a null String
        // fails.
        switch (category) {
            case "热门应用":
                // Copied into a LinkedList so the optional entry below can be appended to it.
                LinkedList hotTools = new LinkedList(Arrays.asList("万能解析", "全能下载器", "资源嗅探", "主页解析", "配料识别", "药品分析", "全网搜索", "新闻资讯", "即时热榜", "60秒早报", "护眼模式", "自动点击", "心率检测", "优惠券领取"));
                // The rating entry is listed while the "good_comment" flag is set
                if (MMKV.f().b("good_comment", true)) {
                    hotTools.add("求个好评");
                }
                tools = hotTools;
                break;
            case "特色应用":
                tools = Arrays.asList("待办事项", "习惯打卡", "纪念日", "番茄专注", "物品资产", "订阅管理", "白噪音", "做个决定", "经期记录", "万能启动", "文件闪传", "保险柜", "文本转语音", "证件照制作");
                break;
            case "设备应用":
                tools = Arrays.asList("应用管理", "重复文件查找", "相似图片查找", "空文件查找", "安装包查找", "设备信息", "电池状态", "扬声器除尘", "手机退水", "屏幕坏点检测", "触摸检测", "悬浮监测", "提取系统壁纸", "文件重命名");
                break;
            case "便捷应用":
                tools = Arrays.asList("指南针", "水平仪", "噪音测试", "震动器", "金属探测仪", "光感仪", "振动仪", "镜子", "补光灯", "放大镜", "手电筒", "海拔仪", "提词器", "悬浮时间");
                break;
            case "其他应用":
                tools = Arrays.asList("配色大全", "支付宝到账", "小红书提取", "通知自己", "反应力测试", "可视帧率测试", "色盲测试", "视力恢复", "手速测试", "颜色识别测试", "电子木鱼", "抛硬币", "作品封面解析", "强制横屏", "答案之书");
                break;
            case "文字应用":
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
                tools = Arrays.asList("今日黄金价格", "金价历史", "世界黄金储备", "天梯排行", "电影票房排行", "影视排行", "卡路里查询", "邮编查询", "成语字典", "全球IP查询", "彩票开奖查询", "垃圾分类", "电影台词搜索", "近反义词查询", "商标查询", "表情搜索", "归属地查询", "骚扰电话查询", "重名查询", "身份证查询", "常用号码查询", "快递查询", "车辆查询", "网站综合查询", "世界时间", "节日倒数", "历史人物查询", "菜谱查询", "股票查询", "词条搜索", "地名检索", "高校查询", "经纬度查询", "企业查询", "芯片查询", "地震预警", "词语字典");
                break;
            case "计算应用":
                tools = Arrays.asList("工作性价比计算", "计算器", "单位换算", "汇率换算", "复利计算器", "房贷计算", "亲戚称呼换算", "颜色转换", "进制转换", "BMI计算", "日期计算器", "时间戳转换", "油耗计算", "男朋友评分计算", "女朋友评分计算");
                break;
            case "日常应用":
                tools = Arrays.asList("翻译", "尺子", "画板", "计时器", "秒表", "记分牌", "手持弹幕", "指尖轮盘", "时间屏幕", "全国油价", "防晕车", "来电模拟", "天气预报", "天气排行", "全国气温图", "万年历", "偷拍检测");
                break;
        }
        // An unrecognized category matches no case and returns this empty ArrayList instead of
        // null.
        return tools;
    }
}
