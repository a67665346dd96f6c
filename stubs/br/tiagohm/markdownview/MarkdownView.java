// Stand-in for tiagohm MarkdownView (br.tiagohm.markdownview.MarkdownView), written for this app: a
// WebView that turns Markdown into HTML (headings, paragraphs, emphasis, code, lists, quotes, links,
// images, rules and tables) and shows it with the added style sheets.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern UNORDERED = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern ORDERED = Pattern.compile("^\\s*\\d+[.)]\\s+(.*)$");
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");
    private static final Pattern TABLE_DIVIDER = Pattern.compile("^\\s*\\|?\\s*:?-+:?\\s*(\\|\\s*:?-+:?\\s*)*\\|?\\s*$");

    /** Markdown to HTML, block by block. */
    static String toHtml(String markdown) {
        String[] lines = markdown.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        StringBuilder out = new StringBuilder();
        StringBuilder paragraph = new StringBuilder();
        int i = 0;
        while (i < lines.length) {
            String line = lines[i];
            Matcher m;
            if (line.trim().startsWith("```")) {
                flush(out, paragraph);
                StringBuilder code = new StringBuilder();
                i++;
                while (i < lines.length && !lines[i].trim().startsWith("```")) {
                    code.append(escape(lines[i])).append('\n');
                    i++;
                }
                out.append("<pre><code>").append(code).append("</code></pre>");
                i++;
            } else if (line.trim().isEmpty()) {
                flush(out, paragraph);
                i++;
            } else if ((m = HEADING.matcher(line)).matches()) {
                flush(out, paragraph);
                int level = m.group(1).length();
                out.append("<h").append(level).append('>').append(inline(m.group(2))).append("</h").append(level).append('>');
                i++;
            } else if (RULE.matcher(line).matches()) {
                flush(out, paragraph);
                out.append("<hr>");
                i++;
            } else if (line.trim().startsWith(">")) {
                flush(out, paragraph);
                StringBuilder quote = new StringBuilder();
                while (i < lines.length && lines[i].trim().startsWith(">")) {
                    quote.append(lines[i].trim().substring(1).replaceFirst("^ ", "")).append('\n');
                    i++;
                }
                out.append("<blockquote>").append(toHtml(quote.toString())).append("</blockquote>");
            } else if (UNORDERED.matcher(line).matches() || ORDERED.matcher(line).matches()) {
                flush(out, paragraph);
                boolean ordered = !UNORDERED.matcher(line).matches();
                Pattern item = ordered ? ORDERED : UNORDERED;
                out.append(ordered ? "<ol>" : "<ul>");
                while (i < lines.length && (m = item.matcher(lines[i])).matches()) {
                    out.append("<li>").append(inline(m.group(1))).append("</li>");
                    i++;
                }
                out.append(ordered ? "</ol>" : "</ul>");
            } else if (line.contains("|") && i + 1 < lines.length && TABLE_DIVIDER.matcher(lines[i + 1]).matches()) {
                flush(out, paragraph);
                out.append("<table><thead><tr>");
                for (String cell : cells(line)) {
                    out.append("<th>").append(inline(cell)).append("</th>");
                }
                out.append("</tr></thead><tbody>");
                i += 2;
                while (i < lines.length && lines[i].contains("|") && !lines[i].trim().isEmpty()) {
                    out.append("<tr>");
                    for (String cell : cells(lines[i])) {
                        out.append("<td>").append(inline(cell)).append("</td>");
                    }
                    out.append("</tr>");
                    i++;
                }
                out.append("</tbody></table>");
            } else {
                if (paragraph.length() > 0) {
                    // Two spaces at the end of the line before make a line break.
                    paragraph.append(lines[i - 1].endsWith("  ") ? "<br>" : "\n");
                }
                paragraph.append(inline(line.trim()));
                i++;
            }
        }
        flush(out, paragraph);
        return out.toString();
    }

    private static void flush(StringBuilder out, StringBuilder paragraph) {
        if (paragraph.length() > 0) {
            out.append("<p>").append(paragraph).append("</p>");
            paragraph.setLength(0);
        }
    }

    private static List<String> cells(String row) {
        String trimmed = row.trim();
        if (trimmed.startsWith("|")) {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.endsWith("|")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        List<String> cells = new ArrayList<>();
        for (String cell : trimmed.split("\\|", -1)) {
            cells.add(cell.trim());
        }
        return cells;
    }

    private static final Pattern CODE = Pattern.compile("`([^`]+)`");
    private static final Pattern IMAGE = Pattern.compile("!\\[([^\\]]*)\\]\\(([^)\\s]+)[^)]*\\)");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)\\]\\(([^)\\s]+)[^)]*\\)");
    private static final Pattern BOLD = Pattern.compile("(\\*\\*|__)(.+?)\\1");
    private static final Pattern ITALIC = Pattern.compile("(?<![*\\w])([*_])(?!\\s)(.+?)(?<!\\s)\\1(?![*\\w])");
    private static final Pattern STRIKE = Pattern.compile("~~(.+?)~~");

    /** Inline markup of one line: code spans are kept apart so their contents stay literal. */
    private static String inline(String text) {
        StringBuilder out = new StringBuilder();
        Matcher code = CODE.matcher(text);
        int last = 0;
        while (code.find()) {
            out.append(emphasis(escape(text.substring(last, code.start()))));
            out.append("<code>").append(escape(code.group(1))).append("</code>");
            last = code.end();
        }
        out.append(emphasis(escape(text.substring(last))));
        return out.toString();
    }

    private static String emphasis(String text) {
        text = IMAGE.matcher(text).replaceAll("<img alt=\"$1\" src=\"$2\">");
        text = LINK.matcher(text).replaceAll("<a href=\"$2\">$1</a>");
        text = BOLD.matcher(text).replaceAll("<strong>$2</strong>");
        text = ITALIC.matcher(text).replaceAll("<em>$2</em>");
        text = STRIKE.matcher(text).replaceAll("<del>$1</del>");
        return text;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
