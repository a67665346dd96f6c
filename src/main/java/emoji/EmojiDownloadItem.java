package emoji;

/**
 * One downloadable emoji font on the emoji library screen: its title and size as listed, its key,
 * where the .ttf is stored and fetched from, whether it is installed and whether it is the one in
 * use.
 */
public final class EmojiDownloadItem {
    public boolean selected;
    public boolean installed;
    public String title;
    public String size;
    public int index;
    public String filePath;
    public String url;
    public String key;
    public int iconRes;
}
