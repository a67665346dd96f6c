package constants;

public class StringValue extends ConstValue {
}
