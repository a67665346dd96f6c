package app.textinfo;

/**
 * A titled text shown in a list row; a click shows the whole content in a dialog.
 */
public class TextItem {
    public String title;
    public String content;
}
