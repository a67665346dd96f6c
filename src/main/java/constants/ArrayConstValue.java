package constants;
public class ArrayConstValue extends constants.ConstValue {
}
