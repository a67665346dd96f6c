package tuples;

public class Tuple {
}
