package U2;

/** The style properties of a rule. */
public class K_2 {
    /** Property name -> value, in the order the rule set gives them. */
    public final java.util.LinkedHashMap properties = new java.util.LinkedHashMap();
}
