// Stand-in for tiagohm MarkdownView (br.tiagohm.markdownview), written for this app.
package br.tiagohm.markdownview.css;

public interface StyleSheet {
    /** The style sheet as HTML for the page head. */
    String toHTML();
}
