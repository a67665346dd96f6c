package constants;

public class ArrayConstValue extends ConstValue {
}
