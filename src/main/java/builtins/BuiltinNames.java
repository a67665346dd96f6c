package builtins;

public class BuiltinNames {

   public static BuiltinNames CLASS_NAME = new BuiltinNames();
}
