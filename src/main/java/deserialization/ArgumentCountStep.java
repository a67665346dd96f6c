package deserialization;

public class ArgumentCountStep {

   public static ArgumentCountStep INSTANCE = new ArgumentCountStep();
}
