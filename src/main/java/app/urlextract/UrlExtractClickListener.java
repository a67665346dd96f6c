package app.urlextract;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

import com.elderex.toolbox.functions.urlextractor.UrlExtractorActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The action code picks the behaviour: 0 and 2 copy the extracted links (the button and a tap on
 * the result), 1 extracts the links from the input, and any other value closes the screen.
 */
public final class UrlExtractClickListener implements View.OnClickListener {
    /** A link runs over ASCII URL characters and does not end in punctuation: "http://a.org/x," gives "http://a.org/x". */
    public static final Pattern URL_PATTERN =
            Pattern.compile("https?://[^\\s<>\"{}|\\\\^`\\[\\]\\P{ASCII}]*[^\\s<>\"{}|\\\\^`\\[\\]\\P{ASCII}.,;:!?'()]",
                    Pattern.CASE_INSENSITIVE);

    public final int action;
    public final UrlExtractorActivity activity;

    public UrlExtractClickListener(UrlExtractorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UrlExtractorActivity activity = this.activity;
        switch (this.action) {
            case 0:
            case 2:
                activity.copyUrls();
                return;
            case 1: {
                String input = activity.binding.inputField.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    AppUtils.showFadingToast(activity.self, "请输入要提取的文本");
                    return;
                }
                // Every link found, in input order, one per line.
                StringBuilder urls = new StringBuilder();
                Matcher matcher = URL_PATTERN.matcher(input);
                while (matcher.find()) {
                    if (urls.length() > 0) {
                        urls.append('\n');
                    }
                    urls.append(matcher.group());
                }
                activity.binding.messageView.setText(urls.toString());
                if (urls.length() == 0) {
                    AppUtils.showFadingToast(activity.self, "未找到链接");
                }
                return;
            }
            default:
                activity.finish();
                return;
        }
    }
}
