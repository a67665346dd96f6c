package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.AddSniffedResourceTask;
import app.catalog.ToolCatalog;
import app.list.TrimPathManager;

import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.setting.policyActivity;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser: web tools from the catalog, and the sniffer that collects a page's media. */
@RunWith(RobolectricTestRunner.class)
public class urlBrowseActivityTest {

    private static final String SITE = "https://www.toolbox.example/";

    private static urlBrowseActivity open(String label) {
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ToolCatalog.createFunctionIntent(catalog, label);
        return Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
    }

    /** Forgets what the sniffer found, as closing it does: the list is the app's, kept from test to test. */
    @After
    public void forgetSniffed() {
        TrimPathManager.getInstance().trims.clear();
    }

    /** Job: each web tool loads its page in the WebView, titled with its label. */
    @Test
    public void eachWebToolLoadsItsPage() {
        Map<String, String> pages = new LinkedHashMap<>();
        pages.put("优惠券领取", "https://link.example/coupon");
        pages.put("超值优惠", "https://link.example/coupon");
        pages.put("网速测试", "https://m.speedtest.cn/");
        pages.put("房贷计算", "https://m.fang.com/tools/?c=tools&a=worldJisuan");
        pages.put("视频格式转换", SITE + "video-converter?isMobile=true&from=app");
        pages.put("视频变速", SITE + "video-speed?isMobile=true&from=app");
        pages.put("视频拼接", SITE + "video-merge?isMobile=true&from=app");
        pages.put("视频裁剪", SITE + "video-cut?isMobile=true&from=app");
        pages.put("视频音量修改", SITE + "video-volume?isMobile=true&from=app");
        pages.put("音频格式转换", SITE + "audio-converter?isMobile=true&from=app");
        pages.put("音频裁剪", SITE + "audio-cut?isMobile=true&from=app");
        pages.put("音频压缩", SITE + "audio-compress?isMobile=true&from=app");
        pages.put("音频音量修改", SITE + "audio-volume?isMobile=true&from=app");
        pages.put("音频调速", SITE + "audio-speed?isMobile=true&from=app");
        pages.put("JSON格式化", SITE + "json-parser?isMobile=true");
        pages.put("正则表达式", SITE + "regex-collection?isMobile=true");
        pages.put("文本加解密", SITE + "rc4-converter?isMobile=true");
        pages.put("PDF合并", SITE + "pdf-merge?isMobile=true&from=app");
        pages.put("文档转图片", SITE + "doc-to-image?isMobile=true&from=app");
        pages.put("Word转Markdown", SITE + "word-to-markdown?isMobile=true&from=app");
        pages.put("MarkDown转文件", SITE + "markdown-to-file?isMobile=true&from=app");
        pages.put("文档转PDF", SITE + "doc-to-pdf?isMobile=true&from=app");
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();

        for (Map.Entry<String, String> page : pages.entrySet()) {
            Intent intent = ToolCatalog.createFunctionIntent(catalog, page.getKey());
            assertEquals(page.getKey(), urlBrowseActivity.class.getName(), intent.getComponent().getClassName());
            urlBrowseActivity browser = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
            assertEquals(page.getKey(), page.getValue(), shadowOf(browser.binding.webView).getLastLoadedUrl());
            assertEquals(page.getKey(), browser.binding.toolbar.getTitle().toString());
        }
    }

    /** The sniffer: media found on the page are counted once each and opened as a list, where the video is marked. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void sniffedMediaAreCountedAndOpenedAsAList() {
        urlBrowseActivity activity = open("资源嗅探");
        assertTrue(activity.snifferMode);
        activity.binding.sniffButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        new AddSniffedResourceTask(activity, "https://cdn.example/a.mp4", 1024, 2, "video/mp4").run();
        new AddSniffedResourceTask(activity, "https://cdn.example/a.mp4", 1024, 2, "video/mp4").run();
        new AddSniffedResourceTask(activity, "https://cdn.example/b.jpg", 10, 3, "image/jpeg").run();
        assertEquals("2", activity.binding.sniffCount.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        View count = activity.binding.sniffCount;
        assertTrue("资源 beside the count", ScreenReader.shownWithCaption(count, "资源"));

        activity.binding.sniffButton.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnifferResourceListActiviy.class.getName(), list.getComponent().getClassName());
        assertEquals("已嗅探到 2 个资源", list.getStringExtra("title"));
        // the list opens in grid form; the video, sniffed first, carries the play mark on its thumbnail
        SnifferResourceListActiviy media = Robolectric.buildActivity(SnifferResourceListActiviy.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, media.tasks.get(0).getFileType());
        View row = ((RecyclerView) media.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(ScreenReader.showsPicture(row.findViewById(com.elderex.toolbox.R.id.markerImage)));
        // its thumbnail (pressed to open it) is shown about as wide as its tile
        ImageView thumbnail = row.findViewById(com.elderex.toolbox.R.id.homeIconView);
        assertTrue(ScreenReader.showsPicture(thumbnail));
        assertEquals("thumbnail width", row.getWidth(), thumbnail.getWidth(), 4f);
        // the toolbar shows 全选 and 切换布局 only: 全选 checks both resources and again none, 切换布局 makes the grid a list
        Map<String, View> items = ScreenReader.shownItems(media.binding.toolbar);
        assertEquals(Arrays.asList("全选", "切换布局"), new ArrayList<>(items.keySet()));
        View download = media.binding.downloadButton;
        assertTrue(ScreenReader.shownAndSized(download));
        items.get("全选").performClick();
        assertEquals("下载2项", media.binding.downloadButton.getText().toString());
        items.get("全选").performClick();
        assertEquals("请选择下载项", media.binding.downloadButton.getText().toString());
        items.get("切换布局").performClick();
        assertFalse(((RecyclerView) media.binding.recyclerView).getLayoutManager() instanceof GridLayoutManager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("全选", "切换布局"), new ArrayList<>(ScreenReader.shownItems(media.binding.toolbar).keySet()));
    }

    /**
     * The sniffer: a picture named only in the page's HTML is listed once the page loads. The WebView hands the page's
     * snapshot over as a JSON string, quoted, with its quotes and angle brackets escaped.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPictureNamedInThePageIsSniffed() throws InterruptedException {
        urlBrowseActivity activity = open("资源嗅探");
        WebView page = activity.binding.webView;
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        shadowOf(Looper.getMainLooper()).idle();
        EditText address = (EditText) ShadowDialog.getLatestDialog().getCurrentFocus();
        assertTrue(ScreenReader.shownAndSized(address));
        address.setText("https://api.toolbox.example/api3/tool/page");
        press(DialogInterface.BUTTON_POSITIVE, "输入网址", "确定");
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\\u003Chtml>\\u003Chead>\\u003C/head>"
                + "\\u003Cbody>\\u003Cimg src=\\\"img/a.png\\\">\\u003C/body>\\u003C/html>\"");
        assertTrue("the picture counted", ScreenReader.await(() -> "1".contentEquals(activity.binding.sniffCount.getText())));

        assertTrue(ScreenReader.shownAndSized(activity.binding.sniffButton));
        activity.binding.sniffButton.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        SnifferResourceListActiviy media = Robolectric.buildActivity(SnifferResourceListActiviy.class, list).setup().get();
        assertEquals("https://api.toolbox.example/api3/tool/img/a.png", media.tasks.get(0).getUrl());
    }

    /** Job: the toolbar's overflow copies the page's address, opens it in the browser, and clears the cache. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theOverflowCopiesOpensAndClears() {
        urlBrowseActivity activity = open("网速测试");
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, View> items = ScreenReader.shownItems(activity.binding.toolbar);
        assertTrue("the overflow shown", ScreenReader.shownAndSized(items.get("More options")));

        ScreenReader.clickInOverflow(items, "复制网址");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("https://m.speedtest.cn/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ScreenReader.latestToast());
        ScreenReader.clickInOverflow(items, "浏览器打开");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.speedtest.cn/", browser.getDataString());
        ScreenReader.clickInOverflow(items, "清除缓存");
        assertTrue(shadowOf(activity.binding.webView).wasClearCacheCalled());
        assertEquals("清除缓存成功", ScreenReader.latestToast());
    }

    /**
     * Job: on a fresh install a page asks for a file, the camera and the location, each through a dialog. 取消 / 拒绝
     * answers the page no; 允许 asks for the permissions and, once they are granted, grants the page's request or
     * opens the chooser (选择文件), whose picked file reaches the page.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aPagesRequestsAreAnsweredOnceThePermissionsAreGranted() {
        urlBrowseActivity activity = open("文档转PDF");
        WebView page = activity.binding.webView;
        WebChromeClient client = shadowOf(page).getWebChromeClient();
        List<Object> answers = new ArrayList<>();
        PermissionRequest camera = new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(SITE); }
            @Override public String[] getResources() { return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { answers.add(Arrays.asList(resources)); }
            @Override public void deny() { answers.add("deny"); }
        };

        client.onShowFileChooser(page, answers::add, null);
        press(DialogInterface.BUTTON_NEGATIVE, "权限请求", "取消");
        client.onPermissionRequest(camera);
        press(DialogInterface.BUTTON_NEGATIVE, "权限请求", "拒绝");
        client.onGeolocationPermissionsShowPrompt(SITE, (origin, allow, retain) -> answers.add(allow));
        press(DialogInterface.BUTTON_NEGATIVE, "位置权限请求", "拒绝");
        assertEquals(Arrays.asList(null, "deny", false), answers);

        answers.clear();
        client.onGeolocationPermissionsShowPrompt(SITE, (origin, allow, retain) -> answers.add(allow));
        press(DialogInterface.BUTTON_POSITIVE, "位置权限请求", "允许");
        grantAsked(activity);
        client.onPermissionRequest(camera);
        press(DialogInterface.BUTTON_POSITIVE, "权限请求", "允许");
        grantAsked(activity);
        client.onShowFileChooser(page, answers::add, null);
        press(DialogInterface.BUTTON_POSITIVE, "权限请求", "允许");
        grantAsked(activity);
        assertEquals(Arrays.asList(true, Arrays.asList(PermissionRequest.RESOURCE_VIDEO_CAPTURE)), answers);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("选择文件", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri file = Uri.parse("content://media/external/file/7");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, ((Uri[]) answers.get(2))[0]);
    }

    /** Presses the button of the dialog with the title that reads the word, once it shows at a size. */
    private static void press(int which, String title, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        Button button = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertTrue(ScreenReader.latestDialog().startsWith(title));
        assertEquals(word, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants what the screen asked for last, answering through the system's permission screen. */
    private static void grantAsked(urlBrowseActivity activity) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(asked);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheAcceptedPolicyThePolicyScreenOpensInstead() {
        urlBrowseActivity activity = Robolectric.buildActivity(urlBrowseActivity.class,
                new Intent().putExtra("url", "https://link.example/coupon")).setup().get();
        assertEquals(policyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResourceIsTypedByItsMimeTypeThenItsExtensionThenItsPath() {
        assertEquals(1, urlBrowseActivity.getMediaType("https://cdn.example/x.mp4", "audio/mpeg"));
        assertEquals(2, urlBrowseActivity.getMediaType("https://cdn.example/X.M3U8", null));
        assertEquals(3, urlBrowseActivity.getMediaType("https://cdn.example/img/123?a=1", "text/plain"));
        assertEquals(0, urlBrowseActivity.getMediaType("https://cdn.example/page.html", "text/html"));
    }

    @Test
    public void aSharedTextYieldsTheLinkInIt() {
        assertEquals("https://v.example/s/Ab1", urlBrowseActivity.extractUrl("看这个 https://v.example/s/Ab1 复制打开"));
        assertEquals("m.example.com/p/1", urlBrowseActivity.extractUrl("打开 m.example.com/p/1 看看"));
    }
}
