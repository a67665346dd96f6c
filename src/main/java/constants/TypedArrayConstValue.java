package constants;

public class TypedArrayConstValue extends ConstValue {
}
