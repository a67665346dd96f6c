package U2;

/** The style properties of a rule. */
public class Style {
    /** Property name -> value, in the order the rule set gives them. */
    public final java.util.LinkedHashMap properties = new java.util.LinkedHashMap();
}
