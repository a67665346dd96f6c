package metadata.constant;

import kotlin.Pair;

import metadata.id.ClassId;
import metadata.id.MemberName;

/** An enum entry constant: the enum class and the entry's name. */
public final class EnumValue extends ConstantValue {
    public final ClassId enumClassId;
    public final MemberName enumEntryName;

    public EnumValue(ClassId enumClassId, MemberName enumEntryName) {
        super(new Pair(enumClassId, enumEntryName));
        this.enumClassId = enumClassId;
        this.enumEntryName = enumEntryName;
    }
}
