package constants;

public class ClassLiteralValue extends ConstValue {
}
