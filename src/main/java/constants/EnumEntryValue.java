package constants;

public class EnumEntryValue extends ConstValue {
}
