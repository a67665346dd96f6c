package app.boxoffice;

/** One film of the box office ranking, as the ranking API gives it. */
public final class MovieItem {
    public int rank;
    public String movieName;
    public String releaseInfo;
    public String sumBoxDesc;
    public String boxRate;
    public int showCount;
    public String avgShowView;
    public String avgSeatView;
    public String splitBoxRate;
    public String sumSplitBoxDesc;
}
