package Ce;

/** An enum entry of a class proto; name is the index of its name in the name table. */
public final class EnumEntryProto {
    public int name;
}
