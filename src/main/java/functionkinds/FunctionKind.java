package functionkinds;

public class FunctionKind {

   public static Object Function;
}
