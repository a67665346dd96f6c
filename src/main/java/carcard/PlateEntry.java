package carcard;

/**
 * One plate prefix: the prefix itself (for example "京A"), the short place name and the full place
 * name or note shown under it.
 */
public final class PlateEntry {
    public final String prefix;

    public final String province;

    public final String city;

    public PlateEntry(String prefix, String province, String city) {
        this.prefix = prefix;
        this.province = province;
        this.city = city;
    }
}
