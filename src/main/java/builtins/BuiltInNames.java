package builtins;

public class BuiltInNames {

   public static BuiltInNames CONTINUATION_NAME = new BuiltInNames();
}
