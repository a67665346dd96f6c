package deserialization;

public class SpecialFqNames {

   public static SpecialFqNames VALUE = new SpecialFqNames();
}
