package collections;

import java.util.Map;

public class EmptyMapHolder {

   public static Map EMPTY;
}
