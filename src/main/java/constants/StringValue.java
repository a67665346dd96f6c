package constants;
public class StringValue extends constants.ConstValue {
}
