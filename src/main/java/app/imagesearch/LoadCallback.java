/*
 * Turns HTTP responses for the image search screen into pic lists held by the owning
 * ImageSearchFragment. Each parser stores the raw body in owner.responseText and builds pics from
 * it. It then puts them in owner.results and posts a UiUpdateTask through owner.handler, numbered
 * 3, 4 or 5 here (TaskThread uses 1 and 2). Kinds 0 and 1 pass the Response and this callback to
 * TaskThread, whose parsers write the same owner fields. Kind 3 and the default parser check the
 * body for a marker first and stop loading when it is absent.
 */
package app.imagesearch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.entity.pic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

import app.net.HttpCallback;
import app.format.CountFormatter;

/**
 * HTTP callback for ImageSearchFragment. kind selects the response parser: kinds 0 and 1 are
 * parsed on a new TaskThread, the rest on the thread that delivers the response. Every failure
 * ends in postLoading with isLoadMore.
 */
public final class LoadCallback implements HttpCallback {
    /**
     * Chooses the parser in onResponse; any value other than 0 to 3 uses the book-list parser in
     * the default branch.
     */
    public final int kind;
    /**
     * Fragment that receives responseText and results and whose handler runs the UI update;
     * TaskThread reads it through this field too.
     */
    public final ImageSearchFragment owner;
    /**
     * Passed unchanged to postLoading on each failure path, so the fragment knows whether a first
     * load or a load-more request ended.
     */
    public final boolean isLoadMore;

    public LoadCallback(ImageSearchFragment owner, boolean isLoadMore, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.isLoadMore = isLoadMore;
    }

    /**
     * For kinds 0 and 1 the body is read on the new thread, which gets this callback as its target
     * and reads owner and isLoadMore from it.
     */
    @Override
    public final void onResponse(Response httpResponse) {
        switch (this.kind) {
            case 0:
                new TaskThread(0, this, httpResponse).start();
                return;
            case 1:
                new TaskThread(1, this, httpResponse).start();
                return;
            case 2:
                ImageSearchFragment imageSearchFragment = this.owner;
                try {
                    imageSearchFragment.responseText = httpResponse.body().string();
                    System.out.println("应用数据 = " + imageSearchFragment.responseText);

                    // 存储应用名称和图标URL的列表
                    List<String> appNames = new ArrayList<>();
                    List<String> appIcons = new ArrayList<>();
                    List<pic> results = new ArrayList<>();

                    // 使用正则表达式提取应用名称
                    // 查找 <h2><a>应用名称</a></h2> 模式
                    Pattern namePattern = Pattern.compile("<h2>\\s*<a[^>]*>([^<]+)</a>\\s*</h2>");
                    Matcher nameMatcher = namePattern.matcher(imageSearchFragment.responseText);

                    // 使用正则表达式提取图标URL
                    // 查找 <img class="app-list-img" src="图标URL"> 模式
                    Pattern iconPattern = Pattern.compile("<img[^>]*class=\"app-list-img\"[^>]*src=\"([^\"]+)\"[^>]*>");
                    Matcher iconMatcher = iconPattern.matcher(imageSearchFragment.responseText);

                    // 提取所有应用名称
                    while (nameMatcher.find()) {
                        String appName = nameMatcher.group(1).trim();
                        appNames.add(appName);
                        System.out.println("找到应用名: " + appName);
                    }

                    // 提取所有图标URL
                    while (iconMatcher.find()) {
                        String iconUrl = iconMatcher.group(1).trim();
                        appIcons.add(iconUrl);
                        System.out.println("找到应用图标: " + iconUrl);
                    }

                    // 将名称和图标配对
                    int size = Math.min(appNames.size(), appIcons.size());
                    for (int i = 0; i < size; i++) {
                        pic app = new pic(
                                appNames.get(i),
                                appIcons.get(i)
                        );
                        results.add(app);
                    }

                    // 更新结果列表
                    if (((SwipeRefreshLayout) imageSearchFragment.binding.refreshLayout).isRefreshing()) {
                        imageSearchFragment.results.clear();
                    }
                    imageSearchFragment.results.addAll(results);
                    // The update is posted to the fragment's handler rather than run here, with 3
                    // as the UiUpdateTask case for this parser.
                    imageSearchFragment.handler.post(new UiUpdateTask(this, 3));

                } catch (Exception e) {
                    System.out.println("应用加载失败");
                    e.printStackTrace();
                    ImageSearchFragment.postLoading(this.owner, this.isLoadMore);
                    return;
                }
                return;
            case 3:
                ImageSearchFragment imageSearchFragment4 = this.owner;
                try {
                    imageSearchFragment4.responseText = httpResponse.body().string();
                    // Without the data marker the body is not parsed, and loading is stopped with
                    // the caller's isLoadMore.
                    if (imageSearchFragment4.responseText.contains("window.__DATA__")) {
                        // 提取items数组
                        String itemsJson = CountFormatter.substringBetween(imageSearchFragment4.responseText, "window.__DATA__ =", ";").trim();
                        JSONObject dataJson = new JSONObject(itemsJson);
                        JSONArray items = dataJson.getJSONArray("items");

                        // Results are cleared unconditionally, so this parser replaces the list,
                        // unlike kind 2, which appends unless a refresh is running.
                        imageSearchFragment4.results.clear();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            pic picture = new pic(
                                    item.optString("title", ""),
                                    item.optString("cover_url", ""),
                                    1
                            );
                            // Items with no usable cover URL are left out, so results can end up
                            // shorter than items.
                            if (picture.getUrl() != null && !picture.getUrl().isEmpty()) {
                                imageSearchFragment4.results.add(picture);
                            }
                        }
                        imageSearchFragment4.handler.post(new UiUpdateTask(this, 4));
                    } else {
                        ImageSearchFragment.postLoading(imageSearchFragment4, this.isLoadMore);
                    }
                } catch (Exception e) {
                    ImageSearchFragment.postLoading(imageSearchFragment4, this.isLoadMore);
                    e.printStackTrace();
                    return;
                }
                return;
            default:
                ImageSearchFragment imageSearchFragment5 = this.owner;
                try {
                    imageSearchFragment5.responseText = httpResponse.body().string();
                    System.out.println("data = " + imageSearchFragment5.responseText);
                    // 解析JSON数据
                    if (imageSearchFragment5.responseText.contains("books")) {
                        JSONArray books = new JSONObject(imageSearchFragment5.responseText).getJSONArray("books");
                        // 清空现有数据
                        imageSearchFragment5.results.clear();

                        for (int i = 0; i < books.length(); i++) {
                            // Each entry must hold a bookInfo object; getJSONObject throws if one
                            // is missing, which ends the loop through the catch.
                            JSONObject bookInfo = books.getJSONObject(i).getJSONObject("bookInfo");
                            // 构造封面URL
                            String cover = bookInfo.optString("cover", "");
                            // Rewrites the cover path to its thumbnail form, e.g. ".../s_123.jpg"
                            // becomes ".../t6_123.jpg"; an empty cover stays empty and is still
                            // added.
                            String thumbnailCover = cover.replace("/s_", "/t6_");

                            pic picture = new pic(
                                    bookInfo.optString("title", ""),  // 书名作为标题
                                    thumbnailCover,
                                    1
                            );
                            imageSearchFragment5.results.add(picture);
                        }

                        // 更新UI
                        imageSearchFragment5.handler.post(new UiUpdateTask(this, 5));
                    } else {
                        ImageSearchFragment.postLoading(imageSearchFragment5, this.isLoadMore);
                    }
                } catch (Exception e) {
                    ImageSearchFragment.postLoading(imageSearchFragment5, this.isLoadMore);
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        // Every kind handles a network failure the same way: loading is stopped with isLoadMore.
        switch (this.kind) {
            case 0:
                iOException.printStackTrace();
                ImageSearchFragment.postLoading(this.owner, this.isLoadMore);
                return;
            case 1:
                iOException.printStackTrace();
                ImageSearchFragment.postLoading(this.owner, this.isLoadMore);
                return;
            case 2:
                System.out.println("应用加载失败");
                iOException.printStackTrace();
                ImageSearchFragment.postLoading(this.owner, this.isLoadMore);
                return;
            case 3:
                ImageSearchFragment.postLoading(this.owner, this.isLoadMore);
                iOException.printStackTrace();
                return;
            default:
                ImageSearchFragment.postLoading(this.owner, this.isLoadMore);
                iOException.printStackTrace();
                return;
        }
    }
}
