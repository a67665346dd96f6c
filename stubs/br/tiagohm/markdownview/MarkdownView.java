// Stand-in for tiagohm MarkdownView (br.tiagohm.markdownview.MarkdownView), written for this app: a
// WebView that turns Markdown into HTML with the served flexmark parser and shows it with the added
// style sheets.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;

import java.util.ArrayList;
import java.util.List;

import br.tiagohm.markdownview.css.StyleSheet;

public class MarkdownView extends WebView {
    private final List<StyleSheet> styleSheets = new ArrayList<>();

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarkdownView addStyleSheet(StyleSheet s) {
        if (s != null && !styleSheets.contains(s)) {
            styleSheets.add(s);
        }
        return this;
    }

    public MarkdownView removeStyleSheet(StyleSheet s) {
        styleSheets.remove(s);
        return this;
    }

    public void loadMarkdown(String text) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        for (StyleSheet s : styleSheets) {
            html.append(s.toHTML());
        }
        html.append("</head><body>").append(toHtml(text == null ? "" : text)).append("</body></html>");
        loadDataWithBaseURL("", html.toString(), "text/html", "UTF-8", null);
    }

    /** Markdown to HTML by flexmark. */
    static String toHtml(String markdown) {
        return HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
    }
}
