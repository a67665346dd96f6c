package constants;

public class ClassLiteralValue extends ConstValue {
   public final names.QualifiedClassId classId;
   public final int arrayDimensions;

   /** A class literal: the class id and how many array levels wrap it (value holds both). */
   public ClassLiteralValue(names.QualifiedClassId classId, int arrayDimensions) {
      this.classId = classId;
      this.arrayDimensions = arrayDimensions;
      this.value = new Object[]{classId, arrayDimensions};
   }
}
