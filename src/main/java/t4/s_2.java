package t4;

/**
 * A holder of the player component; c.b is the player.
 */
public class s_2 {

    public Component c;

    /** The component the player sits in. */
    public static class Component {

        public t3.e0_2 b;
    }
}
