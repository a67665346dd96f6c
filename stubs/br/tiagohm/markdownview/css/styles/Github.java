// Stand-in for tiagohm MarkdownView (br.tiagohm.markdownview), written for this app.
// A light style in the manner of GitHub's rendered Markdown.
package br.tiagohm.markdownview.css.styles;

import br.tiagohm.markdownview.css.InternalStyleSheet;

public class Github extends InternalStyleSheet {
    public Github() {
        addRule("body", "font-family: -apple-system, 'Segoe UI', Helvetica, Arial, sans-serif", "font-size: 16px",
                "line-height: 1.6", "color: #24292e", "background-color: #fff", "padding: 8px", "margin: 0",
                "word-wrap: break-word");
        addRule("h1, h2, h3, h4, h5, h6", "margin-top: 24px", "margin-bottom: 16px", "font-weight: 600", "line-height: 1.25");
        addRule("h1", "font-size: 2em", "padding-bottom: .3em", "border-bottom: 1px solid #eaecef");
        addRule("h2", "font-size: 1.5em", "padding-bottom: .3em", "border-bottom: 1px solid #eaecef");
        addRule("h3", "font-size: 1.25em");
        addRule("h4", "font-size: 1em");
        addRule("h5", "font-size: .875em");
        addRule("h6", "font-size: .85em", "color: #6a737d");
        addRule("p, blockquote, ul, ol, table, pre", "margin-top: 0", "margin-bottom: 16px");
        addRule("a", "color: #0366d6", "text-decoration: none");
        addRule("code", "padding: .2em .4em", "font-size: 85%", "background-color: rgba(27,31,35,.05)", "border-radius: 3px",
                "font-family: SFMono-Regular, Consolas, Menlo, monospace");
        addRule("pre", "padding: 16px", "overflow: auto", "font-size: 85%", "line-height: 1.45", "background-color: #f6f8fa",
                "border-radius: 3px");
        addRule("pre code", "padding: 0", "background-color: transparent");
        addRule("blockquote", "padding: 0 1em", "color: #6a737d", "border-left: .25em solid #dfe2e5", "margin-left: 0");
        addRule("ul, ol", "padding-left: 2em");
        addRule("hr", "height: .25em", "padding: 0", "margin: 24px 0", "background-color: #e1e4e8", "border: 0");
        addRule("table", "border-spacing: 0", "border-collapse: collapse", "display: block", "width: 100%", "overflow: auto");
        addRule("table th, table td", "padding: 6px 13px", "border: 1px solid #dfe2e5");
        addRule("table th", "font-weight: 600");
        addRule("table tr:nth-child(2n)", "background-color: #f6f8fa");
        addRule("img", "max-width: 100%");
    }
}
