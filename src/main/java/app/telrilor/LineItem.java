package app.telrilor;

/**
 * One movie line in the lines list: its text, searched for from the item.
 */
public class LineItem {
    public String text;
}
