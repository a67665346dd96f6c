/*
 * Drives the buttons on the short-link screen by action value. Action 0 reads the entered address,
 * adds an https scheme if it is missing, and shows a loading dialog. It then posts the address as
 * JSON with the user's token and leaves the reply to an HttpClient callback that wraps an
 * AutoClickActionHandler. Actions 1 and 2 copy or share the activity's urlText, and only when it
 * is non-empty; any other action closes the screen.
 */
package app.shorturl;

import app.report.ErrorReporter;

import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.autoclick.AutoClickActionHandler;
import app.util.AppUtils;
import app.util.UserSession;
import okhttp3.MediaType;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.shorturl.ShortUrlActivity;

import http.HttpClient;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import android.content.Context;

public final class ShortUrlClickListener implements View.OnClickListener {
    public final int action;
    public final ShortUrlActivity activity;

    public ShortUrlClickListener(ShortUrlActivity shortUrlActivity, int action) {
        this.action = action;
        this.activity = shortUrlActivity;
    }

    @Override
    public final void onClick(View view) {
        ShortUrlActivity shortUrlActivity = this.activity;
        int action = this.action;
        switch (action) {
            case 0:
                {
                    // The input field is reached through the binding's cache member and cast to
                    // TextInputEditText.
                    String url = ErrorReporter.getInputText((TextInputEditText) shortUrlActivity.binding.cache);
                    if (TextUtils.isEmpty(url)) {
                        AppUtils.showToast(shortUrlActivity.context, "\u8bf7\u8f93\u5165\u7f51\u5740");
                    } else {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "https://".concat(url);
                            ((TextInputEditText) shortUrlActivity.binding.cache).setText(url);
                        }
                        // The loading dialog goes up before the request is queued and is not
                        // dismissed in this method.
                        DialogManager.getInstance().showLoadingDialog(shortUrlActivity, "\u6b63\u5728\u751f\u6210\u77ed\u94fe\u63a5...");
                        // The URL is escaped so it cannot break the JSON body.
                        String json = "{\"longUrl\":" + JSONObject.quote(url) + "}";
                        HttpClient httpClient = HttpClient.getInstance();
                        AutoClickActionHandler callback = new AutoClickActionHandler(shortUrlActivity);
                        HttpClient.getDefault().prepare();
                        // The body is sent with a UTF-8 JSON content type, and the session token
                        // goes in a "Token" header.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        Request.Builder builder = new Request.Builder();
                        builder.post(body);
                        builder.url("https://api.shortlink.example/api2/code/create");
                        builder.addHeader("Token", UserSession.getToken());
                        Request request = builder.build();
                        // enqueue returns at once and runs the call on OkHttp's own threads, so
                        // the click handler never blocks; the HttpClient instance built with the
                        // callback and action 3 receives the result.
                        httpClient.client.newCall(request).enqueue(new HttpClient(callback, 3));
                    }
                    return;
                }
            case 1:
                // When urlText is null or empty, the tap is ignored with no message; the share
                // branch below follows the same rule.
                if (!TextUtils.isEmpty(shortUrlActivity.urlText)) {
                    ((ClipboardManager) shortUrlActivity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("\u77ed\u94fe\u63a5", shortUrlActivity.urlText));
                    AppUtils.showToast(shortUrlActivity.context, "\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                }
                return;
            case 2:
                if (!TextUtils.isEmpty(shortUrlActivity.urlText)) {
                    // ACTION_SEND with plain text, shown through a chooser, lets the user pick any
                    // app that accepts shared text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shortUrlActivity.urlText);
                    shortUrlActivity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u77ed\u94fe\u63a5"));
                }
                return;
            default:
                shortUrlActivity.finish();
                return;
        }
    }
}
