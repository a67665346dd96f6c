package constants;
public class TypedArrayConstValue extends constants.ConstValue {
}
