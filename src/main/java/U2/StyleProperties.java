package U2;

/**
 * From ResponseHandler's style sheet parser (app.adapter): add records one property of a rule set
 * (name and value as written) in the rule's style.
 */
public final class StyleProperties {
    private StyleProperties() {
    }

    public static void add(Style style, String name, String value) {
        style.properties.put(name, value);
    }
}
