/*
 * Handles the MD5 screen's buttons, with mode picking the action. 0 closes the activity, 1 hashes
 * the input text into the result view, and any other value copies the result.
 */
package md5;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

import com.elderex.toolbox.functions.md5.MD5Activity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 统一处理 MD5Activity 各按钮点击回调。
 */
public final class Md5ClickListener implements View.OnClickListener {
    public final int mode;
    public final MD5Activity activity;

    public Md5ClickListener(MD5Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MD5Activity md5Activity = activity;
        switch (mode) {
            case 0 -> {
                // 关闭按钮
                md5Activity.finish();
            }
            case 1 -> {
                // 生成 MD5 按钮
                String inputText = md5Activity.binding.inputEditText.getText().toString();
                // Empty input shows a hint and leaves any previous result in place.
                if (TextUtils.isEmpty(inputText)) {
                    AppUtils.showFadingToast(md5Activity.context, "请输入要生成MD5的文本");
                    return;
                }
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    // getBytes() uses the platform default charset, so for non-ASCII text the hash
                    // depends on that charset.
                    byte[] hashBytes = digest.digest(inputText.getBytes());
                    StringBuilder hexString = new StringBuilder();
                    for (byte b : hashBytes) {
                        // Masking with 0xff maps a signed byte to 0..255, so -1 becomes ff. Single
                        // digits get a leading zero, so 10 becomes 0a. The 16-byte digest
                        // therefore always yields 32 hex characters.
                        String hex = Integer.toHexString(0xff & b);
                        if (hex.length() == 1) {
                            hexString.append('0');
                        }
                        hexString.append(hex);
                    }
                    String md5 = hexString.toString();
                    md5Activity.binding.resultTextView.setText(md5);
                } catch (NoSuchAlgorithmException e) {
                    AppUtils.showFadingToast(md5Activity.context, "生成MD5失败");
                }
            }
            case 2 -> md5Activity.copyResult();
            default -> md5Activity.copyResult();
        }
    }
}
