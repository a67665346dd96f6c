package U2;

/** The style properties of a rule. */
public class K_2 {
}
