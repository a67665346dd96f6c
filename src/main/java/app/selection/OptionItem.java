/*
 * Carries one selectable option: a title, a checked flag, a label and a position. Each constructor
 * with arguments sets label to an empty string, and two of them set position to -1. The
 * no-argument one leaves label null and position 0.
 */
package app.selection;

public final class OptionItem {
    public String label;
    public boolean checked;
    public String title;
    public int position;

    public OptionItem(String title) {
        this.position = -1;
        this.label = "";
        this.title = title;
    }

    public OptionItem(String title, boolean checked) {
        this.position = -1;
        this.label = "";
        this.title = title;
        this.checked = checked;
    }
    public OptionItem(String title,int position){
        this.label="";
        this.title=title;
        this.position=position;
    }
    public OptionItem() {
    }
}
