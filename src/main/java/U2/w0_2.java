package U2;

/**
 * Shape under a shrunk name, from ResponseHandler's style sheet parser (app.adapter): A records
 * one property of a rule set (name and value as written) in the rule's style.
 */
public final class w0_2 {
    private w0_2() {
    }

    public static void A(K_2 style, String name, String value) {
        style.properties.put(name, value);
    }
}
