package com.elderex.toolbox.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import app.catalog.ToolCatalog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app web tools (media, developer and document pages): each opens its own page in the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class urlBrowseActivityTest {

    private static final String SITE = "https://www.toolbox.example/";

    /** Job: each web tool of the media, developer and document categories loads its page in the WebView. */
    @Test
    public void eachWebToolLoadsItsPage() {
        Map<String, String> pages = new LinkedHashMap<>();
        pages.put("视频格式转换", "video-converter?isMobile=true&from=app");
        pages.put("视频变速", "video-speed?isMobile=true&from=app");
        pages.put("视频拼接", "video-merge?isMobile=true&from=app");
        pages.put("视频裁剪", "video-cut?isMobile=true&from=app");
        pages.put("视频音量修改", "video-volume?isMobile=true&from=app");
        pages.put("音频格式转换", "audio-converter?isMobile=true&from=app");
        pages.put("音频裁剪", "audio-cut?isMobile=true&from=app");
        pages.put("音频压缩", "audio-compress?isMobile=true&from=app");
        pages.put("音频音量修改", "audio-volume?isMobile=true&from=app");
        pages.put("音频调速", "audio-speed?isMobile=true&from=app");
        pages.put("JSON格式化", "json-parser?isMobile=true");
        pages.put("正则表达式", "regex-collection?isMobile=true");
        pages.put("文本加解密", "rc4-converter?isMobile=true");
        pages.put("PDF合并", "pdf-merge?isMobile=true&from=app");
        pages.put("文档转图片", "doc-to-image?isMobile=true&from=app");
        pages.put("Word转Markdown", "word-to-markdown?isMobile=true&from=app");
        pages.put("MarkDown转文件", "markdown-to-file?isMobile=true&from=app");
        pages.put("文档转PDF", "doc-to-pdf?isMobile=true&from=app");
        MMKV.defaultMMKV().encode("policy", 1);
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();

        for (Map.Entry<String, String> page : pages.entrySet()) {
            Intent intent = ToolCatalog.createFunctionIntent(catalog, page.getKey());
            assertEquals(page.getKey(), urlBrowseActivity.class.getName(), intent.getComponent().getClassName());
            urlBrowseActivity browser = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();
            assertEquals(page.getKey(), SITE + page.getValue(), shadowOf(browser.binding.webView).getLastLoadedUrl());
            assertEquals(page.getKey(), browser.binding.toolbar.getTitle().toString());
        }
    }

    /** Gate: before the privacy policy is agreed the browser loads nothing and sends the user to the policy. */
    @Test
    public void refusesToBrowseBeforeThePolicyIsAgreed() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("url", SITE + "pdf-merge?isMobile=true&from=app");
        intent.setClassName("com.elderex.toolbox", urlBrowseActivity.class.getName());
        urlBrowseActivity browser = Robolectric.buildActivity(urlBrowseActivity.class, intent).setup().get();

        assertTrue(browser.isFinishing());
        assertEquals(policyActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }
}
