package app.uitask;

/** One row of the box office list, as the adapter shows it in a BoxOfficeViewHolder. */
public final class BoxOfficeItem {
    public int rank;
    public String name;
    public String profile;
    public String expectedGross;
    public String realBox;
    public String boxRate;
    public String sumBox;
    public String splitBoxRate;
    public String sumSplitBox;
    public String day;
}
