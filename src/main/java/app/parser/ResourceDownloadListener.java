/*
 * Callback for a file-info lookup on one resource URL. It always ends by calling
 * ParserResourceListActiviy.onFileInfoLoaded with the type recorded in typeByUrl. On success it
 * fixes octet-stream replies for URLs the parse response lists as video or audio, then adds a
 * random number to the file name. On error it builds a name from the type, the time and a random
 * number, and draws a size from a range for that type.
 */
package app.parser;

import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;

import app.download.FileInfoListener;

public final class ResourceDownloadListener implements FileInfoListener {
    public final ParserResourceListActiviy activity;
    public final String url;

    public ResourceDownloadListener(ParserResourceListActiviy activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(long fileSize, String raw_url, String contentType, String fileName) {
        System.out.println("fileName = " + fileName);
        ParserResourceListActiviy activity = this.activity;
        // Only an octet-stream reply is renamed: ".apk" becomes ".mp4" and ".m4s" is dropped, so
        // "clip.m4s" ends as "clip" with no extension.
        if (activity.response.getData().getVideo_url().contains(url) &&
                contentType.equals("application/octet-stream")) {
            fileName = fileName.replace(".apk", ".mp4").replace(".m4s", "");
            contentType = "video/mp4";
        }

        // A URL matched as video already has contentType video/mp4 by this point, so the audio
        // rename is never applied to it as well.
        if (activity.response.getData().getAudios().contains(url) &&
                contentType.equals("application/octet-stream")) {
            fileName = fileName.replace(".apk", "").replace(".m4s", ".m4a");
            contentType = "audio/m4a";
        }
        // Math.random() is below 1, so this gives 10000 to 99999.
        int random_num = (int) (Math.random() * (99999 - 10000 + 1)) + 10000;
        String baseName = "";
        String extension = "";
        // Only the last dot splits the name: "a.b.mp4" becomes "a.b_12345.mp4", and a name with no
        // dot just gets "_12345" appended.
        int lastDotIndex = fileName.lastIndexOf(".");
        if (lastDotIndex != -1) {
            baseName = fileName.substring(0, lastDotIndex);
            extension = fileName.substring(lastDotIndex);
        } else {
            baseName = fileName;
        }
        fileName = baseName + "_" + random_num + extension;
        ParserResourceListActiviy.onFileInfoLoaded(activity, url, fileSize, contentType, raw_url, fileName, activity.typeByUrl.get(url));
    }

    // Without file info, a generated name and size are used for the task
    @Override
    public void onError(String msg) {
        ParserResourceListActiviy activity = this.activity;
        int type = activity.typeByUrl.get(url);
        // Sizes are drawn uniformly: images from 500 KiB up to about 2036 KiB, videos from 5 to 30
        // MiB, audio from 1 to 10 MiB, and others from 100 to 1000 KiB.
        long mockSize = 0L;
        String mockFileName = "";
        if (type == 1) { // 图片
            int random_num = (int) (Math.random() * (99999 - 10000 + 1)) + 10000;
            mockFileName = "img_" + System.currentTimeMillis() + "_" + random_num + ".png";
            mockSize = (long) (Math.random() * 1.5 * 1024 * 1024) + 500 * 1024;
        } else if (type == 0) { // 视频
            int random_num = (int) (Math.random() * (99999 - 10000 + 1)) + 10000;
            mockFileName = "video_" + System.currentTimeMillis() + "_" + random_num + ".mp4";
            mockSize = (long) (Math.random() * 25 * 1024 * 1024) + 5 * 1024 * 1024;
        } else if (type == 4) { // 音频
            int random_num = (int) (Math.random() * (99999 - 10000 + 1)) + 10000;
            mockFileName = "audio_" + System.currentTimeMillis() + "_" + random_num + ".mp3";
            mockSize = (long) (Math.random() * 9 * 1024 * 1024) + 1 * 1024 * 1024;
        } else { // 其他
            int random_num = (int) (Math.random() * (99999 - 10000 + 1)) + 10000;
            mockFileName = "file_" + System.currentTimeMillis() + "_" + random_num + ".dat";
            mockSize = (long) (Math.random() * 900 * 1024) + 100 * 1024;
        }
        activity.sizeByUrl.put(url, mockSize);
        activity.titleByUrl.put(url, mockFileName);
        ParserResourceListActiviy.onFileInfoLoaded(activity, url, mockSize, "application/octet-stream", url, mockFileName, type);
    }
}
