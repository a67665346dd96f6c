package encoding;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.functions.urlencode.UrlEncodeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import app.util.AppUtils;

/**
 * Action 0 closes, 1 clears both fields, 2 URL-encodes the input, 3 decodes it, and any other
 * value copies the output. Encoding and decoding use UTF-8.
 */
public final class UrlEncodeClickListener implements View.OnClickListener {
    public final UrlEncodeActivity activity;
    public final int action;

    public UrlEncodeClickListener(UrlEncodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UrlEncodeActivity act = activity;
        switch (action) {
            case 0:
                act.finish();
                break;
            case 1:
                act.binding.usernameInput.setText("");
                act.binding.passwordInput.setText("");
                break;
            case 2:
            case 3: {
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(act.binding.usernameInput.getWindowToken(), 0);
                }
                String text = act.binding.usernameInput.getText().toString();
                // Empty input leaves the output as it is.
                if (TextUtils.isEmpty(text)) {
                    break;
                }
                try {
                    String result = action == 2 ? URLEncoder.encode(text, "UTF-8") : URLDecoder.decode(text, "UTF-8");
                    act.binding.passwordInput.setText(result);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A malformed escape such as "%G1" cannot be decoded.
                    AppUtils.showFadingToast(act, action == 2 ? "编码失败" : "解码失败");
                }
                break;
            }
            default: {
                String text = act.binding.passwordInput.getText().toString();
                // Empty output copies nothing.
                if (!TextUtils.isEmpty(text)) {
                    ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("URL编码结果", text));
                    AppUtils.showFadingToast(act, "已复制到剪贴板");
                }
                break;
            }
        }
    }
}
