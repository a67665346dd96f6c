package q0;

/** How the direction of a text is found. */
public interface i_2 {
}
