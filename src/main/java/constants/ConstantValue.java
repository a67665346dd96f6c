package constants;

public abstract class ConstantValue {

   public Object value;
}
