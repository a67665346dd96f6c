/*
 * Sends a HEAD request for the URL, adding any headers from the parse response. It reports exactly
 * one outcome to the listener. On a successful response it reads the size, content type and final
 * URL and builds a file name with an extension from the URL path, then calls onSuccess. A failed
 * status or any exception calls onError instead. The response is closed in every case.
 */
package app.download;

import com.elderex.toolbox.entity.ParseResponse;

import app.theme2.CommonUtils;

import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;

public final class HeadRequestThread extends Thread {
    public final FileInfoListener listener;
    public final ParseResponse response;
    public final String url;

    public HeadRequestThread(String url, ParseResponse parseResponse, FileInfoListener fileInfoListener) {
        this.url = url;
        this.response = parseResponse;
        this.listener = fileInfoListener;
    }

    @Override
    public final void run() {
        FileInfoListener fileInfoListener = this.listener;
        String url = this.url;
        super.run();
        // A new client is built for each run.
        OkHttpClient httpClient = new OkHttpClient();
        String fileName = "";
        long size = 0;
        Response httpResponse = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // HEAD asks only for headers, so no body is downloaded.
            requestBuilder.method("HEAD", null);
            ParseResponse parseResponse = this.response;
            // Without a parse response the request carries no extra headers.
            if (parseResponse != null) {
                for (ParseResponse.Header header : parseResponse.getData().getHeader()) {
                    requestBuilder.addHeader(header.getKey(), header.getValue());
                }
            }
            httpResponse = httpClient.newCall(requestBuilder.build()).execute();
            if (httpResponse.isSuccessful()) {
                // OkHttp follows redirects by default, so this is the URL of the last request,
                // which can differ from the one given.
                String finalUrl = httpResponse.request().url().toString();
                String contentLength = httpResponse.header("Content-Length", null);
                // A missing or unparseable length leaves the size at 0.
                if (!(contentLength == null || contentLength.isEmpty())) {
                    try {
                        size = Long.parseLong(contentLength);
                    } catch (NumberFormatException ignored) {
                        StringBuilder sb = new StringBuilder("解析Content-Length失败: ");
                        sb.append(contentLength);
                        System.out.println(sb.toString());
                    }
                }
                String contentType = httpResponse.header("Content-Type", "");
                // Last path segment of the URL becomes the file name
                try {
                    String path = new URI(url).getPath();
                    if (!(path == null || path.isEmpty())) {
                        String[] split = path.split("/");
                        if (split.length != 0) {
                            fileName = split[split.length - 1].replace(":", "_");
                        }
                    }
                } catch (URISyntaxException ignored) {
                }
                String name = fileName.replace(":", "_");
                PrintStream printStream = System.out;
                printStream.println("fileType = " + contentType);
                printStream.println("fileName = " + name);
                printStream.println("fileSize = " + size);
                // The MIME-based extension applies only when the name has no dot. Otherwise the
                // text after the last dot is used, or "" when the only dot is at index 0.
                String extension = CommonUtils.getExtensionForMime(contentType);
                if (name.contains(".")) {
                    if (!name.isEmpty()) {
                        int lastIndexOf = name.lastIndexOf(46);
                        if (lastIndexOf > 0) {
                            extension = name.substring(lastIndexOf + 1);
                        } else {
                            extension = "";
                        }
                    } else {
                        extension = "";
                    }
                }
                if (extension == null) {
                    extension = ".unkown";
                }
                printStream.println("extension = " + extension);
                // The extension is removed and appended once, quotes are stripped, then the name
                // is URL-decoded: "my%20clip.mp4" with "mp4" becomes "my clip.mp4".
                fileInfoListener.onSuccess(size, finalUrl, contentType, URLDecoder.decode((name.replace(extension, "") + extension).replace("\"", ""), "UTF-8"));
                return;
            }
            // A non-success status is reported with its numeric code.
            StringBuilder sb2 = new StringBuilder("请求失败：");
            sb2.append(httpResponse.code());
            fileInfoListener.onError(sb2.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // The message passed on can be null for exceptions that have none.
            fileInfoListener.onError(e.getMessage());
        } finally {
            if (httpResponse != null) {
                httpResponse.close();
            }
        }
    }
}
