package constants;
public class ClassLiteralValue extends constants.ConstValue {
}
