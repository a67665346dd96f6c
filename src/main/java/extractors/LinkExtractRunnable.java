package extractors;

import android.support.v4.media.session.UiHelpers;

import com.elderex.toolbox.functions.onlinetools.WebsiteLinkExtractActivity;

import app.ui3.DialogManager;
import http.HttpClient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import toolsupport.ResultItem;

/**
 * Runnable of the link extraction screen; kind picks the step. 23 (worker thread) loads the page
 * ("https://" is put in front when no scheme is given), gathers the absolute addresses of its
 * src/href attributes once each, labels them by type (WebsiteLinkExtractActivity.typeKeys order)
 * and hands the list to the UI thread as kind 24, which shows it. A failure goes there as kind 25
 * with its message. 24 and 25 close the loading dialog.
 */
public final class LinkExtractRunnable implements Runnable {
    public final int kind;
    public final WebsiteLinkExtractActivity activity;
    public final Object data;

    public LinkExtractRunnable(int kind, WebsiteLinkExtractActivity activity, Object data) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    /** Index into typeKeys for an address, from the tag it came from and its file extension. */
    public static int typeOf(String tag, String address) {
        String path = address.toLowerCase(Locale.ROOT);
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String ext = "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && dot > path.indexOf("://") + 2) {
            ext = path.substring(dot + 1);
        }
        if ("img".equals(tag) || ext.matches("jpg|jpeg|png|gif|webp|bmp|svg|ico")) {
            return 0;
        }
        if ("video".equals(tag) || ext.matches("mp4|m3u8|flv|avi|mov|mkv|webm|ts")) {
            return 1;
        }
        if ("audio".equals(tag) || ext.matches("mp3|wav|flac|aac|m4a|ogg|wma")) {
            return 2;
        }
        if (ext.matches("apk|zip|rar|7z|exe|ipa|dmg|hap")) {
            return 3;
        }
        if (ext.matches("pdf|doc|docx|xls|xlsx|ppt|pptx|txt|md")) {
            return 4;
        }
        if ("css".equals(ext)) {
            return 5;
        }
        if ("js".equals(ext)) {
            return 6;
        }
        if (ext.matches("html|htm|shtml")) {
            return 7;
        }
        if ("php".equals(ext)) {
            return 8;
        }
        return 9;
    }

    @Override
    public final void run() {
        WebsiteLinkExtractActivity activity = this.activity;
        switch (this.kind) {
            case 23: {
                String url = (String) this.data;
                if (!url.contains("://")) {
                    url = "https://" + url;
                }
                try {
                    Document document = Jsoup.parse(HttpClient.getInstance().get(url), url);
                    LinkedHashSet<String> seen = new LinkedHashSet<>();
                    ArrayList<ResultItem>[] byType = new ArrayList[WebsiteLinkExtractActivity.typeKeys.length];
                    for (int i = 0; i < byType.length; i++) {
                        byType[i] = new ArrayList<>();
                    }
                    for (Element element : document.select("[src], [href]")) {
                        String address = element.hasAttr("src") ? element.absUrl("src") : element.absUrl("href");
                        if (!address.startsWith("http") || !seen.add(address)) {
                            continue;
                        }
                        String tag = element.tagName();
                        if ("source".equals(tag) && element.parent() != null) {
                            tag = element.parent().tagName();
                        }
                        int type = typeOf(tag, address);
                        byType[type].add(new ResultItem(WebsiteLinkExtractActivity.typeLabels[type], address));
                    }
                    ArrayList<ResultItem> links = new ArrayList<>();
                    for (ArrayList<ResultItem> group : byType) {
                        links.addAll(group);
                    }
                    activity.runOnUiThread(new LinkExtractRunnable(24, activity, links));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new LinkExtractRunnable(25, activity, "提取失败：" + e.getMessage()));
                }
                return;
            }
            case 24: {
                DialogManager.getInstance().dismissLoadingDialog();
                activity.links.clear();
                activity.links.addAll((ArrayList) this.data);
                activity.linkAdapter.notifyDataSetChanged();
                if (activity.links.isEmpty()) {
                    UiHelpers.showToast(activity, "未提取到资源链接");
                }
                return;
            }
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                UiHelpers.showToast(activity, (String) this.data);
                return;
        }
    }
}
