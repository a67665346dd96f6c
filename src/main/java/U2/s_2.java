package U2;

/** A group element. */
public class s_2 extends Q_2 {
}
