/*
 * Holds the server endpoint URLs as constants computed once when the class loads. Two base hosts
 * are read from the default MMKV instance, with built-in defaults when the keys are absent, and
 * every other field is apiHost joined with a fixed path by UrlBuilder.concat. Because all fields
 * are static final, a host value written to MMKV after the class has loaded takes effect only in a
 * new process.
 */
package app.config;

import app.text.UrlBuilder;

import com.tencent.mmkv.MMKV;

public abstract class ApiUrls {
    /**
     * Base for image assets, stored under the key host_img; no endpoint in this class is built
     * from it.
     */
    public static final String hostImageUrl = MMKV.defaultMMKV().getString("host_img", "https://cdn.toolsite.example");
    /**
     * Stored under the key host; every URL below derives from this value, and Java runs static
     * initialisers in textual order, so it is set before they read it.
     */
    public static final String apiHost = MMKV.defaultMMKV().getString("host", "https://api.toolsite.example/api3");
    public static final String loginOrRegisterUrl = UrlBuilder.concat(apiHost, "/tool/api/loginOrRegister"); // 登录接口地址
    public static final String emailLoginUrl = UrlBuilder.concat(apiHost, "/tool/api/emailLogin"); // 登录接口地址
    public static final String uploadFunctionUrl = UrlBuilder.concat(apiHost, "/tool/api/uploadFunction"); // 上传功能接口地址
    public static final String functionListUrl = UrlBuilder.concat(apiHost, "/tool/api/getFunctionList"); // 获取功能列表接口地址
    public static final String createWebsiteUrl = UrlBuilder.concat(apiHost, "/tool/api/createWebsite");
    public static final String websiteListUrl = UrlBuilder.concat(apiHost, "/tool/api/getWebsiteList");
    public static final String searchLinkWordUrl = UrlBuilder.concat(apiHost, "/tool/api/searchLinkWord");
    public static final String checkPayListUrl = UrlBuilder.concat(apiHost, "/tool/api/checkPayList");
    public static final String checkPayResultWechatUrl = UrlBuilder.concat(apiHost, "/tool/api/checkPayResultWechat"); // 获取微信充值结果接口地址
    public static final String checkPayResultAlipayUrl = UrlBuilder.concat(apiHost, "/tool/api/checkPayResultAlipay"); // 获取支付宝充值结果接口地址
    public static final String deleteUserUrl = UrlBuilder.concat(apiHost, "/tool/api/deleteuser");
    public static final String updateWebAppUrl = UrlBuilder.concat(apiHost, "/tool/api/updateWebApp");
    /**
     * Ends with websiteID= so a value must be appended to form a usable URL; appending 42 yields
     * .../deleteWebApp?websiteID=42.
     */
    public static final String deleteWebAppUrl = UrlBuilder.concat(apiHost, "/tool/api/deleteWebApp?websiteID=");
    public static final String auditAppUrl = UrlBuilder.concat(apiHost, "/tool/api/auditApp");
    public static final String saveCollectWebToolUrl = UrlBuilder.concat(apiHost, "/tool/api/saveCollectWebTool");

    public static final String deleteCollectWebToolUrl = UrlBuilder.concat(apiHost, "/tool/api/deleteCollectWebTool?websiteID=");
    /**
     * Likewise ends mid-query with title=, so an appended title must be URL-encoded if it can hold
     * spaces or non-ASCII characters.
     */
    public static final String createCollectGroupToolUrl = UrlBuilder.concat(apiHost, "/tool/api/createCollectGroupTool?title=");
    public static final String updateGroupIdUrl = UrlBuilder.concat(apiHost, "/tool/api/updategroupID?websiteID=");
    public static final String updateGroupToolUrl = UrlBuilder.concat(apiHost, "/tool/api/updateGroupTool?title=");

    public static final String deleteCollectGroupToolUrl = UrlBuilder.concat(apiHost, "/tool/api/deleteCollectGroupTool?groupID=");

    public static final String groupSortUrl = UrlBuilder.concat(apiHost, "/tool/api/groupsort");
    public static final String websiteSortUrl = UrlBuilder.concat(apiHost, "/tool/api/websitesort");
    /**
     * The page number is appended after page=.
     */
    public static final String userListUrl = UrlBuilder.concat(apiHost, "/tool/api/getUserList?page=");
    public static final String userCollectListUrl = UrlBuilder.concat(apiHost, "/tool/api/getUserCollectList");

    /**
     * code= likewise expects its value appended.
     */
    public static final String vipTimeUrl = UrlBuilder.concat(apiHost, "/tool/api/getVipTime?code=");
    public static final String commentPageUrl = UrlBuilder.concat(apiHost, "/tool/api/getCommentPage");
    public static final String likeCommentUrl = UrlBuilder.concat(apiHost, "/tool/api/likeComment");
    public static final String finishCommentUrl = UrlBuilder.concat(apiHost, "/tool/api/finishComment");
    public static final String deleteCommentUrl = UrlBuilder.concat(apiHost, "/tool/api/deleteComment");
    public static final String rejectCommentUrl  = UrlBuilder.concat(apiHost, "/tool/api/rejectComment");
    public static final String setCommentUrl = UrlBuilder.concat(apiHost, "/tool/api/setComment");
}
