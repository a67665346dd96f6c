package app.fileshare;

/**
 * One received file: its name, path, kind ("image", "video" and so on, matched ignoring case),
 * size in bytes and last-modified time in milliseconds.
 */
public final class FileInfo {
    public final String name;
    public final String path;
    public final String type;
    public final long size;
    public final long lastModified;

    public FileInfo(String name, String path, String type, long size, long lastModified) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.size = size;
        this.lastModified = lastModified;
    }
}
