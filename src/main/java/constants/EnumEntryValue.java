package constants;

public class EnumEntryValue extends ConstValue {
   public final names.QualifiedClassId enumClassId;
   public final names.Identifier entryName;

   /** An enum entry: its enum class and the entry's name (value holds both). */
   public EnumEntryValue(names.QualifiedClassId enumClassId, names.Identifier entryName) {
      this.enumClassId = enumClassId;
      this.entryName = entryName;
      this.value = new Object[]{enumClassId, entryName};
   }
}
