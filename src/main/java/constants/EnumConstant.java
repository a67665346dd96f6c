package constants;
public class EnumConstant {
   public EnumConstant(names.QualifiedClassId arg0, names.Identifier arg1) {
   }
}
