package constants;
public class EnumEntryValue extends constants.ConstValue {
}
