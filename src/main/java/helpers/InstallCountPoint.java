package helpers;

/** One day of the Harmony installation count: when it was taken and the download count then. */
public final class InstallCountPoint {
    public final long dateTime;
    public final long downloadCount;

    public InstallCountPoint(long dateTime, long downloadCount) {
        this.dateTime = dateTime;
        this.downloadCount = downloadCount;
    }
}
