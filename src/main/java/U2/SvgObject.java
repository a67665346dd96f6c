package U2;

public class SvgObject {
}
