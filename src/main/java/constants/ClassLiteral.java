package constants;
public class ClassLiteral {
   public names.QualifiedClassId classId;
}
