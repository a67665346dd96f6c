/*
 * Writes error-level log lines tagged with a fixed prefix plus a suffix, either raw or with every
 * second matching character replaced by '*'. logMasked routes through maskText with masking on and
 * logWithTag with it off. Both skip null or empty text.
 */
package app.security;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * 安全日志工具类
 * 对敏感信息进行脱敏处理
 */
public abstract class SecureLog {
    private static final String TAG_PREFIX = "SecurityComp10105308: ";
    public static final Pattern maskPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * 脱敏处理
     *
     * @param text 原始文本
     * @param escape 是否对文本进行脱敏
     * @return 处理后的文本
     */
    public static String maskText(String text, boolean escape) {
        var builder = new StringBuilder(512);

        if (!TextUtils.isEmpty(text)) {
            if (escape) {
                builder.append(escapeExceptionChars(text));
            } else {
                builder.append(text);
            }
        }

        // Null or empty input returns "" rather than null.
        return builder.toString();
    }

    /**
     * 对文本进行脱敏处理并记录日志
     *
     * @param text 要记录的文本
     */
    public static void logMasked(String text) {
        if (TextUtils.isEmpty(text)) return;
        Log.e(TAG_PREFIX.concat("b"), maskText(text, true));
    }

    /**
     * 记录普通日志（带自定义TAG）
     * 不进行脱敏处理
     *
     * @param customTag 自定义日志标签
     * @param text 要记录的文本
     */
    public static void logWithTag(String customTag, String text) {
        if (TextUtils.isEmpty(text)) return;
        Log.e(TAG_PREFIX.concat(customTag), maskText(text, false));
    }

    /**
     * 文本脱敏算法
     * 将字母数字汉字匹配的字符，偶数位替换为*
     */
    private static String escapeExceptionChars(String text) {
        if (TextUtils.isEmpty(text)) return text;

        int length = text.length();
        // A single character is always masked, whether or not it matches the pattern, e.g. "-"
        // becomes "*".
        if (1 == length) return String.valueOf('*');

        // count numbers only matching characters, starting at 1, so the 2nd, 4th and later
        // even-numbered matches are masked; e.g. "ab-c" gives "a*-c" because '-' is not counted.
        int count = 1;
        var escapeBuilder = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);

            if (maskPattern.matcher(String.valueOf(c)).matches()) {
                if (0 == count % 2) {
                    c = '*';
                }
                count++;
            }

            escapeBuilder.append(c);
        }

        return escapeBuilder.toString();
    }
}
