/*
 * Handles clicks in ParserResourceListActiviy; the action code selects one of six effects on the
 * activity's shared state. Code 0 closes, 1 turns each selected url into a DownloadItem and starts
 * them as one batch, 2 reloads tasks, and 3, 4 and any other code rebuild the task list from the
 * response's video, image or audio urls. The rebuilds read sizeByUrl, titleByUrl, typeByUrl and
 * selectedUrls with defaults for missing urls, recompute checkedCount and totalCount, then notify
 * the adapter and refresh the action buttons.
 */
package app.parser;

import android.view.View;

import app.dispatch.MultiCallback;
import app.download.DownloadItem;
import app.util.ActivityUtil;

import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ParserResourceListClickListener implements View.OnClickListener {
    public final int action;
    public final ParserResourceListActiviy activity;

    public ParserResourceListClickListener(ParserResourceListActiviy activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParserResourceListActiviy parserResourceListActiviy = this.activity;
        switch (this.action) {
            case 0:
                parserResourceListActiviy.finish();
                return;
            case 1:
                parserResourceListActiviy.getClass();
                // One DownloadItem is made per selected url, in the iteration order of the
                // selectedUrls key set.
                ArrayList downloadItems = new ArrayList();
                Iterator<String> it = parserResourceListActiviy.selectedUrls.keySet().iterator();
                while (it.hasNext()) {
                    String url = it.next();
                    HashMap<String, Long> sizeByUrl = parserResourceListActiviy.sizeByUrl;
                    // A url with no known size is given 0, so the size read below never comes back
                    // null.
                    if (!sizeByUrl.containsKey(url)) {
                        sizeByUrl.put(url, 0L);
                    }
                    HashMap<String, String> titleByUrl = parserResourceListActiviy.titleByUrl;
                    String title = titleByUrl.get(url);
                    // typeByUrl has to contain every selected url; a missing entry returns null
                    // and intValue throws NullPointerException.
                    int type = parserResourceListActiviy.typeByUrl.get(url).intValue();
                    // A non-null title without a dot gets an extension from its type: 0 adds .mp4,
                    // 1 adds .png, 4 adds .mp3, other types stay as they are. Example: clip with
                    // type 0 becomes clip.mp4, while clip.v2 is kept unchanged.
                    if (title != null && !title.contains(".")) {
                        if (type == 0) {
                            title = title + ".mp4";
                        } else if (type != 1) {
                            if (type == 4) {
                                title = title + ".mp3";
                            }
                        } else {
                            title = title + ".png";
                        }
                    }
                    // The completed title is written back, so later rebuilds of the list show it
                    // with its extension; a null title is stored as null.
                    titleByUrl.put(url, title);
                    DownloadItem downloadItem = new DownloadItem(url, type, title, sizeByUrl.get(url));
                    // Every item in the batch carries the activity's current response.
                    downloadItem.response = parserResourceListActiviy.response;
                    downloadItems.add(downloadItem);
                }
                // All items start together, with a MultiCallback built from code 15.
                ActivityUtil.startDownloads(parserResourceListActiviy.context, downloadItems, new MultiCallback(15));
                return;
            case 2:
                parserResourceListActiviy.loadTasks();
                return;
            case 3:
                // tasks and checkedCount are reset first so the count covers only this rebuild; a
                // null response, data or video list leaves the list empty.
                parserResourceListActiviy.tasks.clear();
                parserResourceListActiviy.checkedCount = 0;
                if (parserResourceListActiviy.response != null && parserResourceListActiviy.response.getData() != null && parserResourceListActiviy.response.getData().getVideo_url() != null) {
                    // A url listed twice yields two tasks and counts twice toward checkedCount
                    // when selected.
                    for (String url : parserResourceListActiviy.response.getData().getVideo_url()) {
                        HashMap<String, Long> sizeByUrl = parserResourceListActiviy.sizeByUrl;
                        // Missing map entries fall back to size 0, the video title and type 0; a
                        // task starts checked when its url is in selectedUrls. Example: two video
                        // urls with one selected give totalCount 2 and checkedCount 1.
                        long size = sizeByUrl.containsKey(url) ? sizeByUrl.get(url).longValue() : 0L;
                        HashMap<String, String> titleByUrl = parserResourceListActiviy.titleByUrl;
                        String title = titleByUrl.containsKey(url) ? titleByUrl.get(url) : "视频";
                        HashMap<String, Integer> typeByUrl = parserResourceListActiviy.typeByUrl;
                        int type = typeByUrl.containsKey(url) ? typeByUrl.get(url).intValue() : 0;
                        download_task videoTask = new download_task(url, type, parserResourceListActiviy.selectedUrls.containsKey(url), size);
                        videoTask.setTitle(title);
                        if (videoTask.isChecked()) {
                            parserResourceListActiviy.checkedCount++;
                        }
                        parserResourceListActiviy.tasks.add(videoTask);
                    }
                }
                // Both counts are set before the adapter is notified and the buttons refreshed.
                parserResourceListActiviy.totalCount = parserResourceListActiviy.tasks.size();
                parserResourceListActiviy.adapter.notifyDataSetChanged();
                parserResourceListActiviy.refreshActionButtons();
                return;
            case 4:
                // Same rebuild as the video case, using the image list with default title for
                // images and default type 1.
                parserResourceListActiviy.tasks.clear();
                parserResourceListActiviy.checkedCount = 0;
                if (parserResourceListActiviy.response != null && parserResourceListActiviy.response.getData() != null && parserResourceListActiviy.response.getData().getImages() != null) {
                    for (String url : parserResourceListActiviy.response.getData().getImages()) {
                        HashMap<String, Long> sizeByUrl = parserResourceListActiviy.sizeByUrl;
                        long size = sizeByUrl.containsKey(url) ? sizeByUrl.get(url).longValue() : 0L;
                        HashMap<String, String> titleByUrl = parserResourceListActiviy.titleByUrl;
                        String title = titleByUrl.containsKey(url) ? titleByUrl.get(url) : "图片";
                        HashMap<String, Integer> typeByUrl = parserResourceListActiviy.typeByUrl;
                        int type = typeByUrl.containsKey(url) ? typeByUrl.get(url).intValue() : 1;
                        download_task imageTask = new download_task(url, type, parserResourceListActiviy.selectedUrls.containsKey(url), size);
                        imageTask.setTitle(title);
                        if (imageTask.isChecked()) {
                            parserResourceListActiviy.checkedCount++;
                        }
                        parserResourceListActiviy.tasks.add(imageTask);
                    }
                }
                parserResourceListActiviy.totalCount = parserResourceListActiviy.tasks.size();
                parserResourceListActiviy.adapter.notifyDataSetChanged();
                parserResourceListActiviy.refreshActionButtons();
                return;
            default:
                // Any other code rebuilds from the audio list, with the audio default title and
                // default type 4.
                parserResourceListActiviy.tasks.clear();
                parserResourceListActiviy.checkedCount = 0;
                if (parserResourceListActiviy.response != null && parserResourceListActiviy.response.getData() != null && parserResourceListActiviy.response.getData().getAudios() != null) {
                    for (String url : parserResourceListActiviy.response.getData().getAudios()) {
                        HashMap<String, Long> sizeByUrl = parserResourceListActiviy.sizeByUrl;
                        long size = sizeByUrl.containsKey(url) ? sizeByUrl.get(url).longValue() : 0L;
                        HashMap<String, String> titleByUrl = parserResourceListActiviy.titleByUrl;
                        String title = titleByUrl.containsKey(url) ? titleByUrl.get(url) : "音频";
                        HashMap<String, Integer> typeByUrl = parserResourceListActiviy.typeByUrl;
                        int type = typeByUrl.containsKey(url) ? typeByUrl.get(url).intValue() : 4;
                        download_task audioTask = new download_task(url, type, parserResourceListActiviy.selectedUrls.containsKey(url), size);
                        audioTask.setTitle(title);
                        if (audioTask.isChecked()) {
                            parserResourceListActiviy.checkedCount++;
                        }
                        parserResourceListActiviy.tasks.add(audioTask);
                    }
                }
                parserResourceListActiviy.totalCount = parserResourceListActiviy.tasks.size();
                parserResourceListActiviy.adapter.notifyDataSetChanged();
                parserResourceListActiviy.refreshActionButtons();
                return;
        }
    }
}
