package toolsupport;

/**
 * One labelled line of a query result.
 */
public final class ResultItem {
    public String label;
    public String value;

    public ResultItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
