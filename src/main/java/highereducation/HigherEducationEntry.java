package highereducation;

import java.io.Serializable;

/**
 * One college as the college search service returns it (name, place, level, type and remark);
 * a field the service leaves out is an empty string.
 */
public final class HigherEducationEntry implements Serializable {
    public String name;
    public String city;
    public String province;
    public String town;
    public String level;
    public String type;
    public String remark;
}
