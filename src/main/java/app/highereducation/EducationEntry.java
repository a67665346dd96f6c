package app.highereducation;

/**
 * An entry shown in the higher education list: its title, copied and searched for from the item.
 */
public class EducationEntry {
    public String title;
}
