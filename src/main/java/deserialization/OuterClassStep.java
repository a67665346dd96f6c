package deserialization;

public class OuterClassStep {

   public static OuterClassStep INSTANCE = new OuterClassStep();
}
