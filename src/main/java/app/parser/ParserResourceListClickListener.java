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

/**
 * Action codes: 0 closes the screen, 1 downloads the selected items, 2 reloads the tasks, 3 lists
 * videos, 4 lists images, and any other value lists audio.
 */
public final class ParserResourceListClickListener implements View.OnClickListener {
    public final int action;
    public final ParserResourceListActiviy activity;

    public ParserResourceListClickListener(ParserResourceListActiviy parserResourceListActiviy, int action) {
        this.action = action;
        this.activity = parserResourceListActiviy;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ParserResourceListActiviy parserResourceListActiviy = this.activity;
        switch (this.action) {
            case 0:
                HashMap hashMap = ParserResourceListActiviy.persistedCoverByUrl;
                parserResourceListActiviy.finish();
                return;
            case 1:
                HashMap hashMap2 = ParserResourceListActiviy.persistedCoverByUrl;
                parserResourceListActiviy.getClass();
                ArrayList arrayList = new ArrayList();
                // One download item is built per selected URL. Every selected URL needs an entry
                // in typeByUrl, because intValue is called on the looked-up value.
                Iterator<String> it = parserResourceListActiviy.selectedUrls.keySet().iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    HashMap<String, Long> hashMap3 = parserResourceListActiviy.sizeByUrl;
                    // An unknown size is recorded as 0 in sizeByUrl itself, so the item and the
                    // map agree.
                    if (!hashMap3.containsKey(str)) {
                        hashMap3.put(str, 0L);
                    }
                    HashMap<String, String> hashMap4 = parserResourceListActiviy.titleByUrl;
                    String str2 = hashMap4.get(str);
                    int intValue = parserResourceListActiviy.typeByUrl.get(str).intValue();
                    // Titles without a dot get an extension from the type: 0 adds .mp4, 1 adds
                    // .png and 4 adds .mp3. Other types stay unchanged. For example, "clip" of
                    // type 0 becomes "clip.mp4", while "a.b" keeps its name. A null title stays
                    // null.
                    if (str2 != null && !str2.contains(".")) {
                        if (intValue == 0) {
                            str2 = str2 + ".mp4";
                        } else if (intValue != 1) {
                            if (intValue == 4) {
                                str2 = str2 + ".mp3";
                            }
                        } else {
                            str2 = str2 + ".png";
                        }
                    }
                    // The possibly extended title is written back, so later lookups use the same
                    // file name as the download.
                    hashMap4.put(str, str2);
                    DownloadItem downloadItem = new DownloadItem(str, intValue, str2, hashMap3.get(str));
                    // Every item carries the whole parse response alongside its own URL.
                    downloadItem.response = parserResourceListActiviy.response;
                    arrayList.add(downloadItem);
                }
                ActivityUtil.startDownloads(parserResourceListActiviy.context, arrayList, new MultiCallback(15));
                return;
            case 2:
                HashMap hashMap5 = ParserResourceListActiviy.persistedCoverByUrl;
                parserResourceListActiviy.loadTasks();
                return;
            case 3:
                // The list is rebuilt from scratch. checkedCount is recounted from selectedUrls,
                // so selections made on another tab survive the switch.
                parserResourceListActiviy.tasks.clear();
                parserResourceListActiviy.checkedCount = 0;
                // If the response, its data or its video list is null, the list stays empty and
                // both counts end at 0.
                if (parserResourceListActiviy.response != null && parserResourceListActiviy.response.getData() != null && parserResourceListActiviy.response.getData().getVideo_url() != null) {
                    for (String str3 : parserResourceListActiviy.response.getData().getVideo_url()) {
                        HashMap<String, Long> hashMap6 = parserResourceListActiviy.sizeByUrl;
                        // Missing metadata falls back to size 0, title 视频 and type 0. Type 0
                        // matches the .mp4 case used when downloading.
                        long longValue = hashMap6.containsKey(str3) ? hashMap6.get(str3).longValue() : 0L;
                        HashMap<String, String> hashMap7 = parserResourceListActiviy.titleByUrl;
                        String str4 = hashMap7.containsKey(str3) ? hashMap7.get(str3) : "视频";
                        HashMap<String, Integer> hashMap8 = parserResourceListActiviy.typeByUrl;
                        int intValue2 = hashMap8.containsKey(str3) ? hashMap8.get(str3).intValue() : 0;
                        download_task videoTask = new download_task(str3, intValue2, parserResourceListActiviy.selectedUrls.containsKey(str3), longValue);
                        videoTask.setTitle(str4);
                        if (videoTask.isChecked()) {
                            parserResourceListActiviy.checkedCount++;
                        }
                        parserResourceListActiviy.tasks.add(videoTask);
                    }
                }
                // totalCount is taken after the loop. Duplicate URLs produce separate rows, and
                // each duplicate is counted if selected.
                parserResourceListActiviy.totalCount = parserResourceListActiviy.tasks.size();
                // The adapter is refreshed before the buttons, so both reflect the new counts.
                parserResourceListActiviy.adapter.notifyDataSetChanged();
                parserResourceListActiviy.refreshActionButtons();
                return;
            case 4:
                parserResourceListActiviy.tasks.clear();
                parserResourceListActiviy.checkedCount = 0;
                // Same rebuild as for videos, using the image list.
                if (parserResourceListActiviy.response != null && parserResourceListActiviy.response.getData() != null && parserResourceListActiviy.response.getData().getImages() != null) {
                    for (String str5 : parserResourceListActiviy.response.getData().getImages()) {
                        HashMap<String, Long> hashMap9 = parserResourceListActiviy.sizeByUrl;
                        long longValue2 = hashMap9.containsKey(str5) ? hashMap9.get(str5).longValue() : 0L;
                        HashMap<String, String> hashMap10 = parserResourceListActiviy.titleByUrl;
                        String str6 = hashMap10.containsKey(str5) ? hashMap10.get(str5) : "图片";
                        HashMap<String, Integer> hashMap11 = parserResourceListActiviy.typeByUrl;
                        // Missing metadata falls back to size 0, title 图片 and type 1. Type 1
                        // matches the .png case.
                        int intValue3 = hashMap11.containsKey(str5) ? hashMap11.get(str5).intValue() : 1;
                        download_task imageTask = new download_task(str5, intValue3, parserResourceListActiviy.selectedUrls.containsKey(str5), longValue2);
                        imageTask.setTitle(str6);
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
                parserResourceListActiviy.tasks.clear();
                parserResourceListActiviy.checkedCount = 0;
                // Same rebuild as for videos, using the audio list.
                if (parserResourceListActiviy.response != null && parserResourceListActiviy.response.getData() != null && parserResourceListActiviy.response.getData().getAudios() != null) {
                    for (String str7 : parserResourceListActiviy.response.getData().getAudios()) {
                        HashMap<String, Long> hashMap12 = parserResourceListActiviy.sizeByUrl;
                        long longValue3 = hashMap12.containsKey(str7) ? hashMap12.get(str7).longValue() : 0L;
                        HashMap<String, String> hashMap13 = parserResourceListActiviy.titleByUrl;
                        String str8 = hashMap13.containsKey(str7) ? hashMap13.get(str7) : "音频";
                        HashMap<String, Integer> hashMap14 = parserResourceListActiviy.typeByUrl;
                        // Missing metadata falls back to size 0, title 音频 and type 4. Type 4
                        // matches the .mp3 case.
                        int intValue4 = hashMap14.containsKey(str7) ? hashMap14.get(str7).intValue() : 4;
                        download_task audioTask = new download_task(str7, intValue4, parserResourceListActiviy.selectedUrls.containsKey(str7), longValue3);
                        audioTask.setTitle(str8);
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
