package collections;
public class EmptyMapHolder {
   public static java.util.Map EMPTY;
}
