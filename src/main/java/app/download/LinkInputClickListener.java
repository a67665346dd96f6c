package app.download;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

import app.download2.DownloadSession;
import app.util.ActivityUtil;
import app.util.AppUtils;
import app.theme2.CommonUtils;

import app.parse.ParseResultCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkInputClickListener implements View.OnClickListener {
    public final boolean autoStart;
    public final Context context;
    public final AlertDialog dialog;
    public final DownloadSession holder;
    public final Handler handler;

    public LinkInputClickListener(Context context, Handler handler, AlertDialog dialog, DownloadSession downloadSession, boolean autoStart) {
        this.context = context;
        this.holder = downloadSession;
        this.handler = handler;
        this.autoStart = autoStart;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set below when a lookup starts and cleared by AddDownloadDialog.run or by a
        // rejected link.
        if (ActivityUtil.busy) {
            AppUtils.showFadingToast(this.context, this.context.getString(2131952053));
            return;
        }
        DownloadSession downloadSession = this.holder;
        ((TextInputLayout) downloadSession.view).setError("");
        String input = ((TextInputEditText) downloadSession.holder).getText().toString();
        // Turn literal \\uXXXX sequences in the input into their characters
        Matcher matcher = Pattern.compile("(\\\\u(\\p{XDigit}{4}))").matcher(input);
        while (matcher.find()) {
            input = input.replace(matcher.group(1), "" + ((char) Integer.parseInt(matcher.group(2), 16)));
        }
        // Checked after unescaping.
        if (input.isEmpty()) {
            ((TextInputLayout) downloadSession.view).setError(this.context.getString(2131951823));
            return;
        }
        Matcher linkMatcher = Pattern.compile("(https?://\\S+)").matcher(input);
        String link = linkMatcher.find() ? linkMatcher.group() : "";
        // A found link always starts with http(s)://, so the last two checks together mean that a
        // link appears somewhere in the input.
        if (input.contains("magnet:") || input.startsWith("https://") || input.startsWith("http://") || link.startsWith("https://") || link.startsWith("http://")) {
            ActivityUtil.busy = true;
            ((ProgressBar) downloadSession.list).setVisibility(View.VISIBLE);
            ((TextView) downloadSession.state).setText(2131951812);
            // The whole input is passed on, not only the extracted link.
            CommonUtils.fetchFileInfo(input, "", null, new ParseResultCallback(this.context, this.handler, this.dialog, downloadSession, this.autoStart));
            return;
        }
        ((TextInputLayout) downloadSession.view).setError(this.context.getString(2131951824));
        // A rejected link also clears busy and hides the progress bar.
        ActivityUtil.busy = false;
        ((ProgressBar) downloadSession.list).setVisibility(View.GONE);
        ((TextView) downloadSession.state).setText("请重新输入链接");
    }
}
