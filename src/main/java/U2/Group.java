package U2;

/** A group element. */
public class Group extends SvgElementBase {
}
